/*
 * Shows a list of strings as single-line rows, each rendered from HTML into a title TextView with
 * a divider and no icon. getCount records whether the list is empty and getView reads that flag. A
 * null or empty list therefore gives one row with every child hidden.
 */
package com.dorsara.platform.adapter;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdafen.libpro.R;

import java.util.List;

public class TextViewAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<String> list;
	/**
	 * Set in getCount and read in getView, so it only tracks the list as of the last count.
	 */
	private boolean isEmpty = false;

	public final class ViewHolder {
		public TextView title;
		public ImageView icon;
		public View itemLine;
	}

	public TextViewAdapter(Context context, List<String> list) {
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// One row stands in for a null or empty list.
		int result = 1;
		if (list == null || list.isEmpty()) {
			isEmpty = true;
		} else {
			isEmpty = false;
			result = list.size();
		}
		return result;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder = null;
			// New views are inflated and their children cached in a ViewHolder tag; recycled views
			// return the cached holder.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.jereh_list_item_layout, null);
				holder.title = (TextView) convertView
						.findViewById(R.id.textView);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.itemLine = convertView.findViewById(R.id.itemLine);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The empty placeholder hides title, icon and divider, so the row shows nothing.
			if (isEmpty) {
				holder.icon.setVisibility(View.GONE);
				holder.title.setVisibility(View.GONE);
				holder.itemLine.setVisibility(View.GONE);
			} else {
				// Gravity and visibility are set on every bind because a recycled view may come
				// from the placeholder with all its children hidden.
				holder.title.setGravity(Gravity.LEFT);
				holder.title.setText(Html.fromHtml(list.get(position)));
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.GONE);
				holder.itemLine.setVisibility(View.VISIBLE);
			}
		} catch (Exception ex) {

		}
		return convertView;
	}

	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}

	public LayoutInflater getmInflater() {
		return mInflater;
	}

	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}
}
