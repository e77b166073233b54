package com.ixriza.sdk.component.logger;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.ixriza.sdk.component.logger.db.LoggerDao;
import com.ixriza.sdk.component.logger.util.Utils;

import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 日志的入库与出库线程：
 * 消息 2 (log)：HIGH 日志直接交给 NetworkDispatcher；NORMAL 日志入库，库中等待数达到 pushThresholdCount 时上报；
 * 消息 1 (push)：从库中取出最多 pushCount 条交给 NetworkDispatcher 上报；每 pushIntervalMs 也上报一次。
 */
class DataDispatcher extends HandlerThread {

    private static final int MSG_PUSH = 1;
    private static final int MSG_LOG = 2;

    private final PriorityBlockingQueue<LogBean> mQueue;
    private Handler mHandler;
    private LoggerDao mLoggerDao;

    DataDispatcher(PriorityBlockingQueue<LogBean> queue) {
        super("logger-thread-data", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        mQueue = queue;
    }

    synchronized Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(getLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    try {
                        if (msg.what == MSG_LOG) {
                            onLog((LogBean) msg.obj);
                        } else if (msg.what == MSG_PUSH) {
                            onPush();
                        }
                    } catch (Throwable t) {
                        Utils.loge(Log.getStackTraceString(t));
                    }
                    return true;
                }
            });
            mHandler.sendEmptyMessageDelayed(MSG_PUSH, IxriZaLogger.logConfig.pushIntervalMs);
        }
        return mHandler;
    }

    private LoggerDao dao() {
        if (mLoggerDao == null) {
            mLoggerDao = LoggerDao.getInstance(IxriZaLogger.context);
        }
        return mLoggerDao;
    }

    private void onLog(LogBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.priority == Priority.HIGH) {
            mQueue.put(bean);
            return;
        }
        dao().insert(bean);
        if (dao().getCountByState(LoggerDao.STATE_WAITING) >= IxriZaLogger.logConfig.pushThresholdCount) {
            LoggerManager.getInstance().sendPushLog();
        }
    }

    private void onPush() {
        LogConfig config = IxriZaLogger.logConfig;
        mHandler.removeMessages(MSG_PUSH);
        mHandler.sendEmptyMessageDelayed(MSG_PUSH, config.pushIntervalMs);
        if (NetworkDispatcher.pushNotification) {
            // 上一批还在上报中，上报完会再次触发
            return;
        }
        List<LogBean> beans = LogBean.convert(dao().takeWaiting(config.pushCount));
        if (beans.isEmpty()) {
            return;
        }
        // NetworkDispatcher 在 pushNotification 且队列取空时把缓存的一批发出：先放入前面的，最后一条放入前再通知
        for (int i = 0; i < beans.size(); i++) {
            LogBean bean = beans.get(i);
            bean.priority = Priority.NORMAL;
            if (i == beans.size() - 1) {
                NetworkDispatcher.pushNotification = true;
            }
            mQueue.put(bean);
        }
    }
}
