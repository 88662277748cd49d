/*
 * Fills a grid with CommBrand items, showing either a plain title or a title with a logo. The logo
 * is fetched from rootUrl plus "upload/" plus the logo path. Logos go through a shared
 * LruMemoryCache keyed by brand id. A cached bitmap is set at once; otherwise a BitmapWorkerTask
 * decodes a downsampled image off the UI thread and caches it. Each ImageView is tagged with the
 * key it is waiting for, so a recycled view does not take another brand's late result.
 */
package com.dorsara.platform.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.platform.tools.LruMemoryCache;
import com.dorsara.system.model.CommBrand;
import com.valdafen.libpro.R;

import java.util.List;

/**
 * 系统列表适配器
 * 
 */
public class GridviewBrandAdapter extends BaseAdapter {
	List<CommBrand> items;
	Context context;
	private LruMemoryCache mMemoryCache= null;
	private boolean isEmpty = false;
	
	public GridviewBrandAdapter(Context context, List<CommBrand> items, LruMemoryCache memoryCacher) {
		this.context = context;
		this.items = items;
		this.mMemoryCache = memoryCacher;
	}

	/**
	 * Sets isEmpty for getView. With no items the grid has no cells.
	 */
	public int getCount() {
		if (items == null || items.size() < 1) {
			isEmpty = true;
			return 0;
		}
		isEmpty = false;
		return items.size();
	}

	public Object getItem(int position) {

		return (items == null) ? null : items.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.comm_gridview_item_brand, null);
				holder.grid_item_title_nologo = (TextView) convertView.findViewById(R.id.grid_item_title_nologo);
				holder.grid_item_title_withlogo = (TextView) convertView.findViewById(R.id.grid_item_title_withlogo);
				holder.img = (ImageView) convertView.findViewById(R.id.grid_item_ico);
				holder.logoLay = (LinearLayout) convertView.findViewById(R.id.logoLay);
				holder.nologoLay = (LinearLayout) convertView.findViewById(R.id.nologoLay);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (!isEmpty) {
				// An empty formatted logo URL picks the no-logo layout. Anything else shows the
				// logo layout and starts loading the image.
				if (JEREHCommonStrTools.getFormatStr(items.get(position).getLogoUrl()).equals("")) {
					holder.logoLay.setVisibility(View.GONE);
					holder.nologoLay.setVisibility(View.VISIBLE);
					holder.grid_item_title_nologo.setText(items.get(position).getBrandName());
				} else {
					holder.logoLay.setVisibility(View.VISIBLE);
					holder.nologoLay.setVisibility(View.GONE);
					holder.grid_item_title_withlogo.setText(items.get(position).getBrandName());
					if (!JEREHCommonStrTools.getFormatStr(items.get(position).getLogoUrl()).equals("")) {
						// The key is the brand id as text, so brand 42 gives "42". The URL is
						// rootUrl + "upload/" + the formatted logo path.
						loadBitmap(items.get(position).getBrandId() + "", PlatformConstans.rootUrl 
								+ "upload/" + JEREHCommonStrTools.getFormatStr(items.get(position).getLogoUrl()), holder.img);
					}
				}
			}
		} catch (Exception ex) {
			JEREHDebugTools.Sysout(getClass(), "getView",
					Log.ERROR, ex);
		}

		return convertView;
	}

	public final class ViewHolder {
		public TextView grid_item_title_nologo;
		public TextView grid_item_title_withlogo;
		public ImageView img;
		public LinearLayout logoLay;
		public LinearLayout nologoLay;
	}

	public void loadBitmap(String imageKey, String url, ImageView imageView) {
		// The tag has to be set before any async work starts, because onPostExecute compares
		// against it to drop stale results.
		imageView.setTag(imageKey);
		Bitmap bitmap = mMemoryCache.getBitmapFromMemCache(imageKey);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			BitmapWorkerTask task = new BitmapWorkerTask(imageView, imageKey);
			task.execute(url);
		}
	}

	/**
	 * Decodes in two passes. The first pass, with inJustDecodeBounds set, only reads the image
	 * size. calculateInSampleSize then picks a sample size for the requested width and height, and
	 * the second pass decodes the scaled bitmap. Both passes call returnBitMap with the same URL
	 * and options object.
	 */
	public static Bitmap decodeSampledBitmapFromResource(String url, int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		JEREHCommonImageTools.returnBitMap(url, null, options);
		options.inSampleSize = LruMemoryCache.calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return JEREHCommonImageTools.returnBitMap(url, null, options);
	}
	
	class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
		ImageView mImageView;
		String imageKey;

		public BitmapWorkerTask(ImageView imageView, String imageKey) {
			mImageView = imageView;
			this.imageKey = imageKey;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bitmap = null;
			// The cache is checked again here because another task may have stored this key since
			// loadBitmap looked. The decode targets 100 by 60. A null decode is not cached, so a
			// later bind tries again.
			if (mMemoryCache.getBitmapFromMemCache(imageKey) == null) {
				bitmap = decodeSampledBitmapFromResource(params[0], 100, 60);
				if (bitmap != null) {
					mMemoryCache.addBitmapToMemoryCache(imageKey, bitmap);
				}
			} else {
				bitmap = mMemoryCache.getBitmapFromMemCache(imageKey);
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
}
