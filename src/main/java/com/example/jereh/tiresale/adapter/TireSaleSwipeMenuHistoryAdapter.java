/*
 * Lists sale or purchase orders in swipe-menu rows, each showing order number, quantity and a
 * formatted sale time. A row's right-edge drag, revealing the view tagged "Bottom", is enabled
 * only for one sale status. Taps go back to the owner object by reflection through
 * onShortcutMenuClickListener(Integer, Integer): 1 and the position for the trash button, 0 and
 * the position for the row surface. setList swaps the backing list; the ListView only sees the
 * change after notifyDataSetChanged is called.
 */
package com.example.jereh.tiresale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jereh.constants.GLModelContans;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneTireSaleEntity;
import com.example.jereh.swipemenu.SwipeLayout;
import com.dorsara.platform.tools.JEREHCommonDateTools;

import java.lang.reflect.Method;
import java.util.List;

public class TireSaleSwipeMenuHistoryAdapter extends BaseAdapter {
	private List<PhoneTireSaleEntity> list;
	private LayoutInflater inflater;
	private Context ctx;
	/**
	 * Click target; its runtime class must have a public onShortcutMenuClickListener(Integer,
	 * Integer), or taps only print a stack trace.
	 */
	private Object obj;

	public TireSaleSwipeMenuHistoryAdapter() {
		super();
	}

	public TireSaleSwipeMenuHistoryAdapter(Object obj,
			List<PhoneTireSaleEntity> list, Context context) {
		super();
		this.list = list;
		this.inflater = LayoutInflater.from(context);
		this.ctx = context;
		this.obj = obj;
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
			view = inflater.inflate(
					R.layout.tire_sale_history_swipe_menu_list_item, null);

			holder.item1 = (TextView) view.findViewById(R.id.item1);
			holder.item2 = (TextView) view.findViewById(R.id.item2);
			holder.item3 = (TextView) view.findViewById(R.id.item3);
			holder.sample = (SwipeLayout) view.findViewById(R.id.sample);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		PhoneTireSaleEntity gte = list.get(i);
		holder.item1.setText("订单号：" + gte.getSailNo());
		// The global flag picks the label: 1 gives the purchase-quantity wording, any other value
		// the sales-quantity wording, both with the same unit suffix.
		if (GLModelContans.isBuyOrSale == 1) {
			holder.item2.setText("购买数量：" + gte.getSailNum() + "条");
		} else {
			holder.item2.setText("销售数量：" + gte.getSailNum() + "条");
		}
		
		// Sale time is rendered with a Chinese year-month-day and 24-hour pattern.
		holder.item3.setText(JEREHCommonDateTools.convertDate(gte.getSailTime(), "yyyy年MM月dd日 HH:mm"));

		// Only status 1000311 gets the right-edge drag; every other status clears drag edges,
		// which also removes one a recycled row gained for an earlier order.
		if (gte.getSailStatus() == 1000311L) {
			holder.sample.addDrag(SwipeLayout.DragEdge.Right, holder.sample
					.findViewWithTag("Bottom"));
		} else {
			holder.sample.clearDragEdge();
		}

		// Listeners are replaced on each bind so a recycled row reports its current position; the
		// trash button on row 2 calls reflectMethod(1, 2).
		holder.sample.findViewById(R.id.trash).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						reflectMethod(1, i);
					}
				});
		
		holder.sample.getSurfaceView().setOnClickListener(new View.OnClickListener() {//点击事件
			@Override
			public void onClick(View v) {
				reflectMethod(0, i);
			}
		});

		return view;
	}

	/**
	 * getMethod sees only public methods; failures are caught and printed, so a missing callback
	 * leaves taps without effect.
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
		public SwipeLayout sample;
	}

	public List<PhoneTireSaleEntity> getList() {
		return list;
	}

	public void setList(List<PhoneTireSaleEntity> list) {
		this.list = list;
	}

}
