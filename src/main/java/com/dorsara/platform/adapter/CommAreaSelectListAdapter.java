/*
 * Shows a list of PhoneCommArea records as rows, each with the area name and a select control.
 * Whether the control shows depends on the area-select limits in PlatformConstans. With leaf
 * limiting on, only leaf areas, or areas whose level equals LIMIT_LEVEL, get the control. Tapping
 * the control passes the row's area to a selectCallback method, which is found by reflection on
 * the object given at construction. getCount refreshes the isEmpty flag that getView reads.
 */
package com.dorsara.platform.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.system.model.PhoneCommArea;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 系统列表适配器
 * 
 */
public class CommAreaSelectListAdapter extends BaseAdapter {
	List<PhoneCommArea> list;
	private boolean isEmpty = false;
	private LayoutInflater mInflater;
	/**
	 * Receiver of the selection; it needs a public selectCallback(PhoneCommArea) method, otherwise
	 * execMethod only prints the stack trace.
	 */
	private Object obj;

	public CommAreaSelectListAdapter(Context context,
			List<PhoneCommArea> list, Object obj) {
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
		this.obj = obj;
	}

	/**
	 * Sets isEmpty as a side effect, and getView depends on that flag. A null or empty list gives
	 * no rows.
	 */
	public int getCount() {
		if (list == null || list.isEmpty()) {
			isEmpty = true;
			return 0;
		}
		isEmpty = false;
		return list.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * lac is the row position. The click listener reads list when it is tapped, not when it is
	 * bound, so a list swapped in through setList changes which area gets passed.
	 */
	public View getView(final int lac, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.comm_area_list_item,
						null);
				holder.text = (TextView) convertView.findViewById(R.id.item1);
				holder.sbtn = (LinearLayout) convertView
						.findViewById(R.id.item2);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (!isEmpty) {
				holder.text.setText(list.get(lac).getAreaName());
				if (PlatformConstans.AreaSelectParams.LIMIT_ISLEAF) {
					if (list.get(lac).isLeaf()) {
						holder.sbtn.setVisibility(View.VISIBLE);
					} else {
						// Example: with LIMIT_LEVEL set to 2, a non-leaf area at level 2 still
						// shows the control. With a null limit, every non-leaf area hides it.
						if (PlatformConstans.AreaSelectParams.LIMIT_LEVEL != null
								&& PlatformConstans.AreaSelectParams.LIMIT_LEVEL.intValue() == 
									list.get(lac).getLevelId()) {
							holder.sbtn.setVisibility(View.VISIBLE);
						} else {
							holder.sbtn.setVisibility(View.GONE);
						}
					}
				} else {
					holder.sbtn.setVisibility(View.VISIBLE);
				}

				holder.sbtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						execMethod(list.get(lac));
					}
				});
			}
		} catch (Exception ex) {
			JEREHDebugTools.Sysout(getClass(), "getView",
					Log.ERROR, ex);
		}
		return convertView;
	}

	public void execMethod(PhoneCommArea commArea) {
		try {
			// getMethod matches the exact parameter type, so a selectCallback declared with a
			// supertype parameter is not found.
			Method cMethod = obj.getClass().getMethod("selectCallback",
					Class.forName("com.dorsara.system.model.PhoneCommArea"));
			cMethod.invoke(obj, commArea);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final class ViewHolder {
		public TextView text;
		public LinearLayout sbtn;
	}

	public List<PhoneCommArea> getList() {
		return list;
	}

	public void setList(List<PhoneCommArea> list) {
		this.list = list;
	}

	public boolean isEmpty() {
		return isEmpty;
	}

	public void setEmpty(boolean isEmpty) {
		this.isEmpty = isEmpty;
	}

	public LayoutInflater getmInflater() {
		return mInflater;
	}

	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}

}
