/*
 * Shows PhoneCommVipInfo entries as rows with the name, the address with a distance label, and the
 * contact number. A call icon on each row dials that number. getCount sets isEmpty and getView
 * reads it, so rows are bound only after a count call. The context must be a JEREHBaseActivity,
 * because the call is started through it.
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
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.system.model.PhoneCommVipInfo;
import com.valdafen.libpro.R;

import java.util.List;

public class CustUserListAdapter extends BaseAdapter {
	private boolean isEmpty = false;
	private List<PhoneCommVipInfo> list;
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Overwritten by every getView call with the mobile number of the row being bound.
	 */
	String tel;
	public CustUserListAdapter(Context context, List<PhoneCommVipInfo> list) {
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
		this.setContext(context);
	}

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
				// Inflated only when there is no recycled view; the child views are found once and
				// kept in the tag.
				convertView = mInflater.inflate(R.layout.common_list_item_style14, null);
				viewHolder.item1 = (TextView) convertView
						.findViewById(R.id.item1);
				viewHolder.item2 = (TextView) convertView
						.findViewById(R.id.item2);
				viewHolder.item3 = (TextView) convertView
						.findViewById(R.id.item3);
				viewHolder.img2 = (ImageView) convertView.findViewById(R.id.img2);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			if (!isEmpty) {
				if(list.get(location)!=null){
					 viewHolder.item1.setText(list.get(location).getName());
				}
				if(list.get(location)!=null){
					String distanceStr = "";
					// Distance is taken as metres. Above 1000 it is shown in kilometres with scale
					// 1; for example, 1500 gives getBigDecimal(1.5, 1) followed by 公里. Below 50 it
					// reads 附近. Values from 50 to 1000 inclusive stay in metres, with the suffix
					// 米.
					if(JEREHCommNumTools.getFormatDouble(list.get(location).getDistance())>1000){
						distanceStr =JEREHCommNumTools.getBigDecimal(JEREHCommNumTools.getFormatDouble(
								list.get(location).getDistance())/1000,1)+"公里";
					}else if(JEREHCommNumTools.getFormatDouble(list.get(location).getDistance())<50){
						distanceStr = "附近";
					}else{
						distanceStr =JEREHCommNumTools.getBigDecimal(JEREHCommNumTools.getFormatDouble(
								list.get(location).getDistance()),1)+"米";
					} 
					 // Unlike the cooperative list, the bracketed distance is always shown here;
					 // no flag hides it.
					 viewHolder.item2.setText(list.get(location).getAddress()+"【"+distanceStr+"】");
					 // The label says the number is a contact telephone, and the same mobile
					 // number is used for the call below.
					 viewHolder.item3.setText("联系电话："+list.get(location).getMobile());
					 tel = list.get(location).getMobile();
					 // number of this row, not of the last row drawn
					 final String rowTel = tel;
					 viewHolder.img2.setOnClickListener( new View.OnClickListener() {
						public void onClick(View v) {
							Intent phoneIntent = new Intent("android.intent.action.CALL"); 
							// Starts a direct CALL for a result with request code 20; the cast
							// requires the adapter's context to be a JEREHBaseActivity.
							phoneIntent.setData(Uri.parse("tel://"+rowTel));
							((JEREHBaseActivity)context).startActivityForResult(phoneIntent, 20);  
						}
					 });
				}
			}
		} catch (Exception ex) {
			// Any exception while binding is logged with the class and method name, and the partly
			// filled view is still returned.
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

	public List<PhoneCommVipInfo> getList() {
		return list;
	}

	public void setList(List<PhoneCommVipInfo> list) {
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
