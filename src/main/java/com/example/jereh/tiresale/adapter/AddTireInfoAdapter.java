/*
 * Binds PhoneTireEntity rows into the tire_info_list_item layout, showing tire number, spec,
 * pattern and a marker that appears when getIsTrans() is 1. The constructor's tag decides whether
 * rows show a delete icon. A tap on that icon reaches the owner object by reflection, calling its
 * onShortcutMenuClickListener(Integer, Integer) with 0 and the row position. Inflated rows are
 * recycled through a ViewHolder kept in each view's tag.
 */
package com.example.jereh.tiresale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneTireEntity;

import java.lang.reflect.Method;
import java.util.List;

public class AddTireInfoAdapter extends BaseAdapter {
	private List<PhoneTireEntity> list;
	private LayoutInflater inflater;
	/**
	 * Receives delete clicks; its runtime class must have a public
	 * onShortcutMenuClickListener(Integer, Integer), or a click only prints a stack trace.
	 */
	private Object obj;
	/**
	 * Only the value 1 shows the delete icon; any other value hides it on every row.
	 */
	private int tag;

	public AddTireInfoAdapter() {
		super();
	}

	public AddTireInfoAdapter(Object obj, List<PhoneTireEntity> list,
			Context context, int tag) {
		super();
		this.list = list;
		this.inflater = LayoutInflater.from(context);
		this.obj = obj;
		this.tag = tag;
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
			holder.lay4 = (LinearLayout) view.findViewById(R.id.lay4);
			holder.lay5 = (LinearLayout) view.findViewById(R.id.lay5);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		PhoneTireEntity gte = list.get(i);
		holder.item1.setText(gte.getTireNo());
		// Visibility is set in both branches because a recycled row may still show the marker from
		// the entity it last held.
		if (gte.getIsTrans() == 1) {
			holder.item2.setVisibility(View.VISIBLE);
		} else {
			holder.item2.setVisibility(View.GONE);
		}
		holder.item3.setText(gte.getSpecNo());
		holder.item4.setText(gte.getPatternNo());

		// Both extra sections are hidden on every bind, so item5 and item6 are looked up but never
		// filled here.
		holder.lay4.setVisibility(View.GONE);
		holder.lay5.setVisibility(View.GONE);

		if (tag == 1) {
			holder.deleteBtn.setVisibility(View.VISIBLE);
		} else {
			holder.deleteBtn.setVisibility(View.GONE);
		}

		// A new listener is set on each bind so a recycled row reports its current position; the
		// row showing position 3 calls reflectMethod(0, 3).
		holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				reflectMethod(0, i);
			}
		});

		return view;
	}

	/**
	 * getMethod finds only public methods, inherited ones included; any lookup or invocation
	 * failure is caught and printed, and the click does nothing else.
	 */
	public void reflectMethod(Integer tag, Integer loc) {
		try {
			Method cMethod = obj.getClass().getMethod(
					"onShortcutMenuClickListener",
					Class.forName("java.lang.Integer"),
					Class.forName("java.lang.Integer"));
			cMethod.invoke(obj, tag, loc);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final class ViewHolder {
		public TextView item1;
		public TextView item2;
		public TextView item3;
		public TextView item4;
		public TextView item5;
		public TextView item6;
		public ImageView deleteBtn;
		public LinearLayout lay4;
		public LinearLayout lay5;
	}
}
