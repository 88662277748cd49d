/*
 * Tab transition callback that blends a tab's text colour channel by channel between the two set
 * colours and, when a selected size is set, scales the text size as well; both setters return this
 * so they can be chained.
 */
package com.example.jereh.listener;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.example.jereh.tool.Indicator;

/**
 * Shades a tab's text from the unselected to the selected colour (and size, when set).
 */
public class OnTransitionTextListener implements Indicator.OnTransitionListener {
	private int selectColor;
	private int unSelectColor;
	private float selectSize;
	private float unSelectSize;

	public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
		this.selectColor = selectColor;
		this.unSelectColor = unSelectColor;
		return this;
	}

	/** Sizes in sp. */
	public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
		this.selectSize = selectSize;
		this.unSelectSize = unSelectSize;
		return this;
	}

	@Override
	public void onTransition(View tabItemView, int position, float selectPercent) {
		TextView text = tabItemView instanceof TextView ? (TextView) tabItemView
				: (TextView) tabItemView.findViewById(com.valdafen.libpro.R.id.text);
		// Alpha, red, green and blue are each mixed on their own, e.g. red 0 when unselected and
		// 200 when selected gives 100 at 0.5.
		text.setTextColor(Color.argb(mix(Color.alpha(unSelectColor), Color.alpha(selectColor), selectPercent),
				mix(Color.red(unSelectColor), Color.red(selectColor), selectPercent),
				mix(Color.green(unSelectColor), Color.green(selectColor), selectPercent),
				mix(Color.blue(unSelectColor), Color.blue(selectColor), selectPercent)));
		// A selected size of 0, the value when setSize was never called, leaves the text size
		// alone.
		if (selectSize > 0) {
			text.setTextSize(unSelectSize + (selectSize - unSelectSize) * selectPercent);
		}
	}

	private static int mix(int from, int to, float percent) {
		// The cast truncates toward zero, so going from 0 to 255 at 0.5 gives 127.
		return (int) (from + (to - from) * percent);
	}
}
