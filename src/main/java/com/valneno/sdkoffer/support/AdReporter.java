/*
 * Sends click and open events to the report endpoint through HttpRequest. No callback is set, so
 * the server's answer is ignored.
 */
package com.valneno.sdkoffer.support;

import android.content.Context;

import com.adsdk.core.HttpRequest;

public final class AdReporter {
	public static void reportClick(Context context, String adId, String campaignId) {
		// E.g. ids 1001 and c1001 give "&event=click&ad_id=1001&campaign_id=c1001" at the end of
		// the URL; the ids are not encoded.
		report(context, "click&ad_id=" + adId + "&campaign_id=" + campaignId);
	}

	public static void reportOpen(Context context, String adId, String campaignId) {
		report(context, "open&ad_id=" + adId + "&campaign_id=" + campaignId);
	}

	private static void report(Context context, String event) {
		HttpRequest request = new HttpRequest(context, "http://apt.adsdk.example/api/sdk/report?", "report");
		// Added after construction because the constructor has already added SdkConfig.params to
		// the base URL.
		request.setUrl(request.getUrl() + "&event=" + event);
		request.start();
	}
}
