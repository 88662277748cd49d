/*
 * Binds a list of PhoneMachTrade into rows showing a title, publish date, price, status marker,
 * description, contact and location, view count, an avatar and a strip of attachment thumbnails.
 * The title combines the trade type with brand and machine type, and the price unit depends on the
 * trade type. Avatars and thumbnails come from the shared memory cache, or from BitmapWorkerTask,
 * which downloads and caches them. When there is no avatar, a text badge shows the last character
 * of the name instead. Thumbnails are fetched by PicsWorkerTask, which gets the attachment details
 * and then calls loadBitmap for each one. Each async result is first checked against a tag set on
 * its view at bind time, so results for recycled rows are dropped.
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
import com.dorsara.system.buss.entity.PhoneMachTrade;
import com.dorsara.system.model.PhoneCommAttachmentDetail;
import com.valdafen.libpro.R;

import java.util.List;

public class TradeListAdapter extends BaseAdapter{
	/**
	 * Set by getCount and read by getView, so getView relies on getCount having run first.
	 */
	@SuppressWarnings("unused")
	private boolean isEmpty = false;
	/**
	 * Shared bitmap cache passed in by the caller; it is keyed by vip id for avatars and by
	 * "pic_" plus detail id for thumbnails.
	 */
	private LruMemoryCache mMemoryCache = null;
	@SuppressWarnings("unused")
	private List<PhoneMachTrade> list;
	private LayoutInflater mInflater;
	/**
	 * Used for resources, for creating thumbnail ImageViews and for the attachment service call.
	 */
	private Context context;
	/**
	 * Overwritten by every row bound, so it holds the vip id of the row bound most recently.
	 */
	private String vipId;

	public TradeListAdapter(Context context,LruMemoryCache memoryCacher,List<PhoneMachTrade> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);  
		setContext(context);
		this.mMemoryCache = memoryCacher;
	}
	
	public int getCount() {
		int count = 0;
		// A null or empty list gives a count of 0 and marks the adapter empty.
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
	
	public View getView(final int location, View convertView, ViewGroup parent) {
		try {
			final ViewHolder viewHolder;
			// New views get a holder stored in their tag, and recycled views reuse it.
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
				viewHolder.item8 = (TextView) convertView.findViewById(R.id.item8);
				viewHolder.img = (CircularImage) convertView.findViewById(R.id.img);
				viewHolder.imgLay = (RelativeLayout) convertView.findViewById(R.id.imgLay);
				viewHolder.picLay = (LinearLayout) convertView.findViewById(R.id.picLay);
				viewHolder.headText = (TextView) convertView.findViewById(R.id.headText);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			if (!isEmpty) {
				if(list.get(location)!=null){
					String type = "";
					String price = "";
					// Types 1 and 2 price per unit and types 3 and 4 per month; any other value
					// leaves both the type text and the price empty.
					switch(list.get(location).getTradeType()){
					case 1:
						type = "出售";
						price = JEREHCommonStrTools.getFormatStr(list.get(location).getDescPrice())+"元/台(套)";
						break;
					case 2:
						type = "求购";
						price = JEREHCommonStrTools.getFormatStr(list.get(location).getDescPrice())+"元/台(套)";
						break;
					case 3:
						type = "租赁";
						price = JEREHCommonStrTools.getFormatStr(list.get(location).getDescPrice())+"元/月";
						break;
					case 4:
						type = "求租";
						price = JEREHCommonStrTools.getFormatStr(list.get(location).getDescPrice())+"元/月";
						break;
					}
					type += JEREHCommonStrTools.getFormatStr(list.get(location).getBrandName());
					type += JEREHCommonStrTools.getFormatStr(list.get(location).getMachineTypeName());
					if(list.get(location).getIsParts()){
						type += "【配件】";
					}
					viewHolder.item1.setText(type);
					viewHolder.item2.setText(JEREHCommonDateTools.convertDate(list.get(location).getCreateTime(), "yyyy-MM-dd")+"发布");
					// An empty price shows "面议" whatever the type; for example, price "5000" with
					// type 3 shows "5000元/月".
					if(JEREHCommonStrTools.getFormatStr(list.get(location).getDescPrice()).equalsIgnoreCase("")){
						viewHolder.item3.setText("面议");
					}else{
						viewHolder.item3.setText(price);
					}
					// item8 is visible only for status 1.
					if(list.get(location).getStatus()==1){
						viewHolder.item8.setVisibility(View.VISIBLE);
					}else{
						viewHolder.item8.setVisibility(View.GONE);
					}
					viewHolder.item4.setText(JEREHCommonStrTools.getFormatStr(list.get(location).getTradeDesc()));
					viewHolder.item5.setText(JEREHCommonStrTools.getFormatStr(list.get(location).getLinkman())+"于"+JEREHCommonStrTools.getFormatStr(list.get(location).getProvince())+JEREHCommonStrTools.getFormatStr(list.get(location).getCity())+JEREHCommonStrTools.getFormatStr(list.get(location).getDisTinct()));
					viewHolder.item7.setText("浏览"+JEREHCommNumTools.getFormatInt(list.get(location).getViewCount())+"次");
					vipId = list.get(location).getVipId()+"";

					RelativeLayout imgLay = (RelativeLayout) convertView.findViewById(R.id.imgLay);
					String name = JEREHCommonStrTools.getFormatStr(list.get(location).getName());
					// The badge keeps only the last character, so "ABC" becomes "C"; an empty name
					// stays empty.
					if(!name.equals("")){
						name = name.substring(name.length()-1,name.length());
					}
					// With an avatar path, loading is keyed by vip id; without one, clearing the
					// image tag makes any pending avatar task for this recycled view discard its
					// result.
					if(!JEREHCommonStrTools.getFormatStr(list.get(location).getHeadPicUrl()).equals("")){
						loadBitmap(list.get(location).getVipId()+"", PlatformConstans.rootUrl+"upload/"+JEREHCommonStrTools.getFormatStr(list.get(location).getHeadPicUrl()), viewHolder.img,imgLay,viewHolder.headText,name);
					}else{
						viewHolder.img.setTag(null);
						viewHolder.imgLay.setVisibility(View.GONE);
						viewHolder.headText.setVisibility(View.VISIBLE);
						viewHolder.headText.setText(name);
					}
					// imgLay is passed as null, so thumbnail loads never change the avatar
					// layout's visibility.
					if(JEREHCommNumTools.getFormatInt(list.get(location).getAttachmentId())>0){
						viewHolder.picLay.setVisibility(View.VISIBLE);
						loadPics(JEREHCommNumTools.getFormatInt(list.get(location).getAttachmentId()), viewHolder.picLay,null,name);
					}else{
						viewHolder.picLay.setVisibility(View.GONE);
					}
				}
			}
		} catch (Exception ex) {
			JEREHDebugTools.Sysout(getClass(), "getView", 6, ex);
		}
		return convertView;
	}
	
	/**
	 * The tag is set before anything else so a later task can tell whether this view still wants
	 * this key. A cache hit binds at once and swaps the badge for the image; a miss starts a
	 * download.
	 */
	public void loadBitmap(String imageKey, String url, ImageView imageView,RelativeLayout imgLay,TextView headText,String text) {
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
			
		} else {
			BitmapWorkerTask task = new BitmapWorkerTask(imageView,imageKey,imgLay,headText,text);
			task.execute(url);
		}
	}
	
    /**
     * Calls returnBitMap twice with one options object; the sample size computed between the calls
     * for the requested size (72 by 72 here) applies to the second call, whose bitmap is returned.
     */
    public static Bitmap decodeSampledBitmapFromResource(String pathName,
			int reqWidth, int reqHeight) {

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		JEREHCommonImageTools.returnBitMap(pathName, null, options);

		// Calculate inSampleSize
		options.inSampleSize = LruMemoryCache
				.calculateInSampleSize(options, reqWidth, reqHeight);
		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return JEREHCommonImageTools.returnBitMap(pathName, null, options);
	}
    
	/**
	 * Tagging the layout with the attachment id lets PicsWorkerTask drop results if the row has
	 * since been rebound to another trade.
	 */
	public void loadPics(Integer attachId, LinearLayout picLay,RelativeLayout imgLay,String text) {
		picLay.setTag(attachId);
		PicsWorkerTask task = new PicsWorkerTask(picLay,attachId,imgLay,text);
		task.execute(attachId);
	}
	
	
	public final class ViewHolder{
		public TextView item1;
		public TextView item2;
		public TextView item3;
		public TextView item4;
		public TextView item5;
		public TextView item6;
		public TextView item7;
		public TextView item8;
		public LinearLayout picLay;
		public CircularImage img;
		public RelativeLayout imgLay;
		public TextView headText;
		
	}
	class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
		ImageView mImageView;
		String imageKey;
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
			// The cache is checked again because another task for the same key may have stored the
			// bitmap after loadBitmap looked.
			if (mMemoryCache.getBitmapFromMemCache(imageKey) == null) {
				bitmap = decodeSampledBitmapFromResource(params[0], 72, 72);
				// A null bitmap is not cached, so a failed load is tried again on the next bind.
				if (bitmap != null) {
					mMemoryCache.addBitmapToMemoryCache(imageKey, bitmap);
				}
			}else{
				bitmap = mMemoryCache.getBitmapFromMemCache(imageKey);
			}
			return bitmap;
		}
		
		@Override
		protected void onPostExecute(Bitmap result) {
			// If the view was rebound to another key, for example another vip id, the result is
			// dropped so it does not overwrite the newer image.
			if(!imageKey.equals(mImageView.getTag())){
				return;
			}
			// A failed load falls back to the text badge and hides the avatar layout; both are
			// skipped for thumbnails, where they are null.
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
	
	class PicsWorkerTask extends AsyncTask<Integer, Void, List<PhoneCommAttachmentDetail>> {
		LinearLayout picLay;
		Integer attachId;
		RelativeLayout imgLay;
		String text;
		
		public PicsWorkerTask(LinearLayout picLay,Integer attachId,RelativeLayout imgLay,String text) {
			this.picLay = picLay;
			this.attachId = attachId;
			this.text = text;
			this.imgLay = imgLay;
		}
		
		@Override
		protected List<PhoneCommAttachmentDetail> doInBackground(Integer... params) {
			List<PhoneCommAttachmentDetail> alist = OtherControlService.getAttachs(context, attachId);
			return alist;
		}

		@Override
		protected void onPostExecute(List<PhoneCommAttachmentDetail> alist) {
			// A result for an attachment id other than the one now tagged on the layout is
			// dropped.
			if(!attachId.equals(picLay.getTag())){
				return;
			}
			// Old thumbnails are cleared first; a null or empty detail list leaves the strip
			// empty.
			picLay.removeAllViews();
			if(alist!=null&&!alist.isEmpty()){
				for(PhoneCommAttachmentDetail attachment:alist){
					ImageView imageView = new ImageView(context);
					imageView.setId(JEREHCommNumTools.letterToNum("b"+attachment.getAttachmentDetailId()));
					imageView.setBackgroundResource(R.drawable.gray);
					imageView.setPadding(JEREHDpiTools.dip2px(context, 2), JEREHDpiTools.dip2px(context, 2), JEREHDpiTools.dip2px(context, 2), JEREHDpiTools.dip2px(context, 2));
					// Each thumbnail is a 60dp square with 2dp padding and 2dp margins on every
					// side, shown on a gray background.
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							JEREHDpiTools.dip2px(context, 60), JEREHDpiTools.dip2px(context, 60));
					lp.setMargins(JEREHDpiTools.dip2px(context, 2), JEREHDpiTools.dip2px(context, 2), JEREHDpiTools.dip2px(context, 2), JEREHDpiTools.dip2px(context, 2));
					imageView.setLayoutParams(lp);
					// A load starts only when both the thumbnail path and the file name are
					// non-empty; the URL is rootUrl, "upload/", the path and then the file name.
					if(!JEREHCommonStrTools.getFormatStr(attachment.getPathNameThumbnail()).equals("")&&!JEREHCommonStrTools.getFormatStr(attachment.getFileName()).equals("")){
						// The cache key joins "pic_" and the detail id, so 7 gives "pic_7".
						loadBitmap("pic_"+attachment.getAttachmentDetailId(), PlatformConstans.rootUrl+"upload/"+JEREHCommonStrTools.getFormatStr(attachment.getPathNameThumbnail())+JEREHCommonStrTools.getFormatStr(attachment.getFileName()), imageView,imgLay,null,text);
					}
					// The view is added even without an image, so the gray placeholder still takes
					// its place in the strip.
					picLay.addView(imageView);
				}
				
			}
			super.onPostExecute(alist);
		}

	}

	@SuppressWarnings("unused")
	public List<PhoneMachTrade> getList() {
        return list;
	}
	@SuppressWarnings("unused")
	public void setList(List<PhoneMachTrade> list) {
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
	
	
}
