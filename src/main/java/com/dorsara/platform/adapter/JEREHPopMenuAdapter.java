/*
 * Fills a popup menu with EnMenuListItem titles separated by divider lines and highlights the row
 * chosen with setSelectItem. getCount sets isEmpty, which getView reads, so the count must be
 * taken before binding. An empty or null list gives a single row with a fixed "no menu
 * configuration" message.
 */
package com.dorsara.platform.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableLayout;

import com.dorsara.platform.ui.JEREHTextView;
import com.dorsara.system.model.EnMenuListItem;
import com.valdafen.libpro.R;

import java.util.List;

public class JEREHPopMenuAdapter extends BaseAdapter {
	
	private List<EnMenuListItem> list;
	private LayoutInflater mInflater;
	/**
	 * Set by getCount, read by getView.
	 */
	private boolean isEmpty = false;
	private Context ctx;
	/**
	 * -1 leaves every row unhighlighted.
	 */
	private int selectItem = -1;
	public JEREHPopMenuAdapter(Context context,List<EnMenuListItem> list){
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
			// One row so the placeholder message is visible.
			return 1;
		}
	}

	@Override
	public Object getItem(int location) {
		// Items have no object or stable id, so callers work from the position.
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
				convertView = mInflater.inflate(R.layout.pomenu_item, null);
				viewHolder.itemTitle = (JEREHTextView) convertView.findViewById(R.id.textView);
				viewHolder.itemNum = (JEREHTextView) convertView.findViewById(R.id.itemNum);
				// The divider view, which getView hides on the last row.
				viewHolder.itemLine = convertView.findViewById(R.id.v_line);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			if(isEmpty){
				viewHolder.itemTitle.setText("没有菜单配置信息");
			}else{
				viewHolder.itemTitle.setText(list.get(location).getCodeName());
				// The last row has no divider below it, e.g. with 4 items row 3 hides it. Calling
				// getCount here also sets isEmpty again.
				if(location == getCount()-1){
					viewHolder.itemLine.setVisibility(View.GONE);
				}else{
					// Shown again explicitly, since a recycled last-row view arrives with its
					// divider hidden.
					viewHolder.itemLine.setVisibility(View.VISIBLE);
				}
				// Resetting to transparent matters because recycled rows may still carry the
				// highlight.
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
	 * Takes effect only on the next getView pass.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}



	/**
	 * itemNum is looked up but never used, and itemLayout is never set.
	 */
	public final class ViewHolder {
		public JEREHTextView itemTitle;
		public JEREHTextView itemNum;
		public TableLayout itemLayout;
		public View itemLine;
	}

}
