/*
 * Shows attachment images in a grid, each cell first trying a local copy under a fixed
 * external-storage folder and otherwise downloading the image with AsyncImageTask. getView tags
 * each cell's ImageView with its position, and imageCallback later uses gridView.findViewWithTag
 * to find that cell and set the drawable. Once a download arrives, imageCallback also writes the
 * bitmap to the same folder, so a later bind can read it from disk.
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
import com.dorsara.platform.picpicker.utils.Bimp;
import com.dorsara.platform.tools.FileUtil;
import com.dorsara.system.model.PhoneCommAttachmentDetail;
import com.valdafen.libpro.R;

import java.io.IOException;
import java.util.List;

public class JEREHPicViewGridAdapter extends BaseAdapter {
	
	private List<PhoneCommAttachmentDetail> list;
	private LayoutInflater mInflater;
	/**
	 * Used only by imageCallback to find a cell by its position tag, so it must be the grid this
	 * adapter fills.
	 */
	private GridView gridView;
	private AsyncImageTask imageTask;
	private Context context;
	/**
	 * Names the same folder that getView and imageCallback each build locally.
	 */
	public static String SDPATH = Environment.getExternalStorageDirectory() + "/qlm_erp/picpicker/";
	public JEREHPicViewGridAdapter(Context c,GridView gridView,List<PhoneCommAttachmentDetail> list){
		context=c;
		mInflater = LayoutInflater.from(c); 
		this.list=list;
		this.gridView = gridView;
		imageTask = new AsyncImageTask();
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero cells.
		return (list==null || list.isEmpty())?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position itself, not the attachment at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try{
			ViewHolder viewHolder = null; 
			if (convertView == null) {
				viewHolder = new ViewHolder(); 
				convertView = mInflater.inflate(R.layout.pic_gridview_item, null);
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.grid_item_ico);
				convertView.setTag(viewHolder);
			}else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			PhoneCommAttachmentDetail attach=list.get(position);
			// Reset to the placeholder first, because a recycled view would otherwise keep the
			// previous cell's image until the new one loads.
			viewHolder.imageView.setImageResource(R.drawable.icon_no_picture);
			// The Integer position tag is what imageCallback matches. A recycled view is re-tagged
			// here, so a late result for its old position no longer finds it.
			viewHolder.imageView.setTag(position);
			
			String dirPath = Environment.getExternalStorageDirectory() + "/qlm_erp/picpicker/";
			// The cached name is the file name up to its first dot plus ".jpg", e.g. "a.b.png"
			// becomes "a.jpg". A name with no dot is used whole.
			String fileName = attach.getFileName();
			if (fileName.indexOf(".") >= 0) {
				fileName = fileName.substring(0, fileName.indexOf("."));
			}
			fileName = fileName + ".jpg";
			
			Bitmap bitmap = null;
			try {
				// An IOException is logged and leaves bitmap null, which sends this cell to the
				// download branch.
				bitmap = Bimp.revitionImageSize(dirPath + fileName);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Use the cached local copy if present, otherwise download it
			if(bitmap != null){
				viewHolder.imageView.setImageBitmap(bitmap);
			}else{
				// The download path is getPathName joined directly to the full file name,
				// extension included.
				imageTask.loadImage(position, attach.getPathName()+attach.getFileName(), imageCallback);
			}
		}catch(Exception e){
			
		}
		return convertView;
	}
	
	/**
	 * Runs once per loaded image, with the position that was passed to loadImage.
	 */
	AsyncImageTask.ImageCallback imageCallback = new AsyncImageTask.ImageCallback() {  
		public void imageLoaded(Drawable imageDrawable, int position) {  
			if (imageDrawable != null){
				// Null when no view in the grid holds this position tag, for example after the
				// cell was scrolled off and reused. The bitmap is still saved.
				ImageView imageView = (ImageView) gridView.findViewWithTag(position);
				if(imageView!=null)
					imageView.setImageDrawable(imageDrawable);
				// The cast has no type check, so the loader must deliver a BitmapDrawable.
				Bitmap bm = ((BitmapDrawable)imageDrawable).getBitmap();
				 
				PhoneCommAttachmentDetail attach=list.get(position);
				if(bm!=null){
					
					String dirPath = Environment.getExternalStorageDirectory() + "/qlm_erp/picpicker/";
					
					String fileName1 = attach.getFileName();
					if (fileName1.indexOf(".") >= 0) {
						fileName1 = fileName1.substring(0, fileName1.indexOf("."));
					}
					
					// Saved under the name cut at its first dot, the same way getView cuts it,
					// e.g. "scan.v2.png" gives "scan".
					FileUtil.saveBitmapToFileOnSD(bm, dirPath,fileName1);
				}
				
			}
			
		}
	};  
	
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

	public List<PhoneCommAttachmentDetail> getList() {
		return list;
	}

	/**
	 * Replacing the list does not redraw the grid. notifyDataSetChanged from BaseAdapter does
	 * that.
	 */
	public void setList(List<PhoneCommAttachmentDetail> list) {
		this.list = list;
	}

	/**
	 * Kept as the row view's tag, so a recycled view skips findViewById.
	 */
	public final class ViewHolder {
		public ImageView imageView;
	}

}
