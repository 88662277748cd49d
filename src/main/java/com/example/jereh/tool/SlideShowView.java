/*
 * Ad banner: a ViewPager filling the frame with a row of dots over its bottom centre. setImageUrls
 * rebuilds the dots and gives the pager a new adapter whose pages are NetworkImageViews loaded
 * through GetBitmapTools, then restarts the auto-advance loop. The advance runnable turns the page
 * and reposts itself every INTERVAL; any page change, automatic or swiped, recolours the dots.
 * Detaching from the window ends the loop.
 */
package com.example.jereh.tool;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.example.jereh.gzltedong.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Ad banner: pages the pictures at each map's "imageUrls", with a dot per picture, and moves on by
 * itself every few seconds.
 */
public class SlideShowView extends FrameLayout {

	/**
	 * Milliseconds between automatic page turns.
	 */
	private static final int INTERVAL = 4000;

	private final ViewPager pager;
	private final LinearLayout dots;
	/**
	 * The adapter reads this field at each call, so it must be the list last passed to
	 * setImageUrls.
	 */
	private List<Map<String, String>> images = new ArrayList<Map<String, String>>();

	private final Runnable advance = new Runnable() {
		@Override
		public void run() {
			// With zero or one picture the page stays put, though the loop keeps running.
			if (images.size() > 1) {
				// Wraps to the start: with 3 pictures, page 2 goes to (2 + 1) % 3 = 0.
				pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
			}
			// Reposts itself every time, so only removeCallbacks stops the loop.
			postDelayed(this, INTERVAL);
		}
	};

	public SlideShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		dots = new LinearLayout(context);
		addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				markDot(position);
			}
		});
	}

	public void setImageUrls(List<Map<String, String>> imageList) {
		images = imageList;
		dots.removeAllViews();
		// 8dp in pixels: at density 2.0 each dot is 16×16 px, with 8 px margins to the sides and
		// 16 px above and below.
		int size = (int) (8 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < images.size(); i++) {
			View dot = new View(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.setMargins(size / 2, size, size / 2, size);
			dots.addView(dot, lp);
		}
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page is its own view, as instantiateItem returns the image itself.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				NetworkImageView image = new NetworkImageView(getContext());
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// A map without "imageUrls" gives a null URL, which GetBitmapTools passes on as
				// null.
				GetBitmapTools.getBitmap(getContext(), images.get(position).get("imageUrls"), image,
						R.drawable.image_loading, R.drawable.image_load_error);
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// The listener fires only on a page change, so the first dot is coloured here.
		markDot(0);
		// Removing first keeps a single loop when this is called again; otherwise each call would
		// add a chain and pages would turn faster.
		removeCallbacks(advance);
		postDelayed(advance, INTERVAL);
	}

	private void markDot(int position) {
		for (int i = 0; i < dots.getChildCount(); i++) {
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			// White for the current dot, half-transparent black (alpha 0x80) for the rest.
			dot.setColor(i == position ? 0xFFFFFFFF : 0x80000000);
			dots.getChildAt(i).setBackgroundDrawable(dot);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the loop; only another setImageUrls call starts it again, not reattaching.
		removeCallbacks(advance);
		super.onDetachedFromWindow();
	}
}
