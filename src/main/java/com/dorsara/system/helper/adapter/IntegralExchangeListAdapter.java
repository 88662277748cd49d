/*
 * Fills list rows for point-exchange offers, each showing a title built from the required score
 * and the item, the end date, an expired or ongoing label, and an optional picture. Pictures go
 * through loadBitmap. It serves them from the shared LruMemoryCache passed to the constructor, or
 * starts a BitmapWorkerTask that downloads and downsamples the image off the main thread and
 * stores it in the cache. The ImageView is tagged with the item's key before any load, so a late
 * result can be dropped when the row has been recycled. getView relies on getCount having set the
 * empty flag first.
 */
package com.dorsara.system.helper.adapter;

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
import com.dorsara.system.helper.entity.CommIntegralExchange;
import com.valdafen.libpro.R;

import java.util.List;

public class IntegralExchangeListAdapter extends BaseAdapter {
	private List<CommIntegralExchange> list;

	private LayoutInflater mInflater;

	private Context context = null;

	/**
	 * Updated by each getCount call; while true, getView binds nothing.
	 */
	private boolean isEmpty = false;
	
	String tel;
	
	/**
	 * Bitmap cache keyed by exchange id; read on the main thread in loadBitmap and written from
	 * the worker task.
	 */
	private LruMemoryCache mMemoryCache=null;

	public IntegralExchangeListAdapter(Context context,LruMemoryCache memoryCacher,
			List<CommIntegralExchange> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
		setContext(context);
		this.mMemoryCache=memoryCacher;
	}

	/**
	 * Returns 0 for a null or empty list.
	 */
	public int getCount() {
		int i=0;
		if (list == null || list.size()<1)
			isEmpty = true;
		else {
			isEmpty = false;
			i=list.size();
		}
		return i;
	}

	public Object getItem(int location) {
		return null;
	}

	public long getItemId(int location) {
		return 0;
	}

	public View getView(int location, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		try {
			if (convertView == null) {

				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.common_list_item_style17, null);
				viewHolder.item1 = (TextView) convertView
						.findViewById(R.id.item1);
				viewHolder.item2 = (TextView) convertView
						.findViewById(R.id.item2);
				viewHolder.item3 = (TextView) convertView
						.findViewById(R.id.item3);
				viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
				convertView.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			if (!isEmpty && list.get(location) != null) {
				// Compares today with the item's end date, both as yyyy-MM-dd; below, a result of
				// 3 labels the row expired and any other result labels it ongoing.
				int rlt = JEREHCommonDateTools
						.compareDate(
								JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd"), // 获取当前日期
								JEREHCommonDateTools.convertDate(JEREHCommonStrTools
										.getFormatStr(list.get(location)
												.getEndDate()), "yyyy-MM-dd"), // 获取结束日期
								"yyyy-MM-dd");

				// A blank picture path hides the image; otherwise the URL is rootUrl + "upload/" +
				// the path, and the exchange id as a string is the cache key.
				if (!JEREHCommonStrTools.getFormatStr(
						list.get(location).getPicUrl()).equals("")) {
					viewHolder.img.setVisibility(View.VISIBLE);
					loadBitmap(
							list.get(location).getExchId()+"",
							PlatformConstans.rootUrl
									+ "upload/"
									+ JEREHCommonStrTools.getFormatStr(list.get(
											location).getPicUrl()),
							 viewHolder.img);
				} else
					viewHolder.img.setVisibility(View.GONE);

				// The title joins the limit score, the text for points exchange, and the item
				// name, so a score of 500 and item X give "500积分兑换X".
				String title = list.get(location).getLimitScore() + "积分兑"
						+ "换" + list.get(location).getItem();
				viewHolder.item1.setText(title);
				viewHolder.item2.setText("截止日期："
						+JEREHCommonDateTools.convertDate(JEREHCommonStrTools
						.getFormatStr(list.get(location)
								.getEndDate()), "yyyy-MM-dd"));

				String status = "";
				if (rlt == 3) {
					status = "已过期";
				} else {
					status = "进行中";
				}

				// Made visible on every bind so a recycled row always shows the status.
				viewHolder.item3.setVisibility(View.VISIBLE);
				viewHolder.item3.setText(status);

			}

		} catch (Exception ex) {
			// Failures are logged and the possibly half-filled row is still returned.
			JEREHDebugTools.Sysout(getClass(), "getView",
					6, ex);
		}
		return convertView;
	}

	public final class ViewHolder {
		public TextView item1;
		public TextView item2;
		public TextView item3;
		public ImageView img;

	}

	public List<CommIntegralExchange> getList() {
		return list;
	}

	public void setList(List<CommIntegralExchange> list) {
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
	
	/**
	 * Uses the memory cache first; on a miss a background task loads the image.
	 */
	public void loadBitmap(String imageKey,String imageurl, ImageView imageView) {
		// The tag is set before the cache lookup so a task started earlier for this view sees the
		// new key and discards its result.
		imageView.setTag(imageKey);
		Bitmap bitmap=mMemoryCache.getBitmapFromMemCache(imageKey);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			BitmapWorkerTask task = new BitmapWorkerTask(imageView, imageKey);
			task.execute(imageurl);
		}
	}
	
	/**
	 * Holds the target view and the key it was started for; the key is compared with the view's
	 * tag when the bitmap arrives.
	 */
	class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
		ImageView mImageView;
		String imageKey;
		
		public BitmapWorkerTask(ImageView imageView,String imageKey) {
			mImageView = imageView;
			this.imageKey=imageKey;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			// The cache is checked again on the worker thread because another task may have stored
			// the same key after loadBitmap missed; otherwise a 120 by 120 target decode runs, and
			// only a non-null result is cached.
			Bitmap bitmap=mMemoryCache.getBitmapFromMemCache(imageKey);
			if(bitmap==null){
			  bitmap = decodeSampledBitmapFromResource(params[0], 120, 120);
			  if (bitmap != null) 
				  mMemoryCache.addBitmapToMemoryCache(imageKey, bitmap);
			}else{
				bitmap=mMemoryCache.getBitmapFromMemCache(imageKey);
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// The result lands on the ImageView only if it still shows this key; a null result
			// clears the image.
			if (imageKey.equals(mImageView.getTag())) {
				mImageView.setImageBitmap(result);
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Decodes in two passes. The first call sets inJustDecodeBounds, so BitmapFactory fills in
	 * only the source width and height. calculateInSampleSize turns those and the requested size
	 * into a sample size, and the second call decodes the downsampled bitmap, so the URL is
	 * fetched twice.
	 */
	public static Bitmap decodeSampledBitmapFromResource(String url, int reqWidth,
			int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		JEREHCommonImageTools.returnBitMap(url, null, options);
		options.inSampleSize = LruMemoryCache.calculateInSampleSize(
				options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return JEREHCommonImageTools.returnBitMap(url, null,options);
	}

}
