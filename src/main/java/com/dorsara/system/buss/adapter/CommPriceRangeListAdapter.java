/*
 * Lists price ranges: each recycled row shows the range name of one CommPriceRange in its single
 * text view. getCount returns 0 for a null or empty list and records that in isEmpty, which
 * getView checks before indexing into the list.
 */
package com.dorsara.system.buss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.system.model.CommPriceRange;
import com.valdafen.libpro.R;

import java.util.List;

public class CommPriceRangeListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<CommPriceRange> list;
	private Context context;
	private boolean isEmpty = false;
	private Integer selectedId;
	
	public CommPriceRangeListAdapter(Context context, List<CommPriceRange> list) {
		this.list=list;
		this.mInflater = LayoutInflater.from(context);
		setContext(context);
		
	}

	/**
	 * Returns 0 for a null or empty list and stores that case in isEmpty for getView.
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

	/**
	 * Returns null for every position and getItemId returns 0, so callers read the chosen range
	 * through getList.
	 */
	public Object getItem(int location) {
		return null;
	}

	public long getItemId(int location) {
		return 0;
	}

	public View getView(int location, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = mInflater.inflate(
						R.layout.comm_pricerange_list_item, null);

				holder.item1 = (TextView) convertView.findViewById(R.id.item1);
				
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (!isEmpty) {
				// A null entry leaves a recycled row showing its previous text.
				if (list.get(location) != null) {

					holder.item1.setText(list.get(location).getRangeName());

				}
			}

		} catch (Exception ex) {
			// Any binding failure is logged and the row is returned as far as it was bound.
			JEREHDebugTools.Sysout(this.getClass(), "getView", 6, ex);
		}
		return convertView;
	}

	public final class ViewHolder {
		public TextView item1;
	}

	public List<CommPriceRange> getList() {
		return list;
	}

	public void setList(List<CommPriceRange> list) {
		this.list = list;
	}

	public LayoutInflater getmInflater() {
		return mInflater;
	}

	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Integer getSelectedId() {
		return selectedId;
	}

	public void setSelectedId(Integer selectedId) {
		this.selectedId = selectedId;
	}
}
