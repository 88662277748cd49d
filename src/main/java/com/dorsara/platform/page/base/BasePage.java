/*
 * Runs data loading for a list page and refreshes its widgets when loading ends. startSearchData
 * picks the local or network path, runs the subclass hook executeSearch or executeSearchByLocal on
 * a new thread with the current page index, then posts the matching callback through a Handler
 * made on the calling thread. Subclasses assign the widget fields and pageUtils, which must be set
 * before any load starts; nextPage and flushPage move the page index and restart loading.
 */
package com.dorsara.platform.page.base;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.ui.pull.NetErrorReceiver;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.pull.FooterView;
import com.dorsara.platform.ui.pull.PullToRefreshListView;

/**
 * 业务页面基类
 * 
 */
public abstract class BasePage {

	/** 容器 */
	protected Context ctx;

	/** 布局 */
	protected View view;

	// 分页方式的列表
	/** 系统分页组件 */
	protected JEREHPageUtils pageUtils;

	/** 结果集对象 */
	protected DataControlResult result;

	/** list部分布局 */
	protected PullToRefreshListView pullListView;

	/** listview显示框 */
	protected ListView listView;

	/** listview 数据 */
	public BaseAdapter adapter;
	
	/**
	 * Refreshed together with adapter in both load callbacks.
	 */
	protected BaseAdapter imageAdapter;

	/** 是否删除footer底部 */
	protected boolean isRemoveFooter;

	/** 底部组件 */
	protected FooterView footer;

	/** 网络工具 */
	protected JEREHNetInfoUtils netUtils;

	/** 网络异常 */
	protected NetErrorReceiver netErrorReceiver;

	// 加载进度
	/** 加载进度条控件 */
	protected ProgressBar menuPg;

	/** 是否显示loading */
	protected boolean showLoading = false;

	/** 设置一个父控件用于显示图片 */
	protected LinearLayout tempImgPanel;

	protected FrameLayout netErrorParentView;

	/**
	 * @return the ctx
	 */
	public Context getCtx() {
		return ctx;
	}

	/**
	 * executeSearch(网络数据抓取业务封装)
	 * 
	 * @param index
	 */
	protected void executeSearch(int index, boolean isDataCenterType) {
	};

	/**
	 * executeSearchByLocal(本地数据抓取业务封装)
	 * 
	 * @param index
	 */
	protected void executeSearchByLocal(int index, boolean isDataCenterType) {
	};
	
	protected void dealDataCenter(boolean isCache,boolean isDataCenterType){
		
	};

