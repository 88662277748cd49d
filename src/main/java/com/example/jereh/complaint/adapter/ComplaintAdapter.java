/*
 * Binds a list of complaints to list rows with the view-holder pattern: each new row is inflated
 * from common_list_item once, its three text views are kept in a ViewHolder set as the row's tag,
 * and recycled rows reuse them. The adapter reads the list it was given directly, so callers
 * change that list and then notify the adapter.
 */
package com.example.jereh.complaint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneComplaintEntity;
import com.dorsara.platform.tools.JEREHCommonDateTools;

import java.util.List;

/**
 * Complaint rows: type, date and complaint number. Row ids are the positions, which the list's
 * click handler uses as indexes.
 */
public class ComplaintAdapter extends BaseAdapter {

	private List<PhoneComplaintEntity> list;
	private LayoutInflater inflater;

	public ComplaintAdapter(List<PhoneComplaintEntity> list, Context ctx) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row pays for inflating and the findViewById lookups; a recycled row gets
		// its views back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.common_list_item, null);
			holder.type = (TextView) convertView.findViewById(R.id.item1);
			holder.date = (TextView) convertView.findViewById(R.id.item2);
			holder.no = (TextView) convertView.findViewById(R.id.item3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PhoneComplaintEntity en = list.get(position);
		holder.type.setText(en.getComplaintTypeName());
		// The complaint date is shown as year-month-day only, with any time part dropped.
		holder.date.setText(JEREHCommonDateTools.convertDate(en.getComplainantDate(), "yyyy-MM-dd"));
		holder.no.setText(en.getComplaintNo());
		return convertView;
	}

	public final class ViewHolder {
		public TextView type;
		public TextView date;
		public TextView no;
	}
}
