/*
 * Binds reply rows of a forum thread and passes a per-row tap back to a host object by reflection.
 * getCount records whether the list is empty, and getView fills the recycled row, showing a "回复@"
 * line only when the reply names a target. It sends the avatar to loadBitmap, which tags the view
 * under a keyed tag, shows a cached bitmap at once, or else shows the name character while a
 * BitmapWorkerTask decodes a 72x72-sampled image. picMap is shared by all tasks of one adapter and
 * marks keys being decoded, so a second task for the same member waits for the first instead of
 * decoding again. Tapping img1 calls the host's onShortcutMenuClickListener with the reply's name
 * and reply id.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.LruMemoryCache;
import com.dorsara.platform.ui.CircularImage;
import com.dorsara.system.buss.entity.PhoneBbsThreadReply;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BbsThreadReplyListAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	private List<PhoneBbsThreadReply> list;
	private Context context;
	/**
	 * Set by getCount and read by getView, so getView depends on getCount having run since the
	 * list changed.
	 */
	private boolean isEmpty = false;
	private LruMemoryCache mMemoryCache = null;
	/**
	 * Host that receives row taps; reflectMethod looks up a public
	 * onShortcutMenuClickListener(String, Integer) on its class at each tap.
	 */
	private Object obj;
	/**
	 * Keys currently being decoded; the value is always null and only the presence of the key
	 * matters.
	 */
	private Map<String,String> picMap = new HashMap<String,String>();
	public BbsThreadReplyListAdapter(Context context,LruMemoryCache memoryCacher,List<PhoneBbsThreadReply> list,Object obj) {
		this.list=list;
		this.mInflater = LayoutInflater.from(context);
		setContext(context);
		this.obj = obj;
		mMemoryCache = memoryCacher;
	}

	/**
	 * Returns 0 for a null or empty list and records that case for getView.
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

	public Object getItem(int location) {
		return null;
	}

	public long getItemId(int location) {
		return 0;
	}

	/**
	 * location is final because the click listener created below captures it.
	 */
	public View getView(final int location, View convertView, ViewGroup parent) {
		
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.common_list_item_style18, null);
				holder.item1 = (TextView) convertView.findViewById(R.id.item1);
				holder.item2 = (TextView) convertView.findViewById(R.id.item2);
				holder.item3 = (TextView) convertView.findViewById(R.id.item3);
				holder.item4 = (TextView) convertView.findViewById(R.id.item4);
				holder.img1 = (ImageView) convertView.findViewById(R.id.img1);
				holder.headText = (TextView) convertView.findViewById(R.id.headText);
				holder.img = (CircularImage) convertView.findViewById(R.id.img);
				holder.imgLay = (RelativeLayout) convertView.findViewById(R.id.imgLay);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (!isEmpty) {
				if (list.get(location) != null) {

					holder.item1.setText(JEREHCommonStrTools
							.getFormatStr(list.get(location).getName()));
					holder.item2.setText(JEREHCommonStrTools.getFormatStr(list.get(location)
							.getCreateDate()));
					// The two checks cover both cases so a reused row is reset; getReplyName is
					// dereferenced directly, so it must not be null here.
					if(!list.get(location).getReplyName().equalsIgnoreCase("")){
						
						holder.item3.setVisibility(View.VISIBLE);
						holder.item3.setText(JEREHCommonStrTools.getFormatStr("回复@"+list.get(location)
								.getReplyName()));
					}
					if(list.get(location).getReplyName().equalsIgnoreCase("")){
						holder.item3.setVisibility(View.GONE);
					}
					RelativeLayout imgLay = (RelativeLayout) convertView.findViewById(R.id.imgLay);
					 String name = JEREHCommonStrTools.getFormatStr(list.get(location).getName());
					 // the last character of the name stands in for a missing avatar
					 if(!name.equals(""))
						 name = name.substring(name.length()-1, name.length());
					 if(!JEREHCommonStrTools.getFormatStr(list.get(location).getHeadPicUrl()).equals("")){
							// The key is the member id as text, e.g. vipId 42 gives "42", so
							// replies by the same member share one cache entry.
							loadBitmap(list.get(location).getVipId()+"",PlatformConstans.rootUrl + "upload/"
									+ JEREHCommonStrTools
									.getFormatStr(list.get(location)
											.getHeadPicUrl()), holder.img,imgLay,holder.headText,name);
					}else{
						// The tag is keyed by R.id.img, the same key loadBitmap sets and
						// onPostExecute reads, so clearing it makes a pending task for this view
						// drop its result.
						holder.img.setTag(R.id.img, null);
						holder.imgLay.setVisibility(View.GONE);
						holder.headText.setVisibility(View.VISIBLE);
						holder.headText.setText(name);
					
					}
					holder.item4.setText(JEREHCommonStrTools.getFormatStr(list.get(location)
							.getContent()));
					// A new listener replaces the one from the row's previous use on each bind; it
					// reads the list only when tapped, so it sees whatever list setList has
					// installed by then.
					holder.img1.setOnClickListener(new View.OnClickListener(){

						public void onClick(View v) {
							reflectMethod(list.get(location).getName(),list.get(location).getReplyId());
						}
					
					});
					
				}
			}

		return convertView;
	}

	
	/**
     * 引用调用Activity的方法
     * @param rename 操作的参数
     */
    public  void reflectMethod(String rename,Integer loc){
        try {
            Method cMethod = obj.getClass().getMethod("onShortcutMenuClickListener", 
            Class.forName("java.lang.String"),Class.forName("java.lang.Integer"));
            cMethod.invoke(obj, rename,loc );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
	
    /**
     * On a miss the name character is shown and the image layout hidden before the task starts, so
     * a recycled row does not show the previous member's avatar while loading.
     */
    public  void loadBitmap(String imageKey,String url ,ImageView imageView,RelativeLayout imgLay,TextView headText,String text) {
        imageView.setTag(R.id.img, imageKey);
        Bitmap bitmap = mMemoryCache.getBitmapFromMemCache(imageKey);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
			
			UIControlUtils.UIStyleControlUtils.setVisibility(headText, false);
			
			UIControlUtils.UIStyleControlUtils.setVisibility(imgLay, true);
        }else{
        	
        	UIControlUtils.UITextControlsUtils.setUIText(headText, 2, text);
			UIControlUtils.UIStyleControlUtils.setVisibility(headText, true);
			
			UIControlUtils.UIStyleControlUtils.setVisibility(imgLay, false);
        	
        	
        	BitmapWorkerTask task = new BitmapWorkerTask(imageView,imageKey,imgLay,headText,text);
        	task.execute(url);
        }
        
        
    }
    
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
	    return JEREHCommonImageTools.returnBitMap(pathName, null,options);
	} 
    
    class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
    	String imageKey;
    	ImageView mImageView;
    	TextView headText;
    	String text;
    	RelativeLayout imgLay;
      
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

            // Three paths: a cache hit returns directly; the first task for a key marks it in
            // picMap, decodes, caches a non-null result and removes the mark; a later task for the
            // same key loops until the bitmap appears in the cache or the mark is gone.
            if (null == mMemoryCache.getBitmapFromMemCache(imageKey)) {
            	// picMap marks keys whose download is already in progress
            	if(!picMap.containsKey(imageKey)){
            		picMap.put(imageKey, null);
            		bitmap = decodeSampledBitmapFromResource(params[0], 72, 72);
            		
                    if (bitmap != null) {
                    	mMemoryCache.addBitmapToMemoryCache(imageKey, bitmap);
                        
                    }
                    // Removed even when decoding returned null, which lets waiting tasks leave
                    // their loop; they then read null from the cache and the row keeps the name
                    // character.
                    picMap.remove(imageKey);
            		
            	}else{
            		// wait for the task that is already loading this key
            		while (mMemoryCache.getBitmapFromMemCache(imageKey)==null && picMap.containsKey(imageKey)) {
            			
            		}
            		bitmap = mMemoryCache.getBitmapFromMemCache(imageKey);
            		
            	}

                
            }else{
            	bitmap = mMemoryCache.getBitmapFromMemCache(imageKey);
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
        	// The view was rebound to another member or cleared since the task started, so nothing
        	// is written to it.
        	if (!imageKey.equals(mImageView.getTag(R.id.img))) {
        		return;
        	}
        	// A null result leaves the name character shown and the image layout hidden, restating
        	// what loadBitmap already set.
        	if(bitmap==null){
        		UIControlUtils.UITextControlsUtils.setUIText(headText, 2, text);
    			UIControlUtils.UIStyleControlUtils.setVisibility(headText, true);
    			UIControlUtils.UIStyleControlUtils.setVisibility(imgLay, false);
        	}else{
        	
        		
    			UIControlUtils.UIStyleControlUtils.setVisibility(headText, false);
    			
    			
    			UIControlUtils.UIStyleControlUtils.setVisibility(imgLay, true);
    			
        		
        	  mImageView.setImageBitmap(bitmap);
        	}
            super.onPostExecute(bitmap);
        }
    }
    
	
	public final class ViewHolder {
		public TextView item1;
		public TextView item2;
		public TextView item3;
		public TextView item4;
		public CircularImage img;
		public RelativeLayout imgLay;
		public TextView headText;
		public ImageView img1;
	}

	/**
	 * Returns the list the adapter reads directly; setList swaps it for getCount and getView.
	 */
	public List<PhoneBbsThreadReply> getList() {
		return list;
	}

	public void setList(List<PhoneBbsThreadReply> list) {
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
