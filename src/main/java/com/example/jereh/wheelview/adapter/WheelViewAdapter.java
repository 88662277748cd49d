package com.example.jereh.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮中选项的适配器
 */

public interface WheelViewAdapter {
    /**
     * 返回当前数据条数
     *
     * @return
     */
    public int getItemsCount();

    /**
     * 获取指定位置的子View
     *
     * @param index
     * @param convertView
     * @param parent
     * @return
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 获取默认的（空白的）View
     *
     * @param convertView
     * @param parent
     * @return
     */
    public View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册一个数据更新的监听
     *
     * @param observer
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * 反注册
     *
     * @param observer
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
