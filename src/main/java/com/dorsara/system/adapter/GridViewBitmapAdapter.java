package com.dorsara.system.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valdafen.libpro.R;

import java.util.List;

/**
 * Grid of in-memory pictures (the upload widget's and the photo screens' picks). The
 * list is used by reference, so the owner's changes show after notifyDataSetChanged.
 */
public class GridViewBitmapAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Bitmap> bitmaps;

	/** owner: the callers pass null, and nothing here uses it. */
	public GridViewBitmapAdapter(Context ctx, List<Bitmap> bitmaps, Object owner) {
		inflater = LayoutInflater.from(ctx);
		this.bitmaps = bitmaps;
	}

	@Override
	public int getCount() {
		return bitmaps.size();
	}

	@Override
	public Object getItem(int position) {
		return bitmaps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pic_gridview_item, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.grid_item_ico)).setImageBitmap(bitmaps.get(position));
		return convertView;
	}
}
