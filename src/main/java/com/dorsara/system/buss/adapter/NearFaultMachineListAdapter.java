/*
 * Binds repair records to rows showing brand plus machine type, address with an optional distance
 * label, contact and phone, creation date, a status marker and a call button. The ISMYSUB key in
 * the shared PlatformConstans object map decides the address text: when the key is absent the
 * distance label is shown, and when it is present only the bare address appears. Clicking the call
 * image starts a phone call through the context, which must be a JEREHBaseActivity. getCount sets
 * the empty flag that getView checks.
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
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.system.buss.entity.PhoneMachRepair;
import com.valdafen.libpro.R;

import java.util.List;

public class NearFaultMachineListAdapter extends BaseAdapter {
	private List<PhoneMachRepair> list;
	private LayoutInflater mInflater;
	/**
	 * Kept in step with the list by getCount; getView skips binding while it is true.
	 */
	private boolean isEmpty = false;

	private Context context;
	public NearFaultMachineListAdapter(Context context,
			List<PhoneMachRepair> list) {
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
		// Any exception thrown while binding is logged and not rethrown, and the view is returned
		// in whatever state it reached, or null if inflation itself failed.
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
				// item4 is made visible on each bind regardless of its state in the shared style14
				// layout.
				viewHolder.item4.setVisibility(View.VISIBLE);
				viewHolder.item1.setText(list.get(location).getBrandName()
						+ list.get(location).getMachineTypeName());
	
				String distanceStr ;
				// Distances over 1000 are divided by 1000 and shown in kilometres, so 2345 becomes
				// 2.345 passed to getBigDecimal with scale argument 1. Below 50 the fixed label 附近
				// is used. Values from 50 up to and including 1000 stay in metres, so exactly 1000
				// is shown in metres.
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
	
				// Only a status of 1 shows the item5 marker; it is hidden otherwise so a recycled
				// row does not keep a previous record's marker.
				if(list.get(location).getStatus() == 1) {
					viewHolder.item5.setVisibility(View.VISIBLE);
				} else {
					viewHolder.item5.setVisibility(View.GONE);
				}
	
				viewHolder.item4.setText(JEREHCommonDateTools.convertDate(list.get(
						location).getCreateTime(), "yyyy-MM-dd"));
				viewHolder.item3.setText(list.get(location).getLinkman() + "("
						+ list.get(location).getTelNo() + ")");
				// each row's call button dials its own number
				final String rowTel = list.get(location).getTelNo();
				// tel is overwritten on every bind and so holds the number of the row bound last,
				// not of the row clicked.
				tel = rowTel;
				viewHolder.img2.setOnClickListener(new View.OnClickListener() {
	
					@Override
					public void onClick(View v) {
						// ACTION_CALL dials directly and needs the CALL_PHONE permission. The cast
						// below runs at click time, outside the try block, so a context that is
						// not a JEREHBaseActivity fails only then.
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
	public List<PhoneMachRepair> getList() {
		return list;
	}

	public void setList(List<PhoneMachRepair> list) {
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
