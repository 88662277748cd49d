/*
 * Binds a list of reply records to rows that show a name, a date, an optional reply target, the
 * content and an avatar. A click on a row's img1 is passed to a method found by reflection on the
 * object given to the constructor. getCount() refreshes the isEmpty flag that getView() reads, and
 * getView() fills a recycled row through its ViewHolder. Avatars go through loadBitmap(). A cache
 * hit is shown at once. Otherwise a BitmapWorkerTask decodes a downsampled bitmap off the UI
 * thread, stores it in the shared LruMemoryCache, and draws it only if the ImageView still carries
 * the same key. picMap is shared by all tasks, so one task downloads a key while the others wait
 * for it.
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
import com.dorsara.system.buss.entity.PhoneUsedAssessReply;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsedAssessReplyListAdapter extends BaseAdapter {
	private List<PhoneUsedAssessReply> list;
	private LayoutInflater mInflater;
	private boolean isEmpty = false;
	private LruMemoryCache mMemoryCache = null;
	private Context context;
	/**
	 * Receiver of the reflective onShortcutMenuClickListener(String, Integer) call made from
	 * reflectMethod() when img1 is clicked.
	 */
	private Object obj;
	// image keys whose download has already been started
	private Map<String, String> picMap = new HashMap<String, String>();
	public UsedAssessReplyListAdapter(Context context, LruMemoryCache memoryCacher, List<PhoneUsedAssessReply> list, Object obj) {		
		this.list = list;
		mInflater = LayoutInflater.from(context);
		this.setContext(context);
		this.obj = obj;
		mMemoryCache = memoryCacher;
	}

	/**
	 * Besides returning the size, records in isEmpty whether the list is null or empty. getView()
	 * binds nothing while that flag is set, so the flag is only as current as the last getCount()
	 * call.
	 */
	public int getCount() {
		int i = 0;
		if (list == null || (list != null && (list.isEmpty()))) {
			isEmpty = true;
		} else {
			isEmpty = false;
			i = list.size();
		}		
		return i;
	}

	/**
	 * Returns null for every position. Row data is read from list directly in getView() and in the
	 * click listener.
	 */
	public Object getItem(int location) {
		return null;
	}

	public long getItemId(int location) {
		return 0;
	}

	/**
	 * A recycled convertView keeps whatever the previous row set, so each optional view (item3,
	 * the image avatar, the text avatar) is set both ways below rather than only when it is
	 * present.
	 */
	public View getView(final int location, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;		
		if (convertView == null) {
			viewHolder = new ViewHolder();		
			convertView = mInflater.inflate(R.layout.common_list_item_style18, null);
			viewHolder.item1 = (TextView) convertView.findViewById(R.id.item1);
			viewHolder.item2 = (TextView) convertView.findViewById(R.id.item2);
			viewHolder.item3 = (TextView) convertView.findViewById(R.id.item3);
			viewHolder.item4 = (TextView) convertView.findViewById(R.id.item4);
			viewHolder.img1 = (ImageView) convertView.findViewById(R.id.img1);
			viewHolder.headText = (TextView) convertView.findViewById(R.id.headText);
			viewHolder.img = (CircularImage) convertView.findViewById(R.id.img);
			viewHolder.imgLay = (RelativeLayout) convertView.findViewById(R.id.imgLay);
			convertView.setTag(viewHolder); 
		} else { 
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (!isEmpty) {
			if (list.get(location) != null) {
				viewHolder.item1.setText(JEREHCommonStrTools.getFormatStr(list.get(location).getName()));
				viewHolder.item2.setText(JEREHCommonStrTools.getFormatStr(list.get(location).getCreateDate()));
				// item3 shows the reply target after the prefix "回复@" only when getReplyName() is
				// non-empty. The check that follows hides it otherwise, so a recycled row never
				// keeps an old target.
				if (!list.get(location).getReplyName().equalsIgnoreCase("")) {
					viewHolder.item3.setVisibility(View.VISIBLE);					
					viewHolder.item3.setText(JEREHCommonStrTools.getFormatStr("回复@" + list.get(location).getReplyName()));
				}
				if (list.get(location).getReplyName().equalsIgnoreCase("")) {
					viewHolder.item3.setVisibility(View.GONE);
				}
				RelativeLayout imgLay = (RelativeLayout) convertView.findViewById(R.id.imgLay);
				TextView headText = (TextView) convertView.findViewById(R.id.headText);
				// The text avatar is the last character of the formatted name; for example, "Lin
				// Wei" gives "i". An empty name stays empty, which also keeps substring() from
				// being called with a start of -1.
				String text = JEREHCommonStrTools.getFormatStr(list.get(location).getName());
				if(!text.equals("")){
					text = text.substring(text.length()-1, text.length());
				}
				// The avatar is cached under the vip id as a string (vip id 42 gives key "42") and
				// is fetched from rootUrl plus "upload/" plus the stored path.
				if (!JEREHCommonStrTools.getFormatStr(list.get(location).getHeadPicUrl()).equals("")) {
					loadBitmap(list.get(location).getVipId()+"", PlatformConstans.rootUrl + "upload/" + JEREHCommonStrTools.getFormatStr(list.get(location).getHeadPicUrl()),
							viewHolder.img, imgLay, headText, text);
				} else {
					// Clearing the tag makes any avatar task still running for this row's previous
					// entry fail the key check in onPostExecute(), so that task cannot draw over
					// the text avatar.
					viewHolder.img.setTag(null);
					viewHolder.imgLay.setVisibility(View.GONE);
					viewHolder.headText.setVisibility(View.VISIBLE);
					viewHolder.headText.setText(text);
				}
				viewHolder.item4.setText(JEREHCommonStrTools.getFormatStr(list.get(location).getContent()));
				// The listener is replaced on each bind and captures this call's location, so a
				// recycled row reports the entry it currently shows.
				viewHolder.img1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						reflectMethod(list.get(location).getName(), list.get(location).getReplyId());
					}
				});
			}
		}
		return convertView;
	}
	
	/**
	 * On a cache hit the image is shown at once. On a miss the text avatar is shown until the task
	 * finishes. The view is tagged with this key, so a recycled row ignores a late bitmap meant
	 * for an earlier row.
	 */
	public void loadBitmap(String imageKey, String url, ImageView imageView, RelativeLayout imgLay, TextView headText, String text) {
	    imageView.setTag(imageKey);
	    final Bitmap bitmap = mMemoryCache.getBitmapFromMemCache(imageKey);
	    if (bitmap != null) {
	        imageView.setImageBitmap(bitmap);
	        UIControlUtils.UIStyleControlUtils.setVisibility(headText, false);
	        UIControlUtils.UIStyleControlUtils.setVisibility(imgLay, true);
	    } else {
	    	UIControlUtils.UITextControlsUtils.setUIText(headText, 2, text);
	    	UIControlUtils.UIStyleControlUtils.setVisibility(headText, true);
	    	UIControlUtils.UIStyleControlUtils.setVisibility(imgLay, false);
	    	// The task keeps its own references to the views and the key, because the row may be
	    	// rebound before the task completes.
	    	BitmapWorkerTask task = new BitmapWorkerTask(imageView, imageKey, imgLay, headText, text);
	        task.execute(url);
	    }
	}
	
	class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
	    public BitmapWorkerTask(ImageView imageView, String imageKey, RelativeLayout imgLay, TextView headText, String text) {
	        mImageView = imageView;
	        this.imageKey = imageKey;
	        this.headText = headText;
	        this.text = text;
	        this.imgLay = imgLay;
	    }
	    ImageView mImageView;
	    String imageKey;
	    TextView headText;
	    String text;
	    RelativeLayout imgLay;
	    /**
	     * Runs off the UI thread. The first task for a key marks it in picMap and downloads. Later
	     * tasks for the same key spin until the bitmap is cached or the marker is removed when the
	     * download ends.
	     */
	    protected Bitmap doInBackground(String... params) {
	    	// The cache is checked again because another task may have stored this key between
	    	// loadBitmap() and the start of this task.
	    	Bitmap bitmap = mMemoryCache.getBitmapFromMemCache(imageKey);
	    	if(bitmap == null){
	    		if (!picMap.containsKey(imageKey)) {
        			picMap.put(imageKey, null);
        			bitmap = decodeSampledBitmapFromResource(params[0], 72, 72);
	                if (bitmap != null) {
	                	mMemoryCache.addBitmapToMemoryCache(imageKey, bitmap);
	                }
	                // Dropping the marker once the download ends releases waiting tasks and lets a
	                // later task retry. Without it, waiters would spin forever.
	                picMap.remove(imageKey);
        		} else { 
        			// another task is already downloading this image, wait for it
        			while( mMemoryCache.getBitmapFromMemCache(imageKey) == null && picMap.containsKey(imageKey) ){
        				
        			}
        			bitmap = mMemoryCache.getBitmapFromMemCache(imageKey);
        		}
	    	} else{
                bitmap = mMemoryCache.getBitmapFromMemCache(imageKey);
        	}
	        return bitmap;
	    }
	    @Override
	    protected void onPostExecute(Bitmap result) {
	    	// equals() on imageKey also treats a null tag as a mismatch, so a row cleared to the
	    	// text avatar is left alone.
	    	if (!imageKey.equals(mImageView.getTag())) {
	    		super.onPostExecute(result);
	    		return;
	    	}
	    	// A failed download falls back to the text avatar, the same state that loadBitmap()
	    	// set on the cache miss.
	    	if(result==null){
				UIControlUtils.UITextControlsUtils.setUIText(headText, 2, text); 
				UIControlUtils.UIStyleControlUtils.setVisibility(headText, true);
	    		UIControlUtils.UIStyleControlUtils.setVisibility(imgLay, false);
	    	}else{
	    		UIControlUtils.UIStyleControlUtils.setVisibility(headText, false);
	    		UIControlUtils.UIStyleControlUtils.setVisibility(imgLay, true);
	    		mImageView.setImageBitmap(result);
	    	}
	        super.onPostExecute(result);	   
	    }
	}
	
	/**
	 * Decodes in two passes. The first call runs with inJustDecodeBounds set and its result is
	 * ignored; only the dimensions it leaves in options feed calculateInSampleSize(). The second
	 * call decodes with that sampling factor, so the bitmap is reduced toward the requested size
	 * (72 by 72 for avatars).
	 */
	public static Bitmap decodeSampledBitmapFromResource(String url, int reqWidth, int reqHeight) {
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    JEREHCommonImageTools.returnBitMap(url, null, options);
	    options.inSampleSize = LruMemoryCache.calculateInSampleSize(options, reqWidth, reqHeight);
	    options.inJustDecodeBounds = false;
	    return JEREHCommonImageTools.returnBitMap(url, null, options);
	}
	
	/**
	 * Looks up a public method named onShortcutMenuClickListener that takes (String, Integer) on
	 * obj's runtime class, inherited methods included, and invokes it with the reply's name and
	 * reply id. A missing method, a different signature or an exception thrown inside the target
	 * is only printed, so the click then has no visible effect.
	 */
	public void reflectMethod(String rename, Integer loc){
		try {
			Class<?> onShortcutMenuClickListener = this.obj.getClass();
			Method cMethod = onShortcutMenuClickListener.getMethod("onShortcutMenuClickListener", Class.forName("java.lang.String"), Class.forName("java.lang.Integer"));
			Object[] args = new Object[] {rename, loc};
			cMethod.invoke(obj, args);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public List<PhoneUsedAssessReply> getList() {
		return list;
	}

	public void setList(List<PhoneUsedAssessReply> list) {
		this.list = list;
	}

	public LayoutInflater getmInflater() {
		return mInflater;
	}

	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}

	/**
	 * Holds a row's child views after the first inflate, so a recycled row can be rebound without
	 * looking each view up again.
	 */
	public final class ViewHolder {
		public TextView item1;
		public TextView item2;
		public TextView item3;
		public TextView item4;
		public ImageView img1;
		public TextView headText;
		public CircularImage img;
		public RelativeLayout imgLay;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
