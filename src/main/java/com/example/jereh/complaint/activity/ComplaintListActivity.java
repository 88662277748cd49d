/*
 * Complaint and suggestion list screen with two tabs, each showing a ComplaintListFragment in a
 * ViewPager driven by a scrolling tab indicator. onCreate fills menuList before the adapter is
 * set, because the adapter takes its page count, tab titles and fragment type ids from that list.
 * The header's add button downloads one code table and caches its rows in the local database on a
 * worker thread. Afterwards, back on the UI thread through a Handler, it opens the complaint
 * submit screen and closes this one.
 */
package com.example.jereh.complaint.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.jereh.fragment.ComplaintListFragment;
import com.example.jereh.gzltandroid.BaseActivity;
import com.example.jereh.gzltedong.R;
import com.example.jereh.listener.OnTransitionTextListener;
import com.example.jereh.model.PhoneCommBaseType;
import com.example.jereh.tool.IndicatorViewPager;
import com.example.jereh.transition.ScrollIndicatorView;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.system.common.datacontrol.DropDownDataService;
import com.dorsara.system.model.PhoneCommBaseCodeDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投诉建议列表
 */
public class ComplaintListActivity extends BaseActivity implements IndicatorViewPager.OnIndicatorPageChangeListener,View.OnClickListener {
	private IndicatorViewPager indicatorViewPager;
	private LayoutInflater inflate;
	private ViewPager viewPager;
	private ScrollIndicatorView scrollIndicatorView;
	/**
	 * Tab definitions in display order. A pager position indexes this list, and that entry's
	 * typeId is handed to the fragment for the tab.
	 */
	private ArrayList<PhoneCommBaseType> menuList = new ArrayList<PhoneCommBaseType>();
	/**
	 * Fragments cached by tab name so each tab keeps one fragment instance; tab names must
	 * therefore be unique, or two tabs would share one fragment.
	 */
	private HashMap<String, Fragment> fragmentList = new HashMap<String, Fragment>();


