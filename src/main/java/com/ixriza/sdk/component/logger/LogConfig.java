/*
 * Immutable upload settings for the logger: the endpoint URL, flags that choose which priorities
 * are sent, batching numbers and the LogPusher that performs the request. A Builder supplies
 * defaults, and its setters ignore null, empty or non-positive input. The endpoint default is
 * derived from the static environment field through getServerUrl.
 */
package com.ixriza.sdk.component.logger;

import android.text.TextUtils;

import com.ixriza.sdk.component.logger.network.BasicLogPusher;
import com.ixriza.sdk.component.logger.network.LogPusher;

import java.util.HashMap;
import java.util.Map;

public class LogConfig {

    public static final int ENVIRONMENT_DEBUG = 1;
    public static final int ENVIRONMENT_RELEASE = 2;
    public static final int ENVIRONMENT_BETA = 3;

    public static final String URL_PATH = "/v2/client/report";

    /**
     * These are static and not final, so they can be replaced before a Builder reads the URL.
     */
    public static String URL_RELEASE = "https://sdklog.reporting.example";
    public static String URL_BETA = "https://sdklogbeta.reporting.example";
    public static String URL_DEBUG = "https://sdklogdebug.reporting.example";
    /**
     * 初始化值为线上环境
     */
    public static int environment = ENVIRONMENT_RELEASE;

    public final Map<String, String> extraHttpHeader;
    public final String url;
    public final boolean errorEnable;
    public final boolean infoEnable;
    public final int pushThresholdCount;
    public final long pushIntervalMs;
    public final int pushCount;
    public final LogPusher logPusher;


    public static String getServerUrl() {
        String url = URL_RELEASE;
        if (environment == ENVIRONMENT_DEBUG) {
            url = URL_DEBUG;
        } else if (environment == ENVIRONMENT_BETA) {
            url = URL_BETA;
        }

        if (!TextUtils.isEmpty(url) && url.endsWith("/")) {
            url = url.substring(0, url.lastIndexOf("/"));
        }
        url += URL_PATH;
        return url;
    }

    public static boolean releaseEnv() {
        return environment == ENVIRONMENT_RELEASE;
    }

    @Override
    public String toString() {
        return "LogConfig{" +
                ", url='" + url + '\'' +
                ", errorEnable=" + errorEnable +
                ", infoEnable=" + infoEnable +
                ", pushIntervalMs=" + pushIntervalMs +
                ", pushCount=" + pushCount +
                '}';
    }

    /**
     * The header map is the Builder's own map, shared by reference rather than copied.
     */
    private LogConfig(Builder builder) {
        extraHttpHeader = builder.extraHttpHeader;
        logPusher = builder.logPusher;
        url = builder.url;
        errorEnable = builder.errorEnable;
        infoEnable = builder.infoEnable;
        pushIntervalMs = builder.pushIntervalMs;
        pushCount = builder.pushCount;
        pushThresholdCount = builder.pushThresholdCount;
    }

    public static class Builder {
        private Map<String, String> extraHttpHeader = new HashMap<>();
        private String extraJsonBody;
        /**
         * Evaluated when the Builder is constructed, using the environment current at that moment.
         */
        private String url = getServerUrl();
        private LogPusher logPusher = BasicLogPusher.getLogPusher();
        private boolean errorEnable = true;
        /**
         * With these defaults, NetworkDispatcher.filterLogBean keeps only HIGH-priority beans.
         */
        private boolean infoEnable = false;
        private int pushThresholdCount = 10;
        private int pushCount = 10;
        /**
         * 10 × 60 × 1000 = 600000 ms, which is ten minutes.
         */
        private long pushIntervalMs = 10 * 60 * 1000;

        public LogConfig create() {
            return new LogConfig(this);
        }

        public Builder errorEnable(boolean errorEnable) {
            this.errorEnable = errorEnable;
            return this;
        }

        /**
         * Merges into the existing map instead of replacing it. Repeated calls accumulate entries,
         * later values win for a repeated key, and null is ignored.
         */
        public Builder extraHttpHeader(Map<String, String> extraHttpHeader) {
            if (extraHttpHeader != null) {
                this.extraHttpHeader.putAll(extraHttpHeader);
            }
            return this;
        }

        public Builder infoEnable(boolean infoEnable) {
            this.infoEnable = infoEnable;
            return this;
        }

        public Builder logPusher(LogPusher logPusher) {
            if (logPusher != null) {
                this.logPusher = logPusher;
            }
            return this;
        }

        /**
         * Zero or negative values are ignored and the default is kept. The next two setters follow
         * the same rule.
         */
        public Builder pushCount(int pushCount) {
            if (pushCount > 0) {
                this.pushCount = pushCount;
            }
            return this;
        }

        public Builder pushIntervalMs(long pushIntervalMs) {
            if (pushIntervalMs > 0) {
                this.pushIntervalMs = pushIntervalMs;
            }
            return this;
        }

        public Builder pushThresholdCount(int pushThresholdCount) {
            if (pushThresholdCount > 0) {
                this.pushThresholdCount = pushThresholdCount;
            }
            return this;
        }

        /**
         * A null or empty URL keeps the environment-derived default.
         */
        public Builder url(String url) {
            if (!TextUtils.isEmpty(url)) {
                this.url = url;
            }
            return this;
        }
    }

}
