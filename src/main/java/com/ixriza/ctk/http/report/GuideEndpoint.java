/*
 * Sends report bodies through ReportService's guide call and identifies this endpoint by the name
 * "guide".
 */
package com.ixriza.ctk.http.report;

import com.ixriza.ctk.http.HttpResultModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class GuideEndpoint extends ReportEndpoint {

	@Override
	public Observable<HttpResultModel> send(ReportService service, RequestBody requestBody) {
		return service.reportGuide(requestBody);
	}

	@Override
	public String getEndpoint() {
		return "guide";
	}
}
