/*
 * Callbacks from AdView: a switch status change and removal from its window.
 */
package com.valneno.sdkoffer;

public interface AdViewListener {
	void onSwitchStatusChanged(boolean on);

	void onClose();
}
