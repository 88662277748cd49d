/*
 * Shows a pull-to-refresh list of help records for the logged-in account's network. onCreate binds
 * the views, attaches an adapter to questionList and starts a first load; a pull-down repeats that
 * load. Each load fetches records on a worker thread into the shared result field, then posts a
 * callback to the main thread that fills questionList and refreshes the adapter. Selecting a
 * record puts its service id in PlatformConstans.OBJECT_MAP and opens NewHelpViewActivity.
 */
package com.example.jereh.newhelp.activity;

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
import com.example.jereh.model.PhoneServiceRecordEntity;
import com.example.jereh.newhelp.adapter.NewHelpAdapter;
import com.example.jereh.service.NewHelpControlService;
import com.example.jereh.tool.MyProgressDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;

import java.util.ArrayList;
import java.util.List;

public class NewHelpListActivity extends BaseActivity implements View.OnClickListener {

	private PullToRefreshListView pullToRefreshListView;
	private ListView mListView;
	private NewHelpAdapter adapter; 
	/**
	 * Set true only by a pull-down, telling the load callback to clear the list before appending.
	 */
	private boolean isDown;
	private int dir;
	/**
	 * Written by the worker thread, then read by the main-thread callback posted after the write.
	 */
	private DataControlResult result;
	protected LinearLayout tempImgPanel;
	private Context context;
	private PhoneEsNetworkAcct acct;
	private ArrayList<PhoneServiceRecordEntity> questionList = new ArrayList<PhoneServiceRecordEntity>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.new_help_list);
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "最新求助");
		context = this;
		acct = LoginCache.getAcctSession();
		this.initLayout();
		this.initPullToRefreshListView();
		this.initForm();

	}

	private void initLayout(){
		pullToRefreshListView =(PullToRefreshListView) findViewById(R.id.mListView);
		tempImgPanel = (LinearLayout) findViewById(R.id.tempImgPanel);
	}
	private void initForm(){
		this.findViewById(R.id.returnBtn).setOnClickListener(this);
		this.initListData();

	}

	void initPullToRefreshListView(){
		mListView = pullToRefreshListView.getRefreshableView();

		// The adapter holds this exact list instance, and the load callback mutates the field in
		// place, so the field must not be reassigned after the adapter is built.
		questionList = new ArrayList<PhoneServiceRecordEntity>();
		adapter = new NewHelpAdapter(questionList,context);
		mListView.setAdapter(adapter);
		mListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// position is offset by one for the pull-to-refresh header row
				PlatformConstans.OBJECT_MAP.put("NEW_HELP_LIST_NETWORKID",questionList.get(position-1).getServiceId() );
				ActivityAnimationUtils.commonTransition(NewHelpListActivity.this, NewHelpViewActivity.class, 4);
				NewHelpListActivity.this.finish();
			}

		});
		// With PULL_FROM_START only the pull-down callback is triggered, so the pull-up handler
		// stays empty.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullToRefreshListView.setScrollingWhileRefreshingEnabled(true);

		/*
		 * onPullUpToRefresh，上拉到底部才触发的函数，用来刷新加载更多内容 onPullDownToRefresh,
		 * 下拉到头部才触发的函数，用来刷新更新内容
		 */

		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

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



	private void initListData(){

		MyProgressDialog.show(this, "正在加载...");
		// Created on the calling main thread, so the posted callback runs there and may touch
		// views.
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {

			@Override
			public void run() {

				MyProgressDialog.dismiss();
				// On a null result the dialog is only dismissed by the line above.
				if(result != null && result.getResultObject() != null){
					@SuppressWarnings("unchecked")
					List<PhoneServiceRecordEntity> list = (List<PhoneServiceRecordEntity>) result.getResultObject(); 
					// An empty result shows tempImgPanel as a placeholder; any records hide it.
					if(list.size()>0){
						tempImgPanel.setVisibility(View.GONE);
					}else{
						tempImgPanel.setVisibility(View.VISIBLE);
					}
					// Example: five records shown, a pull-down returns three, giving three rows.
					// The first load has isDown false but starts from an empty list, so it also
					// ends with only the fetched records.
					if(isDown){
						questionList.clear();
					}
					questionList.addAll(list);
					if(adapter != null){
						adapter.notifyDataSetChanged();
						MyProgressDialog.dismiss();
						pullToRefreshListView.onRefreshComplete();
					}
				}else{
					// A null result or null payload leaves the list unchanged and only stops the
					// refresh indicator.
					pullToRefreshListView.onRefreshComplete();
				}
			}
		};

		Thread thread = new Thread() {
			public void run() {
				// acct was read from LoginCache in onCreate, so a missing session would fail here
				// on the worker thread.
				result = NewHelpControlService.getNewHelpList(context, acct.getNetworkId());
				handler.post(callBack);

			}
		};
		thread.start();
	}

	/**
	 * location is used directly as the list index, with no header-row offset as in onItemClick.
	 */
	public void onShortcutMenuClickListener(Integer tag, Integer location) {

		PlatformConstans.OBJECT_MAP.put("NEW_HELP_LIST_NETWORKID",questionList.get(location).getServiceId() );
		ActivityAnimationUtils.commonTransition(this, NewHelpViewActivity.class, 4);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			// The return button closes this screen without opening another.
			case R.id.returnBtn:
				this.finish();
				break;
			default:
				break;
		}
	}

}
