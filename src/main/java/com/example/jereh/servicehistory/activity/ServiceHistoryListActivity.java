/*
 * Builds a two-tab service history screen in which a tab strip and a ViewPager are linked through
 * IndicatorViewPager. menuList supplies both the tab count and the tab labels. The adapter creates
 * one ServiceHistoryListFragment per tab and hands it that tab's type id. initMenu has to run
 * before the adapter is attached, because getCount reads menuList. Fragments are cached in
 * fragmentList by tab label, so asking again for the same page returns the same instance.
 */
package com.example.jereh.servicehistory.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.jereh.fragment.ServiceHistoryListFragment;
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
 * 
 * @ClassName: ServiceHistoryListActivity
 * @Description: 服务历史
 *
 */
public class ServiceHistoryListActivity extends BaseActivity implements
        IndicatorViewPager.OnIndicatorPageChangeListener,View.OnClickListener {

    /**
     * Tab definitions in display order: pager position i maps to menuList.get(i), whose id is
     * handed to that page's fragment.
     */
    private ArrayList<PhoneCommBaseType> menuList = new ArrayList<PhoneCommBaseType>();

    /**
     * Fragment cache keyed by tab label rather than by position, so two entries with equal labels
     * would share one fragment.
     */
    private HashMap<String,Fragment> fragmentList = new HashMap<String,Fragment>();

    private IndicatorViewPager indicatorViewPager;

    private ViewPager viewPager;

    private ScrollIndicatorView scrollIndicatorView;

    private LayoutInflater inflate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service_history_list);

        Resources res = getResources();

        UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "服务历史");
        findViewById(R.id.returnBtn).setOnClickListener(this);

        // The pager's id comes from a different R class than the other views in this layout.
        viewPager = (ViewPager) findViewById(com.valdafen.libpro.R.id.viewPager);
        scrollIndicatorView = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);

        // Fills menuList before setAdapter below, since the adapter's getCount and tab views read
        // it.
        initMenu();
        float unSelectSize = 17;
        // The selected tab text is 15% larger than the rest: 17 * 1.15 = 19.55.
        float selectSize = unSelectSize * 1.15f;
        int selectColor = res.getColor(R.color.colorPrimary);
        int unSelectColor = res.getColor(R.color.fontGray);
        // The selected tab is drawn in colorPrimary at the larger size, and the other tabs in
        // fontGray at 17.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        indicatorViewPager.setOnIndicatorPageChangeListener(this);
        // Kept in a field for getViewForTab, which inflates each tab label with it.
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
    }

    /**
     *
     * @Title: initMenu
     * @Description: 初始化标签
     */
    private void initMenu(){
        menuList.add(new PhoneCommBaseType(0,"已完成"));
        menuList.add(new PhoneCommBaseType(1,"已取消"));
    }

    /**
     * Required by OnIndicatorPageChangeListener; page changes need no extra handling here.
     */
    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {
    }
    
    @Override
    public void onClick(View v) {
		  switch (v.getId()) {
		  case R.id.returnBtn:
				this.finish();
			break;
		}
	}

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // With the two entries added by initMenu, this returns 2.
            return menuList.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused as is, and tab_top is inflated only when none is
            // passed in.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView.findViewById(com.valdafen.libpro.R.id.text);
            textView.setText(menuList.get(position).getTypeName());

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            ServiceHistoryListFragment mainFragment;
            // Looks the fragment up by label; for example, position 1 gives "已取消", and the first
            // request creates a fragment, sets it to type id 1 and caches it under that label.
            if (fragmentList.get(menuList.get(position).getTypeName()) != null){
                mainFragment = (ServiceHistoryListFragment) fragmentList.get(menuList.get(position).getTypeName());
            } else{
                mainFragment = new ServiceHistoryListFragment();
                // Passes the entry's type id (0 or 1 here), not the pager position, although the
                // two coincide with the current menu.
                mainFragment.setPosition(menuList.get(position).getTypeId());
                fragmentList.put(menuList.get(position).getTypeName(), mainFragment);
            }

            return mainFragment;
        }
    }

}
