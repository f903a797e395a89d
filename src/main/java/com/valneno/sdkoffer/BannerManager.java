/*
 * Drives a banner ad. Construction stores the context, initialises SdkConfig and sends a connect
 * request. On success the callback fetches ad data and schedules RefreshTask every 30 s. Received
 * AdInfo goes into the static adData, and once both an ad and an AdView exist, initView loads the
 * image and wires the listeners. Context and ad data are static, so every instance and the click
 * and dialog listeners share the latest ones.
 */
package com.valneno.sdkoffer;

import android.content.Context;
import android.util.Log;

import com.adsdk.core.HttpRequest;
import com.adsdk.core.RequestCallback;
import com.adsdk.core.SdkConfig;
import com.adsdk.model.AdInfo;
import com.adsdk.util.StorageUtils;
import com.valneno.sdkoffer.log.SdkLog;
import com.valneno.sdkoffer.support.AdRecorder;
import com.valneno.sdkoffer.support.AdReporter;
import com.valneno.sdkoffer.support.ApkDownloadTask;
import com.valneno.sdkoffer.support.PackageUtils;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public final class BannerManager implements RequestCallback, AdViewListener {
	private boolean dataLoaded = false;
	private Timer refreshTimer;
	private TimerTask refreshTask;
	public static BannerManager instance = null;
	BanEventListener listener;
	boolean autoLoad = true;
	AdView adView;
	/**
	 * This count is never reset, so failures need not be consecutive: the fourth failed fetch
	 * since construction stops refreshing.
	 */
	private int failCount = 0;//由于网络连接失败，拉取数据的次数
	boolean running = true;
	static Context mContext;
	public static AdInfo adData;
	public static boolean enabled;

	public BannerManager(Context a_context, String appid, String channelId) {
		mContext = a_context;
		SdkLog.d("banner", "connect");
		SdkConfig.init(a_context, appid, channelId, "28.5");
		HttpRequest request = new HttpRequest(a_context, "http://cfg.adsdk.example/api/sdk/connect?", "connect server");
		request.setCallback(this);
		request.start();
	}

	public BannerManager(Context a_context, String appid, String channelId,
			String model_number) {
		mContext = a_context;
		SdkConfig.init(a_context, appid, channelId, "28.5", model_number);
		HttpRequest request = new HttpRequest(a_context, "http://cfg.adsdk.example/api/sdk/connect?", "connect server");
		request.setCallback(this);
		request.start();
	}

	private void initView() {
		// Called from both setAdView and onDataReceived, so whichever arrives second does the
		// wiring. Each later data arrival wires again with a new click listener.
		if (adView != null && adData != null) {
			SdkLog.d("banner", "initview");
			ImageLoadTask task = new ImageLoadTask(this, mContext);
			task.execute(adData.getImageUrl());
			adView.setAdViewListener(this);
			adView.setOnClickListener(new BannerClickListener(this));
		}
	}

	private void stopRefresh() {
		if (refreshTask != null) {
			running = false;
			refreshTask.cancel();
		}
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
	}

	/**
	 * Opens the app if it is installed, installs an already downloaded apk,
	 * or starts the download.
	 */
	static void openOrDownloadApp(BannerManager manager) {
		// An installed package is launched and reported as an open. Otherwise a non-empty file of
		// the app's name in the download directory goes to the installer. Only when that file is
		// missing or empty does a download start.
		String downloadDir = StorageUtils.getDownloadDir(mContext);
		String apkPath = downloadDir + adData.getAppName();
		File apkFile = new File(apkPath);
		// With a download directory of /d/, the name a.apk resolves to /d/a.apk and passes;
		// ../a.apk resolves to /a.apk, and the method returns before touching any file.
		if (!isInsideDir(downloadDir, apkFile)) {
			Log.e("error", "invalid app name");
			return;
		}
		if (PackageUtils.isInstalled(mContext, adData.getPackageName())) {
			PackageUtils.launch(mContext, adData.getPackageName());
			AdReporter.reportOpen(mContext, adData.getAdId(), adData.getCampaignId());
		} else if (apkFile.exists() && apkFile.length() > 0) {
			PackageUtils.installApk(mContext, adData.getAppName());
		} else {
			ApkDownloadTask task = new ApkDownloadTask(mContext, manager.autoLoad);
			task.execute(adData);
		}
	}

	private static boolean isInsideDir(String dir, File file) {
		try {
			String base = new File(dir).getCanonicalPath();
			String path = file.getCanonicalPath();
			// The trailing separator stops a sibling such as /dx from matching base /d, and the
			// length test rejects the directory itself.
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return path.startsWith(prefix) && path.length() > prefix.length();
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 刷新数据
	 */
	final void requestData() {
		SdkLog.d("banner", "requstData");
		HttpRequest request = new HttpRequest(mContext, "http://apt.adsdk.example/api/sdk/ad/get?", "get banner data");
		request.setAdType("banner");
		request.setUrl(request.getUrl() + "&mode=deploy");
		request.setCallback(this);
		request.start();
	}

	public final void setListener(BanEventListener listener) {
		this.listener = listener;
	}

	/**
	 * 成功获取广告数据
	 */
	@Override
	public final void onDataReceived(Object data) {
		SdkLog.d("banner", "get data");
		if (data instanceof AdInfo) {
			adData = (AdInfo) data;
			if (adData != null) {
				initView();
				AdRecorder.getInstance(mContext).record(adData);
			} else {
				Log.e("error", "\u8bf7\u6c42\u6570\u636e\u9519\u8bef");
			}
		}
	}

	@Override
	public final void onSwitchStatusChanged(boolean result) {
		running = result;
	}

	@Override
	public final void onRequestFinished(boolean success, String message, String apitag) {
		SdkLog.d("banner", "tag:" + apitag + "--result:" + success);
		if ("connect server".equals(apitag)) {
			// init the first connection
			if (success) {
				requestData();
				refreshTimer = new Timer();
				refreshTask = new RefreshTask(this);
				// Refreshing starts only after a successful connect: one fetch now, then
				// RefreshTask after 30000 ms and every 30000 ms after that.
				refreshTimer.schedule(refreshTask, 30000L, 30000L);
			} else {
				Log.e("error", message);
			}
		} else if ("get banner data".equals(apitag)) {
			if (success) {
				dataLoaded = true;
			} else {
				dataLoaded = false;
				Log.e("error", message);
				failCount++;
				if (failCount >= 4) {
					stopRefresh();
				}

			}
		}
	}

	@Override
	public final void onClose() {
		stopRefresh();
	}

	/**
	 * adView must be initialized before calling this method
	 */
	public final void setAdView(AdView adview) {
		SdkLog.d("banner", "setView");
		if (adview == null) {
			Log.e("error", "AdView\u672a\u521d\u59cb\u5316\uff01");
		} else {
			adView = adview;
			initView();
		}
	}
}
