/*
 * Shows a list of CommonProduct entries as rows that each show the product name, and highlights
 * the row whose product type id equals the selected id. getCount records in isEmpty whether there
 * is data, and getView reads that flag, so a count call must come before rows are bound, as
 * ListView does. Rows are reused through a ViewHolder kept in each view's tag.
 */
package com.dorsara.system.buss.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.system.model.CommonProduct;
import com.valdafen.libpro.R;

import java.util.List;

public class CommProductTypeListAdapter extends BaseAdapter {
	/**
	 * Written by getCount and read by getView; true when the list is null or has no elements.
	 */
	private boolean isEmpty = false;
	private List<CommonProduct> list;
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Product type id of the highlighted row, compared against each row's getProductTypeId in
	 * getView.
	 */
	private Integer selectedId;
	public CommProductTypeListAdapter(Context context,
			List<CommonProduct> list) {
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
		this.setContext(context);
	}

	/**
	 * A null list and an empty list both report zero rows and set isEmpty, so getView never
	 * indexes into them.
	 */
	public int getCount() {
		if (list != null && !list.isEmpty()) {
			isEmpty = false;
			return list.size();
		}
		isEmpty = true;
		return 0;
	}

	public Object getItem(int location) {
		return null;
	}

	public long getItemId(int location) {
		return 0;
	}

	public View getView(final int location, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		try {
			if (convertView == null) {
				viewHolder = new ViewHolder();
				// Only a new view is inflated; a recycled view already holds its ViewHolder in its
				// tag.
				convertView = mInflater.inflate(R.layout.comm_protype_list_item, null);
				viewHolder.item1 = (TextView) convertView
						.findViewById(R.id.item1);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			if (!isEmpty) {
				if(list.get(location)!=null){
					 viewHolder.item1.setText(list.get(location).getProductName());
				}
				// selectedId is unboxed here, so it has to be set before rows are drawn. A match
				// paints the text white and marks it selected. Any other row is set back to black
				// and unselected, so a recycled view does not keep a highlight from the row it
				// showed before.
				if(list.get(location)!=null && this.getSelectedId().intValue()==list.get(location).getProductTypeId()){
					 viewHolder.item1.setTextColor(Color.WHITE);
					 viewHolder.item1.setSelected(true);
				}else{
					viewHolder.item1.setTextColor(Color.BLACK);
					viewHolder.item1.setSelected(false);
				}
			}
		} catch (Exception ex) {
			// Any exception while binding is passed to JEREHDebugTools.Sysout with the class and
			// method name, and the view is still returned, possibly left unfilled.
			JEREHDebugTools.Sysout(getClass(), "getView",
					6, ex);
		}
		return convertView;
	}

	public final class ViewHolder {
		public TextView item1;
	}

	public List<CommonProduct> getList() {
		return list;
	}

	public void setList(List<CommonProduct> list) {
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
