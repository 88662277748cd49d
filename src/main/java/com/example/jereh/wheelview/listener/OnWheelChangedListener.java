package com.example.jereh.wheelview.listener;

import com.example.jereh.wheelview.WheelView;

/**
 * 滚轮改变的监听
 */
public interface OnWheelChangedListener {
    /**
     * 滚轮值 变化的监听
     * @param wheel   滚轮的组件
     * @param oldValue 之前的值
     * @param newValue 之后的值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
