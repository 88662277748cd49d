package com.dorsara.platform.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * Turns an ImageIndicatorView's pages one by one: first after the start delay, then every
 * interval, stopping on the last page of the given number of rounds.
 */
public class AutoPlayManager {

	private final ImageIndicatorView view;
	/**
	 * The main looper, so page changes run on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean broadcastEnable;
	private int times;
	private long startDelay, interval;

	private final Runnable step = new Runnable() {
		@Override
		public void run() {
			int total = view.getTotalCount();
			// With fewer than two pages there is nothing to turn, and the chain ends for good.
			if (total < 2) {
				return;
			}
			int next = (view.getCurrentIndex() + 1) % total;
			// Wrapping to the first page uses up a round. With times of 1 or less it stops on the
			// last page after one pass.
			if (next == 0 && --times <= 0) {
				return;
			}
			view.setCurrentItem(next);
			// Re-posts itself; each loop() call starts another chain.
			handler.postDelayed(this, interval);
		}
	};

	public AutoPlayManager(ImageIndicatorView view) {
		this.view = view;
	}

	public void setBroadcastEnable(boolean enable) {
		broadcastEnable = enable;
	}

	public void setBroadCastTimes(int times) {
		this.times = times;
	}

	public void setBroadcastTimeIntevel(long startDelay, long interval) {
		this.startDelay = startDelay;
		this.interval = interval;
	}

	public void loop() {
		if (broadcastEnable) {
			handler.postDelayed(step, startDelay);
		}
	}
}
