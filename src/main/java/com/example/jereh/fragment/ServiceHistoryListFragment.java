/*
 * Shows a pull-to-refresh list of service history records for the current account's network,
 * loading the whole list again on every pull in either direction. initData runs the request on a
 * worker thread and posts a callback through a Handler, so the UI update runs on the thread that
 * started the load. The callback either copies the records into newList and refreshes the adapter,
 * or shows the error message as a short notice. The adapter and the list share the single newList
 * instance, which is cleared and refilled in place. setPosition must run before the view is
 * created, because the first load starts in onCreateView and reads status.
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
import com.example.jereh.gzltedong.R;
import com.example.jereh.listener.NewsFragementRefreshListener;
import com.example.jereh.model.PhoneEsNetworkAcct;
import com.example.jereh.model.PhoneEsServiceRecordEntity;
import com.example.jereh.service.ServiceHistoryService;
import com.example.jereh.servicehistory.activity.ServiceHistoryViewActivity;
import com.example.jereh.servicehistory.adapter.ServiceHistoryInfoAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ServiceHistoryListFragment extends LazyFragment implements AbsListView.OnScrollListener{
	/**
	 * Backing list for the adapter; initPullToRefreshListView replaces it before building the
	 * adapter, and after that it is only cleared and refilled, so the adapter always reads the
	 * same instance.
	 */
	ArrayList<PhoneEsServiceRecordEntity> newList = new ArrayList<PhoneEsServiceRecordEntity>(); 
	private long offset=0;
	PullToRefreshListView pullToRefreshListView;
	protected LinearLayout tempImgPanel;
	public static final int SET_NEWSLIST=0;
	private String typeId;
	private ServiceHistoryInfoAdapter adapter;
	ListView mListView;
	private static final String TAG = "NewsFragment";
	FrameLayout content_layout;
	private int lastVisibleItemPosition; // 上次第一个可见项的位置
	/**
	 * True only while the finger is dragging the list; flings and idle states reset it.
	 */
	private boolean scrollFlag = false;// 滑动标志位
	private PhoneEsNetworkAcct acct;
	private LinearLayout no_network;
	private DataControlResult result;
	/**
	 * Status code sent with every history request; it stays 0 until setPosition assigns it.
	 */
	private long status;
	private int position;
	private TextView notify_view_text;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.news_fragment, null);
		// The account is captured once here; initData checks the session again but still takes the
		// network id from this copy.
		acct=LoginCache.getAcctSession();
		pullToRefreshListView=(PullToRefreshListView) view.findViewById(R.id.mListView);
		content_layout=(FrameLayout) view.findViewById(com.valdafen.libpro.R.id.content_layout);
		no_network=(LinearLayout)view.findViewById(R.id.no_network);
		// Tapping the no-network panel starts the refresh indicator, which triggers the refresh
		// listener to reload.
		no_network.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pullToRefreshListView.setRefreshing(true);
			}
		});
		detail_loading=(TextView)view.findViewById(R.id.detail_loading);
		notify_view_text=(TextView) view.findViewById(R.id.notify_view_text);
		tempImgPanel=(LinearLayout) view.findViewById(R.id.tempImgPanel);
		initPullToRefreshListView();
		// The first load runs as soon as the view is built, not when the fragment becomes visible.
		lazyLoad();
		return view;
	}

	protected void lazyLoad() {
		isDown=true;
		initData();
	}
	
	private boolean isDown;
	TextView detail_loading;
	private void initData() {
		// The Handler binds to the calling thread, which is the UI thread for onCreateView and the
		// refresh callbacks, so callBack can touch views.
		Handler handler = new Handler();  
		Runnable callBack= new Runnable() {

			@Override
			public void run() {
				// onDestroy nulls the adapter, so a result that arrives after destruction skips
				// all view work.
				if (adapter!=null) {
					if (result!=null&&result.getResultObject() != null) {
						// An earlier network failure may have hidden the list, so a good result
						// restores it.
						if (mListView.getVisibility()==View.GONE) {
							mListView.setVisibility(View.VISIBLE);
							no_network.setVisibility(View.GONE);
						}
						List<PhoneEsServiceRecordEntity> list = (List<PhoneEsServiceRecordEntity>)result.getResultObject();
						// An empty result shows the placeholder panel instead of a blank list.
						if (list.size()>0) {
							tempImgPanel.setVisibility(View.GONE);
						} else {
							tempImgPanel.setVisibility(View.VISIBLE);
						}
						newList.clear();
						newList.addAll(list);
						// 适配器刷新
						adapter.notifyDataSetChanged();
					} else {//加载失败
						// On failure the message appears as a short notice; only messages
						// containing the word for network swap the list for the tap-to-retry
						// panel.
						setNotify(result.getResultMessage());
						if (result.getResultMessage().contains("网络")) {
							mListView.setVisibility(View.GONE);
							no_network.setVisibility(View.VISIBLE);
						}else{
							mListView.setVisibility(View.VISIBLE);
							no_network.setVisibility(View.GONE);
						}
					}
					// Both branches stop the refresh indicator and reveal the content area.
					pullToRefreshListView.onRefreshComplete();
					content_layout.setVisibility(View.VISIBLE);
				}
			}
		};
		
		Thread thread=new Thread(){
			public void run() {
				// With no session there is no request and no callback, so the refresh indicator is
				// never stopped.
				if (LoginCache.getAcctSession() != null) {
					// The result field is written here on the worker thread and read in callBack
					// after the post.
					result = ServiceHistoryService.getServiceHistory(getActivity(),status, acct.getNetworkId());
					handler.post(callBack);
				}

			};
		};
		thread.start();
	}
	
	/** 
	 * 初始化listView
	 */
	void initPullToRefreshListView() {
		// 获得listView
		mListView = pullToRefreshListView.getRefreshableView();
		// 初始化list
		newList = new ArrayList<PhoneEsServiceRecordEntity>();
		// 初始化适配器
		adapter = new ServiceHistoryInfoAdapter(newList,getActivity());
		mListView.setAdapter(adapter);
		mListView.setOnScrollListener(this);
		// 关闭listView的越界滚动效果
		mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		pullToRefreshListView
				.setRefreshStartListener(new PullToRefreshBase.RefreshStartListener() {
					@Override
					public void startRefresh() {
					}
				});
		// 设置下拉，上拉都可用
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		// 设置刷新时仍可滚动
		pullToRefreshListView.setScrollingWhileRefreshingEnabled(true);
		// 设置监听
		pullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Both pull directions end in initData, which replaces newList with the
						// full result.
						isDown=true;
						// 下拉刷新操作
						if (newList != null && newList.size() > 0) {
							offset = newList.get(0).getServiceId(); 
						}
						initData();
					}
					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 上拉刷新操作
						isDown=false;
						if (newList != null && newList.size() > 0) {
							offset = newList.get(newList.size()-1).getServiceId(); // 最后一个状态信息的id
						} 
						initData();
					}
				});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Row positions are one ahead of newList indices here, so position - 1 selects the
			// tapped record. Its service id goes into the shared OBJECT_MAP before the detail
			// activity is opened.
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//点击后执行的操作
				PlatformConstans.OBJECT_MAP.put("Service_History_info_serviceId", newList.get(position - 1).getServiceId());
				ActivityAnimationUtils.commonTransition(getActivity(),
						ServiceHistoryViewActivity.class, 4);
			}
		});
	}
	
	/**
	 * Shows the text at once, then hides it one second later from a Timer thread.
	 */
	private void setNotify(String textString){
		notify_view_text.setText(textString);
		notify_view_text.setVisibility(View.VISIBLE);
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				// 延迟1秒执行
				if (adapter!=null) {
					// The Timer runs off the UI thread, so the animation is moved onto it; the
					// adapter check skips this after onDestroy.
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The animation slides the notice from its own position up by one full
							// height of itself over 200 ms; the view is set to GONE right after.
							TranslateAnimation mHiddenAction = new TranslateAnimation(  
			                        Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,  
			                        0.0f,Animation.RELATIVE_TO_SELF,0.0f, Animation.RELATIVE_TO_SELF,  
			                        -1.0f);  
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
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			scrollFlag = true;// 标志位为true
		} else {
			scrollFlag = false;// 标志位为false

		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (scrollFlag) {
			// 如果大于之前的位置，则标记为手指向上滑动
			if (firstVisibleItem > lastVisibleItemPosition) {
			}
			// 如果小于之前的位置，并且满足第一个可见的项的位置小于4，则标记为手指向下滑动
			if (firstVisibleItem < lastVisibleItemPosition
					&& view.getFirstVisiblePosition() < 4) {
			}
			//如果滑动的位置和之前的位置一样，则不进行操作，再将当前view的第一个可见的位置赋值到记录位置
			if (firstVisibleItem != lastVisibleItemPosition) {
				// Only the last first-visible position is tracked; the direction checks above do
				// nothing.
				lastVisibleItemPosition = firstVisibleItem;
			}
		}
	}
	
	/**
	 * Position 0 selects the code 1000321 and any other position selects 1000320. Call this before
	 * the view exists, since the first load reads status.
	 */
	public void setPosition(int position) {
		this.position = position;
		if (position == 0) {
			status = 1000321;
		} else {
			status = 1000320;
		}
	}
	
	/**
	 * Needs the view to exist already, because pullToRefreshListView is assigned in onCreateView.
	 */
	public void refreshData(){
		pullToRefreshListView.setRefreshing(true);
	}
	
	NewsFragementRefreshListener newsFragementRefreshListener;
	
	public NewsFragementRefreshListener getNewsFragementRefreshListener() {
		return newsFragementRefreshListener;
	}

	public void setNewsFragementRefreshListener(
			NewsFragementRefreshListener newsFragementRefreshListener) {
		this.newsFragementRefreshListener = newsFragementRefreshListener;
	}


	
}
