/*
 * Binds phone function entries to rows that show a name, a description and an image resource. As
 * in the order adapter, getCount sets the isEmpty flag that getView checks, and each row caches
 * its three views in a ViewHolder tag for reuse.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.system.helper.entity.PhoneFunction;
import com.valdafen.libpro.R;

import java.util.List;

public class FunctionListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<PhoneFunction> list;
	private boolean isEmpty = true;
	private Context context;

	/**
	 * Treats a null list like an empty one, returning 0 and marking the adapter empty.
	 */
	public int getCount() {
		int count = 0;
		if (list == null || list.isEmpty()) {
			isEmpty = true;
		} else {
			isEmpty = false;
			count = list.size();
		}
		return count;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Inflates a row only when no view is offered for reuse; exceptions such as an out-of-range
	 * position are logged, and the unfilled view is returned.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.common_list_item_style8, null);
				holder.item1 = (TextView) convertView.findViewById(R.id.item1);
				holder.item2 = (TextView) convertView.findViewById(R.id.item2);
				holder.funImg = (ImageView) convertView.findViewById(R.id.funImg);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (!isEmpty) {
				// Null entries are skipped, leaving a reused row's previous content in place.
				if (list.get(position) == null) {
				} else {
					String s = JEREHCommonStrTools.getFormatStr(list.get(position)
							.getFunctionName());
					holder.item1.setText(s);
					String s2 = JEREHCommonStrTools.getFormatStr(list.get(position)
							.getFunctionDesc());
					holder.item2.setText(s2);
					// The entry's picture id is passed straight to setImageResource, so it must
					// name a drawable resource.
					holder.funImg.setImageResource(list.get(position)
							.getPicResourceId());
				}
			}
		} catch (Exception e) {
			JEREHDebugTools.Sysout(this.getClass(), "getView", 6, e);
		}
		return convertView;
	}

	public final class ViewHolder {

		public TextView item1;

		public TextView item2;

		public ImageView funImg;

	}

	/**
	 * Keeps the context in a field and builds the inflater from it.
	 */
	public FunctionListAdapter(Context context, List<PhoneFunction> list) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.list = list;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	public void setInflater(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	public List<PhoneFunction> getList() {
		return list;
	}

	public void setList(List<PhoneFunction> list) {
		this.list = list;
	}

}
