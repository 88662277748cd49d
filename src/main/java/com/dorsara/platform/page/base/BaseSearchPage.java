/*
 * Adds search flows on top of the list page: a result search, optionally preceded by a local
 * search, and a second-stage search. Each runs its execute hook on a new thread and posts its
 * callback through a Handler made on the calling thread. The default result callbacks reuse
 * BasePage's list refresh, while the second-stage hooks are empty for subclasses to fill.
 */
package com.dorsara.platform.page.base;

import android.app.Activity;
import android.os.Handler;
import android.widget.ListView;

import com.dorsara.platform.system.SystemInfoUtils;

/**
 * 搜索页面基类
 * 
 */
public abstract class BaseSearchPage extends BaseAsyPage {

	/** 联想词列表 */
	protected ListView mostListView;

	/**
	 * startSearchResult(查询结果)
	 * 
	 * @param isLocal
	 */
	protected void startSearchResult(boolean isLocal) {
		// 首先检查本地缓存
		if (isLocal) {
			// The method does not return after starting the local search, so with isLocal true
			// both searches run on separate threads and their callbacks may arrive in either
			// order.
			startSearchResultByLocal();
		}

		// Checks through SystemInfoUtils directly, so unlike BasePage no settings popup appears
		// when offline.
		if (SystemInfoUtils.checkNetWork(ctx)) {
			// 加载状态
			showSearchResultLoad();
			// Handler
			final Handler handler = new Handler();

			// Runnable
			final Runnable callBack = new Runnable() {
				@Override
				public void run() {
					searchResultCallBack();
				}
			};

			// Thread
			final Thread thread = new Thread() {
				public void run() {
					executeSearchResult();
					handler.post(callBack);
				}
			};
			thread.start();
		} else {
			// 无网络的提示
			netErrorSearchBack();
		}
	}

	/**
	 * startSearchResultByLocal(本地查询结果)
	 */
	protected void startSearchResultByLocal() {
		final Handler handler = new Handler();
		// Runnable
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				try {
					searchResultCallBackByLocal();
				} catch (Exception ex) {
				}
			}
		};
		// Thread
		final Thread thread = new Thread() {
			public void run() {
				try {
					executeSearchResultByLocal();
				} catch (Exception ex) {
				}
				// Posted even when the local search throws, so the loading state is still cleared.
				handler.post(callBack);
			}
		};
		thread.start();
	}

	/**
	 * searchResultCallBackByLocal(本地查询回调)
	 */
	protected void searchResultCallBackByLocal() {
		// The super call goes to the inherited callback, so a subclass override of
		// searchDatCallBackByLocal is not used here.
		super.searchDatCallBackByLocal();
	}

	/**
	 * executeSearchResultByLocal(本地查询结果)
	 */
	protected void executeSearchResultByLocal() {
	}

	/**
	 * executeSearchResult(正式结果抓取)
	 */
	protected abstract void executeSearchResult();

	/**
	 * netErrorSearchBack(无网络搜索回调)
	 */
	protected void netErrorSearchBack() {
		searchResultCallBack();
	}

	/**
	 * searchResultCallBack(正式搜索回调)
	 */
	protected void searchResultCallBack() {
		super.searchDatCallBack();
	}

	/**
	 * showSearchResultLoad(显示搜索过程动画)
	 */
	protected void showSearchResultLoad() {
	}

	/**
	 * startSearchSecond(二次查询)
	 */
	protected void startSearchSecond() {
		// ctx must be an Activity, because the offline branch casts it to run netErrorSecondBack
		// through runOnUiThread.
		if (SystemInfoUtils.checkNetWork(ctx)) {
			// 加载状态
			showSearchSecondLoad();
			// Handler
			final Handler handler = new Handler();

			// Runnable
			final Runnable callBack = new Runnable() {
				@Override
				public void run() {
					searchSecondCallBack();
				}
			};

			// Thread
			final Thread thread = new Thread() {
				public void run() {
					executeSearchSecond();
					handler.post(callBack);
				}
			};
			thread.start();
		} else {
			// 无网络的提示
			final Runnable callBack = new Runnable() {
				@Override
				public void run() {
					netErrorSecondBack();
				}
			};
			((Activity) ctx).runOnUiThread(callBack);
		}
	}

	/**
	 * netErrorSecondBack(二次查询无网络回调)
	 */
	protected void netErrorSecondBack() {

	}

	/**
	 * searchSecondCallBack(二次查询回调)
	 */
	protected void searchSecondCallBack() {
	}

	/**
	 * showSearchSecondLoad(显示二次查询加载)
	 */
	protected void showSearchSecondLoad() {
	}

	/**
	 * executeSearchSecond(二次查询结果抓取)
	 */
	protected void executeSearchSecond() {

	}
}
