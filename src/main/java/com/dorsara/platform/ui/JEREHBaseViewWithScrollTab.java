/*
 * Wraps an inflated scroll_tab_view layout: each constructor inflates it and binds the
 * ScrollableTabView inside it to a ScrollingTabsAdapter. The adapter's titles come from a
 * string-array resource id, a String array or a List, and the Activity is handed to both the tab
 * view and the adapter. getView exposes the root, initContentView swaps the content area, and
 * setSelected moves the tab selection.
 */
package com.dorsara.platform.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorsara.platform.base.slidemenu.adapter.ScrollingTabsAdapter;
import com.valdafen.libpro.R;

import java.util.List;

/**
 * ViewPager基础封装
 * @see 
 *   需要实现滚动效果，创建此类，需要几个Tab传递几个字符串数组或者调用string.xml中的数组id，必须传递Activity对象
 */
public class JEREHBaseViewWithScrollTab {
    /**
     * 滚动条
     */
    private ScrollableTabView mScrollableTabView;
    /**
     * 数据适配器
     */
    private ScrollingTabsAdapter mScrollingTabsAdapter;
    /**
     * 视图
     */
    private View view;
    /**
     * Activity
     */
    private Activity act;

    public JEREHBaseViewWithScrollTab(Activity act,int arraysId,List<View> views) {
         this.act=act;
         // Inflating with a null parent leaves the root unattached, so its layout params are
         // decided by whatever container adds it later.
         view=LayoutInflater.from(act.getApplicationContext()).inflate(R.layout.scroll_tab_view, null);
         initViewPager(arraysId);
    }

    public JEREHBaseViewWithScrollTab(Activity act,String[] titles,List<View> views) {
        this.act=act;
        view=LayoutInflater.from(act.getApplicationContext()).inflate(R.layout.scroll_tab_view, null);
        initViewPager(titles);
    }

    public JEREHBaseViewWithScrollTab(Activity act,List<String> titles,List<View> views) {
        this.act=act;
        view=LayoutInflater.from(act.getApplicationContext()).inflate(R.layout.scroll_tab_view, null);
        initViewPager(titles);
    }
    
    
    /**
     * 供外部调用设置选中项
     * @param position
     */
    public void setSelected(int position){
        // Does nothing when no tab view is held, for example after setmScrollableTabView(null).
        if (mScrollableTabView!=null) {
            mScrollableTabView.selectTab(position);
        }
    }
    
    /**
     * 初始化滚动栏
     * @param arraysId
     */
    public void initViewPager(int arraysId){
        mScrollableTabView=(ScrollableTabView)view.findViewById(R.id.scrollabletabview);
        mScrollableTabView.setObj(act);
        mScrollingTabsAdapter = new ScrollingTabsAdapter(act,arraysId);
        mScrollableTabView.setAdapter(mScrollingTabsAdapter);
    }
    /**
     * 初始化滚动栏
     * @param titles
     */
    public void initViewPager(String[] titles){
        mScrollableTabView=(ScrollableTabView)view.findViewById(R.id.scrollabletabview);
        mScrollableTabView.setObj(act);
        mScrollingTabsAdapter = new ScrollingTabsAdapter(act,titles);
        mScrollableTabView.setAdapter(mScrollingTabsAdapter);
    }
    /**
     * 初始化滚动栏
     * @param tlist
     */
    public void initViewPager(List<String> tlist){
        mScrollableTabView=(ScrollableTabView)view.findViewById(R.id.scrollabletabview);
        mScrollableTabView.setObj(act);
        mScrollingTabsAdapter = new ScrollingTabsAdapter(act,tlist);
        mScrollableTabView.setAdapter(mScrollingTabsAdapter);
    }
    
    /**
     * 初始化内容视图，替换原有内容
     */
    public void initContentView(View sview){
        LinearLayout stvcontent=(LinearLayout)view.findViewById(R.id.stvContent);
        // Clearing the container first leaves sview as its only child. addView throws if sview
        // already has a parent, so it has to be detached before this call.
        stvcontent.removeAllViews();
        stvcontent.removeAllViewsInLayout();
        stvcontent.addView(sview);
    }

    public ScrollableTabView getmScrollableTabView() {
        return mScrollableTabView;
    }

    public void setmScrollableTabView(ScrollableTabView mScrollableTabView) {
        this.mScrollableTabView = mScrollableTabView;
    }

    public ScrollingTabsAdapter getmScrollingTabsAdapter() {
        return mScrollingTabsAdapter;
    }

    public void setmScrollingTabsAdapter(
            ScrollingTabsAdapter mScrollingTabsAdapter) {
        this.mScrollingTabsAdapter = mScrollingTabsAdapter;
    }

    public View getView() {
        return view;
    }

    /**
     * A new root does not rebind the held tab view or adapter; only later initViewPager and
     * initContentView calls search it.
     */
    public void setView(View view) {
        this.view = view;
    }

    public Activity getAct() {
        return act;
    }

    /**
     * Only later initViewPager calls pass the new Activity on; the current adapter and tab view
     * were built with the previous one.
     */
    public void setAct(Activity act) {
        this.act = act;
    }
    
}
