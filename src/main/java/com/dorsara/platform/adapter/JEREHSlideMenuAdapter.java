/*
 * Builds a side-menu list whose rows show an EnMenuListItem's name and left icon, plus an optional
 * badge. Tapping the badge calls, by reflection, a public method on the context named by the
 * item's callBackMethod. The constructor writes the first item's code id and name into
 * BusinessModelContans.TYPETAG and CURRENTPAGETITLE when that title is still empty, so the first
 * menu built seeds that shared state. As in the other menus, getCount sets isEmpty for getView and
 * shows one placeholder row for an empty list.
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

import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.JEREHTextView;
import com.dorsara.system.contans.BusinessModelContans;
import com.dorsara.system.model.EnMenuListItem;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;
import java.util.List;

public class JEREHSlideMenuAdapter extends BaseAdapter {
	
	private List<EnMenuListItem> list;
	private LayoutInflater mInflater;
	/**
	 * Written by getCount, read by getView.
	 */
	private boolean isEmpty = false;
	private Context ctx;
	/**
	 * -1 means no highlighted row.
	 */
	private int selectItem = -1;
	public JEREHSlideMenuAdapter(Context context,List<EnMenuListItem> list,String currentPageTitle){
		this.list=list;
		mInflater = LayoutInflater.from(context); 
		ctx = context;
		// Only seeds the shared title and type when nothing has set them yet. A later adapter
		// leaves existing values untouched.
		if(BusinessModelContans.CURRENTPAGETITLE.equals("")){
			if(list!= null && !list.isEmpty()){
				BusinessModelContans.TYPETAG = list.get(0).getCodeId();
				BusinessModelContans.CURRENTPAGETITLE = list.get(0).getCodeName();
			}
		}
	}

	@Override
	public int getCount() {
		if(list!=null && !list.isEmpty()){
			isEmpty = false;
			return list.size();
		}else{
			isEmpty = true;
			// One row so the placeholder message appears.
			return 1;
		}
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
		try{
			ViewHolder viewHolder = null; 
			if (convertView == null) {
				viewHolder = new ViewHolder(); 
				convertView = mInflater.inflate(R.layout.jereh_slide_menu_item, null);
				viewHolder.itemTitle = (JEREHTextView) convertView.findViewById(R.id.itemTitle);
				viewHolder.itemNum = (JEREHTextView) convertView.findViewById(R.id.itemNum);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			if(isEmpty){
				viewHolder.itemTitle.setText("没有菜单配置信息");
			}else{
				viewHolder.itemTitle.setText(list.get(location).getCodeName());
				
				// An id that doesn't resolve throws Resources.NotFoundException. The outer catch
				// then skips the badge, the click handler and the background for this row.
				Drawable drawable = ctx.getResources().getDrawable(list.get(location).getDrawableLeftId());
				if(drawable != null){
					// Bounds are required by setCompoundDrawables, otherwise the icon is not
					// drawn.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					viewHolder.itemTitle.setCompoundDrawables(drawable, null, null, null);
				}
				// A null or empty getBtnText hides the badge.
				if(list.get(location).getBtnText() != null && !list.get(location).getBtnText().equals("")){
					viewHolder.itemNum.setText(list.get(location).getBtnText());
					viewHolder.itemNum.setVisibility(View.VISIBLE);
				}else{
					viewHolder.itemNum.setVisibility(View.GONE);
				}
				// Both values are captured when the row is bound, so a recycled view gets the
				// current item's callback on each bind.
				final String onclick = JEREHCommonStrTools.getFormatStr(list.get(location).getCallBackMethod());
				final int param = JEREHCommNumTools.getFormatInt(list.get(location).getVersionId());
				// Invokes the context's callback method named by the menu item via reflection
				viewHolder.itemNum.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						try {
							// Looks up a public method on the context's class that takes one
							// Integer, e.g. callBackMethod "openList" needs openList(Integer). The
							// int param is autoboxed when invoked.
							Class[] parameterTypes = new Class[1];     
							parameterTypes[0] = Class.forName("java.lang.Integer");
							Method cMethod = ctx.getClass().getMethod(onclick,parameterTypes);
							// A missing method or an exception thrown by the callback is only
							// logged.
							cMethod.invoke(ctx, param);
                        } catch (Exception e) {
                             e.printStackTrace();
                        }
					}
				});
				String strId = list.get(location).getCodeId();
				// The badge's id comes from the code id through letterToNum and then
				// getFormatInt16, and is set again on each bind of a recycled view.
				int id = JEREHCommNumTools.getFormatInt16(JEREHCommNumTools.letterToNum(strId));
				viewHolder.itemNum.setId(id);
				// Background is set either way, because recycled rows keep their old one.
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
	 * Does not redraw the list by itself.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}



	/**
	 * itemLayout and itemLine are never set here.
	 */
	public final class ViewHolder {
		public JEREHTextView itemTitle;
		public JEREHTextView itemNum;
		public TableLayout itemLayout;
		public View itemLine;
	}

}
