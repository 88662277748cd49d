/*
 * Binds a list of customer part orders to rows of a shared item layout, showing order number,
 * creation date, remark and company name. getCount both returns the size and sets the isEmpty flag
 * that getView reads, so rows are filled only after a count has been taken. Views are reused
 * through a ViewHolder stored as each row's tag.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.system.buss.entity.CustPartOrder;
import com.valdafen.libpro.R;

import java.util.List;

public class CustPartSaleListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<CustPartOrder> list;
	/**
	 * Refreshed on every getCount call, and true for a null or empty list.
	 */
	private boolean isEmpty = true;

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
	 * Returns null here and 0 from getItemId for every position, so the adapter exposes no item
	 * objects or stable ids.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Reuses convertView when one is given, otherwise inflates the row and caches its child views
	 * in a ViewHolder; any exception is logged, and the view is still returned.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.common_list_item_style2, null);
				holder.lay = (RelativeLayout) convertView.findViewById(R.id.lay);
				holder.lay1 = (RelativeLayout) convertView
						.findViewById(R.id.lay1);
				holder.lay2 = (RelativeLayout) convertView
						.findViewById(R.id.lay2);
				holder.item0 = (ImageView) convertView.findViewById(R.id.item0);
				holder.item1 = (TextView) convertView.findViewById(R.id.item1);
				holder.item2 = (TextView) convertView.findViewById(R.id.item2);
				holder.item3 = (TextView) convertView.findViewById(R.id.item3);
				holder.item4 = (TextView) convertView.findViewById(R.id.item4);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (!isEmpty) {
				// A null order leaves the row's views untouched, so a reused row keeps whatever it
				// showed before.
				if (list.get(position) == null) {
				} else {
					// The icon slot is hidden for every filled row.
					holder.item0.setVisibility(View.GONE);
					String s = "订购编号："
							+ JEREHCommonStrTools.getFormatStr(list.get(position)
									.getPartOrderNo());
					holder.item1.setText(s);
					// The creation date is rendered with a year-month-day pattern that uses
					// Chinese unit characters.
					holder
							.item2
							.setText(JEREHCommonDateTools.convertDate(list.get(
									position).getCreateDate(),
									"yyyy年MM月dd日"));
					String remark = "备注："
							+ JEREHCommonStrTools.getFormatStr(list.get(position)
									.getRemark());
					holder.item3.setText(remark);
					holder.item4.setText(JEREHCommonStrTools.getFormatStr(list
							.get(position).getCompanyName()));

				}
			}
		} catch (Exception e) {
			JEREHDebugTools.Sysout(this.getClass(), "getView", 6, e);
		}
		return convertView;
	}

	public final class ViewHolder {

		public ImageView item0;

		public TextView item1;

		public TextView item2;

		public TextView item3;

		public TextView item4;

		public RelativeLayout lay;

		public RelativeLayout lay1;

		public RelativeLayout lay2;

	}

	public CustPartSaleListAdapter(Context context, List<CustPartOrder> list) {
		inflater = LayoutInflater.from(context);
		this.list = list;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	public void setInflater(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	public List<CustPartOrder> getList() {
		return list;
	}

	/**
	 * Replacing the list does not notify observers, so callers need notifyDataSetChanged to
	 * redraw.
	 */
	public void setList(List<CustPartOrder> list) {
		this.list = list;
	}

}
