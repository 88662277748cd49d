/*
 * Binds a list of string arrays to rows of a three-line layout. Entries 0 to 2 of each array are
 * rendered as HTML in their own TextView, and any line whose formatted text is empty is hidden.
 * getCount sets the isEmpty flag that getView reads, so the list view's usual call to getCount
 * before getView is what keeps the two in step. A null or empty list yields one placeholder row
 * showing the no-data string.
 */
package com.dorsara.platform.adapter;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.valdafen.libpro.R;

import java.util.List;

public class MultiRowListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<String[]> list;
	/**
	 * Written by getCount and read by getView; after the list changes it reflects the old list
	 * until getCount runs again.
	 */
	private boolean isEmpty = false;

	public final class ViewHolder {
		public TextView text1;
		public TextView text2;
		public TextView text3;
	}

	public MultiRowListAdapter(Context context, List<String[]> list) {
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// The default of 1 keeps a single row for the no-data message when the list is null or
		// empty.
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
			// Only new views are inflated and get their three TextViews cached in a tag; recycled
			// views reuse that holder.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.jereh_list_item_multirow_layout, null);
				holder.text1 = (TextView) convertView.findViewById(R.id.text1);
				holder.text2 = (TextView) convertView.findViewById(R.id.text2);
				holder.text3 = (TextView) convertView.findViewById(R.id.text3);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Placeholder row: the no-data text is centered and the other two lines are hidden.
			if (isEmpty) {
				holder.text1.setText(R.string.general_list_no_data);
				holder.text1.setGravity(Gravity.CENTER);
				holder.text2.setVisibility(View.GONE);
				holder.text3.setVisibility(View.GONE);
			} else {
				// Each array needs at least three entries. For example, {"<b>A</b>", "", "C"}
				// shows A in bold, hides line two and shows C. Gravity and visibility are set
				// again here because a recycled view may come from the centered placeholder.
				if(!JEREHCommonStrTools.getFormatStr(list.get(position)[0]).equals("")){
					holder.text1.setGravity(Gravity.LEFT);
					holder.text1.setText(Html.fromHtml(list.get(position)[0]));
					holder.text1.setVisibility(View.VISIBLE);
				} else {
					holder.text1.setVisibility(View.GONE);
				}
				if(!JEREHCommonStrTools.getFormatStr(list.get(position)[1]).equals("")){
					holder.text2.setText(Html.fromHtml(list.get(position)[1]));
					holder.text2.setVisibility(View.VISIBLE);
				} else {
					holder.text2.setVisibility(View.GONE);
				}
				if(!JEREHCommonStrTools.getFormatStr(list.get(position)[2]).equals("")){
					holder.text3.setText(Html.fromHtml(list.get(position)[2]));
					holder.text3.setVisibility(View.VISIBLE);
				} else {
					holder.text3.setVisibility(View.GONE);
				}
			}
		} catch (Exception ex) {

		}
		return convertView;
	}

	public List<String[]> getList() {
		return list;
	}

	public void setList(List<String[]> list) {
		this.list = list;
	}

	public LayoutInflater getmInflater() {
		return mInflater;
	}

	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}
}
