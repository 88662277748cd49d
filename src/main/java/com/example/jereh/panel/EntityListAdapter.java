/*
 * Lists brand entities for single choice, one row per entity showing its network name passed
 * through the shared string formatter; rows the list hands back are reused instead of inflated
 * again.
 */
package com.example.jereh.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneBrandEntity;
import com.dorsara.platform.tools.JEREHCommonStrTools;

import java.util.List;

/**
 * Single-choice supplier rows of AgentSelectPanel: the network name; a tap picks the row.
 */
class EntityListAdapter extends BaseAdapter {

	private List<PhoneBrandEntity> list;
	private LayoutInflater inflater;

	EntityListAdapter(Context context, List<PhoneBrandEntity> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The layout's root view must itself be a TextView, because the row is cast to
			// TextView below.
			convertView = inflater.inflate(R.layout.selected_listview_item_layout, null);
		}
		((TextView) convertView).setText(JEREHCommonStrTools.getFormatStr(list.get(position).getNetworkName()));
		return convertView;
	}
}
