package com.example.jereh.wheelview.listener;

import com.example.jereh.wheelview.WheelView;

/**
 * 滚轮点击的监听
 */
public interface OnWheelClickedListener {
    /**
     *滚轮点击，选项的改变
     *
     * @param wheel 滚轮对象
     * @param itemIndex 选项的位置
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
