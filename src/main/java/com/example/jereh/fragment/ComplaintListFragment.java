/*
 * Shows a pull-to-refresh list of complaints, loading it on a worker thread and handing the result
 * to the UI thread through a Handler. onCreateView wires the views and sets up the list and
 * adapter, then calls lazyLoad, which runs initData for the first load; later pulls down or up
 * record an offset and run initData again. Each load replaces the whole contents of newList, the
 * list the adapter was built on, so newList must stay that same object. setPosition must run
 * before loading because it picks the status sent with the request, and onDestroy nulls the
 * adapter so late callbacks stop touching views.
 */
package com.example.jereh.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jereh.Cache.LoginCache;
import com.example.jereh.complaint.activity.ComplaintViewActivity;
import com.example.jereh.complaint.adapter.ComplaintAdapter;
import com.example.jereh.gzltedong.R;
import com.example.jereh.listener.NewsFragementRefreshListener;
import com.example.jereh.model.PhoneComplaintEntity;
import com.example.jereh.service.ComplaintControlService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ComplaintListFragment extends LazyFragment implements
		AbsListView.OnScrollListener {

	public static final int SET_NEWSLIST = 0;
	ListView mListView;
	PullToRefreshListView pullToRefreshListView;
	FrameLayout content_layout;
	TextView detail_loading;
	private ComplaintAdapter adapter;
	/**
	 * Replaced in initPullToRefreshListView by the instance handed to the adapter; after that,
	 * code only clears and refills it.
	 */
	ArrayList<PhoneComplaintEntity> newList = new ArrayList<PhoneComplaintEntity>();
	/**
	 * Complaint id of the first item on a pull-down or the last item on a pull-up; stays at its
	 * previous value when a pull happens on an empty list.
	 */
	private long offset = 0;
	private int position;
	/**
	 * Status code sent with the list request; 0 until setPosition assigns it.
	 */
	private long status;
	protected LinearLayout tempImgPanel;
	NewsFragementRefreshListener newsFragementRefreshListener;
	private LinearLayout no_network;
	private TextView notify_view_text;

	private int lastVisibleItemPosition;
	/**
	 * True only while the user drags the list with a finger, which is the only time onScroll
	 * tracks positions.
	 */
	private boolean scrollFlag = false;

	private DataControlResult result;
	private String typeId;
	private static final String TAG = "NewsFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mMainView = null;
		// Inflated with a null parent, so layout params from container are not applied to the root
		// view.
		LayoutInflater mInflater = LayoutInflater.from(getActivity());
		mMainView = mInflater.inflate(R.layout.news_fragment, null);

		pullToRefreshListView = (PullToRefreshListView) mMainView
				.findViewById(R.id.mListView);
		content_layout = (FrameLayout) mMainView
				.findViewById(com.valdafen.libpro.R.id.content_layout);
		no_network = (LinearLayout) mMainView.findViewById(R.id.no_network);
		// Tapping the no-network panel puts the list back into its refreshing state so the user
		// can retry.
		no_network.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pullToRefreshListView.setRefreshing(true);
			}
		});
		detail_loading = (TextView) mMainView.findViewById(R.id.detail_loading);
		tempImgPanel = (LinearLayout) mMainView
				.findViewById(R.id.tempImgPanel);
		notify_view_text = (TextView) mMainView
				.findViewById(R.id.notify_view_text);

		initPullToRefreshListView();
		lazyLoad();
		return mMainView;
	}

	private boolean isDown;

	protected void lazyLoad() {
		// The first load is treated like a downward refresh.
		isDown = true;
		initData();
	}

	private void initData() {

		// Created on the calling UI thread, so callBack posted from the worker runs there.
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				// adapter is null after onDestroy, so a result arriving after the fragment is
				// destroyed changes no views.
				if (adapter != null) {
					if (result != null && result.getResultObject() != null) {
						if (mListView.getVisibility() == View.GONE) {
							mListView.setVisibility(View.VISIBLE);
							no_network.setVisibility(View.GONE);
						}
						List<PhoneComplaintEntity> list = (List<PhoneComplaintEntity>) result
								.getResultObject();
						// tempImgPanel shows only for an empty result: 0 items shows it, 3 items
						// hides it and the list shows all 3.
						if (list.size() > 0) {
							tempImgPanel.setVisibility(View.GONE);
						} else {
							tempImgPanel.setVisibility(View.VISIBLE);
						}
						// Replaces rather than appends, so every load, pulled down or up, shows
						// exactly the returned list.
						newList.clear();
						newList.addAll(list);
						adapter.notifyDataSetChanged();

					} else {
						// On failure the message is flashed, and a message containing the network
						// keyword swaps the list for the tappable no-network panel.
						setNotify(result.getResultMessage());
						if (result.getResultMessage().contains("网络")) {
							mListView.setVisibility(View.GONE);
							no_network.setVisibility(View.VISIBLE);
						} else {
							mListView.setVisibility(View.VISIBLE);
							no_network.setVisibility(View.GONE);
						}
					}
					// Ends the spinner on both paths and reveals the content area.
					pullToRefreshListView.onRefreshComplete();
					content_layout.setVisibility(View.VISIBLE);
				}
			}
		};
		Thread thread = new Thread() {
			public void run() {
				// Without a logged-in session nothing is requested and callBack never runs, so
				// this load never completes the spinner.
				if (LoginCache.getAcctSession() != null) {
					// result is a field written on this worker and read by callBack on the UI
					// thread after the post.
					result = ComplaintControlService.getComplaintList(
							getActivity(), status, LoginCache.getAcctSession()
									.getNetworkId());
					handler.post(callBack);

				}
			}
		};
		thread.start();
	}

	void initPullToRefreshListView() {
		// The inner ListView carries the adapter and scroll listener, while the wrapper handles
		// the pull gestures.
		mListView = (ListView) pullToRefreshListView.getRefreshableView();
		newList = new ArrayList<PhoneComplaintEntity>();
		adapter = new ComplaintAdapter(newList, getActivity());
		mListView.setAdapter(adapter);
		mListView.setOnScrollListener(this);
		mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		pullToRefreshListView
				.setRefreshStartListener(new PullToRefreshBase.RefreshStartListener() {

					@Override
					public void startRefresh() {

					}
				});
		// BOTH enables pulling down at the top and up at the bottom, each routed to its own
		// callback below.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefreshListView.setScrollingWhileRefreshingEnabled(true); // 刷新时仍可滚动列表
		pullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						isDown = true;
						if (newList != null && newList.size() > 0) {
							offset = newList.get(0).getComplaintId();
						}
						initData();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						isDown = false;
						if (newList != null && newList.size() > 0) {
							offset = newList.get(newList.size() - 1)
									.getComplaintId();
						}
						initData();

					}
				});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// id is used as the index into newList; the complaint id is stored under
				// COMPLAINT_LIST_KEYID in the shared object map before ComplaintViewActivity opens
				// with transition 4.
				PlatformConstans.OBJECT_MAP.put("COMPLAINT_LIST_KEYID",
						newList.get((int) id).getComplaintId());
				ActivityAnimationUtils.commonTransition(getActivity(),ComplaintViewActivity.class, 4);
			}
		});
	}

	/**
	 * Shows str at once; after 1000 ms the Timer thread hands off to the UI thread, which slides
	 * the text up and hides it.
	 */
	private void setNotify(String str) {
		notify_view_text.setText(str);
		notify_view_text.setVisibility(View.VISIBLE);
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				// Skips the hide once onDestroy has nulled the adapter.
				if (adapter != null) {
					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							// Y moves from 0 to -1.0 of the view's own height over 200 ms, so the
							// text slides up out of its place.
							TranslateAnimation mHiddenAction = new TranslateAnimation(
									Animation.RELATIVE_TO_SELF, 0.0f,
									Animation.RELATIVE_TO_SELF, 0.0f,
									Animation.RELATIVE_TO_SELF, 0.0f,
									Animation.RELATIVE_TO_SELF, -1.0f);
							mHiddenAction.setDuration(200);
							notify_view_text.startAnimation(mHiddenAction);
							notify_view_text.setVisibility(View.GONE);
						}
					});
				}
			}
		}, 1000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		adapter = null;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {

			// 手指拖动列表滚动中
			scrollFlag = true;
		} else {
			scrollFlag = false;

		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// While dragging, remembers the first visible row whenever it changes.
		if (scrollFlag) {
			if (firstVisibleItem > lastVisibleItemPosition) {

			}
			if (firstVisibleItem < lastVisibleItemPosition) {
				if (view.getFirstVisiblePosition() < 4) {

				}

			}
			if (firstVisibleItem == lastVisibleItemPosition) {

			} else {
				lastVisibleItemPosition = firstVisibleItem;

			}
		}
	}

	/**
	 * Position 0 selects one status code and any other position the other; initData sends
	 * whichever was chosen.
	 */
	public void setPosition(int position) {
		this.position = position;
		if (position == 0) {
			status = 1000290;
		} else {
			status = 1000289;
		}
	}

	public void refreshData() {
		pullToRefreshListView.setRefreshing(true);
	}

	public NewsFragementRefreshListener getNewsFragementRefreshListener() {
		return newsFragementRefreshListener;
	}

	public void setNewsFragementRefreshListener(
			NewsFragementRefreshListener newsFragementRefreshListener) {
		this.newsFragementRefreshListener = newsFragementRefreshListener;
	}

}
