/*
 * A ViewPager that takes over a touch sequence once the finger moves more than 4 pixels
 * horizontally from a tracked point, in addition to ViewPager's own decision.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class JEREHViewPager extends ViewPager {

	private float x = 0;

	public JEREHViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public JEREHViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		boolean isIntercept = super.onInterceptTouchEvent(arg0);
		if(arg0.getAction() == MotionEvent.ACTION_DOWN){
			// 记录起始点击的X坐标
			x = arg0.getX();
		}else{
			// 通过手指移动的X坐标 减去 起始点击的X坐标 ，如果大于4则为 移动事件
			if(Math.abs(arg0.getX() - x) > 4){
				isIntercept = true;
			}else{
				// Small steps move the tracked point, so only a jump over 4 pixels between events
				// counts: 100 to 103 to 107 never intercepts.
				x = arg0.getX();
			}
		}
		return isIntercept;
	}

}
