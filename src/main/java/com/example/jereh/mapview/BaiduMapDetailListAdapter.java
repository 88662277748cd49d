/*
 * Feeds a list view with rows built from LocalPointInfo entries, showing each entry's name and
 * address in the first and third text views of a shared four-slot row layout. getCount reports the
 * size and also records whether the list is null or empty, and getView reads that flag to skip
 * filling rows. Rows are recycled through a ViewHolder stored as the view's tag, so the id lookups
 * happen only when a new row is inflated.
 */
package com.example.jereh.mapview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.system.model.LocalPointInfo;
import com.valdafen.libpro.R;

import java.util.List;

public class BaiduMapDetailListAdapter extends BaseAdapter {
	private Context context; 
	private List<LocalPointInfo> list ;
	private LayoutInflater mInflater;
	/**
	 * Set only by getCount, so getView sees a current value only after the list view has asked for
	 * the count, which it does before requesting rows.
	 */
	private boolean isEmpty = false;

	public BaiduMapDetailListAdapter(Context ctx, List<LocalPointInfo> items) {
		list = items;
		mInflater = LayoutInflater.from(ctx);
		this.setContext(ctx);
	}

	@Override
	public int getCount() {
		int count = 0;
		if (null != list && ! list.isEmpty()) {
			this.isEmpty = false;
			count = list.size( );
		}else{
			this.isEmpty =true;
		}
		return count;
	}

	@Override
	public Object getItem(int location) {
		// Returns null here and 0 from getItemId for every position, so callers read entries from
		// the list itself.
		return null;
	}

	@Override
	public long getItemId(int location) {
		return 0;
	}

	@Override
	public View getView(final int location, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.common_list_item_style1, null);
			holder.item1 = (TextView) convertView
					.findViewById(com.example.jereh.gzltedong.R.id.item1);
			holder.item2 = (TextView) convertView
					.findViewById(com.example.jereh.gzltedong.R.id.item2);
			holder.item3 = (TextView) convertView
					.findViewById(com.example.jereh.gzltedong.R.id.item3);
			holder.item4 = (TextView) convertView
					.findViewById(com.example.jereh.gzltedong.R.id.item4);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (this.isEmpty)
			return convertView; 
		if (null != list.get(location)) {
			// Only the first and third slots are used, so the other two are hidden each time a row
			// is bound, recycled rows included.
			holder.item2.setVisibility(View.GONE);
			holder.item4.setVisibility(View.GONE);
			String item1 = JEREHCommonStrTools.getFormatStr(list.get(location).getName());
			if (null != item1)
				holder.item1.setText(item1);
			String item3 = JEREHCommonStrTools.getFormatStr(list.get(location).getAddress());
			if (null != item3)
				holder.item3.setText(item3);
		} 
		return convertView;
	}
	public final class ViewHolder {
		public TextView item1;
		public TextView item2;
		public TextView item3;
		public TextView item4;
	}

	public List<LocalPointInfo> getList() {
		return list;
	}

	public void setList(List<LocalPointInfo> list) {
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

	

}
