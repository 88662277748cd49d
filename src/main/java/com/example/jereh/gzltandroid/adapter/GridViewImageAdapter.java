package com.example.jereh.gzltandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.NetworkImageView;
import com.example.jereh.gzltedong.R;
import com.example.jereh.tool.GetBitmapTools;
import com.dorsara.system.model.PhoneCommAttachmentDetail;

import java.util.List;

/**
 * Grid of attachment pictures, each loaded from pathName + fileName (the address the picture
 * viewer opens on a tap).
 */
public class GridViewImageAdapter extends BaseAdapter {

	private Context ctx;
	private List<PhoneCommAttachmentDetail> list;

	public GridViewImageAdapter(Context ctx, List<PhoneCommAttachmentDetail> list) {
		this.ctx = ctx;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhoneCommAttachmentDetail attach = list.get(position);
		// pathName and fileName are joined as they are, with no separator added.
		return imageCell(ctx, convertView, parent, attach.getPathName() + attach.getFileName());
	}

	/** A cell showing the picture at url; GridImgListImageAdapter builds its cells with it too. */
	static View imageCell(Context ctx, View convertView, ViewGroup parent, String url) {
		// A recycled cell is reused, and the load below always runs, so it shows the new url.
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(R.layout.gridview_image_item, parent, false);
		}
		// The cast needs the root of gridview_image_item to be a NetworkImageView.
		GetBitmapTools.getBitmap(ctx, url, (NetworkImageView) convertView,
				R.drawable.image_loading, R.drawable.image_load_error);
		return convertView;
	}
}
