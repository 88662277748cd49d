/*
 * Renders a list of PhoneEsServiceRecordEntity objects as rows, one record per row, using the
 * view-holder pattern. A fresh row inflates the activity_service_history_view layout and caches
 * six TextViews in its tag, and recycled rows reuse those references. Rows fill the same tv1–tv7
 * ids as the detail screen.
 */
package com.example.jereh.servicehistory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneEsServiceRecordEntity;

import java.util.List;

public class ServiceHistoryInfoAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<PhoneEsServiceRecordEntity> list;
	
	
	/**
	 * Leaves list and inflater unset, while getCount and getView both read them.
	 */
	public ServiceHistoryInfoAdapter(){
		
	}
	
	public ServiceHistoryInfoAdapter(List<PhoneEsServiceRecordEntity> list,
			Context ctx) {
		this.list = list;
		inflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The item id is simply the row position.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		ViewHolder vh;
		if (view == null) {
			vh = new ViewHolder();
			// Inflated without a parent, so the layout's root layout parameters are not applied.
			view = inflater.inflate(R.layout.activity_service_history_view, null);
			vh.item1 = (TextView) view.findViewById(R.id.tv1);
			vh.item2 = (TextView) view.findViewById(R.id.tv2);
			vh.item3 = (TextView) view.findViewById(R.id.tv3);
			vh.item4 = (TextView) view.findViewById(R.id.tv4);
			vh.item5 = (TextView) view.findViewById(R.id.tv5);
			vh.item7 = (TextView) view.findViewById(R.id.tv7);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}

		// Fields map to tv1 through tv5 and then tv7; the layout's tv6 is not filled.
		PhoneEsServiceRecordEntity entity = list.get(i);
		vh.item1.setText(entity.getServiceNo());
		vh.item2.setText(entity.getServiceItemName());
		vh.item3.setText(entity.getDealStatusName());
		vh.item4.setText(entity.getCreateDate());
		vh.item5.setText(entity.getFinishTime());
		vh.item7.setText(entity.getReceiveTime());
		return view;
	}

	// 封装的控件
	public final class ViewHolder {

		public TextView item1;
		public TextView item2;
		public TextView item3;
		public TextView item4;
		public TextView item5;
		public TextView item7;
		public ImageView deleteBtn;
	}

	
	
	
}
