/*
 * Helpers for packages: check whether an app is installed, launch it, or open a downloaded APK
 * with the system installer.
 */
package com.valneno.sdkoffer.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.adsdk.util.StorageUtils;

import java.io.File;

public final class PackageUtils {
	public static boolean isInstalled(Context context, String packageName) {
		try {
			// Flags 0 asks for no extra details; only the exception tells whether the package
			// exists.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void launch(Context context, String packageName) {
		// Null when the package is not installed or has no launcher activity; in that case nothing
		// starts.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			// NEW_TASK lets the context be something other than an Activity.
			context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	public static void installApk(Context context, String appName) {
		// Builds the path the same way ApkDownloadTask wrote it, so the same app name must be
		// passed.
		Uri apk = Uri.fromFile(new File(StorageUtils.getDownloadDir(context) + appName));
		context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(apk, "application/vnd.android.package-archive")
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
