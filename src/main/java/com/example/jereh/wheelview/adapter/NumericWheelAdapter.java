package com.example.jereh.wheelview.adapter;

import android.content.Context;

/**
 * The numbers minValue..maxValue; item i is minValue + i, written with format and followed by the label.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
	private int minValue;
	private int maxValue;
	private String format;
	private String label = "";

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public int getItemsCount() {
		// Both ends count: 1..12 gives 12 items. A max below min gives zero or fewer.
		return maxValue - minValue + 1;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// format must take one int. For example, "%02d" with 5 gives "05", followed by the label.
		return String.format(format, minValue + index) + label;
	}
}
