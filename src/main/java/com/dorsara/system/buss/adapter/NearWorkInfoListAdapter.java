/*
 * Binds job postings to rows of the shared style14 layout: title with an optional amount, address
 * with an optional distance label, contact and phone, a start-to-end date range, a status marker
 * and a call button. The distance label is shown only while the ISMYSUB key is absent from
 * PlatformConstans.OBJECT_MAP. getCount sets the empty flag that getView checks. The constructor's
 * context must be a JEREHBaseActivity for the call button to work.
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
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.system.buss.entity.PhoneWorkInfo;
import com.valdafen.libpro.R;

import java.util.List;

public class NearWorkInfoListAdapter extends BaseAdapter {
	private List<PhoneWorkInfo> list;
	private LayoutInflater mInflater;
	/**
	 * Set in getCount to whether the list is null or empty, and read in getView to skip binding.
	 */
	private boolean isEmpty = false;

	private Context context;
	public NearWorkInfoListAdapter(Context context,
			List<PhoneWorkInfo> list) {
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
		// Exceptions while binding are logged and not rethrown, so one bad record leaves its row
		// partly filled instead of stopping the list.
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
				viewHolder.item4 = (TextView) convertView
						.findViewById(R.id.item4);
				viewHolder.item5 = (TextView) convertView
						.findViewById(R.id.item5);
	
				viewHolder.img2 = (ImageView) convertView
						.findViewById(R.id.img2);
	
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			if (!isEmpty && null != list.get(location)) {
				viewHolder.item4.setVisibility(View.VISIBLE);
				String workName = list.get(location).getWorkName();
				// The amount is appended in parentheses only when getFormatStr does not reduce it
				// to an empty string, so a name A with amount 3 reads A(3).
				if (!JEREHCommonStrTools.getFormatStr(
						list.get(location).getWorkAmount()).equals("")) {
					workName += "(" + list.get(location).getWorkAmount()
							+ ")";
				}
				viewHolder.item1.setText(workName);
	
				String distanceStr ;
				// Over 1000 the distance is divided by 1000 before getBigDecimal with scale
				// argument 1 and the kilometre suffix. Under 50 the label 附近 replaces the number.
				// From 50 to 1000 inclusive it stays in metres.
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
	
				// Only status 1 shows item5, and it is hidden in every other case so recycled rows
				// drop a previous marker.
				if(list.get(location).getStatus() == 1) {
					viewHolder.item5.setVisibility(View.VISIBLE);
				} else {
					viewHolder.item5.setVisibility(View.GONE);
				}
	
				// Start and end dates are each formatted with the month-day pattern MM月dd and
				// joined by a hyphen.
				viewHolder.item4.setText(JEREHCommonDateTools.convertDate(list.get(
						location).getStartTime(), "MM月dd")
						+ "-"
						+ JEREHCommonDateTools.convertDate(list.get(location)
								.getEndTime(), "MM月dd"));

				viewHolder.item3.setText(list.get(location).getLinkman() + "("
						+ list.get(location).getTelNo() + ")");
				// each row's call button dials its own number
				final String rowTel = list.get(location).getTelNo();
				// Overwritten on each bind, so it reflects the last row bound rather than the row
				// whose button is pressed.
				tel = rowTel;
				viewHolder.img2.setOnClickListener(new View.OnClickListener() {
	
					@Override
					public void onClick(View v) {
						// A direct call needs the CALL_PHONE permission; the context cast happens
						// when the button is clicked, outside the try block.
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
		public TextView item4;
		public TextView item5;

		public ImageView img2;

	}
	String tel;
	public List<PhoneWorkInfo> getList() {
		return list;
	}

	public void setList(List<PhoneWorkInfo> list) {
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
