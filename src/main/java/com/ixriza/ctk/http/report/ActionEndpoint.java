package com.ixriza.ctk.http.report;

import com.ixriza.ctk.http.HttpResultModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class ActionEndpoint extends ReportEndpoint {

    @Override
    public Observable<HttpResultModel> send(ReportService service, RequestBody requestBody) {
        return service.reportAction(requestBody);
    }

    @Override
    public String getEndpoint() {
        return "action";
    }
}
