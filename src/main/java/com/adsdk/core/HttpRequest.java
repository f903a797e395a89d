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
			boolean success = false;
			String message;
			AdInfo data = null;
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				success = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
				Scanner body = new Scanner(success ? conn.getInputStream() : conn.getErrorStream(), "UTF-8").useDelimiter("\\A");
				message = body.hasNext() ? body.next() : "";
				if (!success) {
					message = conn.getResponseCode() + " " + message;
				} else if ("banner".equals(adType)) {
					data = new AdInfo(new JSONObject(message));
				}
			} catch (Exception e) {
				success = false;
				message = e.toString();
			}
			boolean ok = success;
			String result = message;
			AdInfo ad = data;
			new Handler(Looper.getMainLooper()).post(() -> {
				if (callback != null) {
					if (ad != null) {
						callback.onDataReceived(ad);
					}
					callback.onRequestFinished(ok, result, apiTag);
				}
			});
		}).start();
	}
}
