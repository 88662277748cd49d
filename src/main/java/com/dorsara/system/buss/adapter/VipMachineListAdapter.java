/*
 * Feeds a ListView with PhoneMembMach rows. getCount sizes the list and records whether it is
 * empty. getView inflates a row layout, or reuses one through a ViewHolder kept in the view tag,
 * then fills three text fields from the item and wires a call button. Tapping the button starts an
 * ACTION_CALL intent for that row's number through the context, which must be a JEREHBaseActivity.
 * getView reads the isEmpty flag as last set by getCount, so it relies on the list view asking for
 * the count before binding rows.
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
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.system.buss.entity.PhoneMembMach;
import com.valdafen.libpro.R;

import java.util.List;

public class VipMachineListAdapter extends BaseAdapter{
	
	/**
	 * Written only by getCount and read by getView; true when list is null or empty, in which case
	 * getView returns the row unfilled.
	 */
	private boolean isEmpty = false; 
	private List<PhoneMembMach> list;
	private LayoutInflater mInflater; 
	private Context context;

	
	/**
	 * 申明类
	 * */
	public VipMachineListAdapter(Context context, List<PhoneMembMach> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
		this.setContext(context);
	}
	
	public int getCount() {
		int a =0;
		if(list == null || list.isEmpty()){
			isEmpty = true;
		}else{
			isEmpty = false;
			a = list.size();
		}
		return a;
	}

	public Object getItem(int position) {

		return null;
	}

	public long getItemId(int position) {

		return 0;
	}
	
	/**
	 * 设置配置ViewHolder内部类
	 */
	public final class ViewHolder{
		public TextView item1;
		public TextView item2;
		public TextView item3;
		public ImageView img2;
	}
	String tel;
	/**
	 * Any exception while binding is logged through JEREHDebugTools, and the row is still
	 * returned, possibly half filled, so one bad item does not stop the list from drawing.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder = null; 

	 		if (convertView == null) {
	 			holder=new ViewHolder();
	 			convertView = mInflater.inflate(R.layout.common_list_item_style14, null);
	 			holder.item1 = (TextView)convertView.findViewById(R.id.item1);
				holder.item2 = (TextView)convertView.findViewById(R.id.item2);
				holder.item3 = (TextView)convertView.findViewById(R.id.item3);
				holder.img2 = (ImageView)convertView.findViewById(R.id.img2);
	 			convertView.setTag(holder);
	 		}else {

	 			holder = (ViewHolder)convertView.getTag();
	  		}  
			if(!isEmpty){   
				if(list.get(position) != null){
					String brand = "";
					// Brand is prepended only when getFormatStr yields a non-empty string, with no
					// separator before the type. For example brand A, type B and standard C give
					// AB【C】, and an empty brand gives B【C】.
					if(!JEREHCommonStrTools.getFormatStr(list.get(position).getBrandName()).equals("")){
						brand = list.get(position).getBrandName();
					}
					brand += list.get(position).getMachineTypeName();
					if(!JEREHCommonStrTools.getFormatStr(list.get(position).getStandardName()).equals("")){
						brand += "【" + list.get(position).getStandardName() + "】";
					}
					holder.item1.setText(brand);
					
					String addre = "";
					// The address is appended to an empty string, so a null address shows as the
					// text null.
					addre += list.get(position).getAddress();
					
					// The bracketed suffix is added only when getFormatBoolean reports true for
					// getIsCross.
					if(JEREHCommonStrTools.getFormatBoolean(list.get(position).getIsCross())){
						addre += "【可跨区】";
					}
					holder.item2.setText(addre);
					holder.item3.setText("联系电话：" + list.get(position).getTelNo());
					tel = list.get(position).getTelNo();
					// each row dials its own number, not the last one rendered
					final String rowTel = tel;
					holder.img2.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View v) {
							// ACTION_CALL dials without a confirmation step, and the request code
							// 20 comes back to the activity's onActivityResult; the cast below
							// throws if the context is not a JEREHBaseActivity, and the catch in
							// getView does not cover it because it runs later, on click.
							Intent intent = new Intent(Intent.ACTION_CALL);  
							intent.setData(Uri.parse("tel://"+rowTel)); 
							((JEREHBaseActivity)context).startActivityForResult(intent,20);
						}
					});
				}	 			
			}
			return convertView;  
		} catch (Exception ex) {
			JEREHDebugTools.Sysout(getClass(), "getView", 6, ex);
			return convertView;
		}
	}
	
	public List<PhoneMembMach> getList() {
		return list;
	}

	public void setList(List<PhoneMembMach> list) {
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
