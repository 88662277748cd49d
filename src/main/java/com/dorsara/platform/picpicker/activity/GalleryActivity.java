/*
 * Screen that pages through the shared picture selection, one picture per page. The adapter reads
 * Bimp.tempSelectBitmap on every call, so removing an item and calling notifyDataSetChanged
 * updates the pages. The title shows the position as current over total. The delete button removes
 * the shown picture and lowers Bimp.max, and closes the screen once the selection is empty. Back
 * and delete-to-empty both end through jumpToActivity.
 */
package com.dorsara.platform.picpicker.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.picpicker.utils.Bimp;
import com.valdafen.libpro.R;

/**
 * The selected pictures (Bimp.tempSelectBitmap) one per page, opening at extra "ID"; delete drops
 * the shown one. Leaving hands back result 10005.
 */
public class GalleryActivity extends JEREHBaseActivity {
	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_camera_gallery);
		pager = (ViewPager) findViewById(R.id.gallery01);
		// Page count and bitmaps come straight from the static selection list, so the pages always
		// follow its current contents.
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return Bimp.tempSelectBitmap.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public int getItemPosition(Object object) {
				// POSITION_NONE makes every page rebuild after notifyDataSetChanged. Without it, a
				// deleted picture's page would stay on screen.
				return POSITION_NONE;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView img = new ImageView(GalleryActivity.this);
				img.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
				container.addView(img);
				return img;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showTitle();
			}
		});
		// A missing "ID" extra opens the first page. showTitle is then called directly because
		// setting the start page may not fire onPageSelected.
		pager.setCurrentItem(getIntent().getIntExtra("ID", 0));
		showTitle();
		findViewById(R.id.gallery_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jumpToActivity();
			}
		});
		findViewById(R.id.gallery_del).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes by the shown page's index; for example, page 2 of 3 removes element 1.
				Bimp.tempSelectBitmap.remove(pager.getCurrentItem());
				// Kept at 0 or above.
				if (Bimp.max > 0) {
					Bimp.max--;
				}
				if (Bimp.tempSelectBitmap.isEmpty()) {
					jumpToActivity();
				} else {
					pager.getAdapter().notifyDataSetChanged();
					showTitle();
				}
			}
		});
	}

	private void showTitle() {
		// The title is one-based; for example, page index 1 of 3 pictures shows "2/3".
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2,
				(pager.getCurrentItem() + 1) + "/" + Bimp.tempSelectBitmap.size());
	}

	@Override
	public void jumpToActivity() {
		// Returns the intent that started this screen as the result data, with code 10005.
		setResult(10005, getIntent());
		finish();
	}
}
