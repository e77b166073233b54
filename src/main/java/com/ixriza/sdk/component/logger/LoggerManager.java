/*
 * Process-wide singleton that wires the two logger threads around one shared
 * PriorityBlockingQueue. log and sendPushLog post messages (what 2 for a log, what 1 for a push)
 * to the DataDispatcher's handler. NetworkDispatcher drains the same queue. Calls made before
 * start, or after stop, are dropped.
 */
package com.ixriza.sdk.component.logger;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.PriorityBlockingQueue;

public class LoggerManager {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private volatile static LoggerManager instance;
    private static Object lock = new Object();


    /**
     * Created once and never replaced, so beans still queued survive a stop and start.
     */
    private PriorityBlockingQueue<LogBean> mQueue = new PriorityBlockingQueue<>();
    private DataDispatcher mDataDispatcher;
    private NetworkDispatcher mNetworkDispatcher;
    private Handler mDataDispatcherHandler;
    private boolean started = false;

    private LoggerManager() {
    }

    public static LoggerManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new LoggerManager();
                }
            }
        }
        return instance;
    }


    /**
     * Returns silently before start. Message.obtain reuses pooled messages.
     */
    public void log(LogBean logBean) {
        if (!started) {
            return;
        }
        Message message = Message.obtain();
        message.obj = logBean;
        // 2: log message
        message.what = 2;
        mDataDispatcherHandler.sendMessage(message);
    }

    public void sendPushLog() {
        if (!started) {
            return;
        }
        // A push request is not posted while beans are still queued.
        if (!mQueue.isEmpty()) {
            return;
        }
        if (mDataDispatcherHandler != null) {
            // 1: push message
            mDataDispatcherHandler.removeMessages(1);
            mDataDispatcherHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Synchronized and idempotent. The handler is fetched only after the DataDispatcher thread has
     * started.
     */
    public synchronized void start() {
        if (started) {
            return;
        }
        mDataDispatcher = new DataDispatcher(mQueue);
        mDataDispatcher.start();
        mNetworkDispatcher = new NetworkDispatcher(mQueue);
        mNetworkDispatcher.start();
        mDataDispatcherHandler = mDataDispatcher.getHandler();
        started = true;
    }

    /**
     * Clears started, so later log and sendPushLog calls return early until start runs again.
     */
    public synchronized void stop() {
        if (mDataDispatcher != null) {
            mDataDispatcher.quit();
        }
        if (mNetworkDispatcher != null) {
            mNetworkDispatcher.quit();
        }
        mDataDispatcher = null;
        mNetworkDispatcher = null;
        started = false;
    }

}
