/*
 * Drains a batch of stored events through a chain of endpoint handlers, offering each event at the
 * head with its what-name as type. The constructor builds the chain once, and every dispatch
 * reuses it.
 */
package com.ixriza.ctk.http.report;

import com.ixriza.ctk.config.ConfigManager;
import com.ixriza.ctk.db.EventDao;
import com.ixriza.ctk.model.EventModel;
import com.ixriza.ctk.util.LogUtils;

import java.util.ArrayList;

public class ReportDispatcher {

    private ReportEndpoint handlerChain;

    public ReportDispatcher() {
        handlerChain = buildChain();
    }

    /**
     * Links the handlers in a fixed order from launch to error and returns the head; the error
     * handler is last, and its next is left unset.
     */
    private ReportEndpoint buildChain() {
        ReportEndpoint launchHandler = new LaunchEndpoint();
        ReportEndpoint initHandler = new InitEndpoint();
        ReportEndpoint loginHandler = new LoginEndpoint();
        ReportEndpoint onlineHandler = new OnlineEndpoint();
        ReportEndpoint gameHandler = new GuideEndpoint();
        ReportEndpoint actionHandler = new ActionEndpoint();
        ReportEndpoint sdkHandler = new SdkEndpoint();
        ReportEndpoint errorHandler = new ErrorReportHandler();
        launchHandler.next = initHandler;
        initHandler.next = loginHandler;
        loginHandler.next = onlineHandler;
        onlineHandler.next = gameHandler;
        gameHandler.next = actionHandler;
        actionHandler.next = sdkHandler;
        sdkHandler.next = errorHandler;
        return launchHandler;
    }

    /**
     * 处理上报事件
     */
    public void dispatchStoredLogs() {

        //分发来自本地存储的日志
        try {
            int maxSize = ConfigManager.getInstance().getMaxSize();
            // At most getMaxSize() stored events are dispatched per call; a null or empty result
            // ends the call early.
            ArrayList<EventModel> loglist = EventDao.getInstance().queryEvents(maxSize);
            if (loglist == null || loglist.size() == 0) {
                LogUtils.debug("数据库Log中无可上报的数据");
                return;
            }
            for (EventModel event : loglist) {
                String type = event.getWhatName();
                handlerChain.handle(type, event);
            }
            // Called once, after every event has been handed to the chain.
            handlerChain.flush();
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }
}
