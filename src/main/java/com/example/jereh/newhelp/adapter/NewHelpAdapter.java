/*
 * Shows phone service records as rows of the shared three-text layout, one record per row in list
 * order. getView inflates a row only when the list view offers no recycled one, keeps its three
 * TextViews in a ViewHolder set as the row's tag, and fills them from the record at that position.
 * The list is held by reference, so getCount and getView read the caller's list as it is at each
 * call.
 */
package com.example.jereh.newhelp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneServiceRecordEntity;
import com.dorsara.platform.tools.JEREHCommonDateTools;

import java.util.List;

/**
 * Help request rows: service item, time received and the customer's location.
 */
public class NewHelpAdapter extends BaseAdapter {

	private List<PhoneServiceRecordEntity> list;
	private LayoutInflater inflater;

	public NewHelpAdapter(List<PhoneServiceRecordEntity> list, Context ctx) {
		this.list = list;
		inflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change when records are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.common_list_item, null);
			holder.item = (TextView) convertView.findViewById(R.id.item1);
			holder.time = (TextView) convertView.findViewById(R.id.item2);
			holder.location = (TextView) convertView.findViewById(R.id.item3);
			convertView.setTag(holder);
		} else {
			// A recycled row carries the ViewHolder tagged when it was inflated, so findViewById
			// runs once per row.
			holder = (ViewHolder) convertView.getTag();
		}
		PhoneServiceRecordEntity en = list.get(position);
		holder.item.setText(en.getServiceItemName());
		// The pattern keeps the time to the minute and drops seconds.
		holder.time.setText(JEREHCommonDateTools.convertDate(en.getReceiveTime(), "yyyy-MM-dd HH:mm"));
		holder.location.setText(en.getLocation());
		return convertView;
	}

	public final class ViewHolder {
		public TextView item;
		public TextView time;
		public TextView location;
	}
}
