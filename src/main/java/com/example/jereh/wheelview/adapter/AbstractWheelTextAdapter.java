/*
 * Subclasses supply only the text for an index. getItem and getEmptyItem both reuse a TextView
 * convert view when one is handed back. Otherwise they build a centred, 20sp, dark text view with
 * 8dp padding on each side. The empty item is the same kind of view with no text, so it keeps the
 * height of real items.
 */
package com.example.jereh.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows each item as a line of centred text.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
	protected Context context;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	/**
	 * WheelView asks for this only with indexes from 0 to getItemsCount() - 1; other positions get
	 * the empty item.
	 */
	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		TextView view = textView(convertView);
		view.setText(getItemText(index));
		return view;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		TextView view = textView(convertView);
		view.setText("");
		return view;
	}

	private TextView textView(View convertView) {
		// A convert view of any other type is ignored and a new TextView is made.
		if (convertView instanceof TextView) {
			return (TextView) convertView;
		}
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		view.setTextColor(0xFF333333);
		// Converts 8 dp to pixels for the screen's density.
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
		view.setPadding(pad, pad, pad, pad);
		return view;
	}

	// The items of these adapters never change, so there is nothing to observe.
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}
}
