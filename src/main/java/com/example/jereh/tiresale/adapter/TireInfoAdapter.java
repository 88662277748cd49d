/*
 * Read-only list adapter that binds PhoneTireEntity rows into the same tire_info_list_item layout,
 * with the delete icon always hidden. It fills tire number, spec and pattern only when they are
 * non-empty, shows points in item5, and shows item2 only when getIsTrans() is 1. Rows are recycled
 * through a ViewHolder stored in the view's tag.
 */
package com.example.jereh.tiresale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneTireEntity;

import java.util.List;

public class TireInfoAdapter extends BaseAdapter {
	private List<PhoneTireEntity> list;
	private LayoutInflater inflater;

	public TireInfoAdapter() {
		super();
	}

	public TireInfoAdapter(List<PhoneTireEntity> list, Context context) {
		super();
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Throws if the list given to the constructor was null, as does the no-argument
		// constructor, which sets no list.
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
	public View getView(final int i, View view, ViewGroup viewgroup) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.tire_info_list_item, null);
			holder.deleteBtn = (ImageView) view.findViewById(R.id.deleteBtn);
			holder.item1 = (TextView) view.findViewById(R.id.item1);
			holder.item2 = (TextView) view.findViewById(R.id.item2);
			holder.item3 = (TextView) view.findViewById(R.id.item3);
			holder.item4 = (TextView) view.findViewById(R.id.item4);
			holder.item5 = (TextView) view.findViewById(R.id.item5);
			holder.item6 = (TextView) view.findViewById(R.id.item6);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		PhoneTireEntity gte = list.get(i);
		// Hidden on every bind, so this adapter never exposes a delete action.
		holder.deleteBtn.setVisibility(View.GONE);
		if(gte != null){
	        // Empty or null values skip setText, so a recycled row keeps the text it showed for an
	        // earlier entity in that field.
	        if(gte.getTireNo() != null && ! gte.getTireNo().equals("")){
	        	holder.item1.setText(gte.getTireNo());	        	
	        }
	        if(gte.getSpecNo() != null && ! gte.getSpecNo().equals("")){
	        	holder.item3.setText(gte.getSpecNo());	        	
	        }
	        if(gte.getPatternNo() != null && ! gte.getPatternNo().equals("")){
	        	holder.item4.setText(gte.getPatternNo());	        	
	        }
	        // Concatenation with "" turns the points value into text; a null entity skips this
	        // block entirely.
	        holder.item5.setText(gte.getPoints() + "");
			// lay4 is looked up on each bind because the holder does not keep it.
			view.findViewById(R.id.lay4).setVisibility(View.GONE);
		}
		
		// A null entity also falls into the else branch, hiding the marker.
		if (gte != null && gte.getIsTrans() == 1) {
			holder.item2.setVisibility(View.VISIBLE);
		} else {
			holder.item2.setVisibility(View.GONE);
		}

		return view;
	}

	public final class ViewHolder {
		public TextView item1;
		public TextView item2;
		public TextView item3;
		public TextView item4;
		public TextView item5;
		public TextView item6;
		public ImageView deleteBtn;
	}
}
