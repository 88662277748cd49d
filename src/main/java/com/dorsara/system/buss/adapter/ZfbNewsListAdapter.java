/*
 * Feeds a ListView with ZfbNews rows showing a title, a formatted creation time and an optional
 * thumbnail. getView reuses rows through a ViewHolder in the view tag, hides the image when the
 * item has no title picture, and otherwise calls loadBitmap. loadBitmap looks up the caller's
 * LruMemoryCache by news id, and on a miss starts a BitmapWorkerTask. That task downloads and
 * downsamples the image off the UI thread, caches it, and sets it only if the ImageView still
 * carries that key. getView reads isEmpty as last set by getCount.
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
import android.widget.TextView;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.platform.tools.LruMemoryCache;
import com.dorsara.system.buss.entity.ZfbNews;
import com.valdafen.libpro.R;

import java.util.List;

public class ZfbNewsListAdapter extends BaseAdapter{
	
	private boolean isEmpty = false; 
	private List<ZfbNews> list;
	private LayoutInflater mInflater; 
	private Context context;
	/**
	 * Supplied by the caller and never created here, so it must be non-null before any row with a
	 * picture is bound.
	 */
	private LruMemoryCache mMemoryCache = null;
	String tel;
	
	/**
	 * 申明类
	 * */
	public ZfbNewsListAdapter(Context context, LruMemoryCache memoryCacher, List<ZfbNews> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
		this.setContext(context);
		this.mMemoryCache = memoryCacher;
	}
	
	public int getCount() {
		int a =0;
		if(list == null || list.size() < 1){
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
		public ImageView img;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder = null; 
			 
	 		if (convertView == null) {
	 			holder=new ViewHolder();
	 			convertView = mInflater.inflate(R.layout.common_list_item_style17, null);
	 			holder.item1 = (TextView)convertView.findViewById(R.id.item1);
				holder.item2 = (TextView)convertView.findViewById(R.id.item2);
				holder.img = (ImageView)convertView.findViewById(R.id.img);
	 			convertView.setTag(holder);
	 		}else {

	 			holder = (ViewHolder)convertView.getTag();
	  		}  
			if(!isEmpty){   
				if(list.get(position) != null){
					// Presence is tested on the title picture URL, while the image fetched is the
					// thumbnail path under PlatformConstans.rootUrl plus upload/. The cache key is
					// getNewId as a string.
					if(!JEREHCommonStrTools.getFormatStr(list.get(position).getTitlePicUrl()).equals("")){
						// a recycled row may have had its image hidden
						holder.img.setVisibility(View.VISIBLE);
						loadBitmap(list.get(position).getNewId() + "", PlatformConstans.rootUrl + "upload/" + JEREHCommonStrTools.getFormatStr(list.get(position).getTitlePicUrlThumbnail()), holder.img);
					}else{
						holder.img.setVisibility(View.GONE);
					}
					holder.item1.setText(list.get(position).getTitle());
					// The raw creation date is normalised by getFormatStr, then reformatted by
					// convertDate to the yyyy-MM-dd HH:mm pattern after a fixed label.
					holder.item2.setText("发布时间：" + JEREHCommonDateTools.convertDate(JEREHCommonStrTools.getFormatStr(list.get(position).getCreateDate()), "yyyy-MM-dd HH:mm"));
				}	 			
			}
			return convertView;  
		} catch (Exception ex) {
			JEREHDebugTools.Sysout(getClass(), "getView", 6, ex);
			return convertView;
		}
	}
	
	/**
	 * Tags the view with the key before any lookup, so an older task for a recycled row sees a
	 * different tag. A cache hit sets the bitmap at once on the UI thread.
	 */
	public void loadBitmap(String imageKey, String url, ImageView imageView) {  
	    imageView.setTag(imageKey);
	    Bitmap bitmap = mMemoryCache.getBitmapFromMemCache(imageKey);  
	    if (bitmap != null) {  
	    	imageView.setImageBitmap(bitmap);
	    } else {  
	        BitmapWorkerTask task = new BitmapWorkerTask(imageView,imageKey);  
	        task.execute(url);  
	    }  
	}
	
	/**
	 * Holds the ImageView it was given. If the row has been reused by the time the task finishes,
	 * the image is not set, since the view's tag no longer matches the key.
	 */
	class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {  
	    ImageView mImageView;  
	    String imageKey = "";
	    public BitmapWorkerTask(ImageView imageView,String imageKey) {  
	        mImageView = imageView;  
	        this.imageKey = imageKey;
	    }  
	  
	    /**
	     * Checks the cache again, since another task may have filled it after loadBitmap's check.
	     * Only non-null results are cached, so a failed download is tried again the next time the
	     * row binds.
	     */
	    protected Bitmap doInBackground(String... params) {  
	        Bitmap bitmap = null;  
	        if(mMemoryCache.getBitmapFromMemCache(imageKey) == null){
	        	// 120 by 120 only guides calculateInSampleSize; the decoded bitmap may be larger.
	        	bitmap = ZfbNewsListAdapter.decodeSampledBitmapFromResource(params[0], 120, 120);  
	        	if(bitmap != null){
	        		mMemoryCache.addBitmapToMemoryCache(imageKey,bitmap);
	        	}
	        }else{
	        	bitmap =mMemoryCache.getBitmapFromMemCache(imageKey);
	        }
	        return bitmap;  
	    }  
	  
	    @Override  
	    protected void onPostExecute(Bitmap bitmap) {  
	        // When the tag matches, a null bitmap from a failed load is still set, which clears
	        // the view.
	        if (imageKey.equals(mImageView.getTag())) {
	            mImageView.setImageBitmap(bitmap);  
	        }
	        super.onPostExecute(bitmap);  
	    }  
	} 
	
	/**
	 * The first pass, with inJustDecodeBounds set, fills options with the source size so
	 * calculateInSampleSize can choose a subsampling factor. The second pass decodes the reduced
	 * bitmap. Both passes fetch the path through returnBitMap.
	 */
	public static Bitmap decodeSampledBitmapFromResource(String path,
			int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		JEREHCommonImageTools.returnBitMap(path, null, options);

		options.inSampleSize = LruMemoryCache.calculateInSampleSize(options, reqWidth,
				reqHeight);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = JEREHCommonImageTools.returnBitMap(path, null, options);
		return bitmap;
	}
	
	public List<ZfbNews> getList() {
		return list;
	}

	public void setList(List<ZfbNews> list) {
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
