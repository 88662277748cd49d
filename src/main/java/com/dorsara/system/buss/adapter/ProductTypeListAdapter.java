/*
 * Binds a list of CommonProduct into rows that show the product name and, when showConcern is set,
 * a button to follow or unfollow it. Rows whose concern status is 1 get "【已关注】" after the name.
 * Tapping the button starts ConcernWorkerTask, which calls OtherControlService.concernProtype off
 * the UI thread with the product type id and the button's tag. When that call returns "1", the
 * task flips the button's icon, text and tag, the product's concern status and the name suffix;
 * any other result is shown as a toast. getCount records whether the list is empty, and getView
 * reads that flag.
 */
package com.dorsara.system.buss.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.system.buss.datacontrol.OtherControlService;
import com.dorsara.system.model.CommonProduct;
import com.valdafen.libpro.R;

import java.util.List;

/**
 * 
 * [产品大类列表数据适配器]
 * 
 * 摘要：
 * 1.产品大类列表数据适配器
 */
public class ProductTypeListAdapter extends BaseAdapter{
	/**
	 * Set by getCount and read by getView, so getView relies on getCount having run first, as
	 * ListView does.
	 */
	@SuppressWarnings("unused")
	private boolean isEmpty = false;
   
	private boolean showConcern;
	private List<CommonProduct> list;
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Only stored and returned by its accessors here.
	 */
	private Integer selectedId;
	
     /**
      * 
      * [产品大类列表数据适配器初始化方法]
      * 
      * @param context 上下文
      * @param list 产品大类列表
      * @param showConcern 是否显示关注按钮
      */
	public ProductTypeListAdapter(Context context,List<CommonProduct> list,boolean showConcern) {
		this.list = list;
		mInflater = LayoutInflater.from(context);  
		setContext(context);
		this.showConcern = showConcern;
	}
	
	public int getCount() {
		int count = 0;
		// A null or empty list gives a count of 0 and marks the adapter empty, so getView binds
		// nothing.
		if (list == null || list.isEmpty()) {
			isEmpty = true;
		} else {
			isEmpty = false;
			count = list.size();
		}
		return count;
	}
	
	public Object getItem(int location) {
		return null;
	}
	
