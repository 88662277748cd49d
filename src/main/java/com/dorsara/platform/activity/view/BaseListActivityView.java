/*
 * Hosts a single page inside a list screen: the constructor finds the layout's contentView
 * container, stores the page's view under key 0 in a map and adds that view to the container. The
 * title view and the context are only held for callers through plain accessors, and
 * currentListView starts at 0 and is never changed here.
 */
package com.dorsara.platform.activity.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.platform.page.base.BasePage;
import com.valdafen.libpro.R;

import java.util.HashMap;
import java.util.Map;

public class BaseListActivityView {
	private View view;
	private TextView title;
	private LinearLayout contentView;
	private Context ctx;
	private Map<Integer, View> contentViewMap;
	public int currentListView;
	private BasePage eListView;

	public BaseListActivityView(Context ctx, View view, BasePage eListView) {
		this.ctx = ctx;
		currentListView = 0;
		contentViewMap = new HashMap<Integer, View>();
		this.eListView = eListView;
		this.view = view;
		contentView = (LinearLayout) view.findViewById(R.id.contentView);
		// initPages reads contentView and eListView, so it has to run after both are assigned
		// above.
		initPages();
	}

	public void initPages() {
		contentViewMap.put(0, eListView.getView());
		contentView.addView(contentViewMap.get(0));
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public void setTitle(TextView title) {
		this.title = title;
	}

	public TextView getTitle() {
		return title;
	}

}
