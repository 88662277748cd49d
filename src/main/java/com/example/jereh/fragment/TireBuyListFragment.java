/*
 * Shows a pull-to-refresh list of tire sale entries for the logged-in session's network id and the
 * status chosen by setPosition, and lets a row be opened or cancelled. onCreateView binds the
 * views, wires the list in initPullToRefreshListView, then calls lazyLoad, which calls initData.
 * initData fetches on a background thread into the shared result field and posts a callback to the
 * main thread that refills newList or shows a notice. Pulls in either direction, tapping the
 * no-network panel, refreshData and a successful cancel all end in initData. onDestroy nulls
 * adapter, and the posted callback and the notice timer check it before touching views.
 */
package com.example.jereh.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jereh.Cache.LoginCache;
import com.example.jereh.constants.GLModelContans;
import com.example.jereh.gzltedong.R;
import com.example.jereh.listener.NewsFragementRefreshListener;
import com.example.jereh.model.PhoneTireSaleEntity;
import com.example.jereh.service.TireSaleControlService;
import com.example.jereh.sweetalert.SweetAlertDialog;
import com.example.jereh.sweetalert.SweetAlertDialog.OnSweetClickListener;
import com.example.jereh.tiresale.activity.TireSaleViewActivity;
import com.example.jereh.tiresale.adapter.TireSaleSwipeMenuHistoryAdapter;
import com.example.jereh.tool.MyProgressDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshBase.RefreshStartListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.constans.PlatformConstans.CodeFactroy;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TireBuyListFragment extends LazyFragment implements OnScrollListener {

	private static final String TAG = "NewsFragment";

	public static final int SET_NEWSLIST = 0;
	PullToRefreshListView pullToRefreshListView;
	/**
	 * Updated only while scrollFlag is set, so it holds the first visible row seen during the last
	 * finger drag.
	 */
	private int lastVisibleItemPosition;
	private LinearLayout no_network;
	TextView detail_loading;
	private TextView notify_view_text;
	/**
	 * Written by each loading thread and read by the callback it posts; with overlapping loads,
	 * each callback reads whatever was written last.
	 */
	private DataControlResult result;
	FrameLayout content_layout;
	public Dialog dialog;

	NewsFragementRefreshListener newsFragementRefreshListener;

	/**
	 * The adapter is built on this instance in initPullToRefreshListView, so loads clear and
	 * refill it rather than reassign it, or the adapter would keep showing the old list.
	 */
	ArrayList<PhoneTireSaleEntity> newList = new ArrayList<PhoneTireSaleEntity>();
	ListView mListView;
	protected LinearLayout tempImgPanel;

	private TireSaleSwipeMenuHistoryAdapter adapter;

	private boolean isDown;
	private long offset = 0;

	private boolean scrollFlag = false;
	private String typeId;

	/**
	 * Passed to the service on every load; it stays 0 unless setPosition runs before the first
	 * load.
	 */
	private long status;

	private int position;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 绑定布局
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.news_fragment, null);
		// This is process-wide static state, so whichever fragment built its view last decides the
		// value.
		GLModelContans.isBuyOrSale = 1;
		
		pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.mListView);
		tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
		// initPullToRefreshListView, called below, replaces this with Mode.BOTH.
		pullToRefreshListView.setMode(Mode.PULL_FROM_START);
		content_layout = (FrameLayout) view.findViewById(com.valdafen.libpro.R.id.content_layout);
		no_network = (LinearLayout) view.findViewById(R.id.no_network);
		no_network.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Puts the view into its refreshing state, which runs the refresh listener set in
				// initPullToRefreshListView and so reloads the list.
				pullToRefreshListView.setRefreshing(true);
			}
		});
		detail_loading = (TextView) view.findViewById(R.id.detail_loading);
		notify_view_text = (TextView) view.findViewById(R.id.notify_view_text);
		// Must run before lazyLoad, because the load callback uses mListView and adapter.
		initPullToRefreshListView();
		lazyLoad();
		return view;
	}

	@Override
	protected void lazyLoad() {
		isDown = true;
		initData();
	}

	private void initData() {

		// Created on the calling thread, which must be the main thread so that the posted callback
		// can update views.
		final Handler handler = new Handler();

		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				// update UI
				if (adapter != null) {
					// Reached only while adapter is non-null, so a load that finishes after
					// onDestroy changes nothing. A result whose payload is null falls to the
					// notice branch.
					if (result != null && result.getResultObject() != null) {
						if (mListView.getVisibility() == View.GONE) {
							mListView.setVisibility(View.VISIBLE);
							no_network.setVisibility(View.GONE);
						}
						@SuppressWarnings("unchecked")
						List<PhoneTireSaleEntity> list = (List<PhoneTireSaleEntity>) result.getResultObject();
                          // For example, zero entries shows the placeholder panel while the list
                          // stays visible but empty.
                          if(list.size()>0){
                        	  tempImgPanel.setVisibility(View.GONE);
                          }else{
                        	  tempImgPanel.setVisibility(View.VISIBLE);
                          }
						newList.clear();
						newList.addAll(list);
						adapter.notifyDataSetChanged();
					} else {
						// A null result is reported with the network message.
						String message = result == null ? "当前网络不可用，请检查您的网络设置"
								: result.getResultMessage();
						setNotify(message);
						// A message mentioning the network swaps the list for the no-network
						// panel, whose click starts a refresh. Any other message keeps the list
						// visible with its old rows.
						if (message.contains("网络")) {
							mListView.setVisibility(View.GONE);
							no_network.setVisibility(View.VISIBLE);
						} else {
							mListView.setVisibility(View.VISIBLE);
							no_network.setVisibility(View.GONE);
						}
					}
					// Runs in both branches, so the refresh indicator stops whether the load
					// succeeded or failed.
					pullToRefreshListView.onRefreshComplete();
					content_layout.setVisibility(View.VISIBLE);
				}
			}

		};
		// 在子线程中加载数据，完成后用handler.post回到主线程更新界面
		Thread thread = new Thread() {
			@Override
			public void run() {
				// 这里做一些耗时一些的操作
				if (LoginCache.getAcctSession() != null) {
					result = TireSaleControlService.getTireSaleList(getActivity(), status,
							LoginCache.getAcctSession().getNetworkId(), 2, null);
					handler.post(callBack);
				}
			}
		};
		// 启动子线程
		thread.start();

	}

	void initPullToRefreshListView() {
		mListView = pullToRefreshListView.getRefreshableView();
		newList = new ArrayList<PhoneTireSaleEntity>();
		adapter = new TireSaleSwipeMenuHistoryAdapter(this, newList, getActivity());
		mListView.setAdapter(adapter);
		mListView.setOnScrollListener(this);
		mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);// 文字滚动到底部不要发光效果

		pullToRefreshListView.setRefreshStartListener(new RefreshStartListener() {
			public void startRefresh() {
			}
		});
		// Enables pull-up as well as pull-down; both directions reload the full list through
		// initData.
		pullToRefreshListView.setMode(Mode.BOTH);
		// Lets a new pull start while a load is still running, so several loading threads can
		// overlap.
		pullToRefreshListView.setScrollingWhileRefreshingEnabled(true);
		pullToRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			// 下拉刷新
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				isDown = true;
				if (newList != null && newList.size() > 0)
					offset = newList.get(0).getSailId();
				initData();

			}

			// 上拉加载
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				isDown = false;
				if (newList != null && newList.size() > 0)
					offset = newList.get(newList.size() - 1).getSailId();
				initData();
			}

		});
	}

	/**
	 * t selects the action: 0 opens the detail screen, 1 asks for confirmation and then cancels,
	 * and any other value does nothing. loc indexes newList and must be within its current size.
	 */
	public void onShortcutMenuClickListener(Integer t, Integer loc) {
		final int location = loc;
		switch (t) {
		case 0:
			// The detail screen receives the sail id through the shared static OBJECT_MAP under
			// this key, not through the intent.
			PlatformConstans.OBJECT_MAP.put("TIRE_SALE_INFO_KEYID", newList.get(location).getSailId());
			ActivityAnimationUtils.commonTransition(getActivity(), TireSaleViewActivity.class, 4);
			break;

		case 1:
			final int sailId = newList.get(location).getSailId();
			final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
			sweetAlertDialog.setTitleText("提示");
			sweetAlertDialog.setContentText("是否取消该订单？");
			sweetAlertDialog.setCancelText("取消");
			sweetAlertDialog.setConfirmText("确定");
			sweetAlertDialog.showCancelButton(true);
			sweetAlertDialog.setCancelClickListener(null);
			sweetAlertDialog.setConfirmClickListener(new OnSweetClickListener() {

				@Override
				public void onClick(SweetAlertDialog sDialog) {
					// The sail id is taken when the dialog opens, so a reload in between does not
					// change the order.
					submitEntity(sailId);
					sweetAlertDialog.dismissWithAnimation();
				}
			});
			sweetAlertDialog.show();
			break;
		default:
			break;
		}
	}

	/**
	 * Takes the activity on the calling thread so that the worker thread never calls getActivity;
	 * the fragment must be attached when this is called, or the later runOnUiThread call has no
	 * activity.
	 */
	void submitEntity(final int keyId) {
		final Activity activity = getActivity();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final DataControlResult dataControlResult = TireSaleControlService.cancelTireInfo(activity, keyId);
				// Results are delivered through runOnUiThread on the activity captured before the
				// request; nothing is updated if the fragment has been detached meanwhile. On
				// success the list is reloaded with initData from the main thread.
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (getActivity() == null) {
							return;
						}
						if (dataControlResult.getResultCode().equals(CodeFactroy.CODE_SUCCESS)) {
							initData();
							MyProgressDialog.dismiss();
							Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
						} else {
							// Any code other than success is reported as a network problem,
							// whatever the service returned.
							Toast.makeText(getActivity(), "当前网络不可用，请检查您的网络设置", Toast.LENGTH_SHORT).show();

						}
					}
				});

			}
		}).start();
	}

	/**
	 * Shows the text at once and schedules its removal on a fresh Timer thread. After 1000 ms it
	 * slides up by its own height over 200 ms and is set to GONE.
	 */
	private void setNotify(String str) {
		notify_view_text.setText(str);
		notify_view_text.setVisibility(View.VISIBLE);
		Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// Skips the hiding once onDestroy has nulled adapter; the timer runs off the main
				// thread, so the view change is posted to the UI thread.
				if (adapter != null)
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
									Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
									Animation.RELATIVE_TO_SELF, -1.0f);
							mHiddenAction.setDuration(200);
							notify_view_text.startAnimation(mHiddenAction);
							notify_view_text.setVisibility(View.GONE);
						}
					});

			}
		};
		timer.schedule(task, 1000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		adapter = null;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// State 1 is AbsListView's touch-scroll state, so the flag is true only while a finger
		// drags; a fling or idle clears it.
		if (scrollState == 1)
			scrollFlag = true;
		else
			scrollFlag = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollFlag) {
			if (firstVisibleItem > lastVisibleItemPosition) {
				// 如果要做上下滚动的动画效果，请在这里写代码
			}
			if (firstVisibleItem < lastVisibleItemPosition) {
				if (view.getFirstVisiblePosition() < 4) {
					// 如果要做上下滚动的动画效果，请在这里写代码
				}
			}
			if (firstVisibleItem != lastVisibleItemPosition) {
				lastVisibleItemPosition = firstVisibleItem;
			}
		}
	}

	/**
	 * Position 0 selects one status code and every other position selects the other. The new
	 * status takes effect on the next load, so it must be set before onCreateView to affect the
	 * first one.
	 */
	public void setPosition(int position) {
		this.position = position;
		if(position==0){
			status = 1000312;
		}else
			status = 1000311;
	}

	/**
	 * Needs the view to exist, because pullToRefreshListView is assigned only in onCreateView.
	 */
	public void refreshData() {
		pullToRefreshListView.setRefreshing(true);
	}

	public NewsFragementRefreshListener getNewsFragementRefreshListener() {

		return newsFragementRefreshListener;
	}

	public void setNewsFragementRefreshListener(NewsFragementRefreshListener newsFragementRefreshListener) {
		this.newsFragementRefreshListener = newsFragementRefreshListener;
	}

}
