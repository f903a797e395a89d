/*
 * Receives HttpRequest results on the main thread: parsed data first, then completion.
 */
package com.adsdk.core;

public interface RequestCallback {
	void onDataReceived(Object data);

	void onRequestFinished(boolean success, String message, String apiTag);
}
