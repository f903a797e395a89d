/*
 * Static entry point to the banner SDK. ConnectQuMi must run first, because initAdView passes the
 * view to the BannerManager.instance that it creates. Calling ConnectQuMi again replaces that
 * instance.
 */
package com.valneno.sdkoffer;

import android.content.Context;

public final class QuMiConnect {
	public static void ConnectQuMi(Context context, String appId, String appSecret) {
		BannerManager.instance = new BannerManager(context, appId, appSecret);
	}

	public static QuMiConnect getQumiConnectInstance(Context context) {
		return new QuMiConnect();
	}

	public void initAdView(AdView adView) {
		BannerManager.instance.setAdView(adView);
	}
}
