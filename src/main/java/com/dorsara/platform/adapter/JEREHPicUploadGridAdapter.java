/*
 * Shows picked images in a grid, one ImageView per ImageItem. An item that already has a bitmap
 * shows it directly. Otherwise, if the item has an attachment, AsyncImageTask loads the file at
 * the attachment's path plus file name and calls imageCallback with the position. The callback
 * finds the cell by its position tag, sets the image, and writes the bitmap to the picpicker
 * folder on external storage under the item's image name.
 */
package com.dorsara.platform.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorsara.platform.asyncImage.AsyncImageTask;
import com.dorsara.platform.picpicker.utils.ImageItem;
import com.dorsara.platform.tools.FileUtil;
import com.valdafen.libpro.R;

import java.util.List;

public class JEREHPicUploadGridAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context context;
	private GridView gridView;
	private List<ImageItem> list;
	/**
	 * This is the same folder the callback writes to, but the callback builds its own copy of the
	 * path rather than reading this field.
	 */
	public static String SDPATH = Environment.getExternalStorageDirectory() + "/qlm_erp/picpicker/";

	public final class ViewHolder {
		public ImageView imageView;
	}

	public JEREHPicUploadGridAdapter(Context c, GridView gridView, List<ImageItem> list) {
		this.context = c;
		this.mInflater = LayoutInflater.from(c);
		this.list = list;
		this.gridView = gridView;
		this.imageTask = new AsyncImageTask();
	}

	public int getCount() {
		return (list == null || list.isEmpty()) ? 0 : list.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.pic_gridview_item, null);
				holder.imageView = (ImageView) convertView.findViewById(R.id.grid_item_ico);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ImageItem item = list.get(position);
			// Resetting to the placeholder first stops a recycled cell from showing the previous
			// item's picture while the load runs. The position tag lets the callback find this
			// cell later.
			holder.imageView.setImageResource(R.drawable.icon_no_picture);
			holder.imageView.setTag(position);
			if(item.getBitmap() != null) {
				holder.imageView.setImageBitmap(item.getBitmap());
			} else if(item.getAttach() != null) {
				imageTask.loadImage(position, item.getAttach().getPathName() + item.getAttach().getFileName(), imageCallback);
			}
		} catch (Exception ex) {

		}

		return convertView;
	}

	public LayoutInflater getmInflater() {
		return mInflater;
	}

	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}

	public GridView getGridView() {
		return gridView;
	}

	public void setGridView(GridView gridView) {
		this.gridView = gridView;
	}

	private AsyncImageTask imageTask;
	AsyncImageTask.ImageCallback imageCallback = new AsyncImageTask.ImageCallback() {
		@Override
		public void imageLoaded(Drawable image, int position) {
			if (image != null) {
				// findViewWithTag returns null once the cell has scrolled away or been rebound to
				// another position. In that case the image is only saved, not shown.
				ImageView imageView = (ImageView) gridView.findViewWithTag(position);
				if (imageView != null) {
					imageView.setImageDrawable(image);
				}
				
				// The cast assumes the loader hands back a BitmapDrawable.
				Bitmap bmp = ((BitmapDrawable)image).getBitmap();
				ImageItem item = list.get(position);
				if(bmp != null) {
					String dirFullPath = Environment.getExternalStorageDirectory() + "/qlm_erp/picpicker/";
					FileUtil.saveBitmapToFileOnSD(bmp, dirFullPath, item.getImageName());
				}
			}
		}
	};

	public List<ImageItem> getList() {
		return list;
	}

	public void setList(List<ImageItem> list) {
		this.list = list;
	}

}
