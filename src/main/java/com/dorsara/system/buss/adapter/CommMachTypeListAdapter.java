/*
 * Lists equipment categories for selection: getView binds each CommMachineTypeInfo's category
 * name, marks leaf categories with a red "选择" label and shows other categories' level in black.
 * getCount records whether the list is null or empty, and getView checks that flag before
 * indexing, so rows are only bound for a non-empty list.
 */
package com.dorsara.system.buss.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.system.model.CommMachineTypeInfo;
import com.valdafen.libpro.R;

import java.util.List;

/**
 * 设备类型选择ListAdapter
 */
public class CommMachTypeListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<CommMachineTypeInfo> list;
	private Context context;
	private boolean isEmpty = false;
	private int selectedId;
	
	public CommMachTypeListAdapter(Context context, List<CommMachineTypeInfo> list) {
		this.list=list;
		this.mInflater = LayoutInflater.from(context);
		setContext(context);
		
	}

	/**
	 * Returns 0 for a null or empty list and stores that case in isEmpty for getView.
	 */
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
	 * Returns null for every position and getItemId returns 0, so callers read the chosen category
	 * through getList.
	 */
	public Object getItem(int location) {
		return null;
	}

	public long getItemId(int location) {
		return 0;
	}

	public View getView(int location, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = mInflater.inflate(
						R.layout.comm_machtype_list_item, null);

				holder.item1 = (TextView) convertView.findViewById(R.id.item1);
				holder.item2 = (TextView) convertView.findViewById(R.id.item2);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (!isEmpty) {
				if (list.get(location) != null) {

					holder.item1.setText(list.get(location).getCategoryName());
					// Both branches set text and colour so a recycled row never keeps the other
					// state; e.g. a non-leaf with levelId 2 reads "2级分类" in black.
					if (list.get(location).getIsLeaf())
					{	holder.item2.setText("选择");
						holder.item2.setTextColor(Color.RED);
					}else {
						holder.item2.setText(list.get(location).getLevelId()+"级分类");
						holder.item2.setTextColor(Color.BLACK);
					}
				}
			}

		} catch (Exception ex) {
			// Any binding failure is logged and the partly bound row is still returned.
			JEREHDebugTools.Sysout(this.getClass(), "getView", 6, ex);
		}
		return convertView;
	}

	public final class ViewHolder {
		public TextView item1;
		public TextView item2;
	}

	public List<CommMachineTypeInfo> getList() {
		return list;
	}

	public void setList(List<CommMachineTypeInfo> list) {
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

	public int getSelectedId() {
		return selectedId;
	}

	public void setSelectedId(int selectedId) {
		this.selectedId = selectedId;
	}
}
