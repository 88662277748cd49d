package com.dorsara.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dorsara.platform.base.slidemenu.adapter.ScrollingTabsAdapter;

/**
 * Horizontally scrolling row of tabs; a tap selects the tab and calls the activity's public
 * stvCallBack(Integer index).
 */
public class ScrollableTabView extends HorizontalScrollView {

	private final LinearLayout container;
	private Activity act;

	public ScrollableTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		container = new LinearLayout(context);
		addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setObj(Activity act) {
		this.act = act;
	}

	public void setAdapter(ScrollingTabsAdapter adapter) {
		container.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final Integer index = i;
			View tab = adapter.getView(i);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selectTab(index);
					try {
						act.getClass().getMethod("stvCallBack", Integer.class).invoke(act, index);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			container.addView(tab);
		}
		selectTab(0);
	}

	public void selectTab(int position) {
		for (int i = 0; i < container.getChildCount(); i++) {
			container.getChildAt(i).setSelected(i == position);
		}
		final View tab = container.getChildAt(position);
		if (tab != null) {
			post(new Runnable() {
				@Override
				public void run() {
					smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
				}
			});
		}
	}
}
