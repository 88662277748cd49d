/*
 * Binds maintenance stations to rows of the shared style14 layout, filling only three text fields
 * plus a call button: station name joined to city, address with an optional distance label, and
 * contact with phone. The distance label is shown only while the ISMYSUB key is absent from
 * PlatformConstans.OBJECT_MAP. getCount must run before getView because it sets the empty flag
 * that guards binding. The context given to the constructor must be a JEREHBaseActivity for the
 * call button to work.
 */
package com.dorsara.system.buss.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.system.buss.entity.PhoneMaintStation;
import com.valdafen.libpro.R;

import java.util.List;

public class NearMaintStationListAdapter extends BaseAdapter {
	private List<PhoneMaintStation> list;
	private LayoutInflater mInflater;
	private boolean isEmpty = false;

	private Context context;
	public NearMaintStationListAdapter(Context context,
			List<PhoneMaintStation> list) {
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
		this.setContext(context);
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
		return null;
	}

	@Override
	public long getItemId(int location) {
		return 0;
	}

	@Override
	public View getView(final int location, View convertView, ViewGroup arg2) {
		// A failure anywhere in binding is logged through JEREHDebugTools and the row is still
		// returned, possibly only partly filled.
		try {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.common_list_item_style14, null);
				viewHolder.item1 = (TextView) convertView
						.findViewById(R.id.item1);
				viewHolder.item2 = (TextView) convertView
						.findViewById(R.id.item2);
				viewHolder.item3 = (TextView) convertView
						.findViewById(R.id.item3);
	
				viewHolder.img2 = (ImageView) convertView
						.findViewById(R.id.img2);
	
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			if (!isEmpty && null != list.get(location)) {
				// Name and city are joined with a middle dot; a null value would appear as the
				// text null through string concatenation.
				viewHolder.item1.setText(list.get(location).getStationName() + "·" + list.get(location).getCity());
	
				String distanceStr ;
				// The thresholds are as in the other near lists: 1500 is shown as 1.5 handed to
				// getBigDecimal plus the kilometre suffix, 30 gives the fixed label 附近, and 500
				// stays in metres.
				if(PlatformConstans.OBJECT_MAP.get("ISMYSUB") == null) {
					if (JEREHCommNumTools
							.getFormatDouble(list.get(location).getDistance()) > 1000) {
						distanceStr = JEREHCommNumTools.getBigDecimal(
								JEREHCommNumTools.getFormatDouble(list
										.get(location).getDistance()) / 1000, 1)
								+ "公里";
					} else {
						if (JEREHCommNumTools.getFormatDouble(list.get(location)
								.getDistance()) < 50) {
							distanceStr = "附近";
						} else {
							distanceStr = JEREHCommNumTools.getBigDecimal(JEREHCommNumTools
									.getFormatDouble(list.get(location)
											.getDistance()), 1)
									+ "米";
						}
					}
					viewHolder.item2.setText(list.get(location).getAddress()
							+ "【" + distanceStr + "】");
				} else {
					viewHolder.item2.setText(list.get(location).getAddress());
				}
	
				viewHolder.item3.setText(list.get(location).getLinkman() + "("
						+ list.get(location).getTelNo() + ")");
				// each row's call button dials its own number
				final String rowTel = list.get(location).getTelNo();
				// Holds only the most recently bound row's number; the listener uses its own
				// captured copy.
				tel = rowTel;
				viewHolder.img2.setOnClickListener(new View.OnClickListener() {
	
					@Override
					public void onClick(View v) {
						// Starting a direct call needs the CALL_PHONE permission, and
						// startActivityForResult requires the stored context to be castable to
						// JEREHBaseActivity.
						Intent intent = new Intent(Intent.ACTION_CALL);  
		                Uri data = Uri.parse("tel://" + rowTel);  
		                intent.setData(data);  
		                ((JEREHBaseActivity)context).startActivityForResult(intent, 20); 
					}
				});
			}
		} catch (Exception ex) {
			JEREHDebugTools.Sysout(getClass(), "getView",
					6, ex);
		}
		return convertView;
	}

	public final class ViewHolder {
		public TextView item1;
		public TextView item2;
		public TextView item3;

		public ImageView img2;

	}
	String tel;
	public List<PhoneMaintStation> getList() {
		return list;
	}

	public void setList(List<PhoneMaintStation> list) {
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
