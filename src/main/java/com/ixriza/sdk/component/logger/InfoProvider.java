package com.ixriza.sdk.component.logger;

import android.os.Environment;
import android.os.StatFs;

import com.ixriza.sdk.component.util.NetworkUtil;

import java.io.File;

/**
 * 每次上报时重新读取的设备信息：网络、剩余存储、线程上限
 */
class InfoProvider {

    static class NetworkType {
        private final String netType;

        NetworkType(String netType) {
            this.netType = netType;
        }

        String getNetType() {
            return netType;
        }
    }

    static NetworkType getNetworkType() {
        if (IxriZaLogger.context == null) {
            return null;
        }
        return new NetworkType(NetworkUtil.getNetworkType(IxriZaLogger.context));
    }

    /**
     * 数据分区剩余字节数
     */
    static String getFreeStorageSize() {
        try {
            File data = Environment.getDataDirectory();
            return String.valueOf(new StatFs(data.getPath()).getAvailableBytes());
        } catch (Throwable t) {
            return null;
        }
    }

    static String getFullStorageSize() {
        try {
            File data = Environment.getDataDirectory();
            return String.valueOf(new StatFs(data.getPath()).getTotalBytes());
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * 进程可用线程数上限（/proc/self/limits 的 "Max processes"），读不到时 -1
     */
    static int getThreadsLimit() {
        java.io.BufferedReader reader = null;
        try {
            reader = new java.io.BufferedReader(new java.io.FileReader("/proc/self/limits"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Max processes")) {
                    String[] parts = line.substring("Max processes".length()).trim().split("\\s+");
                    return "unlimited".equals(parts[0]) ? Integer.MAX_VALUE : (int) Math.min(Integer.MAX_VALUE, Long.parseLong(parts[0]));
                }
            }
        } catch (Throwable ignored) {
        } finally {
            com.ixriza.sdk.component.util.FileUtil.closeQuietly(reader);
        }
        return -1;
    }
}
