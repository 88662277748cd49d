package com.example.jereh.wheelview.listener;

import com.example.jereh.wheelview.WheelView;

/**
 * 滚轮滚动监听
 *
 */

public interface OnWheelScrollListener {
    /**
     * 滚轮滚动开始
     * @param wheel   滚轮对象
     */
    void onScrollingStarted(WheelView wheel);

    /**
     *滚轮滚动完成
     * @param wheel  滚轮对象
     */
    void onScrollingFinished(WheelView wheel);
}
