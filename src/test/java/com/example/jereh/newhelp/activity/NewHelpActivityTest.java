/*
 * Drives the roadside help screens under Robolectric, from the shop's home tab through the help
 * list, the request view, the photo step and the navigator. A tapped row stores its network id in
 * PlatformConstans.OBJECT_MAP and finishes the list. Each screen that follows is built from the
 * intent its predecessor recorded. Scans are answered by hand through the shadow's pending result,
 * so every scan click has to come before its reply. TestSession.stop runs after every test.
 */
package com.example.jereh.newhelp.activity;

import static com.example.jereh.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.helper.activity.BNavigatorActivity;
import com.example.jereh.TestSession;
import com.example.jereh.gzltandroid.TabMainActivity;
import com.example.jereh.gzltandroid.TabMainActivityTest;
import com.example.jereh.gzltedong.R;
import com.example.jereh.qrcode.activity.CaptureActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** help-list, help-view (dial, scan check, navigation), the photo step and the navigator screen. */
@RunWith(RobolectricTestRunner.class)
public class NewHelpActivityTest {

	@After
	public void stop() {
		TestSession.stop();
	}

	private static ListView list(Activity a) {
		// The list sits inside a pull-to-refresh wrapper, and getRefreshableView yields the inner
		// ListView that carries the adapter and receives item clicks.
		return ((PullToRefreshListView) a.findViewById(R.id.mListView)).getRefreshableView();
	}

	private static int rows(ListView lv) {
		// The ListView's adapter wraps header and footer views, so counting the wrapped adapter
		// gives data rows only. getView positions on the outer adapter put the first data row at
		// 1.
		return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static NewHelpViewActivity open(Intent intent) throws Exception {
		final NewHelpViewActivity view = Robolectric.buildActivity(NewHelpViewActivity.class, intent).setup().get();
		// The view fills item1 only after its load returns, so a non-empty item1 marks the screen
		// as ready for assertions.
		await(() -> text(view, R.id.item1).length() > 0);
		return view;
	}

	private static void scanned(Activity a, String code) {
		// Answers the capture started by the last scan click with RESULT_OK and the code in the
		// result extra. It consumes that pending request, so it must follow exactly one scan
		// click; with nothing pending, the intent lookup fails.
		ShadowActivity s = shadowOf(a);
		s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("result", code));
	}

