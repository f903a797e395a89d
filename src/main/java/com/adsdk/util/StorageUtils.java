/*
 * Returns the app's external Downloads directory with a trailing separator, so callers can append
 * a file name directly.
 */
package com.adsdk.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class StorageUtils {
	public static String getDownloadDir(Context context) {
		return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator;
	}
}
