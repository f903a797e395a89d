/*
 * A dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package com.valneno.sdkoffer;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

	CancelDialogListener(BannerClickListener clickListener) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
