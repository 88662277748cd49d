/*
 * Shows the product types in a list and returns the picked one to the caller. onCreate shows a
 * loading dialog and fetches the types on a worker thread. A Handler made on the UI thread then
 * posts the list binding back, so plist is only read after the fetch has set it. Every exit goes
 * through selectCallback or jumpToActivity, which set a result on the launching intent and finish.
 */
package com.dorsara.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorsara.system.buss.adapter.ProductTypeListAdapter;
import com.dorsara.system.buss.datacontrol.OtherControlService;
import com.dorsara.system.model.CommonProduct;
import com.valdafen.libpro.R;

import java.util.List;

/**
 * 品种选择: lists the product types and returns the chosen one's id as "ptid" with result code
 * 10006 (全部 returns 0), or 10000 on back.
 */
public class CommProtypeSelectActivity extends JEREHBasePullListActivity {

	private View view;

	/**
	 * Written on the worker thread and read by the row click handler; the same list backs the
	 * adapter, so a row position indexes it directly.
	 */
	private List<CommonProduct> plist;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = LayoutInflater.from(this).inflate(R.layout.comm_list_activity_layout_protype, null);
		super.setTopTitle(view, "品种选择", true);
		setContentView(view);
		view.findViewById(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectCallback(0);
			}
		});
		showSearchLoad(getResources().getString(R.string.string_load_ing));
		final Handler handler = new Handler();
		new Thread() {
			public void run() {
				plist = OtherControlService.getProtypes(CommProtypeSelectActivity.this, null);
				handler.post(new Runnable() {
					public void run() {
						// Closes the loading dialog before binding, whatever the fetch returned.
						dismissDialog();
						ListView lv = (ListView) view.findViewById(R.id.listview);
						lv.setAdapter(new ProductTypeListAdapter(CommProtypeSelectActivity.this, plist, false));
						lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
								selectCallback(plist.get(position).getProductTypeId());
							}
						});
					}
				});
			}
		}.start();
	}

	/** 选中品种 */
	public void selectCallback(int ptid) {
		Intent intent = this.getIntent();
		intent.putExtra("ptid", ptid);
		this.setResult(10006, intent);
		this.finish();
	}

	@Override
	public void jumpToActivity() {
		this.setResult(10000, this.getIntent());
		this.finish();
	}
}