	public long getItemId(int location) {
		return 0;
	}
	/**
	 * 
	 * [渲染数据的方法]
	 * 
	 * @param location
	 * @param convertView
	 * @param parent
	 * @return
	 */
	public View getView(final int location, View convertView, ViewGroup parent) {
		
		// Any binding error is logged and the row view is still returned, possibly half bound.
		try {
			final ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.comm_protype_list_item1, null);
				viewHolder.item1 = (TextView) convertView.findViewById(R.id.item1);
				viewHolder.item2 = (TextView) convertView.findViewById(R.id.item2);
				
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			if (!isEmpty) {
				if(list.get(location)!=null){
					
					// Only status 1 counts as followed; a null or other status shows the plain
					// name.
					if(list.get(location).getConcernStatus()!=null&&list.get(location).getConcernStatus()==1){
						viewHolder.item1.setText(list.get(location).getProductName()+"【已关注】");
					}else{
						viewHolder.item1.setText(list.get(location).getProductName());
					}
				}
				if(!showConcern){
					viewHolder.item2.setVisibility(View.GONE);
				}else{
					// A null product or a null status hides the button even when showConcern is
					// true.
					if(list.get(location)!=null&&list.get(location).getConcernStatus()!=null){
						viewHolder.item2.setVisibility(View.VISIBLE);
						if(list.get(location).getConcernStatus()==1){
							Drawable drawble = context.getResources().getDrawable(R.drawable.icon_concern_cancel);
							drawble.setBounds(0, 0, drawble.getMinimumWidth(), drawble.getMinimumHeight());
							viewHolder.item2.setCompoundDrawables(null, drawble, null, null);
							viewHolder.item2.setText("点击取消");
							// Tag 2 marks the button as "cancel" and tag 1 as "follow"; the task
							// sends this tag to the service and reads it again to decide the new
							// state.
							viewHolder.item2.setTag(2);
							// The listener is set again on every bind because the view is
							// recycled, so it captures the current location.
							viewHolder.item2.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									concernProtype(list.get(location),viewHolder.item2,viewHolder.item1);
								}
							});
						}else{
							Drawable drawble = context.getResources().getDrawable(R.drawable.icon_concern);
							drawble.setBounds(0, 0, drawble.getMinimumWidth(), drawble.getMinimumHeight());
							viewHolder.item2.setCompoundDrawables(null, drawble, null, null);
							viewHolder.item2.setText("点击关注");
							viewHolder.item2.setTag(1);
							viewHolder.item2.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									concernProtype(list.get(location),viewHolder.item2,viewHolder.item1);
								}
							});
						}
					}else{
						viewHolder.item2.setVisibility(View.GONE);
					}
				}
			}
		} catch (Exception ex) {
			JEREHDebugTools.Sysout(getClass(), "getView", 6, ex);
		}
		return convertView;
	}
	/**
	 * 
	 * [用于存储控件和数据的公共变量]
	 * 
	 * 摘要：
	 * 1.存储产品大类列表各控件，其中包括产品名称和关注按钮.
	 */
    public final class ViewHolder{
        public TextView item1;
    	public TextView item2;
        
    }
    
    /**
     * The product type id is passed both to the constructor and to execute; doInBackground uses
     * the value passed to execute.
     */
    public void concernProtype(CommonProduct pro,TextView tv,TextView tv2){
    	ConcernWorkerTask task = 
				new ConcernWorkerTask(pro.getProductTypeId(),tv,tv2);
		// pro is set before execute so that onPostExecute can update the model's concern status.
		task.pro = pro;
		task.execute(pro.getProductTypeId());
    }
    
    class ConcernWorkerTask extends AsyncTask<Integer, Void, String> {

    	Integer keyId;
    	TextView tv;
    	TextView tv2;
    	CommonProduct pro;
    	public ConcernWorkerTask(Integer keyId,TextView tv,TextView tv2) {
    		this.keyId = keyId;
    		this.tv = tv;
    		this.tv2 = tv2;
    	}
    	
    	@Override
    	protected String doInBackground(Integer... params) {
    		// The tag is read when the task runs, so a button tagged 1 asks to follow and a button
    		// tagged 2 asks to cancel.
    		String flag = OtherControlService.concernProtype(context, params[0],JEREHCommNumTools.getFormatInt(tv.getTag()));
		return flag;
    	}
    	
    	@Override
    	protected void onPostExecute(String result) {
    		// Only the result "1" counts as success; any other result text is shown as a toast.
    		if(JEREHCommonStrTools.getFormatStr(result).equals("1")){
    			// Example: a button tagged 1 showing "点击关注" succeeds, then becomes tag 2 with the
    			// cancel icon, the product's status becomes 1, and the name gains the suffix.
    			if(JEREHCommNumTools.getFormatInt(tv.getTag())==1){
    				Drawable drawble = context.getResources().getDrawable(R.drawable.icon_concern_cancel);
					drawble.setBounds(0, 0, drawble.getMinimumWidth(), drawble.getMinimumHeight());
					tv.setCompoundDrawables(null, drawble, null, null);
					tv.setTag(2);
					pro.setConcernStatus(1);
					tv.setText("点击取消");
					tv2.setText(tv2.getText()+"【已关注】");
    			}else{
    				Drawable drawble = context.getResources().getDrawable(R.drawable.icon_concern);
					drawble.setBounds(0, 0, drawble.getMinimumWidth(), drawble.getMinimumHeight());
					tv.setCompoundDrawables(null, drawble, null, null);
					tv.setTag(1);
					pro.setConcernStatus(0);
					tv.setText("点击关注");
					// Removing the suffix restores the plain name shown for unfollowed rows.
					tv2.setText(tv2.getText().toString().replace("【已关注】", ""));
    			}
    		}else{
    			JEREHBaseActivity.mactivity.commonToast(result);
    		}
    		super.onPostExecute(result);
		}

    }

	@SuppressWarnings("unused")
	public List<CommonProduct> getList() {
        return list;
	}
	@SuppressWarnings("unused")
	public void setList(List<CommonProduct> list) {
		this.list = list;
	}
	@SuppressWarnings("unused")
	public LayoutInflater getmInflater() {
		return mInflater;
	}
	@SuppressWarnings("unused")
	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}

	public Integer getSelectedId() {
		return selectedId;
	}

	public void setSelectedId(Integer selectedId) {
		this.selectedId = selectedId;
	}
    
    
}
