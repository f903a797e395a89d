/*
 * Counts how often each ad was shown. The counts are kept in a private preferences file keyed by
 * ad id.
 */
package com.valneno.sdkoffer.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.adsdk.model.AdInfo;

public final class AdRecorder {
	private final SharedPreferences prefs;

	private AdRecorder(Context context) {
		prefs = context.getSharedPreferences("sdkoffer_shown", Context.MODE_PRIVATE);
	}

	public static AdRecorder getInstance(Context context) {
		// Every call builds a new instance, but all instances share one preferences file, so
		// counts persist.
		return new AdRecorder(context);
	}

	public void record(AdInfo ad) {
		// Counting starts at 0, so the third record of id 1001 stores 3.
		prefs.edit().putInt(ad.getAdId(), prefs.getInt(ad.getAdId(), 0) + 1).apply();
	}
}
