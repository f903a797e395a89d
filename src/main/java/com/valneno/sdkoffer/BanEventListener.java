/*
 * Single-method callback that receives an app name on a click.
 */
package com.valneno.sdkoffer;

public interface BanEventListener {
	void onClicked(String appName);
}
