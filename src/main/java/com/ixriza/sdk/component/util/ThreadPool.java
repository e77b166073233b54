package com.ixriza.sdk.component.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * component 层的后台线程池（core 层有自己的 com.ixriza.sdk.core.util.ThreadPool）
 */
class ThreadPool {

    private static volatile ExecutorService executor;

    static ExecutorService getExecutor() {
        if (executor == null) {
            synchronized (ThreadPool.class) {
                if (executor == null) {
                    executor = Executors.newCachedThreadPool();
                }
            }
        }
        return executor;
    }
}
