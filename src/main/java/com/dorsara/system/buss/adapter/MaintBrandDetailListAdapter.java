/*
 * Lists brands by name in a shared row layout, with one image per row. When isSub is 1, that image
 * deletes its brand from the backing list and refreshes the list view; for any other isSub value
 * it is hidden. The empty flag set in getCount guards getView, so the count must be requested
 * before rows are bound.
 */
package com.dorsara.system.buss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.system.model.CommBrand;
import com.valdafen.libpro.R;

import java.util.List;

public class MaintBrandDetailListAdapter extends BaseAdapter {
	private List<CommBrand> list;
	private LayoutInflater mInflater;
	private boolean isEmpty = false;

	/**
	 * Only the value 1 turns the row image into a remove button; every other value hides it.
	 */
	private int isSub;

	public MaintBrandDetailListAdapter(Context context,List<CommBrand> list,int isSub) {
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
		this.isSub = isSub;
	}

	@Override
	public int getCount() {
		if (null == list || list.isEmpty()) {
			isEmpty = true;
			return 0;
		} else {
			isEmpty = false;
		}
		return list.size();
	}

	@Override
	public Object getItem(int location) {
		// No item or id is exposed per position; the entries are reached through getList.
		return null;
	}

	@Override
	public long getItemId(int location) {
		return 0;
	}

	@Override
	public View getView(final int location, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.common_list_item_style15, null);
			viewHolder.item1 = (TextView) convertView.findViewById(R.id.item1);
			viewHolder.img1 = (ImageView) convertView.findViewById(R.id.img1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Skips binding when getCount found no entries or the entry at this position is null,
		// leaving the row as inflated or recycled.
		if (!isEmpty && null != list.get(location)) {
			viewHolder.item1.setText(JEREHCommonStrTools.getFormatStr(list
					.get(location).getBrandName()));
			if(isSub == 1) {
				viewHolder.img1.setOnClickListener(new View.OnClickListener() {
	
					@Override
					public void onClick(View v) {
						// The position was captured when the row was bound; notifyDataSetChanged
						// rebinds rows so later clicks use current positions.
						list.remove(location);
						MaintBrandDetailListAdapter.this.notifyDataSetChanged();
					}
				});
			} else {
				viewHolder.img1.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	public final class ViewHolder {
		public TextView item1;
		public ImageView img1;
		
	}

	public List<CommBrand> getList() {
		return list;
	}

	public void setList(List<CommBrand> list) {
		this.list = list;
	}

	public LayoutInflater getmInflater() {
		return mInflater;
	}

	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}
}
