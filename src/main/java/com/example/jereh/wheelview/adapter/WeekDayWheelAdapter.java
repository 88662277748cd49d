/*
 * Item i is NAMES[minValue + i - 1], so item 0 is the minValue day. Example: minValue 3 and
 * maxValue 5 give three items, 周三, 周四 and 周五. Keeping minValue ≥ 1 and maxValue ≤ 7 keeps every
 * index inside NAMES.
 */
package com.example.jereh.wheelview.adapter;

import android.content.Context;

/**
 * The week days minValue..maxValue (1 = 周一 .. 7 = 周日) by name; format is not used.
 */
public class WeekDayWheelAdapter extends AbstractWheelTextAdapter {
	private static final String[] NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
	private int minValue;
	private int maxValue;

	public WeekDayWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return NAMES[minValue + index - 1];
	}
}
