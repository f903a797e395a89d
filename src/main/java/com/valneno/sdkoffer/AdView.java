/*
 * An ImageView for banner ads. It shows or hides itself on a switch status and reports both that
 * change and its removal from the window to one optional listener.
 */
package com.valneno.sdkoffer;

import android.content.Context;
import android.widget.ImageView;

public class AdView extends ImageView {
	private AdViewListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdViewListener(AdViewListener listener) {
		this.listener = listener;
	}

	/**
	 * on is a boxed Boolean and is unboxed in the condition, so it must not be null.
	 */
	public void setSwitchStatus(Boolean on) {
		setVisibility(on ? VISIBLE : GONE);
		if (listener != null) {
			listener.onSwitchStatusChanged(on);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (listener != null) {
			listener.onClose();
		}
	}
}
