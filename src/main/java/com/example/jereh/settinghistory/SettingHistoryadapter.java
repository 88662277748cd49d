/*
 * Shows approval history entries as rows of the shared three-text layout: the audit state name,
 * the creation date to the minute, and the refusal reason. Rows are reused through a ViewHolder
 * stored as the row's tag, and the caller's list is read directly at each call.
 */
package com.example.jereh.settinghistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneEsNetworkUpdateHis;
import com.dorsara.platform.tools.JEREHCommonDateTools;

import java.util.List;

/**
 * Approval history rows: audit state, date of the request and the reason given for a refusal.
 */
public class SettingHistoryadapter extends BaseAdapter {

	private List<PhoneEsNetworkUpdateHis> list;
	private LayoutInflater inflater;

	public SettingHistoryadapter(List<PhoneEsNetworkUpdateHis> list, Context ctx) {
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
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.common_list_item, null);
			holder.status = (TextView) convertView.findViewById(R.id.item1);
			holder.date = (TextView) convertView.findViewById(R.id.item2);
			holder.reason = (TextView) convertView.findViewById(R.id.item3);
			// The tag lets a recycled row skip the three findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PhoneEsNetworkUpdateHis en = list.get(position);
		holder.status.setText(en.getUpdateStatusName());
		// The pattern drops seconds from the date.
		holder.date.setText(JEREHCommonDateTools.convertDate(en.getCreateDate(), "yyyy-MM-dd HH:mm"));
		// Entries that were not refused still take this text, which may be empty or null.
		holder.reason.setText(en.getDisagreeResult());
		return convertView;
	}

	public final class ViewHolder {
		public TextView status;
		public TextView date;
		public TextView reason;
	}
}
