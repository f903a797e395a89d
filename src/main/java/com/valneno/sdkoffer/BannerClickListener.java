/*
 * Handles a tap on the banner when an ad is loaded. It reports the click and passes the app name
 * to the owner's listener. It then acts by link type: type 1 opens the web URL in QuMiActivity
 * through the includeUrl extra. Type 2 calls BannerManager.openOrDownloadApp, either directly or,
 * when SdkFlags.confirmDownload is set, from a confirmation dialog's download button. Other types
 * do nothing after the report.
 */
package com.valneno.sdkoffer;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.adsdk.core.SdkFlags;
import com.valneno.sdkoffer.support.AdReporter;

final class BannerClickListener implements View.OnClickListener {

    final BannerManager owner;

    BannerClickListener(BannerManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (BannerManager.adData != null) {
        	AdReporter.reportClick(BannerManager.mContext, BannerManager.adData.getAdId(), BannerManager.adData.getCampaignId());
	        if (owner.listener != null) {
	        	owner.listener.onClicked(BannerManager.adData.getAppName());
	        }
	        if (BannerManager.adData.getLinkType() == 1) {
	            // web
	            if (BannerManager.adData.getWebUrl() != null) {
	            	Intent intent = new Intent(BannerManager.mContext, QuMiActivity.class);
	    			// mContext is a plain Context, and starting an activity from a non-Activity
	    			// context requires FLAG_ACTIVITY_NEW_TASK.
	    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    			intent.putExtra("includeUrl", BannerManager.adData.getWebUrl());
	    			BannerManager.mContext.startActivity(intent);
	            }
	        } else if (BannerManager.adData.getLinkType() == 2) {
	            // android package
	            if (SdkFlags.confirmDownload) {
	                new AlertDialog.Builder(BannerManager.mContext)
	                        .setTitle("\u5e94\u7528\u4e0b\u8f7d")
	                        .setMessage("\u514d\u8d39\u4f53\u9a8c\u5e94\u7528:" + BannerManager.adData.getAppName() + "!")
	                        .setPositiveButton("\u4e0b\u8f7d", new DownloadDialogListener(this))
	                        .setNegativeButton("\u53d6\u6d88", new CancelDialogListener(this))
	                        .create().show();
	            } else {
	                BannerManager.openOrDownloadApp(owner);
	            }
	        }
        }
    }
}
