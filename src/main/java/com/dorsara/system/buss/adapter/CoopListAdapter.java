/*
 * Shows PhoneMembCoop entries as rows with the name, the address with a distance label, and the
 * contact person with their number. A call icon on each row starts a phone call. getCount sets
 * isEmpty and getView reads it, so rows are filled only after a count call. The distance label
 * depends on a shared ISMYSUB entry in PlatformConstans.OBJECT_MAP. The context has to be a
 * JEREHBaseActivity, because the call is started through it.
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
import com.dorsara.system.buss.entity.PhoneMembCoop;
import com.valdafen.libpro.R;

import java.util.List;

public class CoopListAdapter extends BaseAdapter {
	private boolean isEmpty = false;
	private List<PhoneMembCoop> list;
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Overwritten by each getView call with the number of the row being bound.
	 */
	String tel;
	public CoopListAdapter(Context context, List<PhoneMembCoop> list) {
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
				// Inflated only when there is no recycled view; all four child views are looked up
				// once and cached in the tag.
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
					 viewHolder.item1.setText(list.get(location).getCoopName());
				}
				if(list.get(location)!=null){
					String distanceStr = "";
					// Distance is read as metres. Above 1000 it is divided by 1000 and given in
					// kilometres with scale 1; for example, 2350 becomes getBigDecimal(2.35, 1)
					// followed by 公里. Below 50 it reads 附近. Values from 50 to 1000 inclusive stay
					// in metres, so exactly 1000 shows as metres.
					if(JEREHCommNumTools.getFormatDouble(list.get(location).getDistance())>1000){
						distanceStr =JEREHCommNumTools.getBigDecimal(JEREHCommNumTools.getFormatDouble(
								list.get(location).getDistance())/1000,1)+"公里";
					}else if(JEREHCommNumTools.getFormatDouble(list.get(location).getDistance())<50){
						distanceStr = "附近";
					}else{
						distanceStr =JEREHCommNumTools.getBigDecimal(JEREHCommNumTools.getFormatDouble(
								list.get(location).getDistance()),1)+"米";
					} 
					// The bracketed distance appears only while OBJECT_MAP has no ISMYSUB entry;
					// when the entry is present, the row shows the bare address.
					if(PlatformConstans.OBJECT_MAP.get("ISMYSUB")==null){
						 viewHolder.item2.setText(list.get(location).getAddress()+"【"+distanceStr+"】");
					}else{
						 viewHolder.item2.setText(list.get(location).getAddress());
					}
					// Shows the contact person followed by the telephone number in parentheses.
					viewHolder.item3.setText(list.get(location).getLinkman()+"("+list.get(location).getTelNo()+")");
					tel = list.get(location).getTelNo();
					// number of this row, not of the last row drawn
					final String rowTel = tel;
					viewHolder.img2.setOnClickListener( new View.OnClickListener() {
						public void onClick(View v) {
							Intent phoneIntent = new Intent("android.intent.action.CALL"); 
							// The CALL action dials directly rather than opening a dialler, and it
							// is started for a result with request code 20 through the activity
							// that owns this adapter.
							phoneIntent.setData(Uri.parse("tel://"+rowTel));
							((JEREHBaseActivity)context).startActivityForResult(phoneIntent, 20);  
						}
					});
				}
			}
		} catch (Exception ex) {
			// An exception while binding is logged with the class and method name, and the view is
			// returned as far as it was filled.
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

	public List<PhoneMembCoop> getList() {
		return list;
	}

	public void setList(List<PhoneMembCoop> list) {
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
