/*
 * Builds a paged image carousel with a row of indicator dots. Callers first fill the shared page
 * list through setupLayoutByDrawable or newImageViews, then call show(). show() rebuilds the dots,
 * attaches an adapter over that list and selects page 0. Each page change goes through select(),
 * which repaints the dots and tells the change listener. AutoPlayManager turns pages through the
 * package-private accessors at the end.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable row of images with a dot per image; setup the images, then show().
 */
public class ImageIndicatorView extends RelativeLayout {

	public interface OnItemChangeListener {
		void onPosition(int position, int totalCount);
	}

	public interface OnItemClickListener {
		void OnItemClick(View view, int position);
	}

	private final ViewPager viewPager;
	private final LinearLayout indicater;
	/**
	 * The single page list: newImageViews clears and refills it, and the adapter reads it
	 * directly, so call show() again after replacing the pages.
	 */
	private final List<ImageView> viewList = new ArrayList<ImageView>();
	/** 1 = user-guide dots (page_indicator), otherwise the banner dots (image_indicator). */
	private int indicateStyle;
	private OnItemChangeListener onItemChangeListener;
	private OnItemClickListener onItemClickListener;

	public ImageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.image_indicator_layout, this);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		indicater = (LinearLayout) findViewById(R.id.indicater_layout);
	}

	public void setupLayoutByDrawable(Integer[] drawableIds) {
		List<ImageView> views = newImageViews(drawableIds.length);
		for (int i = 0; i < drawableIds.length; i++) {
			views.get(i).setImageResource(drawableIds[i]);
		}
	}

	/** Replaces the pages with count empty image views, each reporting its click. */
	protected List<ImageView> newImageViews(int count) {
		// Clearing drops the old pages, so a second setup replaces them rather than appending.
		viewList.clear();
		for (int i = 0; i < count; i++) {
			// Copied into a final local so each click reports its own page index.
			final int position = i;
			ImageView iv = new ImageView(getContext());
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener field is read at click time, so it can be set before or after
					// setup.
					if (onItemClickListener != null) {
						onItemClickListener.OnItemClick(v, position);
					}
				}
			});
			viewList.add(iv);
		}
		return viewList;
	}

	public void setIndicateStyle(int style) {
		indicateStyle = style;
	}

	public void setOnItemChangeListener(OnItemChangeListener l) {
		onItemChangeListener = l;
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		onItemClickListener = l;
	}

	public void show() {
		indicater.removeAllViews();
		for (int i = 0; i < viewList.size(); i++) {
			ImageView dot = new ImageView(getContext());
			// Dots get their drawables only in select(); their count is the page count at the time
			// show() runs.
			dot.setPadding(6, 0, 6, 0);
			indicater.addView(dot);
		}
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return viewList.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Each page view is added to the container and returned as its own key, which is
				// what isViewFromObject compares.
				container.addView(viewList.get(position));
				return viewList.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
		// ViewPager does not call onPageSelected for the first page, so the dots and the listener
		// are set up here. An empty list skips this.
		if (!viewList.isEmpty()) {
			select(0);
		}
	}

	private void select(int position) {
		for (int i = 0; i < indicater.getChildCount(); i++) {
			((ImageView) indicater.getChildAt(i)).setImageResource(indicateStyle == 1
					? (i == position ? R.drawable.page_indicator_focused : R.drawable.page_indicator)
					: (i == position ? R.drawable.image_indicator_focus : R.drawable.image_indicator));
		}
		if (onItemChangeListener != null) {
			// Reports the position with the page count; for example, the third of five pages gives
			// (2, 5).
			onItemChangeListener.onPosition(position, viewList.size());
		}
	}

	/**
	 * AutoPlayManager uses this count to wrap back to page 0 and to skip lists of fewer than two
	 * pages.
	 */
	int getTotalCount() {
		return viewList.size();
	}

	int getCurrentIndex() {
		return viewPager.getCurrentItem();
	}

	void setCurrentItem(int position) {
		viewPager.setCurrentItem(position);
	}
}
