/*
 * Fills list rows for nearby points, each showing name, address with district, and distance, plus
 * two buttons: one starts turn-by-turn navigation through the Baidu navigation SDK and one places
 * a phone call. getCount records whether the list is empty and getView reads that flag, so getView
 * relies on getCount having run first, as a ListView does. Each row keeps its widgets in a
 * ViewHolder stored as the view tag, so recycled views skip the lookups. The navigation button
 * calls launchNavigator, which builds a start point from the location held in CustomApplication's
 * static fields and an end point from the item's location JSON, then hands control to
 * BNavigatorActivity once the SDK is ready.
 */
package com.dorsara.system.helper.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.system.helper.activity.BNavigatorActivity;
import com.dorsara.system.model.LocalPointInfo;
import com.valdafen.libpro.R;

import java.util.List;

import org.json.JSONObject;

public class GasStationListAdapter extends BaseAdapter {
	private List<LocalPointInfo> list;
	private LayoutInflater mInflater;
	private Context context = null;
	/**
	 * Set on each getCount call; true when the list is null or has no entries, which stops getView
	 * from binding any data.
	 */
	private boolean isEmpty=false;
	
	public GasStationListAdapter(Context context, List<LocalPointInfo> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
		setContext(context);
	}

	public int getCount() {
		int i=0;
		if(list==null||list.isEmpty()){
			isEmpty=true;
        }else{
        	isEmpty=false;
            i= list.size();
        }
		return i;
	}

	public Object getItem(int location) {
		return null;
	}

	public long getItemId(int location) {
		return 0;
	}

	public View getView(int location, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		// Copied into a final so the click listener can read the position when the button is
		// tapped.
		final int loc = location;
		try {
			// Inflates the row layout only when no recycled view is offered; the widget references
			// are cached in the tag so later calls reuse them.
			if (convertView == null) {

				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.common_list_item_style12, null);
				
				viewHolder.item1 = (TextView) convertView.findViewById(R.id.item1);
				viewHolder.item2 = (TextView) convertView.findViewById(R.id.item2);
				viewHolder.item3 = (TextView) convertView.findViewById(R.id.item3);
				viewHolder.img1=(ImageView)convertView.findViewById(R.id.img1);
				viewHolder.img2=(ImageView)convertView.findViewById(R.id.img2);
				
				convertView.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
		    if (!isEmpty && list.get(location)!=null) {				
		    	
				viewHolder.item1.setText(list.get(location).getName());
				
				viewHolder.item2.setText(list.get(location).getAddress() + "【"
						+ list.get(location).getDistrict() + "】");
				
				String distance=""+JEREHCommNumTools.getFormatDouble(list.get(location)
						.getDistance());
				
				// Distances above 1000 switch to kilometres: 2350 becomes 2350 / 1000 = 2.35,
				// which is passed to getBigDecimal with scale 1 and suffixed with "km"; 1000 or
				// less is shown as the formatted number alone.
				if(JEREHCommNumTools.getFormatInt(list.get(location)
						.getDistance())>1000)
					distance=JEREHCommNumTools.getBigDecimal(
							JEREHCommNumTools.getFormatDouble(list.get(location)
									.getDistance()) / 1000, 1)+"km";
				
				viewHolder.item3.setText(distance);

				// 取出拓展字段内容
				String addInfo = list.get(location).getAdditionalInformation();
				
				// The item's extra information must be a JSON object with a "telephone" field; if
				// parsing fails the exception jumps to the catch and neither button gets a
				// listener during this bind.
				JSONObject addJson = new JSONObject(addInfo);
				
				// The telephone field may hold several numbers separated by commas; only the first
				// is dialed.
				final String[] tels=addJson.getString("telephone").split(",");

				// Listeners are set on every bind, not only at inflation, because a recycled view
				// must act on its new position.
				viewHolder.img1.setOnClickListener(new View.OnClickListener() {

					/*
					 * 调用导航
					 */
					@Override
					public void onClick(View arg0) {
						launchNavigator(list.get(loc));						
					}
				});
				viewHolder.img2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// ACTION_CALL dials directly; the context is cast to JEREHBaseActivity, so
						// the adapter must be built with such an activity, and 20 is the request
						// code returned to its onActivityResult.
						Intent intent1 = new Intent(Intent.ACTION_CALL);
						intent1.setData(Uri
								.parse("tel://" +tels[0]));
						((JEREHBaseActivity) context)
								.startActivityForResult(intent1, 20);

					}
				});

			}

		} catch (Exception ex) {
			// Any failure while binding is logged, and the view is still returned with whatever
			// fields were set before the failure.
			JEREHDebugTools.Sysout(getClass(), "getView",
					6, ex);
		}

		return convertView;
	}
	
    /**
     * Takes the current position from CustomApplication's static fields as the start and reads the
     * end from the item's location JSON keys lng and lat, then asks BaiduNaviManager to route and
     * launch navigation; context must be an Activity.
     */
    private void launchNavigator(LocalPointInfo lpi) {
    	CustomApplication ca =(CustomApplication)((Activity)context).getApplication();
		String locAddr = CustomApplication.locAddr;
		CustomApplication cus=(CustomApplication)((Activity)context).getApplication();
        BNaviPoint startPoint = new BNaviPoint(CustomApplication.lontitude,
        		CustomApplication.latitude,
				locAddr, BNaviPoint.CoordinateType.BD09_MC);

    	//终点经纬度
    	BNaviPoint endPoint = null;
    	
    	String jsonStr=lpi.getLocation();
    	try{
    		JSONObject jo=new JSONObject(jsonStr);
    		
    		// Longitude and latitude are cut to 6 decimal places through getBigDecimal; both
    		// points use BD09_MC coordinates.
    		double elng=JEREHCommNumTools.getBigDecimal(
    				JEREHCommNumTools.getFormatDouble(jo.getString("lng")), 6);
    		double elat=JEREHCommNumTools.getBigDecimal(
    				JEREHCommNumTools.getFormatDouble(jo.getString("lat")), 6);
    		
    		endPoint = new BNaviPoint(elng,
    				elat,
    				lpi.getName(), BNaviPoint.CoordinateType.BD09_MC);	 
	
    	}catch (Exception ex)
    	{
    		ex.printStackTrace();
    	}
       
		 // When the SDK is ready to show the route, onJumpToNavigator forwards its configuration
		 // bundle as extras to BNavigatorActivity; the downloader callback does nothing.
		 BaiduNaviManager.getInstance().launchNavigator((Activity)context,
		 startPoint, // 算路起点
    	 endPoint, // 算路终点
		 2, // 算路方式
		 true, 1, new BaiduNaviManager.OnStartNavigationListener() { // 跳转监听
				
				@Override
				public void onJumpToNavigator(Bundle configParams) {
					Intent intent = new Intent(context, BNavigatorActivity.class);
					intent.putExtras(configParams);
					((Activity)context).startActivity(intent);		
				}
				
				@Override
				public void onJumpToDownloader() {}
			});
    	
    }

	/**
	 * Holds a row's widgets so getView looks them up once per inflated view.
	 */
	public final class ViewHolder {
		public TextView item1;
		public TextView item2;
		public TextView item3;
		public ImageView img1;
		public ImageView img2;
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
