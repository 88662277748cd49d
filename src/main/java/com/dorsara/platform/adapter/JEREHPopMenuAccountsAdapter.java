/*
 * Fills a popup menu with EnMenuListItem rows, each showing its code name between a left and a
 * right icon, and highlights the row chosen with setSelectItem. getCount records in isEmpty
 * whether the list is null or empty, and getView reads that flag, so getCount must run before
 * getView. An empty list still gives one row, which shows a fixed "no menu configuration" message.
 */
package com.dorsara.platform.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableLayout;

import com.dorsara.platform.ui.JEREHTextView;
import com.dorsara.system.model.EnMenuListItem;
import com.valdafen.libpro.R;

import java.util.List;

public class JEREHPopMenuAccountsAdapter extends BaseAdapter {
	
	private List<EnMenuListItem> list;
	private LayoutInflater mInflater;
	/**
	 * Written only by getCount and read by getView.
	 */
	private boolean isEmpty = false;
	private Context ctx;
	/**
	 * -1 matches no row, so nothing is highlighted until setSelectItem is called.
	 */
	private int selectItem = -1;
	public JEREHPopMenuAccountsAdapter(Context context,List<EnMenuListItem> list){
		this.list=list;
		mInflater = LayoutInflater.from(context); 
		ctx = context;
	}

	@Override
	public int getCount() {
		if(list!=null && !list.isEmpty()){
			isEmpty = false;
			return list.size();
		}else{
			isEmpty = true;
			// Reports one row so the placeholder message has a row to show.
			return 1;
		}
	}

	@Override
	public Object getItem(int location) {
		// getItem always returns null and getItemId always returns 0, so click handlers must use
		// the position.
		return null;
	}

	@Override
	public long getItemId(int location) {
		return 0;
	}

	@Override
	public View getView(final int location, View convertView, ViewGroup arg2) {
		try{
			ViewHolder viewHolder = null; 
			if (convertView == null) {
				viewHolder = new ViewHolder(); 
				convertView = mInflater.inflate(R.layout.pomenu_item_useraccount, null);
				viewHolder.itemTitle = (JEREHTextView) convertView.findViewById(R.id.textView);
				viewHolder.itemNum = (JEREHTextView) convertView.findViewById(R.id.itemNum);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			if(isEmpty){
				viewHolder.itemTitle.setText("没有菜单配置信息");
			}else{
				viewHolder.itemTitle.setText(list.get(location).getCodeName());
				
				// An id that doesn't resolve throws Resources.NotFoundException. The catch below
				// then skips the icons and the background update for this row.
				Drawable drawableLeft = ctx.getResources().getDrawable(list.get(location).getDrawableLeftId());
				Drawable drawableRight = ctx.getResources().getDrawable(list.get(location).getDrawableRightId());
				// Only the left drawable is checked, so the right one is expected to exist
				// whenever the left one does.
				if(drawableLeft != null){
					// setCompoundDrawables draws a drawable only within its bounds, so each gets
					// its minimum size first.
					drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
					drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
					viewHolder.itemTitle.setCompoundDrawables(drawableLeft, null, drawableRight, null);
				}
				// Set on every bind because recycled views carry the previous row's background.
				if( location == selectItem){   
		     		convertView.setBackgroundResource(R.drawable.list_item_down);
		     	}  
		     	else{  
		     		convertView.setBackgroundColor(Color.TRANSPARENT);
		     	}  
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return convertView;
	}
	
	public List<EnMenuListItem> getList() {
		return list;
	}

	public void setList(List<EnMenuListItem> list) {
		this.list = list;
	}

	public LayoutInflater getmInflater() {
		return mInflater;
	}

	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}
	
	

	/**
	 * Changing the selection does not redraw the list until the adapter is refreshed.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}



	/**
	 * Only itemTitle and itemNum are filled by this adapter.
	 */
	public final class ViewHolder {
		public JEREHTextView itemTitle;
		public JEREHTextView itemNum;
		public TableLayout itemLayout;
		public View itemLine;
	}

}