	/**
	 * showLoad(显示加载结果界面)
	 */
	public void showSearchLoad() {

		// showLoading is cleared after one use, so the footer loading text appears only once each
		// time a subclass sets the flag true.
		if (footer != null && showLoading) {
			// 是线上的话进行加载处理
			footer.show();
			footer.load(PlatformConstans.CodeFactroy.LOAD_MSG);
			showLoading = false;
		}
		if (menuPg != null) {
			menuPg.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * searchDatCallBack(数据加载回调)
	 */
	public void searchDatCallBack() {
		if (pullListView != null) {
			pullListView.onRefreshComplete();
		}

		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if(imageAdapter!=null){
			imageAdapter.notifyDataSetChanged();
		}
		if (footer != null) {
			footer.loadOver(PlatformConstans.CodeFactroy.LOAD_ORVER_MSG,
					pageUtils);
		}

		if (menuPg != null) {
			menuPg.setVisibility(View.GONE);
		}
	}

	/**
	 * searchDatCallBackByLocal(本地数据回调)
	 */
	public void searchDatCallBackByLocal() {
		// Unlike searchDatCallBack this leaves the footer alone; the closing network check runs
		// only for its side effect of queuing the no-network popup.
		if (pullListView != null) {
			pullListView.onRefreshComplete();
		}
		if (menuPg != null) {
			menuPg.setVisibility(View.GONE);
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if(imageAdapter!=null){
			imageAdapter.notifyDataSetChanged();
		}
		// 检查网络状态, 无网络时由 netUtils 弹出提示
		if (netUtils != null && !netUtils.checkNetInfoStatus(ctx)
				&& footer != null) {
		}
	}

	/**
	 * netErrorCallBack(无网络回调)
	 */
	public void netErrorCallBack() {
		// The offline path ends the same way as a finished network load, so the pull refresh and
		// progress bar are cleared.
		searchDatCallBack();
	}

	/**
	 * startSearchData(开始查询数据, 按本地或网络方式)
	 */
	protected void startSearchData(final boolean isLocal, final boolean isDataCenterType) {

		// Created lazily here; nextPage calls netUtils directly and relies on an earlier
		// startSearchData having set it.
		if (netUtils == null) {
			netUtils = new JEREHNetInfoUtils();
		}
		if (menuPg != null) {
			menuPg.setVisibility(View.VISIBLE);
		}

		// A local request skips the connectivity check; otherwise checkNetInfoStatus decides, and
		// when offline it has already queued the settings popup before netErrorCallBack runs.
		if (isLocal) {
			startSearchDataByLocal(isDataCenterType);
		} else if (netUtils.checkNetInfoStatus(ctx)) {
			showSearchLoad();
			// Handler
			final Handler handler = new Handler();

			// Runnable
			final Runnable callBack = new Runnable() {
				@Override
				public void run() {
					searchDatCallBack();
				}
			};

			// Thread
			final Thread thread = new Thread() {
				// Runs off the calling thread, so executeSearch must not touch views; the page
				// index is read when this thread runs, not when startSearchData was called.
				public void run() {
					executeSearch(pageUtils.getPageIndex(), isDataCenterType);
					// Posts back to the Handler's thread, which must have a Looper, so
					// searchDatCallBack changes widgets there only after executeSearch returns.
					handler.post(callBack);
				}
			};
			thread.start();
		} else {
			netErrorCallBack();
		}
	}

	/**
	 * startSearchDataByLocal(从本地数据库查询)
	 */
	protected void startSearchDataByLocal(final boolean isDataCenterType) {
		// Handler
		final Handler handler = new Handler();

		// Runnable
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				searchDatCallBackByLocal();
			}
		};

		// Thread
		final Thread thread = new Thread() {
			public void run() {
				executeSearchByLocal(pageUtils.getPageIndex(), isDataCenterType);
				handler.post(callBack);
			}
		};
		thread.start();
	}

	/**
	 * nextPage(查询下一页)
	 * 
	 * @param tag
	 */
	protected void nextPage(Integer tag) {
		// 判断下一页是否存在
		if (pageUtils.isHaveNext()) {
			// The index moves before the request, so the load hook receives the new page: from
			// page 2, executeSearch or executeSearchByLocal gets 3.
			pageUtils.setPageIndex(pageUtils.getPageIndex() + 1);
			// Online the next page comes from the network and offline from local data, both with
			// isDataCenterType true; the offline check also queues the settings popup.
			if (netUtils.checkNetInfoStatus(ctx)) {
				// 点击请求下一页
				startSearchData(false, true);

			} else {
				// 从本地获取下一页
				startSearchData(true, true);
			}
		} else {
			if (footer != null) {
				footer.loadOver(PlatformConstans.CodeFactroy.LOAD_FINISH_MSG,
						pageUtils);
			}
		}
	}

	/**
	 * flushPage(首页刷新)
	 */
	public void flushPage() {
		// Back to page 1 and always down the network path with isDataCenterType false; offline,
		// this ends in netErrorCallBack.
		pageUtils.setPageIndex(1);
		startSearchData(false, false);
	}

	/**
	 * @return the adapter
	 */
	public BaseAdapter getAdapter() {
		return adapter;
	}

	/**
	 * @param adapter
	 *            the adapter to set
	 */
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * @return the view
	 */
	public View getView() {
		return view;
	}
}
