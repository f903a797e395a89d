/*
 * Builds the query string that HttpRequest appends to every URL. HttpRequest copies it in its
 * constructor, so init must run before any request is built.
 */
package com.adsdk.core;

import android.content.Context;
import android.net.Uri;

public final class SdkConfig {
	static String params = "";

	public static void init(Context context, String appId, String channelId, String sdkVersion) {
		params = "app_id=" + appId + "&channel_id=" + channelId + "&sdk_version=" + sdkVersion;
	}

	public static void init(Context context, String appId, String channelId, String sdkVersion, String model) {
		init(context, appId, channelId, sdkVersion);
		// Only the model is URI-encoded; the other values are inserted as given.
		params += "&model=" + Uri.encode(model);
	}
}
