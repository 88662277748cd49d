/*
 * A list scroll listener that keeps the AutoLoadCallBack given to its constructor, which takes a
 * String, plus two position counters starting at zero; both scroll hooks have empty bodies, so
 * scrolling triggers nothing.
 */
package com.dorsara.pull.lib.internal;

import android.widget.AbsListView;

public class AutoLoadListener implements AbsListView.OnScrollListener{

	private AutoLoadCallBack mCallback;
	
	private int getLastVisiblePosition = 0;

	private int lastVisiblePositionY = 0;

	public interface AutoLoadCallBack {
		void execute(String v);
	}

	public AutoLoadListener(AutoLoadCallBack callback) {
		this.mCallback = callback;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
