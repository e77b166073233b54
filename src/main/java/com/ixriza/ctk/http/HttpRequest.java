package com.ixriza.ctk.http;

import com.ixriza.ctk.http.report.ReportService;

import io.reactivex.Observable;

import java.util.Map;

public abstract class HttpRequest {

    public abstract Observable<HttpResultModel> createObservable(ReportService service);

    public abstract Map<String, Object> getParams();
}
