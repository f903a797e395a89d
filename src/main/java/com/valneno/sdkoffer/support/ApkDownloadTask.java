/*
 * Downloads an ad's APK on a background thread into the app's Downloads directory, named after the
 * ad's app name. When autoLoad is set, it starts the install on the main thread once the file is
 * complete. Success is reported as the app name and failure as null.
 */
package com.valneno.sdkoffer.support;

import android.content.Context;
import android.os.AsyncTask;

import com.adsdk.model.AdInfo;
import com.adsdk.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public final class ApkDownloadTask extends AsyncTask<AdInfo, Void, String> {
	private final Context context;
	private final boolean autoLoad;

	public ApkDownloadTask(Context context, boolean autoLoad) {
		this.context = context;
		this.autoLoad = autoLoad;
	}

	@Override
	protected String doInBackground(AdInfo... ads) {
		// Only the first ad is used, and its app name becomes the file name as it is.
		File apk = new File(StorageUtils.getDownloadDir(context) + ads[0].getAppName());
		// try-with-resources closes both streams, whether the copy succeeds or fails.
		try (InputStream in = new URL(ads[0].getApkUrl()).openStream(); OutputStream out = new FileOutputStream(apk)) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
		} catch (Exception e) {
			// Removes the partial file so no incomplete APK is left behind.
			apk.delete();
			return null;
		}
		// Returns the name, not the path; PackageUtils.installApk rebuilds the same path from it.
		return ads[0].getAppName();
	}

	@Override
	protected void onPostExecute(String appName) {
		// A failed download, or autoLoad set to false, ends here with no install.
		if (appName != null && autoLoad) {
			PackageUtils.installApk(context, appName);
		}
	}
}
