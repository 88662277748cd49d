/*
 * Runs the shop side of a sale: the shop opens its code screen from the 个人 tab, and a seller's
 * camera reads the code. The poll the screen starts then finds a sale waiting, which opens the
 * confirm screen. Confirming shows a closing dialog and brings the code screen back, after which
 * the seller's side sees the sale done with its points. Other tests check that leaving before the
 * confirm answers shows no dialog, and that with nothing waiting the poll keeps its alarm until
 * the shop leaves and the service is stopped.
 */
package com.example.jereh.mycode;

import static com.example.jereh.TestSession.await;
import static com.example.jereh.TestSession.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jereh.TestSession;
import com.example.jereh.gzltandroid.TabMainActivity;
import com.example.jereh.gzltandroid.TabMainActivityTest;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneMatchStatus;
import com.example.jereh.qrcode.activity.CaptureActivity;
import com.example.jereh.service.AutoConfirmService;
import com.example.jereh.service.TireSaleControlService;
import com.example.jereh.service.UserControlService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** my-code and shop-sale-confirm: a shop shows its code, waits for a seller's sale to it and confirms it. */
@RunWith(RobolectricTestRunner.class)
public class MyCodeActivityTest {
	/**
	 * Application context used for the alarm service and the seller's calls at the end.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();

	@After
	public void stop() {
		TestSession.stop();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The 个人 tab's 我的二维码 row, tapped as the shop. */
	private MyCodeActivity open(String shop) throws Exception {
		TabMainActivity tabs = TabMainActivityTest.open(shop);
		// Switches the main screen straight to the 个人 tab, so its 我的二维码 row is on screen.
		tabs.setViewPager(1);
		tabs.findViewById(R.id.list_lay1).performClick();
		// next hands back the screen the tab screen started, here the code screen.
		return next(tabs, MyCodeActivity.class);
	}

	@Test
	public void theShopsCodeIsShownAndTheSaleWaitingForItIsConfirmed() throws Exception {
		final MyCodeActivity m = open("13800000002");
		assertEquals("西城汽服店", text(m.getWindow().getDecorView(), R.id.item2));
		// a seller's camera reads the code
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		CaptureActivity seller = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		// The bitmap the code screen shows is fed to the camera preview; the scan result carries
		// the member id, mobile and role type.
		TestSession.preview(seller, ((BitmapDrawable) ((ImageView) m.findViewById(R.id.item3)).getDrawable()).getBitmap());
		assertEquals("mbrId:8,mbrMobile:13800000002,roleType:1000288", shadowOf(seller).getResultIntent().getStringExtra("result"));
		// the service's poll finds shop 13800000001's sale waiting for this shop
		TestSession.runStartedService();
		await(() -> shadowOf(m).peekNextStartedActivity() != null);
		// Finding the sale starts the confirm screen and finishes the code screen.
		assertTrue(m.isFinishing());
		final TireSaleViewWithShopActivity c = next(m, TireSaleViewWithShopActivity.class);
		assertEquals("购胎确认 13800000001", text(c.getWindow().getDecorView(), R.id.top_title) + " " + text(c.getWindow().getDecorView(), R.id.item1));
		// The confirm screen lists two rows for the sale.
		assertEquals(2, ((ListView) c.findViewById(R.id.listView)).getAdapter().getCount());
		c.findViewById(R.id.btn).performClick();
		await(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("购胎结束，谢谢使用", text(ShadowDialog.getLatestDialog().findViewById(R.id.ll_root), R.id.msg));
		// The dialog's button leads back to the code screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
		assertEquals(MyCodeActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
		// the seller's wait for that sale now ends, with its points
		UserControlService.login(ctx, TestSession.encrypt("13800000001"), TestSession.encrypt("123456"));
		PhoneMatchStatus s = (PhoneMatchStatus) TireSaleControlService.getTireSaleCustomerConfirmInfo(ctx, 3).getResultObject();
		// Sale status 1, current points 12, total points 17, joined into one string for a single
		// comparison.
		assertEquals("1 12 17", s.getSailStatus() + " " + s.getCurrentPoint() + " " + s.getTotalPoint());
	}

	@Test
	public void aShopThatLeavesBeforeTheConfirmAnswersGetsNoNotice() throws Exception {
		final MyCodeActivity m = open("13800000002");
		TestSession.runStartedService();
		await(() -> shadowOf(m).peekNextStartedActivity() != null);
		final TireSaleViewWithShopActivity c = next(m, TireSaleViewWithShopActivity.class);
		// Confirm and back are tapped in one settle, so the screen is finishing before the
		// confirm's answer arrives.
		TestSession.settle(() -> {
			c.findViewById(R.id.btn).performClick();
			c.findViewById(R.id.returnBtn).performClick();
		});
		assertTrue(c.isFinishing());
		// The answer arriving after the screen has finished must not open a dialog.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void withNothingWaitingThePollingGoesOnUntilTheShopLeaves() throws Exception {
		MyCodeActivity m = open("13800000001");
		// The first shop has no sale waiting, so running the service starts no screen.
		TestSession.settle(TestSession::runStartedService);
		assertNull(shadowOf(m).peekNextStartedActivity());
		// With nothing found, the poll schedules its next run with the alarm manager.
		assertNotNull(shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
		m.findViewById(R.id.returnBtn).performClick();
		assertTrue(m.isFinishing());
		Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
		// Leaving the code screen stops the auto-confirm service.
		assertEquals(AutoConfirmService.class.getName(), stopped.getComponent().getClassName());
	}
}
