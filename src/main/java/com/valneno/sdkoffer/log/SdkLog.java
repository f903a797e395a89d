/*
 * A thin wrapper that passes debug messages straight to Android's Log.d.
 */
package com.valneno.sdkoffer.log;

import android.util.Log;

public final class SdkLog {
	public static void d(String tag, String message) {
		Log.d(tag, message);
	}
}
