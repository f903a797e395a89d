/*
 * A timer job that asks the banner manager for new data on each run. It skips runs while the
 * manager's running flag is false.
 */
package com.valneno.sdkoffer;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {
	private final BannerManager manager;

	RefreshTask(BannerManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		if (manager.running) {
			manager.requestData();
		}
	}
}
