/*
 * Shows a pull-to-refresh list of update-history records and opens the detail screen for a tapped
 * row. The record list is fetched on a background thread through
 * MainInfoService.SettingHistoryInfo and applied on the main thread by a Handler. The fetched list
 * goes into questionList, which the adapter draws from. A tap stores the row's update id in the
 * shared PlatformConstans.OBJECT_MAP under "SETTINGHISTORY", which SettingHistoryViewActivity
 * reads on start. A pull-down sets isDown, so the next result replaces the list instead of being
 * appended to it.
 */
package com.example.jereh.settinghistory;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.jereh.Cache.LoginCache;
import com.example.jereh.gzltandroid.BaseActivity;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneEsNetworkAcct;
import com.example.jereh.model.PhoneEsNetworkUpdateHis;
import com.example.jereh.service.MainInfoService;
import com.example.jereh.tool.MyProgressDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;

import java.util.ArrayList;
import java.util.List;

public class SettingHistoryActivity extends BaseActivity implements View.OnClickListener{
	private PullToRefreshListView pullToRefreshListView;
	private ListView mListView;
	private SettingHistoryadapter adapter;
	private DataControlResult result;
	protected LinearLayout tempImgPanel;
	private PhoneEsNetworkAcct acct;
	/**
	 * Backing list shared by the adapter and the load callback; it is replaced in
	 * initPullToRefreshListView before the adapter is built and must not be reassigned afterwards,
	 * or the adapter would stop seeing new rows.
	 */
	private ArrayList<PhoneEsNetworkUpdateHis> questionList = new ArrayList<PhoneEsNetworkUpdateHis>();
	/**
	 * When true, the callback clears questionList before adding the result; it is set only on
	 * pull-down and is not reset in this class.
	 */
	private boolean isDown;
	private int dir;
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_history);
		
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "审批记录");
		
		context = this;
		acct = LoginCache.getAcctSession();
		// Order matters: initLayout finds pullToRefreshListView, which initPullToRefreshListView
		// needs, and initForm starts the first load, whose callback needs the adapter and list
		// built just before.
		initLayout();
		initPullToRefreshListView();
		initForm();
	}
	private void initLayout(){
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.mListView);
		tempImgPanel = (LinearLayout) findViewById(R.id.tempImgPanel);
	}
	private void initForm(){
		findViewById(R.id.returnBtn).setOnClickListener(this);
		initListData();
		
	}
	
	void initPullToRefreshListView() {
		mListView = pullToRefreshListView.getRefreshableView();
		// A fresh list is created here so the adapter and later loads share this one instance.
		questionList = new ArrayList<PhoneEsNetworkUpdateHis>();
		adapter = new SettingHistoryadapter(questionList, context);
		mListView.setAdapter(adapter);
		
		mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			    // the list's first row is the pull-to-refresh header
			    PlatformConstans.OBJECT_MAP.put("SETTINGHISTORY", questionList.get(position-1).getUpdateId());
			    // finish() removes this screen; the detail screen's return paths start a new list
			    // activity, which reloads from the server.
			    ActivityAnimationUtils.commonTransition(SettingHistoryActivity.this, SettingHistoryViewActivity.class, 4);
			    finish();
			}
		});
		
		// Only pull-down is enabled, so the empty onPullUpToRefresh does no work.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullToRefreshListView.setScrollingWhileRefreshingEnabled(true);
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			
			// 下拉刷新数据
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				isDown = true;
				dir = 0;
				initListData();
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		});
		
	}
	
	/**
	 * 请求后台，获取列表数据
	 */
	private void initListData() {
		// The dialog is dismissed when the call returns; the refresh header is completed whenever
		// a result comes back.
		MyProgressDialog.show(this, "正在加载...");
		// The Handler binds to the calling thread, here the main thread, so callBack can touch
		// views after the background fetch.
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				MyProgressDialog.dismiss();
				if (result != null) {
					if (result.getResultObject() != null) {
						List<PhoneEsNetworkUpdateHis> list = (List<PhoneEsNetworkUpdateHis>) result.getResultObject();
						// An empty result shows the tempImgPanel placeholder, and a non-empty one
						// hides it.
						if (list.size()>0) {
							tempImgPanel.setVisibility(View.GONE);
						}else {
							tempImgPanel.setVisibility(View.VISIBLE);
						}
						// For example, a pull-down returning 3 records leaves exactly those 3
						// rows; without isDown they would be appended to the current rows.
						if (isDown) {
							questionList.clear();
						}
						questionList.addAll(list);
						if (adapter != null) {
							adapter.notifyDataSetChanged();
							MyProgressDialog.dismiss();
							pullToRefreshListView.onRefreshComplete();
						}
					}else{
						pullToRefreshListView.onRefreshComplete();
					}
				}
			}
		};
		final Thread thread = new Thread() {
			public void run() {
				// The result is kept in the field so the posted callback can read it after this
				// thread finishes.
				result = MainInfoService.SettingHistoryInfo(SettingHistoryActivity.this);
				handler.post(callBack);
			}
		};
		thread.start();
	}
	
	public void onShortcutMenuClickListener(Integer tag, Integer loc) {
		// Unlike the list's item click, loc indexes questionList directly, with no header offset.
		PlatformConstans.OBJECT_MAP.put("SETTINGHISTORY", questionList.get(loc).getUpdateId());
		ActivityAnimationUtils.commonTransition(SettingHistoryActivity.this, SettingHistoryViewActivity.class, 4);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.returnBtn:
			finish();
			break;
		}
	}
}
