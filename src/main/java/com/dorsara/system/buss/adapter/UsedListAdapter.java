/*
 * Binds assessment records to rows that show the machine type, the date, a remark, the contact and
 * place, a view count, an avatar and a strip of attachment thumbnails. getView() fills a recycled
 * row through its ViewHolder after getCount() has refreshed isEmpty. Avatars and thumbnails share
 * one image path. loadBitmap() shows cached bitmaps at once; otherwise it starts a
 * BitmapWorkerTask that decodes off the UI thread and fills the shared LruMemoryCache. Thumbnails
 * take an extra step: loadPics() starts a PicsWorkerTask that fetches the attachment list in the
 * background, then creates one ImageView per entry and loads each through loadBitmap(). Both tasks
 * compare a key held in the target view's tag before drawing, so results for a row that has since
 * been rebound are dropped.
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
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.platform.tools.JEREHDpiTools;
import com.dorsara.platform.tools.LruMemoryCache;
import com.dorsara.platform.ui.CircularImage;
import com.dorsara.system.buss.datacontrol.OtherControlService;
import com.dorsara.system.buss.entity.PhoneUsedAssess;
import com.dorsara.system.model.PhoneCommAttachmentDetail;
import com.valdafen.libpro.R;

import java.util.List;

public class UsedListAdapter extends BaseAdapter {
	private List<PhoneUsedAssess> list;
	private LayoutInflater mInflater;
	private boolean isEmpty = false;
	private LruMemoryCache mMemoryCache = null;
	private Context context;
	/**
	 * Set by each getView() call and captured by each PicsWorkerTask when it is created, so
	 * thumbnails are keyed with the vip id of the row that owns them.
	 */
	private String vipId;
	public UsedListAdapter(Context context, LruMemoryCache memoryCacher, List<PhoneUsedAssess> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
		this.setContext(context);
		mMemoryCache = memoryCacher;
	}

	/**
	 * Refreshes isEmpty, which getView() checks before binding anything. A null list counts as
	 * empty and gives a count of 0.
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
	 * Always null. Rows read list directly.
	 */
	public Object getItem(int location) {
		return null;
	}

	public long getItemId(int location) {
		return 0;
	}

	/**
	 * Any exception during binding is logged and swallowed, so the row is returned with whatever
	 * was bound before the failure.
	 */
	public View getView(final int location, View convertView, ViewGroup parent) {
		try{
			ViewHolder viewHolder;		
			if (convertView == null) {
				viewHolder = new ViewHolder();		
				convertView = mInflater.inflate(R.layout.trade_info_list, null);
				viewHolder.item1 = (TextView) convertView.findViewById(R.id.item1);
				viewHolder.item2 = (TextView) convertView.findViewById(R.id.item2);
				viewHolder.item3 = (TextView) convertView.findViewById(R.id.item3);
				viewHolder.item4 = (TextView) convertView.findViewById(R.id.item4);
				viewHolder.item5 = (TextView) convertView.findViewById(R.id.item5);
				viewHolder.item6 = (TextView) convertView.findViewById(R.id.item6);
				viewHolder.item7 = (TextView) convertView.findViewById(R.id.item7);
				viewHolder.img = (CircularImage) convertView.findViewById(R.id.img);
				viewHolder.imgLay = (RelativeLayout) convertView.findViewById(R.id.imgLay);	
				viewHolder.picLay = (LinearLayout) convertView.findViewById(R.id.picLay);
				viewHolder.headText = (TextView) convertView.findViewById(R.id.headText);
				convertView.setTag(viewHolder); 
			} else { 
				viewHolder = (ViewHolder) convertView.getTag();
			}
			if (!isEmpty) {
				if (list.get(location) != null) {	
					// Assigned before loadPics() below, so the PicsWorkerTask it creates copies
					// this row's id in its field initializer. A later getView() that overwrites
					// the field cannot change a task that already exists.
					vipId = list.get(location).getVipId()+"";
					viewHolder.item1.setText("评估" + JEREHCommonStrTools.getFormatStr(list.get(location).getMachineTypeName()));
					viewHolder.item2.setText(JEREHCommonDateTools.convertDate(list.get(location).getCreateTime(), "yyyy-MM-dd"));
					// item3 is hidden on every bind, whatever the entry holds.
					viewHolder.item3.setVisibility(View.INVISIBLE); 
					viewHolder.item4.setText(JEREHCommonStrTools.getFormatStr(list.get(location).getRemark()));
					// Joins the contact, "于", the province, the city and the district with no
					// spaces; for example, contact "A", province "P", city "C" and district "D"
					// give "A于PCD".
					viewHolder.item5.setText(JEREHCommonStrTools.getFormatStr(list.get(location).getLinkman()) + "于" 
										  + JEREHCommonStrTools.getFormatStr(list.get(location).getProvince()) 
										  + JEREHCommonStrTools.getFormatStr(list.get(location).getCity()) 
										  + JEREHCommonStrTools.getFormatStr(list.get(location).getDisTinct()));					
					viewHolder.item7.setText( "浏览" + JEREHCommNumTools.getFormatInt(list.get(location).getViewCount()) + "次" );
					RelativeLayout imgLay = (RelativeLayout) convertView.findViewById(R.id.imgLay);
					// The last character of the name serves as the text avatar; for example, "Chen
					// Li" gives "i". An empty name stays empty, so substring() is never called
					// with a start of -1.
					String text = JEREHCommonStrTools.getFormatStr(list.get(location).getName());
					if(!text.equals("")){
						text = text.substring(text.length()-1, text.length());
					}
					if (!JEREHCommonStrTools.getFormatStr(list.get(location).getHeadPicUrl()).equals("")) {
						loadBitmap(list.get(location).getVipId()+"", PlatformConstans.rootUrl + "upload/" + JEREHCommonStrTools.getFormatStr(list.get(location).getHeadPicUrl()),
								viewHolder.img, imgLay, viewHolder.headText, text);
					} else {
						// Clearing the tag makes an avatar task still running for the row's
						// previous entry fail its key check, so it cannot cover the text avatar.
						viewHolder.img.setTag(null);
						viewHolder.imgLay.setVisibility(View.GONE);
						viewHolder.headText.setVisibility(View.VISIBLE);
						viewHolder.headText.setText(text);
					}
					// Only a positive attachment id loads thumbnails. Any other value hides the
					// strip, which also hides thumbnails left over in a recycled row.
					if(JEREHCommNumTools.getFormatInt(list.get(location).getAttachmentId())>0){
						viewHolder.picLay.setVisibility(View.VISIBLE);
						// imgLay is passed as null and PicsWorkerTask passes a null headText, so
						// thumbnail loads never toggle this row's avatar views.
						loadPics(JEREHCommNumTools.getFormatInt(list.get(location).getAttachmentId()), viewHolder.picLay, null, text);
					}else{
						viewHolder.picLay.setVisibility(View.GONE);
					}
				}
			}
		}catch(Exception ex){
			JEREHDebugTools.Sysout(this.getClass(), "getView", 6, ex);
		}
		return convertView;
	}
	
	/**
	 * On a miss the views stay as they are until the task finishes. headText and imgLay may be
	 * null here because thumbnail loads pass null for both, which is why every use below is
	 * guarded.
	 */
	public void loadBitmap(String imageKey, String url, ImageView imageView, RelativeLayout imgLay, TextView headText, String text) {
	    imageView.setTag(imageKey);
	    final Bitmap bitmap = mMemoryCache.getBitmapFromMemCache(imageKey);
	    if (bitmap != null) {	        
	        imageView.setImageBitmap(bitmap);
	        if(headText!=null){
	        	UIControlUtils.UIStyleControlUtils.setVisibility(headText, false);
	        }
	        if(imgLay!=null){
	        	UIControlUtils.UIStyleControlUtils.setVisibility(imgLay, true);
	        }
	    } else { 	    	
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
	     * Tasks are not coordinated here: each task that misses the cache starts its own download
	     * and stores its result.
	     */
	    protected Bitmap doInBackground(String... params) {
	    	Bitmap bitmap = mMemoryCache.getBitmapFromMemCache(imageKey);
	    	if(bitmap == null){	    		
		        bitmap = decodeSampledBitmapFromResource(params[0], 72, 72);
		        if (bitmap != null) {
		        	mMemoryCache.addBitmapToMemoryCache(imageKey, bitmap);
		        }
    		} else{
                bitmap = mMemoryCache.getBitmapFromMemCache(imageKey);
        	}
	        return bitmap;
	    }
	    @Override
	    protected void onPostExecute(Bitmap result) {
	    	// Compares against the tag set by loadBitmap(). A row rebound to another key, or
	    	// cleared to null, drops this result.
	    	if(!imageKey.equals(mImageView.getTag())){
	    		super.onPostExecute(result);
	    		return;
	    	}
	    	// On failure only non-null views change. For a thumbnail both are null, so the
	    	// ImageView keeps its gray background.
	    	if(result==null){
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
	    		mImageView.setImageBitmap(result);
	    	}
	        super.onPostExecute(result);	   
	    }
	}
	
	/**
	 * Two-pass decode. The first call runs with inJustDecodeBounds set and its result is ignored;
	 * only the dimensions it leaves in options feed calculateInSampleSize(). The second call
	 * decodes with that factor toward the requested 72 by 72.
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
	 * Clears whatever thumbnails the recycled strip showed before and tags the strip with this
	 * attachment id, which PicsWorkerTask checks before it fills the strip.
	 */
	public void loadPics(Integer attachId, LinearLayout picLay, RelativeLayout imgLay, String text) {
		picLay.removeAllViews();
		picLay.setTag(attachId);
		PicsWorkerTask task = new PicsWorkerTask(picLay, attachId, imgLay, text);
		task.execute(attachId);
	}

	class PicsWorkerTask extends AsyncTask<Integer, Void, List<PhoneCommAttachmentDetail>> {
		LinearLayout picLay;	
		Integer attachId;
		String vipId = UsedListAdapter.this.vipId;
		String text;
		RelativeLayout imgLay;
		public PicsWorkerTask(LinearLayout picLay, Integer attachId, RelativeLayout imgLay, String text) {
			this.picLay = picLay;
			this.attachId = attachId;
			this.text = text;
			this.imgLay = imgLay;
		}
		/**
		 * Fetches the attachment details for the attachId field through OtherControlService, off
		 * the UI thread.
		 */
		protected List<PhoneCommAttachmentDetail> doInBackground(Integer... params) {
			List<PhoneCommAttachmentDetail> alist = null;
			alist = OtherControlService.getAttachs(context, attachId);
			return alist;
		}
		@Override
		protected void onPostExecute(List<PhoneCommAttachmentDetail> alist) {
			// A result for an entry no longer bound to picLay is dropped. A null or empty result
			// leaves the strip as cleared by loadPics().
			if(!attachId.equals(picLay.getTag())){
				super.onPostExecute(alist);
				return;
			}
			if(alist != null && !alist.isEmpty()){
				// Clearing again stops a second task for the same attachment id, which passes the
				// same tag check, from appending a duplicate set of thumbnails.
				picLay.removeAllViews();			
				for(PhoneCommAttachmentDetail obj : alist){				
					// Each thumbnail is a 60 by 60 dp ImageView with a gray background and 2 dp
					// padding and margins, each size converted through dip2px().
					ImageView imageView = new ImageView(context);
					imageView.setId(JEREHCommNumTools.letterToNum("b" + obj.getAttachmentDetailId()));
					imageView.setBackgroundResource(R.drawable.gray);
					imageView.setPadding(JEREHDpiTools.dip2px(context, 2), JEREHDpiTools.dip2px(context, 2), JEREHDpiTools.dip2px(context, 2), JEREHDpiTools.dip2px(context, 2));
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(JEREHDpiTools.dip2px(context, 60), JEREHDpiTools.dip2px(context, 60));
					lp.setMargins(JEREHDpiTools.dip2px(context, 2), JEREHDpiTools.dip2px(context, 2), JEREHDpiTools.dip2px(context, 2), JEREHDpiTools.dip2px(context, 2));
					imageView.setLayoutParams(lp);
					// An entry with no path or no file name still gets its gray placeholder added
					// below, but no image is loaded for it.
					if(JEREHCommonStrTools.getFormatStr(obj.getPathName()).equals("") || JEREHCommonStrTools.getFormatStr(obj.getFileName()).equals("")){												
					} else {
						// The cache key is the owning row's vipId and the detail id joined by a
						// separator, so different pairs and avatar keys cannot give the same key.
						loadBitmap(vipId + "_" + obj.getAttachmentDetailId(), PlatformConstans.rootUrl + "upload/" + JEREHCommonStrTools.getFormatStr(obj.getPathName()) + JEREHCommonStrTools.getFormatStr(obj.getFileName()),
								imageView, imgLay, null, text);
					}
					picLay.addView(imageView);
				}
			}
			super.onPostExecute(alist);
		}
	}	
	
	
	
	public List<PhoneUsedAssess> getList() {
		return list;
	}

	public void setList(List<PhoneUsedAssess> list) {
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
		public TextView item5;
		public TextView item6;
		public TextView item7;
		public TextView headText;
		public CircularImage img;
		public RelativeLayout imgLay;
		public LinearLayout picLay;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
