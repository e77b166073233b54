/*
 * Endpoint named "error" whose send posts a ready request body to the service's error-log route.
 */
package com.ixriza.ctk.http.report;

import com.ixriza.ctk.http.HttpResultModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class ErrorReportHandler extends ReportEndpoint {
    @Override
    public Observable<HttpResultModel> send(ReportService service, RequestBody body) {
        return service.postErrorLogs(body);
    }

    @Override
    public String getEndpoint() {
        return "error";
    }
}
