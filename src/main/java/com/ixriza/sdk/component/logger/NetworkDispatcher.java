/*
 * A background thread that drains the shared queue and uploads logs. HIGH-priority beans are sent
 * one at a time. NORMAL beans are buffered and flushed only when the static pushNotification flag
 * is set and the queue is empty at that moment. Each send filters the beans by LogConfig, encodes
 * them as a protobuf report with app and device info, and pushes it through the configured
 * LogPusher. After a push, the sent beans' rows are removed from the database. On failure, the
 * beans are saved back as NORMAL.
 */
package com.ixriza.sdk.component.logger;

import android.util.Log;

import com.google.gson.Gson;
import com.ixriza.sdk.component.logger.db.LoggerDao;
import com.ixriza.sdk.component.logger.network.LogPusher;
import com.ixriza.sdk.component.logger.proto.LogProtoBuf;
import com.ixriza.sdk.component.logger.util.Utils;
import com.ixriza.sdk.component.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NetworkDispatcher extends Thread {

    /**
     * Gates flushing of the NORMAL buffer. This thread clears it after each flush.
     */
    public static volatile boolean pushNotification = false;
    private final PriorityBlockingQueue<LogBean> mQueue;
    private final Gson mLogBeanGson;
    private LoggerDao mLoggerDao;
    /**
     * Lets run tell an interrupt from quit apart from any other interrupt.
     */
    private volatile boolean mQuit = false;
    private LogConfig mConfig;
    private LogPusher mLogPusher;
    /**
     * Built lazily once, then cloned for each report so that values set per request never change
     * the cached snapshot.
     */
    private LogProtoBuf.LogAppInfo.Builder logAppInfoBuilder;
    private LogProtoBuf.LogDeviceInfo.Builder logDeviceInfoBuilder;

    /**
     * Touched only on this thread, so no locking is needed.
     */
    private List<LogBean> bufferLogBeans = new ArrayList<>();

    private final MediaType MEDIA_TYPE = MediaType.get("application/x-protobuf; charset=utf-8");

    public NetworkDispatcher(PriorityBlockingQueue<LogBean> queue) {
        super("logger-thread-network");
        this.mQueue = queue;
        mLogBeanGson = LogBean.getGson();

        try {
            // If the DAO cannot be created it stays null, and every database step below is
            // skipped.
            mLoggerDao = LoggerDao.getInstance(IxriZaLogger.context);
        } catch (Throwable t) {
            Utils.loge(Log.getStackTraceString(t));
        }
    }


    /**
     * The flag is set before the interrupt so the catch in run sees it and exits.
     */
    public void quit() {
        mQuit = true;
        interrupt();
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            try {
                // While offline, the queue is left untouched and the network is checked again
                // every 500 ms.
                boolean hasNetwork = Utils.isNetworkAvailable(IxriZaLogger.context);
                if (!hasNetwork) {
                    Thread.sleep(500L);
                    continue;
                }
                // Re-read on each iteration, so a replaced IxriZaLogger.logConfig takes effect for
                // the next bean.
                reloadLogConfig();
                processRequest();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and ends the thread. Any other interrupt is logged
                // and the loop continues.
                if (mQuit) {
                    Thread.currentThread().interrupt();
                    Utils.logi("NetworkDispatcher 正常退出！");
                    return;
                } else {
                    Utils.logi("NetworkDispatcher 线程中断！");
                }
            }
        }
    }

    private void processRequest() throws InterruptedException {
        LogBean bean = mQueue.take();
        if (bean == null) return;
        if (bean.priority == Priority.NORMAL) {
            bufferLogBeans.add(bean);
            if (pushNotification) {
                // If more beans are waiting, the buffer is kept and a later take that finds the
                // queue empty flushes it.
                if (mQueue.isEmpty()) {
                    performRequest(bufferLogBeans);
                    bufferLogBeans.clear();
                    pushNotification = false;
                    // Database rows in state 1 trigger another push request through the manager,
                    // which posts it only if the queue is empty.
                    if (hasWaitPushLog()) {
                        LoggerManager.getInstance().sendPushLog();
                    }
                }
            }
        } else if (bean.priority == Priority.HIGH) {
            performRequest(Arrays.asList(bean));
        }
    }

    /**
     * Returns true when there is nothing to send, or when the push does not throw. Returns false
     * after an exception, once the filtered beans have been saved as NORMAL with -1 through the
     * DAO.
     */
    boolean performRequest(List<LogBean> logBeans) {
        if (logBeans.isEmpty()) return true;

        // 去除不必要的Bean
        List<LogBean> sendLogBeans = filterLogBean(logBeans);

        try {
            if (logAppInfoBuilder == null || logDeviceInfoBuilder == null) {
                commonInfoBuilder();
            }
            LogProtoBuf.LogReportBody logReportBody = processBody(sendLogBeans);
            if (logReportBody == null) {
                Utils.loge("body is blank,skip the perform request!!");
                return true;
            }

            RequestBody formBody = FormBody.create(MEDIA_TYPE, logReportBody.toByteArray());
            // A push counts as successful when this call returns without throwing.
            mLogPusher.push(mConfig.url, formBody, mConfig.extraHttpHeader);
            if (mLoggerDao != null) {
                mLoggerDao.removeFromLogBean(sendLogBeans);
            }
        } catch (Exception e) {
            Utils.logi("push失败，将数据存入数据库或者在数据库中更新!");
            try {
                if (mLoggerDao != null) {
                    for (LogBean bean : sendLogBeans) {
                        bean.priority = Priority.NORMAL;
                        mLoggerDao.updateDBFromLogBean(bean, -1);
                    }
                }
            } catch (Exception e1) {
                LogUtil.e(Log.getStackTraceString(e1));
            }
            return false;
        }
        return true;
    }

    /**
     * Works on clones of the cached builders, then refreshes values that can change: language,
     * channel, network, free storage and thread limit. Null header strings become "-1" while null
     * item strings become "". For example, a null userId is sent as an empty LtId.
     */
    private LogProtoBuf.LogReportBody processBody(List<LogBean> logBeans) {
        LogProtoBuf.LogAppInfo.Builder logAppInfoBuilder = this.logAppInfoBuilder.clone();
        LogProtoBuf.LogDeviceInfo.Builder logDeviceInfoBuilder = this.logDeviceInfoBuilder.clone();

        /**
         * app info
         * start
         */
        final SDKInfoProviderProxy provider = IxriZaLogger.providerProxy;
        if (provider != null) {
            logAppInfoBuilder.setAppLang(nullConvert(provider.getAppLang()));
            logAppInfoBuilder.setChannel(nullConvert(provider.getAppInfoChannel()));
        }
        /**
         * app info
         * end
         */

        /**
         * device info
         * start
         */
        InfoProvider.NetworkType networkType = InfoProvider.getNetworkType();
        if (networkType != null) {
            logDeviceInfoBuilder.setNetwork(nullConvert(networkType.getNetType()));
        }
        logDeviceInfoBuilder.setFreestorage(nullConvert(InfoProvider.getFreeStorageSize()));
        logDeviceInfoBuilder.setThreadLimit(InfoProvider.getThreadsLimit());
        /**
         * device info
         * end
         */

        LogProtoBuf.LogReportBody.Builder builder = LogProtoBuf.LogReportBody.newBuilder();
        builder.setAppInfo(logAppInfoBuilder);
        builder.setDeviceInfo(logDeviceInfoBuilder);

        for (LogBean logBean : logBeans) {
            if (logBean == null) {
                continue;
            }
            LogProtoBuf.LogReportItem.Builder logReportItemBuilder = LogProtoBuf.LogReportItem.newBuilder()
                    .setAppId(nullConvertEmpty(logBean.appId))
                    .setPlatform("android")
                    .setAdId(nullConvertEmpty(logBean.adId))
                    .setLtDeviceId(nullConvertEmpty(logBean.ltDeviceId))
                    .setSdkVersion(nullConvertEmpty(logBean.sdkVersion))
                    .setLtId(nullConvertEmpty(logBean.userId))
                    .setSdId(nullConvertEmpty(logBean.sdId))

                    .setTimestamp(nullConvertEmpty(logBean.timestamp))
                    .setEventName(nullConvertEmpty(logBean.eventName))
                    .setEventModule(nullConvertEmpty(logBean.eventModule))
                    .setDuration(logBean.duration);

            try {
                // If JSON conversion fails, the item is still added, just without event params.
                logReportItemBuilder.setEventParams(LogBean.getGson().toJson(logBean.eventParams));
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder.addReportList(logReportItemBuilder.build());
        }

        return builder.build();
    }

    private void commonInfoBuilder() {
        // Takes a one-time snapshot that commonInfoBuilder's caller reuses until the builders are
        // reset.
        CommonBodyBean commonBodyBean = BodyFactory.getCommonLogInfoBean();
        logAppInfoBuilder = LogProtoBuf.LogAppInfo.newBuilder()
                .setAppLang(nullConvert(commonBodyBean.appInfo.appLang))
                .setChannel(nullConvert(commonBodyBean.appInfo.channel))
                .setVersion(nullConvert(commonBodyBean.appInfo.version))
                .setPackageName(nullConvert(commonBodyBean.appInfo.packageName));

        logDeviceInfoBuilder = LogProtoBuf.LogDeviceInfo.newBuilder()
                .setJailbreak(nullConvert(commonBodyBean.deviceInfo.jailbreak))
                .setImei(nullConvert(commonBodyBean.deviceInfo.imei))
                .setAndroidid(nullConvert(commonBodyBean.deviceInfo.androidid))
                .setMac(nullConvert(commonBodyBean.deviceInfo.mac))
                .setSn(nullConvert(commonBodyBean.deviceInfo.sn))
                .setUserAgent(nullConvert(commonBodyBean.deviceInfo.userAgent))
                .setOsVersion(nullConvert(commonBodyBean.deviceInfo.osVersion))
                .setCpu(nullConvert(commonBodyBean.deviceInfo.cpu))
                .setMem(nullConvert(commonBodyBean.deviceInfo.mem))
                .setDeviceModel(nullConvert(commonBodyBean.deviceInfo.deviceModel))
                .setFullstorage(nullConvert(commonBodyBean.deviceInfo.fullStorage))
                .setFreestorage(nullConvert(commonBodyBean.deviceInfo.freeStorage))
                .setScreenWidth(commonBodyBean.deviceInfo.screenWidth)
                .setScreenHeight(commonBodyBean.deviceInfo.screenHeight)
                .setTimezone(nullConvert(commonBodyBean.deviceInfo.timezone))
                .setCarrier(nullConvert(commonBodyBean.deviceInfo.carrier))
                .setNetwork(nullConvert(commonBodyBean.deviceInfo.network))
                .setThreadLimit(commonBodyBean.deviceInfo.threadLimit)
                .setDeviceLang(nullConvert(commonBodyBean.deviceInfo.deviceLang));
    }

    /**
     * With both flags on, the same list is returned. With errors only, HIGH beans are kept. With
     * info only, NORMAL beans are kept. With both off, the result is an empty list.
     */
    private List<LogBean> filterLogBean(List<LogBean> logBeans) {
        LogConfig config = IxriZaLogger.logConfig;
        if (config.errorEnable && config.infoEnable) {
            return logBeans;
        }
        List<LogBean> temp = new ArrayList<>();
        // 仅发送错误日志
        if (config.errorEnable) {
            for (LogBean bean : logBeans) {
                if (bean.priority == Priority.HIGH) {
                    temp.add(bean);
                }
            }
            // 仅发送文本日志
        } else if (config.infoEnable) {
            for (LogBean bean : logBeans) {
                if (bean.priority == Priority.NORMAL) {
                    temp.add(bean);
                }
            }
        }
        return temp;
    }

    private String nullConvertEmpty(String base) {
        return Utils.nullToDefault(base, "");
    }

    private String nullConvert(String base) {
        return Utils.nullToDefault(base, "-1");
    }

    /**
     * State 1 marks rows waiting to be pushed. A missing DAO or a query failure counts as zero.
     */
    private boolean hasWaitPushLog() {
        long pushWaitingCount = 0;
        if (mLoggerDao != null) {
            try {
                // 1: waiting to be pushed
                pushWaitingCount = mLoggerDao.getCountByState(1);
            } catch (Exception e) {
                LogUtil.e(Log.getStackTraceString(e));
            }
        }
        return pushWaitingCount > 0;
    }


    /**
     * Must run before processRequest because performRequest reads mConfig and mLogPusher.
     */
    private void reloadLogConfig() {
        mConfig = IxriZaLogger.logConfig;
        mLogPusher = mConfig.logPusher;
    }

}
