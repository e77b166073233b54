package com.ixriza.ctk.http.report;

import com.ixriza.ctk.http.HttpResultModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class InitEndpoint extends ReportEndpoint {

    @Override
    public Observable<HttpResultModel> send(ReportService service, RequestBody requestBody) {
        return service.reportInit(requestBody);
    }

    @Override
    public String getEndpoint() {
        return "init";
    }
}
