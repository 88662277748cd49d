/*
 * Binds forum thread rows into a list: getCount records whether the list is empty, and getView
 * reads that flag and fills a recycled row from one PhoneBbsThread before handing the avatar to
 * loadBitmap. loadBitmap tags the avatar view with the member id and shows a bitmap from the
 * shared LruMemoryCache at once. On a miss it starts a BitmapWorkerTask that decodes a
 * 72x72-sampled image off the main thread and caches it. The task writes to the row only if the
 * view's tag still equals its key, so a row rebound to another thread is left alone, and a failed
 * load shows the name character instead.
 */
package com.dorsara.system.buss.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.platform.tools.LruMemoryCache;
import com.dorsara.platform.ui.CircularImage;
import com.dorsara.system.buss.entity.PhoneBbsThread;
import com.valdafen.libpro.R;

import java.util.List;

public class BbsThreadListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<PhoneBbsThread> list;
	private Context context;
	/**
	 * Set by every getCount call and read by getView, so getView depends on getCount having run
	 * since the list last changed.
	 */
	private boolean isEmpty = false;
	/**
	 * Supplied by the caller and keyed by member id as text, so rows posted by the same member
	 * share one cache entry.
	 */
	private LruMemoryCache mMemoryCache = null;
	public BbsThreadListAdapter(Context context, List<PhoneBbsThread> list,LruMemoryCache memoryCacher) {
		this.list=list;
		this.mInflater = LayoutInflater.from(context);
		setContext(context);
		mMemoryCache = memoryCacher;
		
	}

	/**
	 * Returns 0 for a null or empty list instead of failing, and stores that case in isEmpty so
	 * getView never indexes into it.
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
	 * Returns null for every position and getItemId returns 0, so callers read row data through
	 * getList rather than the adapter item.
	 */
	public Object getItem(int location) {
		return null;
	}

	public long getItemId(int location) {
		return 0;
	}

	/**
	 * A recycled convertView already carries its ViewHolder as tag, so the lookups run once per
	 * inflated row; any exception is logged and the row is returned as far as it was bound.
	 */
	public View getView(int location, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = mInflater.inflate(
						R.layout.common_list_item_style19, null);

				holder.item1 = (TextView) convertView.findViewById(R.id.item1);
				holder.item11 = (TextView) convertView.findViewById(R.id.item11);
				holder.item2 = (TextView) convertView.findViewById(R.id.item2);
				holder.item3 = (TextView) convertView.findViewById(R.id.item3);
				holder.item4 = (TextView) convertView.findViewById(R.id.item4);
				holder.item5 = (TextView) convertView.findViewById(R.id.item5);
				holder.img = (CircularImage) convertView.findViewById(R.id.img);
				holder.imgLay = (RelativeLayout) convertView.findViewById(R.id.imgLay);
				holder.picLay = (LinearLayout) convertView.findViewById(R.id.picLay);
				holder.headText = (TextView) convertView.findViewById(R.id.headText);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (!isEmpty) {
				if (list.get(location) != null) {

					holder.item1.setText(JEREHCommonStrTools
							.getFormatStr(list.get(location).getName()));
					holder.item2.setText(JEREHCommonDateTools.convertDate(list
							.get(location).getCreateDate(), "yyyy-MM-dd HH:mm:ss"));
					holder.item3.setText(JEREHCommonStrTools.getFormatStr(list.get(location)
							.getThreadTitle()));
					
					// Both branches set item4, so a recycled row never keeps the previous thread's
					// last reply time.
					if (!JEREHCommonStrTools.getFormatStr(list.get(location).getLastReplyTime()).equals("")) {
						holder.item4.setText(JEREHCommonDateTools.convertDate(list.get(location)
								.getLastReplyTime(), "yyyy-MM-dd HH:mm:ss"));
					}else{
						holder.item4.setText("");
					}
					holder.item5.setText(JEREHCommonStrTools.getFormatStr(list.get(location).getReplyTimes()));
					
					
					RelativeLayout imgLay = (RelativeLayout) convertView.findViewById(R.id.imgLay);
					 String name = JEREHCommonStrTools.getFormatStr(list.get(location).getName());
					 // Any positive onTop value shows the item11 marker; it is hidden otherwise so
					 // a reused row does not keep it.
					 if(list.get(location).getOnTop()>0){
						 holder.item11.setVisibility(View.VISIBLE);
					 }else{
						 holder.item11.setVisibility(View.GONE);
					 }
					 
					 // the last character of the name stands in for a missing avatar
					 if(!name.equals(""))
						 name = name.substring(name.length()-1, name.length());
					 
					if(!JEREHCommonStrTools.getFormatStr(list.get(location).getHeadPicUrl()).equals("")){
						// The cache key is the member id as text, e.g. vipId 42 gives key "42";
						// the URL is rootUrl, then "upload/", then the stored picture path.
						loadBitmap(list.get(location).getVipId()+"",PlatformConstans.rootUrl + "upload/"
								+ JEREHCommonStrTools
								.getFormatStr(list.get(location)
										.getHeadPicUrl()), holder.img,imgLay,holder.headText,name);
					}else{
						// Clearing the tag makes any task still loading for this view drop its
						// result, because onPostExecute compares the tag with its own key.
						holder.img.setTag(null);
						holder.imgLay.setVisibility(View.GONE);
						holder.headText.setVisibility(View.VISIBLE);
						holder.headText.setText(name);
					
					}
					
					
				}
			}

		} catch (Exception ex) {
			JEREHDebugTools.Sysout(this.getClass(), "getView", 6, ex);
		}
		return convertView;
	}

	public final class ViewHolder {
		public TextView item1;
		public TextView item11;
		public TextView item2;
		public TextView item3;
		public TextView item4;
		public TextView item5;
		public CircularImage img;
		public RelativeLayout imgLay;
		public TextView headText;
		public LinearLayout picLay;
	}
	
	 /**
	  * Sets the tag before the cache lookup so that a task started now, or earlier for this view,
	  * can later tell whether the view still belongs to this key. headText and imgLay may be null
	  * and are then skipped. On a miss nothing is changed until the task finishes.
	  */
	 public  void loadBitmap(String imageKey,String url ,ImageView imageView,RelativeLayout imgLay,TextView headText,String text) {
	        imageView.setTag(imageKey);
	        Bitmap bitmap = mMemoryCache.getBitmapFromMemCache(imageKey);
	        if (bitmap != null) {
	            imageView.setImageBitmap(bitmap);
				if(headText!=null){
					UIControlUtils.UIStyleControlUtils.setVisibility(headText, false);
					
				}
				if(imgLay!=null){
					UIControlUtils.UIStyleControlUtils.setVisibility(imgLay, true);
				}
				
	        }else{
	        	BitmapWorkerTask task = new BitmapWorkerTask(imageView,imageKey,imgLay,headText,text);
	        	task.execute(url);
	        }
	        
	        
	    }
	 
	 /**
	  * Two decodes share one options object: the first, with inJustDecodeBounds set, supplies the
	  * source size that calculateInSampleSize turns into a sampling factor for reqWidth by
	  * reqHeight, and the second decodes the scaled bitmap. It is static and reads no adapter
	  * state.
	  */
	 public static Bitmap decodeSampledBitmapFromResource(String pathName,
		        int reqWidth, int reqHeight) {

		    // First decode with inJustDecodeBounds=true to check dimensions
		    final BitmapFactory.Options options = new BitmapFactory.Options();
		    options.inJustDecodeBounds = true;
		    JEREHCommonImageTools.returnBitMap(pathName,null, options);

		    // Calculate inSampleSize
		    options.inSampleSize = LruMemoryCache.calculateInSampleSize(options, reqWidth, reqHeight);

		    // Decode bitmap with inSampleSize set
		    options.inJustDecodeBounds = false;
		    return JEREHCommonImageTools.returnBitMap(pathName,null, options);
		} 
	 
	/**
	 * Holds the target views; a recycled row may be bound to another thread before onPostExecute
	 * runs, in which case the result is not written into these views.
	 */
	class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
	        /**
	         * Target view whose tag is compared with imageKey in onPostExecute.
	         */
	        ImageView mImageView;
	        String imageKey;
	        
	        
	        RelativeLayout imgLay;
	    	TextView headText;
	    	/**
	    	 * Name character shown when the load fails.
	    	 */
	    	String text;
	        
	      
	        public BitmapWorkerTask(ImageView imageView,String imageKey,RelativeLayout imgLay,TextView headText,String text) {
	        	mImageView = imageView;
	    		this.imageKey = imageKey;
	    		this.headText = headText;
	    		this.text = text;
	    		this.imgLay = imgLay;
	        }

	        @Override
	        protected Bitmap doInBackground(String... params) {
	            Bitmap bitmap = null;

	            // Checked again on the worker thread because another task may have stored this key
	            // since loadBitmap looked; only non-null results are cached, so a failed decode is
	            // tried again the next time the row binds.
	            if (null == mMemoryCache.getBitmapFromMemCache(imageKey)) {
	            	bitmap = decodeSampledBitmapFromResource(params[0], 72, 72);
	                if (bitmap != null) {
	                	mMemoryCache.addBitmapToMemoryCache(imageKey, bitmap);
	                }
	                
	            }else{
	            	bitmap = mMemoryCache.getBitmapFromMemCache(imageKey);
	            }

	            return bitmap;
	        }

	        @Override
	        protected void onPostExecute(Bitmap bitmap) {
	        	// The view has been rebound to another key or cleared since this task started, so
	        	// nothing is written to it; the bitmap is still in the cache for later rows.
	        	if(!imageKey.equals(mImageView.getTag())){
	        		super.onPostExecute(bitmap);
	        		return;
	        	}
	        	// A failed load falls back to the name character: the text view is shown and the
	        	// image layout hidden.
	        	if(bitmap==null){
	        		if(headText!=null){
        				UIControlUtils.UITextControlsUtils.setUIText(headText, 2, text);
        				UIControlUtils.UIStyleControlUtils.setVisibility(headText, true);
        				
        			}
        			if(imgLay!=null){
        				UIControlUtils.UIStyleControlUtils.setVisibility(imgLay, false);
        			}
	        	
	        	}else{
	        	
	    			if(headText!=null){
        				UIControlUtils.UIStyleControlUtils.setVisibility(headText, false);
        			}
        			if(imgLay!=null){
        				UIControlUtils.UIStyleControlUtils.setVisibility(imgLay, true);
        			}
	        		
	        	  // Visibility is switched before the bitmap is set, matching the cache-hit path
	        	  // in loadBitmap.
	        	  mImageView.setImageBitmap(bitmap);
	        	}
	            super.onPostExecute(bitmap);
	        }
	    }
	/**
	 * Returns the list the adapter reads directly; setList swaps it for getCount and getView.
	 */
	public List<PhoneBbsThread> getList() {
		return list;
	}

	public void setList(List<PhoneBbsThread> list) {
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
