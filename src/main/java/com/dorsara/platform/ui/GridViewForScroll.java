/*
 * A GridView that takes the height of all its rows, so an enclosing ScrollView does the scrolling.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that measures to its full content height, for use inside a ScrollView.
 */
public class GridViewForScroll extends GridView {

	public GridViewForScroll(Context context) {
		super(context);
	}

	public GridViewForScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewForScroll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with the largest size a MeasureSpec can hold (its top two bits carry the mode)
		// makes the grid lay out every row and report their total height. The parent's height
		// limit is ignored.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