	/** The home tab's 最新求助 tile, tapped as the shop. */
	private static NewHelpListActivity helpList(String shop) throws Exception {
		TabMainActivity home = TabMainActivityTest.open(shop);
		// funLay1 comes from the library module's R, not the app's.
		home.findViewById(com.valdafen.libpro.R.id.funLay1).performClick();
		// The tile only records the start, so the list activity is built here from that intent.
		return Robolectric.buildActivity(NewHelpListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	@Test
	public void homeHelpListOpensARequestWhoseCustomerIsCalledAndScanned() throws Exception {
		NewHelpListActivity help = helpList("13800000001");
		final ListView lv = list(help);
		await(() -> rows(lv) == 2);
		// Position 1 is the first request, because position 0 is the header.
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("补胎", ((TextView) row.findViewById(R.id.item1)).getText().toString());
		assertEquals("2016-05-03 10:05", ((TextView) row.findViewById(R.id.item2)).getText().toString());
		lv.performItemClick(row, 1, 0);
		// Tapping the first request stores its id 9 in the shared map for the view screen and
		// finishes the list.
		assertEquals(9, PlatformConstans.OBJECT_MAP.get("NEW_HELP_LIST_NETWORKID"));
		assertTrue(help.isFinishing());

		NewHelpViewActivity view = open(shadowOf(help).getNextStartedActivity());
		assertEquals("FW100009", text(view, R.id.item1));
		assertEquals("待处理", text(view, R.id.item4));
		// A pending request hides btn3. The in-progress request in the next test shows btn3 and
		// hides btn2 instead.
		assertEquals(View.GONE, view.findViewById(R.id.btn3).getVisibility());
		view.findViewById(R.id.item3).performClick();
		Intent dial = shadowOf(view).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900000009", dial.getDataString());

		view.findViewById(R.id.btn2).performClick();
		// peek leaves the capture request pending, so scanned can still consume it.
		assertEquals(CaptureActivity.class.getName(), shadowOf(view).peekNextStartedActivityForResult().intent.getComponent().getClassName());
		scanned(view, "x:999");
		// The mismatch toast appears only after an asynchronous check, hence the await. The
		// malformed code below is refused before scanned returns, so it is asserted directly.
		await(() -> "服务订单不匹配，请重新扫描".equals(ShadowToast.getTextOfLatestToast()));
		view.findViewById(R.id.btn2).performClick();
		scanned(view, "no-number");
		assertEquals("二维码格式错误", ShadowToast.getTextOfLatestToast());
		view.findViewById(R.id.btn2).performClick();
		scanned(view, "x:501");
		// A matching code brings up a confirmation dialog, and its button starts the photo step.
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("用户信息已确认", ((TextView) d.findViewById(R.id.msg)).getText().toString());
		d.findViewById(R.id.btn).performClick();
		assertEquals(NewHelpPhotoActivity.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
		// The view is rebuilt with an empty Intent and still shows the same request, now in
		// progress, so the request it shows does not come from intent extras.
		assertEquals("正在处理", text(open(new Intent()), R.id.item4));
	}

	@Test
	public void requestInHandCannotNavigateAndItsPhotosEarnPoints() throws Exception {
		NewHelpListActivity list = helpList("13800000001");
		final ListView rows = list(list);
		await(() -> rows(rows) == 2);
		rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 0);
		// Position 2 is the second request, whose id is 10.
		assertEquals(10, PlatformConstans.OBJECT_MAP.get("NEW_HELP_LIST_NETWORKID"));
		NewHelpViewActivity view = open(shadowOf(list).getNextStartedActivity());
		assertEquals(View.GONE, view.findViewById(R.id.btn2).getVisibility());
		assertEquals(View.VISIBLE, view.findViewById(R.id.btn3).getVisibility());
		// the navigation stand-in's licence check refuses: no navigator opens
		view.findViewById(R.id.btn1).performClick();
		assertNull(shadowOf(view).getNextStartedActivity());
		view.findViewById(R.id.btn3).performClick();

		NewHelpPhotoActivity photo = Robolectric.buildActivity(NewHelpPhotoActivity.class,
				shadowOf(view).getNextStartedActivity()).setup().get();
		photo.findViewById(R.id.btn3).performClick();
		// Submitting with no picture only toasts. String.valueOf turns a missing toast into the
		// text "null", so the check does not throw before the first toast.
		await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("请选择要上传的图片"));
		photo.findViewById(R.id.btn1).performClick();
		ShadowActivity s = shadowOf(photo);
		Intent camera = s.getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		// The camera reply carries a 40×30 bitmap in the data extra, which adds exactly one
		// picture to the grid.
		s.receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
		assertEquals(1, ((GridView) photo.findViewById(R.id.gridView)).getAdapter().getCount());
		photo.findViewById(R.id.btn3).performClick();
		// With one picture the submit succeeds and awards the points, and the photo screen then
		// starts the help list again.
		await(() -> "提交成功，获得10积分".equals(ShadowToast.getTextOfLatestToast()));
		NewHelpListActivity help = Robolectric.buildActivity(NewHelpListActivity.class,
				shadowOf(photo).getNextStartedActivity()).setup().get();
		final ListView lv = list(help);
		// Once the handled request is submitted, only the 补胎 request is left, at position 1.
		await(() -> rows(lv) == 1);
		assertEquals("补胎", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.item1)).getText().toString());
	}

	@Test
	public void shopWithNoRequestsSeesTheEmptyPanel() throws Exception {
		final NewHelpListActivity help = helpList("13800000002");
		// Shop 13800000002 has no requests, so the list stays empty and tempImgPanel becomes
		// visible instead.
		await(() -> help.findViewById(R.id.tempImgPanel).getVisibility() == View.VISIBLE);
		assertEquals(0, rows(list(help)));
	}

	@Test
	public void navigatorShowsTheNavigationView() {
		Bundle configParams = new Bundle();
		// A one-entry bundle is the only extra the navigator receives here.
		configParams.putString("route", "x");
		BNavigatorActivity nav = Robolectric.buildActivity(BNavigatorActivity.class,
				new Intent().putExtras(configParams)).setup().get();
		// When navigation is refused, the content view's first child is a bare TextView holding
		// the refusal message.
		View shown = ((android.view.ViewGroup) nav.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("导航密钥未获授权，无法导航", ((TextView) shown).getText().toString());
	}
}
