/*
 * Performs one HTTP GET per start call on a new background thread and hands the result to a
 * RequestCallback on the main thread. The URL is the constructor's base plus SdkConfig.params.
 * setUrl can replace it before start. A 200 response gives its body as the message. When the ad
 * type is "banner", the body is also parsed into an AdInfo, which reaches onDataReceived before
 * onRequestFinished.
 */
package com.adsdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.adsdk.model.AdInfo;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class HttpRequest {
	private final String apiTag;
	private String url;
	private String adType;
	private RequestCallback callback;

	public HttpRequest(Context context, String url, String apiTag) {
		this.url = url + SdkConfig.params;
		this.apiTag = apiTag;
	}

	public void setCallback(RequestCallback callback) {
		this.callback = callback;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void start() {
		new Thread(() -> {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				boolean ok = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
				// The \A delimiter matches only at the start of input, so next() returns the whole
				// body, and an empty body gives an empty message.
				Scanner body = new Scanner(ok ? conn.getInputStream() : conn.getErrorStream(), "UTF-8").useDelimiter("\\A");
				String message = body.hasNext() ? body.next() : "";
				// On a non-200 status the status code is put in front of the body, e.g. a 400 with
				// body {"error":"bad request"} gives "400 {"error":"bad request"}".
				finish(ok, ok ? message : conn.getResponseCode() + " " + message,
						ok && "banner".equals(adType) ? new AdInfo(new JSONObject(message)) : null);
			} catch (Exception e) {
				// Any exception here becomes a failure carrying the exception text, including a
				// missing error stream or a banner body that is not valid JSON.
				finish(false, e.toString(), null);
			}
		}).start();
	}

	private void finish(boolean ok, String message, AdInfo ad) {
		new Handler(Looper.getMainLooper()).post(() -> {
			// The callback is read only when the posted task runs, so it must be set by then; if
			// it is null, the result is dropped.
			if (callback != null) {
				if (ad != null) {
					callback.onDataReceived(ad);
				}
				callback.onRequestFinished(ok, message, apiTag);
			}
		});
	}
}
