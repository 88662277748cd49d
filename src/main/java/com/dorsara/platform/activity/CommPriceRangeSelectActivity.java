/*
 * Price range picker with a fixed list of ten ranges. initPriceRange fills the list on a worker
 * thread under a loading dialog. It then posts back to the main thread, which dismisses the dialog
 * and binds the list in initListView. Tapping a row returns its low and high bounds with result
 * 10007, and jumpToActivity returns 10000 with no choice.
 */
package com.dorsara.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.ui.JEREHButton;
import com.dorsara.system.buss.adapter.CommPriceRangeListAdapter;
import com.dorsara.system.model.CommPriceRange;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 价格区间选择
 * 
 */

public class CommPriceRangeSelectActivity extends JEREHBasePullListActivity {

	private View view;

	public JEREHButton menuRightBtn;

	private CommPriceRangeListAdapter pAdapter;

	/**
	 * Filled once by initPriceRange and shared with the list adapter.
	 */
	private List<CommPriceRange> prlist = new ArrayList<CommPriceRange>();
	
	private ListView lv;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = LayoutInflater.from(this).inflate(R.layout.comm_list_activity_layout_protype, null);
		super.setTopTitle(view, "价格区间选择", true);
		// The tv_all view in this layout is hidden.
		UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.tv_all), false);
		setContentView(view);
		initPriceRange();
	}

	/**
	 * 初始化价格区间
	 */
	public void initPriceRange() {
		// The loading dialog stays up until callBack dismisses it.
		showSearchLoad(getResources().getString(R.string.string_load_ing));
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			public void run() {
				dismissDialog();
				initListView();
			}
		};
		Thread thread = new Thread() {
			public void run() {
				// Bounds are stored as low and high longs. A high of 0 appears on the first and
				// last entries, whose labels mark no limit and no upper limit.
				CommPriceRange pr = new CommPriceRange (1L, "不限", 0L, 0L);
				prlist.add(pr);
				CommPriceRange pr1 = new CommPriceRange (2L, "1万以下", 0L, 10000L);
				prlist.add(pr1);
				CommPriceRange pr2 = new CommPriceRange (3L, "1-5万", 10000L, 50000L);
				prlist.add(pr2);
				CommPriceRange pr3 = new CommPriceRange (4L, "5-10万", 50000L, 100000L);
				prlist.add(pr3);
				CommPriceRange pr4 = new CommPriceRange (5L, "10-15万", 100000L, 150000L);
				prlist.add(pr4);
				CommPriceRange pr5 = new CommPriceRange (6L, "15-20万", 150000L, 200000L);
				prlist.add(pr5);
				CommPriceRange pr6 = new CommPriceRange (7L, "20-25万", 200000L, 250000L);
				prlist.add(pr6);
				CommPriceRange pr7 = new CommPriceRange (8L, "25-30万", 250000L, 300000L);
				prlist.add(pr7);
				CommPriceRange pr8 = new CommPriceRange (9L, "30-50万", 300000L, 500000L);
				prlist.add(pr8);
				CommPriceRange pr9 = new CommPriceRange (10l, "50万以上", 500000L, 0L);
				prlist.add(pr9);
				// The list is bound only after all ten entries exist.
				handler.post(callBack);
			}
		};
		// Each call appends ten more entries; onCreate calls it once.
		thread.start();
	}

	public void initListView() {
		 lv = (ListView) view.findViewById(R.id.listview);
		pAdapter = new CommPriceRangeListAdapter(this, prlist);
		lv.setAdapter(pAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (prlist.get(position) != null && !prlist.isEmpty()) {
					selectCallback(prlist.get(position));
				}
			}
		});
	}

	/**
	 * 选中价格区间
	 * 
	 * @param pr
	 */
	public void selectCallback(CommPriceRange pr) {
		Intent intent = this.getIntent();
		Bundle data = new Bundle();
		// The picked range's bounds go under "lowPrice" and "highPrice" with result code 10007.
		data.putLong("lowPrice", pr.getLowPrice());
		data.putLong("highPrice", pr.getHighPrice());
		intent.putExtras(data);
		this.setResult(10007, intent);
		this.finish();
	}

	@Override
	public void jumpToActivity() {
		// Leave with result 10000 and no price extras.
		Intent intent = this.getIntent();
		this.setResult(10000, intent);
		this.finish();
	}
}