	/** 从服务器取下的代码类map值 */
	protected Map<String, List<PhoneCommBaseCodeDetail>> map;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complaint_list_layout);

		Resources res = getResources();

		UIControlUtils.UITextControlsUtils.setUIText(this.findViewById(R.id.top_title), 2, "投诉建议");
		
		UIControlUtils.UITextControlsUtils.setUIText(this.findViewById(R.id.tvBtnSubmit), 2, "添加");
		this.findViewById(R.id.tvBtnSubmit).setVisibility(View.VISIBLE);
		findViewById(R.id.returnBtn).setOnClickListener(this);
		findViewById(R.id.tvBtnSubmit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 提交
				Object[] spinnerKeys = new Object[1];
				int[] sIds = { R.id.spinner };
				// The three arrays are parallel, one entry per code type; only codeIds decides
				// which code details are downloaded and cached.
				String[] codeIds = { "CD200005"};
				getBaseCodeSysn(ComplaintListActivity.this,sIds,spinnerKeys,codeIds);
			}
		});

		viewPager = (ViewPager) findViewById(com.valdafen.libpro.R.id.viewPager);
		scrollIndicatorView = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);

		initMenu();

		float unSelectSize = 17;
		// The selected tab's text is 15% larger: 17 × 1.15 = 19.55.
		float selectSize = unSelectSize * 1.15f;

		int selectColor = res.getColor(R.color.colorPrimary);
		int unSelectColor = res.getColor(R.color.fontGray);
		// The indicator moves tab text between these colours and sizes as the selection changes.
		scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor)
				.setSize(selectSize, unSelectSize));

		indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
		indicatorViewPager.setOnIndicatorPageChangeListener(this);

		// Assigned before setAdapter on the next line, because MyAdapter.getViewForTab inflates
		// the tab views with it.
		inflate = LayoutInflater.from(getApplicationContext());
		indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
	}

	private void initMenu() {
		// Type ids 0 and 1 are the values each tab's fragment receives through setPosition.
		menuList.add(new PhoneCommBaseType(0, "待处理"));
		menuList.add(new PhoneCommBaseType(1, "已处理"));
	}

	@Override
	public void onIndicatorPageChange(int preItem, int currentItem) {
	}

	private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

		public MyAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public int getCount() {
			return menuList.size();
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			// A recycled convertView is reused, so the layout is inflated only when none is given;
			// the title is still set on every call.
			if (convertView == null) {
				convertView = inflate.inflate(R.layout.tab_top, container, false);
			}
			TextView textView = (TextView) convertView.findViewById(com.valdafen.libpro.R.id.text);
			textView.setText(menuList.get(position).getTypeName());
			return convertView;
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			ComplaintListFragment mainFragment;
			// Looks the fragment up by tab name. On the first request for a page, a new fragment
			// is created, given the tab's typeId (0 or 1) and stored, so later calls for that
			// position return the same instance.
			if (fragmentList.get(menuList.get(position).getTypeName()) != null) {
				mainFragment = (ComplaintListFragment) fragmentList.get(menuList.get(position).getTypeName());
			} else {
				mainFragment = new ComplaintListFragment();
				mainFragment.setPosition(menuList.get(position).getTypeId());
				fragmentList.put(menuList.get(position).getTypeName(), mainFragment);
			}
			return mainFragment;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.returnBtn:
			finish();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * 加载代码类数据并缓存，完成后进入投诉提交页面
	 * 
	 * @param act
	 *            当前Activity
	 * @param sIds
	 *            与sKeys、codeIds数组对应的控件ID
	 * @param sKeys
	 *            与sIds、codeIds数组对应的KEY数组
	 * @param codeIds
	 *            与sIds、sKeys数组对应的类型代码
	 */
	public void getBaseCodeSysn(final Activity act, final int[] sIds, final Object[] sKeys,
			final String[] codeIds) {

		// Created on the UI thread, so callBack posted from the worker thread runs on the UI
		// thread.
		final Handler handler = new Handler();

		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				try {
					// Opens ComplaintSubmitActivity and finishes this list, so going back from the
					// submit screen does not return to this instance.
					ActivityAnimationUtils.commonTransition(ComplaintListActivity.this, ComplaintSubmitActivity.class,4);
					ComplaintListActivity.this.finish();
				} catch (Exception e) {
				}
			}
		};

		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					// Fetches the code details for every requested type, keyed by type code, and
					// keeps them in the shared map field.
					map = DropDownDataService.getCodeMap(ComplaintListActivity.this, codeIds);
					if (map != null && !map.isEmpty()) {
						for (int i = 0; i < map.size(); i++) {
							// A type with no details is skipped, so its previously cached rows are
							// not deleted.
							if (map.get(codeIds[i]) == null || map.get(codeIds[i]).isEmpty()) {
								continue;
							}

							// 先删除该类型下的参数数据
							JEREHDBService.delete(act, "delete from Phone_Comm_Base_Code_Detail WHERE type_no='" + codeIds[i]
									+ "'");

							// One yyyy-MM-dd stamp per type records when these rows were cached.
							String currentDate = JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd");

							for (int j = 0; j < map.get(codeIds[i]).size(); j++) {
								PhoneCommBaseCodeDetail bc = map.get(codeIds[i]).get(j);

								bc.setTypeNo(codeIds[i]);
								// The row id joins type and value; for example, type CD200005 with
								// value 3 gives CD200005_3, so equal values under different types
								// get distinct ids.
								bc.setId(codeIds[i] + "_" + bc.getValue().toString());
								bc.setCacheDate(currentDate);

								JEREHDBService.saveOrUpdate(act, bc);
							}
						}
					}
				} catch (Exception e) {
				}
				// Posted after the try/catch, so the submit screen opens whether the download
				// succeeded, returned nothing or threw.
				handler.post(callBack);
			}
		};
		thread.start();
	}
}
