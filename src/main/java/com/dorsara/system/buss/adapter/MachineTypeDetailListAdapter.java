/*
 * Shows machine-type entries as rows of a shared layout, each row holding the entry's category
 * name and an image. getCount stores whether the list is null or empty in a flag that getView
 * reads, so rows are bound only after the list view has asked for the count. With isSub equal to 1
 * the image removes its row from the backing list; otherwise the image is hidden.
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
import com.dorsara.system.model.CommMachineTypeInfo;
import com.valdafen.libpro.R;

import java.util.List;

public class MachineTypeDetailListAdapter extends BaseAdapter {
	private List<CommMachineTypeInfo> list;
	private LayoutInflater mInflater;
	/**
	 * Written by getCount and read by getView; true whenever the list is null or has no entries.
	 */
	private boolean isEmpty = false;

	private int isSub;

	public MachineTypeDetailListAdapter(Context context,List<CommMachineTypeInfo> list,int isSub) {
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
		// Rows carry no item or id through the adapter; callers read entries through getList.
		return null;
	}

	@Override
	public long getItemId(int location) {
		return 0;
	}

	@Override
	public View getView(final int location, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		// A recycled row already holds its ViewHolder in its tag, so the findViewById lookups run
		// only when a row is first inflated.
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
		if (!isEmpty && null != list.get(location)) {
			viewHolder.item1.setText(JEREHCommonStrTools.getFormatStr(list
					.get(location).getCategoryName()));
			if(isSub == 1) {
				viewHolder.img1.setOnClickListener(new View.OnClickListener() {
	
					@Override
					public void onClick(View v) {
						// Removes the entry from the caller's list itself, since the adapter keeps
						// the reference it was given; the refresh then rebinds every row, so each
						// listener picks up its new position.
						list.remove(location);
						MachineTypeDetailListAdapter.this.notifyDataSetChanged();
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

	public List<CommMachineTypeInfo> getList() {
		return list;
	}

	public void setList(List<CommMachineTypeInfo> list) {
		this.list = list;
	}

	public LayoutInflater getmInflater() {
		return mInflater;
	}

	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}
}
