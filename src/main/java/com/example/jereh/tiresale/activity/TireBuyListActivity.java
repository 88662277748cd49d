/*
 * Shows the purchase records screen as two tabs, each backed by its own list fragment. onCreate
 * fills the tab list, styles the tab indicator, links the indicator to the ViewPager through
 * IndicatorViewPager, and then installs MyAdapter. The adapter reads menuList for the tab count
 * and labels. It hands out one cached TireBuyListFragment per tab, so swiping back to a tab reuses
 * the same instance. The order in onCreate matters: menuList and inflate are read by the adapter,
 * so both must be ready before setAdapter.
 */
package com.example.jereh.tiresale.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.jereh.fragment.TireBuyListFragment;
import com.example.jereh.gzltandroid.BaseActivity;
import com.example.jereh.gzltedong.R;
import com.example.jereh.listener.OnTransitionTextListener;
import com.example.jereh.model.PhoneCommBaseType;
import com.example.jereh.tool.IndicatorViewPager;
import com.example.jereh.transition.ScrollIndicatorView;
import com.dorsara.platform.activity.utils.UIControlUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 采购记录查询  列表
 *
 */
public class TireBuyListActivity extends BaseActivity implements IndicatorViewPager.OnIndicatorPageChangeListener,View.OnClickListener {

	private IndicatorViewPager indicatorViewPager;
	private ScrollIndicatorView scrollIndicatorView;
	private LayoutInflater inflate;
	/**
	 * Tab entries in display order, where list index equals pager position. Each entry gives the
	 * tab label and the type id passed to that tab's fragment.
	 */
	private ArrayList<PhoneCommBaseType> menuList = new ArrayList<PhoneCommBaseType>();
	private ViewPager viewPager;

	/**
	 * Fragment cache keyed by tab label. Two entries with the same label would share one fragment.
	 */
	private HashMap<String, Fragment> fragmentList = new HashMap<String, Fragment>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complaint_list_layout);
		Resources res = getResources();
		
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2,
				"购买记录");
	
		findViewById(R.id.returnBtn).setOnClickListener(this);
		
		viewPager = (ViewPager) findViewById(com.valdafen.libpro.R.id.viewPager);
		scrollIndicatorView = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);
		// This must run before setAdapter, because getCount and getViewForTab read menuList.
		initMenu();
		float unSelectSize = 17;
		// Selected tabs are drawn 15% larger than unselected ones: 17 × 1.15 = 19.55.
		float selectSize = unSelectSize * 1.15f;
		int selectColor = res.getColor(R.color.colorPrimary);
		int unSelectColor = res.getColor(R.color.fontGray);
		scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor)
				.setSize(selectSize, unSelectSize));
		indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
		indicatorViewPager.setOnIndicatorPageChangeListener(this);
		// Assigned before setAdapter, because getViewForTab inflates tab views with it.
		inflate = LayoutInflater.from(getApplicationContext());
		indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
	}
	private void initMenu() {
		// The type id is later handed to the fragment through setPosition; it happens to match the
		// tab index here.
		menuList.add(new PhoneCommBaseType(0,"已完成"));
		menuList.add(new PhoneCommBaseType(1,"待确认"));
	}
	@Override
	public void onIndicatorPageChange(int preItem, int currentItem) {
		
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
			// A recycled tab view is relabelled as is; the layout is inflated only when none is
			// supplied.
			if (convertView == null) {
				convertView = inflate.inflate(R.layout.tab_top, container, false);
			}
			TextView textView = (TextView) convertView.findViewById(com.valdafen.libpro.R.id.text);
			textView.setText(menuList.get(position).getTypeName());
			
			
			return convertView;
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			TireBuyListFragment mainFragment = null;
			// Looks up the cache by tab label. On the first request for a tab, a fragment is
			// created with that tab's type id and stored; later requests return the stored one.
			// For example, position 1 yields "待确认" and setPosition(1).
			if (fragmentList.get(menuList.get(position).getTypeName()) != null) {
				mainFragment = (TireBuyListFragment) fragmentList.get(menuList.get(position).getTypeName());
			} else {
				mainFragment = new TireBuyListFragment();
				mainFragment.setPosition(menuList.get(position).getTypeId());
				fragmentList.put(menuList.get(position).getTypeName(), mainFragment);
			}
			return mainFragment;
		}
	}

}
