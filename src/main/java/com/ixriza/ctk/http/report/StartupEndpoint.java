/*
 * Sends report bodies through ReportService's startup call and identifies this endpoint by the
 * name "startup".
 */
package com.ixriza.ctk.http.report;

import com.ixriza.ctk.http.HttpResultModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class StartupEndpoint extends ReportEndpoint {

    @Override
    public Observable<HttpResultModel> send(ReportService service, RequestBody requestBody) {
        return service.reportStartup(requestBody);
    }

    @Override
    public String getEndpoint() {
        return "startup";
    }
}
