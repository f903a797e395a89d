/*
 * Download button of the banner's confirmation dialog; it passes the click listener's
 * BannerManager to openOrDownloadApp, which acts on the shared static ad.
 */
package com.valneno.sdkoffer;

import android.content.DialogInterface;

final class DownloadDialogListener implements DialogInterface.OnClickListener {

    final BannerClickListener clickListener;

    DownloadDialogListener(BannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BannerManager.openOrDownloadApp(clickListener.owner);
    }
}
