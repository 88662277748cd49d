/*
 * Adapts a list of service-record images to grid cells, handing each cell's inflation, recycling
 * and network loading to GridViewImageAdapter.imageCell along with the joined path and file name.
 */
package com.example.jereh.gzltandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.jereh.model.PhoneImgListEntity;

import java.util.List;

/**
 * Grid of a service record's pictures, each loaded from path_name + file_name.
 */
public class GridImgListImageAdapter extends BaseAdapter {

	private Context ctx;
	private List<PhoneImgListEntity> list;

	public GridImgListImageAdapter(Context ctx, List<PhoneImgListEntity> list) {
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
		PhoneImgListEntity img = list.get(position);
		// The path is joined to the file name with no separator, so path_name has to end with one
		// already, e.g. a path ending in / followed by photo.jpg.
		return GridViewImageAdapter.imageCell(ctx, convertView, parent,
				img.getPath_name() + img.getFile_name());
	}
}
