/*
 * Shows the sales records screen as two tabs, each backed by its own list fragment. onCreate fills
 * the tab list, sets the title and back button, and styles the tab indicator with size and colour
 * for the selected and unselected states. It then joins the indicator and ViewPager through
 * IndicatorViewPager and installs MyAdapter. The adapter takes its tab count and labels from
 * menuList and returns one TireSaleListFragment per tab, cached by label. Because of this,
 * menuList and inflate must both be set before setAdapter runs.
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

import com.example.jereh.fragment.TireSaleListFragment;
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
 * 销售记录查询  列表
 *
 */
public class TireSaleListActivity extends BaseActivity implements IndicatorViewPager.OnIndicatorPageChangeListener,View.OnClickListener {

	private IndicatorViewPager indicatorViewPager;
	private ScrollIndicatorView scrollIndicatorView;
	private LayoutInflater inflate;
	/**
	 * Tab definitions in display order; each list index equals a pager position. Each entry
	 * carries the label shown on the tab and the id given to the fragment.
	 */
	private ArrayList<PhoneCommBaseType> menuList = new ArrayList<PhoneCommBaseType>();
	private ViewPager viewPager;

	/**
	 * Per-tab fragment cache, keyed by tab label rather than position.
	 */
	private HashMap<String, Fragment> fragmentList = new HashMap<String, Fragment>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complaint_list_layout);
		Resources res = getResources();
		
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2,
				"销售记录");
	
		findViewById(R.id.returnBtn).setOnClickListener(this);
		
		viewPager = (ViewPager) findViewById(com.valdafen.libpro.R.id.viewPager);
		scrollIndicatorView = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);
		// The menu has to be filled before the adapter is attached, since getCount returns
		// menuList.size().
		initMenu();
		float unSelectSize = 17;
		// The selected tab text is 15% larger: 17 × 1.15 = 19.55.
		float selectSize = unSelectSize * 1.15f;
		int selectColor = res.getColor(R.color.colorPrimary);
		int unSelectColor = res.getColor(R.color.fontGray);
		scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor)
				.setSize(selectSize, unSelectSize));
		indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
		indicatorViewPager.setOnIndicatorPageChangeListener(this);
		// Must be ready before setAdapter, because getViewForTab uses it to inflate tab views.
		inflate = LayoutInflater.from(getApplicationContext());
		indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
	}
	private void initMenu() {
		// The type id is passed to the fragment through setPosition; here it matches the tab
		// index.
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
			// A supplied convertView is reused and only its text is replaced; inflation happens
			// only when it is null.
			if (convertView == null) {
				convertView = inflate.inflate(R.layout.tab_top, container, false);
			}
			TextView textView = (TextView) convertView.findViewById(com.valdafen.libpro.R.id.text);
			textView.setText(menuList.get(position).getTypeName());
			
			
			return convertView;
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			TireSaleListFragment mainFragment = null;
			// Cache lookup by the tab's label. A miss creates a fragment, gives it the tab's type
			// id, and stores it. A hit returns the same instance, so position 0 always maps to the
			// fragment created with id 0.
			if (fragmentList.get(menuList.get(position).getTypeName()) != null) {
				mainFragment = (TireSaleListFragment) fragmentList.get(menuList.get(position).getTypeName());
			} else {
				mainFragment = new TireSaleListFragment();
				mainFragment.setPosition(menuList.get(position).getTypeId());
				fragmentList.put(menuList.get(position).getTypeName(), mainFragment);
			}
			return mainFragment;
		}
	}

}
