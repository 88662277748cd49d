package com.example.jereh.complaint.activity;

import static com.example.jereh.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.picpicker.utils.Bimp;
import com.dorsara.platform.picpicker.utils.ImageItem;
import com.example.jereh.TestSession;
import com.example.jereh.gzltandroid.ImageShowerActivity;
import com.example.jereh.gzltandroid.TabMainActivity;
import com.example.jereh.gzltandroid.TabMainActivityTest;
import com.example.jereh.gzltedong.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** complaint-list (home's 投诉 tile, two status tabs), complaint-view with its picture in the image viewer, complaint-add. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintActivityTest {

	@After
	public void stop() {
		TestSession.stop();
	}

	/** The view of the tab's page, once the pager has made it. */
	private static View page(ComplaintListActivity a, int tab) throws Exception {
		final Fragment[] f = new Fragment[1];
		// "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives each
		// page's fragment, so this finds the fragment for that position.
		final String tag = "android:switcher:" + com.valdafen.libpro.R.id.viewPager + ":" + tab;
		await(() -> (f[0] = a.getSupportFragmentManager().findFragmentByTag(tag)) != null);
		return f[0].getView();
	}

	/** The list of the tab's page, once its rows (count) have loaded. */
	private static ListView tab(ComplaintListActivity a, int tab, final int count) throws Exception {
		final ListView lv = ((PullToRefreshListView) page(a, tab).findViewById(R.id.mListView)).getRefreshableView();
		// The list's adapter wraps the data adapter together with the header, so only the wrapped
		// count shows how many rows have loaded.
		await(() -> ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount() == count);
		return lv;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** Taps the list's first row (after the pull header) and opens the complaint it starts. */
	private static ComplaintViewActivity openFirst(ComplaintListActivity a, ListView lv) throws Exception {
		// Position 1 is the first data row, since position 0 is the pull header.
		lv.performItemClick(null, 1, lv.getAdapter().getItemId(1));
		final ComplaintViewActivity view = Robolectric.buildActivity(ComplaintViewActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		// The detail loads in the background; a non-empty remark marks it as filled.
		await(() -> text(view, R.id.remark).length() > 0);
		return view;
	}

	/** The home tab's 投诉管理 tile, tapped as the shop. */
	private static ComplaintListActivity complaints(String shop) throws Exception {
		TabMainActivity home = TabMainActivityTest.open(shop);
		home.findViewById(com.valdafen.libpro.R.id.funLay4).performClick();
		return Robolectric.buildActivity(ComplaintListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	@Test
	public void homeTileListsByStatusAndADetailShowsItsPicture() throws Exception {
		ComplaintListActivity list = complaints("13800000001");
		ListView pending = tab(list, 0, 1);
		assertEquals("TS100001", text(pending.getAdapter().getView(1, null, pending), R.id.item3));
		((ViewGroup) ((ViewGroup) list.findViewById(R.id.moretab_indicator)).getChildAt(0)).getChildAt(1).performClick();
		ListView done = tab(list, 1, 1);
		View row = done.getAdapter().getView(1, null, done);
		assertEquals("产品", text(row, R.id.item1));
		assertEquals("2016-04-25", text(row, R.id.item2));

		ComplaintViewActivity view = openFirst(list, done);
		// Opening the processed row leaves its keyid, 2, in PlatformConstans.OBJECT_MAP.
		assertEquals(2, PlatformConstans.OBJECT_MAP.get("COMPLAINT_LIST_KEYID"));
		assertEquals("产品", text(view, R.id.complaintTypeShow));
		assertEquals("新到轮胎胎侧有划痕", text(view, R.id.remark));
		assertEquals("已为网点更换该批轮胎", text(view, R.id.dealExplain));
		GridView pictures = (GridView) view.findViewById(R.id.gridView);
		assertEquals(1, pictures.getAdapter().getCount());
		pictures.performItemClick(null, 0, 0);
		// Tapping the picture puts its URL in OBJECT_MAP before the viewer starts.
		assertTrue(((String) PlatformConstans.OBJECT_MAP.get("IMG_URL")).endsWith("/upload/complaint/1.png"));

		ImageShowerActivity shower = Robolectric.buildActivity(ImageShowerActivity.class,
				shadowOf(view).getNextStartedActivity()).setup().get();
		final NetworkImageView image = (NetworkImageView) shower.findViewById(R.id.bigImage);
		// the view loads once laid out (a frame); volley hands the picture over 100 ms later
		await(() -> {
			// Each pass moves the clock 100 ms so volley's delayed hand-over can run; the picture
			// counts as shown once its bitmap is 64 pixels wide.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64;
		});
		// A single touch-down finishes the viewer.
		shower.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(shower.isFinishing());
	}

	@Test
	public void shopWithNoComplaintsSeesTheEmptyPanel() throws Exception {
		ComplaintListActivity list = complaints("13800000002");
		final View page = page(list, 0);
		// The empty panel shows once the load returns no rows, and the content layout stays
		// visible with it.
		await(() -> page.findViewById(R.id.tempImgPanel).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, page.findViewById(com.valdafen.libpro.R.id.content_layout).getVisibility());
	}

	@Test
	public void addedComplaintWithAPictureShowsInThePendingList() throws Exception {
		ComplaintListActivity list = complaints("13800000001");
		list.findViewById(R.id.tvBtnSubmit).performClick();
		// Submit starts the add screen and finishes the list.
		await(() -> shadowOf(list).peekNextStartedActivity() != null);
		assertTrue(list.isFinishing());
		ComplaintSubmitActivity add = Robolectric.buildActivity(ComplaintSubmitActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		Spinner type = (Spinner) add.findViewById(R.id.spinner);
		// The type spinner has two entries, with 产品 at index 1.
		assertEquals(2, type.getAdapter().getCount());
		assertEquals("产品", type.getAdapter().getItem(1));
		type.setSelection(1);

		// the server refuses a complaint with no explanation; the screen stays
		add.findViewById(R.id.btn2).performClick();
		// String.valueOf lets contains run while no toast has been shown, so a null text cannot
		// throw.
		await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("请填写投诉说明"));
		assertFalse(add.isFinishing());

		((EditText) add.findViewById(R.id.remark)).setText("门店招牌破损");
		add.findViewById(R.id.btn1).performClick();
		ShadowActivity s = shadowOf(add);
		// The picker is never run: a picture is placed in Bimp.tempSelectBitmap and result code
		// 10005 is delivered for the recorded request.
		Intent picker = s.getNextStartedActivityForResult().intent;
		ImageItem picked = new ImageItem();
		picked.setImagePath("/sdcard/DCIM/sign.jpg");
		picked.setBitmap(Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
		Bimp.tempSelectBitmap.add(picked);
		s.receiveResult(picker, 10005, new Intent());
		// The form's grid now holds the one picked picture.
		assertEquals(1, ((GridView) add.findViewById(R.id.gridView)).getAdapter().getCount());
		add.findViewById(R.id.btn2).performClick();
		await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

		// A successful submit starts a new list screen, built here from the intent it recorded.
		ComplaintListActivity again = Robolectric.buildActivity(ComplaintListActivity.class,
				shadowOf(add).getNextStartedActivity()).setup().get();
		// The pending tab now has two rows, and the first row is the new complaint, TS100003.
		ListView pending = tab(again, 0, 2);
		View row = pending.getAdapter().getView(1, null, pending);
		assertEquals("TS100003", text(row, R.id.item3));
		assertEquals("产品", text(row, R.id.item1));
		ComplaintViewActivity view = openFirst(again, pending);
		assertEquals("门店招牌破损", text(view, R.id.remark));
		assertEquals(1, ((GridView) view.findViewById(R.id.gridView)).getAdapter().getCount());
	}
}
