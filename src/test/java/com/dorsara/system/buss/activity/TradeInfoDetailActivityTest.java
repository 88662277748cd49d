package com.dorsara.system.buss.activity;

import static com.dorsara.system.buss.activity.TradeInfoListActivityTest.open;
import static com.dorsara.system.buss.activity.TradeInfoListActivityTest.row;
import static com.dorsara.system.buss.activity.TradeInfoListActivityTest.text;
import static com.example.jereh.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.entity.PhoneLocalFile;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.login.activity.LoginActivity;
import com.dorsara.system.main.datacontrol.CustCheckinsControlService;
import com.dorsara.system.model.CommBussCount;
import com.example.jereh.TestSession;
import com.valdafen.libpro.R;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** trade-detail and its attach-download: a trade list row's detail. */
@RunWith(RobolectricTestRunner.class)
public class TradeInfoDetailActivityTest {

	@Before
	public void start() throws Exception {
		StubServer.start();
	}

	@After
	public void stop() {
		CustomApplication.getInstance().setVip(null);
		TestSession.stop();
	}

	/** Taps row i of the list; the detail it starts, loaded. */
	static TradeInfoDetailActivity tapRow(TradeInfoListActivity a, int i) throws Exception {
		TradeInfoListActivityTest.list(a).performItemClick(null, i, 0);
		// The list starts the detail for a result, so its intent is on the for-result queue. The
		// test later reads the detail's result code there.
		return show(shadowOf(a).getNextStartedActivityForResult().intent);
	}

	static TradeInfoDetailActivity show(Intent i) throws Exception {
		final TradeInfoDetailActivity d = Robolectric.buildActivity(TradeInfoDetailActivity.class, i).setup().get();
		// The detail counts as loaded only when both hold: the collect text is set and both
		// thumbnails are in picLay.
		await(() -> text(d, R.id.collText).length() > 0 && ((ViewGroup) d.findViewById(R.id.picLay)).getChildCount() == 2);
		return d;
	}

	/** Runs the main looper, its clock moving on, until the condition holds. */
	static void settle(final Callable<Boolean> c) throws Exception {
		await(() -> {
			// Each poll moves the main looper's clock on by 200 ms, so delayed posts run. A plain
			// await would leave them queued.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return c.call();
		});
	}

	/** The opener has just sent the user to log in: the member zhangsan logs in there; the screen it then goes back to. */
	static Intent loggedIn(Activity opener) throws Exception {
		Intent login = shadowOf(opener).getNextStartedActivity();
		// Fails here if the opener started anything other than the login screen.
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		final LoginActivity l = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		View panel = l.findViewById(R.id.ll_api_login);
		((EditText) panel.findViewById(R.id.vipAccount)).setText("zhangsan");
		((EditText) panel.findViewById(R.id.password)).setText("123456");
		panel.findViewById(R.id.loginBtn).performClick();
		// peek waits without taking the intent; the next line then takes it.
		await(() -> shadowOf(l).peekNextStartedActivity() != null);
		return shadowOf(l).getNextStartedActivity();
	}

	private static Long collected() {
		List<CommBussCount> l = CustCheckinsControlService.getBussCount(RuntimeEnvironment.getApplication(), 5);
		// The amount of the first count row, or 0 when the list is empty.
		return l.isEmpty() ? 0L : l.get(0).getAmount();
	}

	@Test
	public void showsTradeAndCollectsThroughLogin() throws Exception {
		TradeInfoListActivity a = open("买信息");
		assertEquals("出售三一小挖", row(a, 1, R.id.item1));
		TradeInfoDetailActivity d = tapRow(a, 1);
		assertEquals("150000元/台(套)", text(d, R.id.item3));
		assertEquals("3", text(d, R.id.item4));
		assertEquals("山东省烟台市芝罘区南大街", text(d, R.id.item9));
		assertEquals("13900000005", text(d, R.id.item13));
		assertEquals("点击收藏", text(d, R.id.collText));

		d.findViewById(R.id.item13).performClick();
		Intent call = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel://13900000005", call.getDataString());
		// the navigation stand-in's licence check refuses: nothing starts
		while (shadowOf(d).getNextStartedActivity() != null)
			;
		// The loop above emptied the queue, so a null below means this tap started nothing.
		d.findViewById(R.id.naviBtn).performClick();
		assertNull(shadowOf(d).getNextStartedActivity());

		// collecting needs a login, which comes back here
		d.findViewById(R.id.collText).performClick();
		final TradeInfoDetailActivity d2 = show(loggedIn(d));
		assertEquals("出售三一小挖", text(d2, R.id.item1));
		d2.findViewById(R.id.collText).performClick();
		// The collect text changes only after the request returns, so the looper is run until it
		// reads 已收藏.
		settle(() -> text(d2, R.id.collText).equals("已收藏"));
		assertEquals(Long.valueOf(1), collected());
		d2.findViewById(R.id.collImg).performClick();
		settle(() -> text(d2, R.id.collText).equals("点击收藏"));
		assertEquals(Long.valueOf(0), collected());

		// Back clears the trade and answers 10000; each opening (before and after the login) counted a view
		d2.findViewById(R.id.returnBtn).performClick();
		// The result goes to the list that started the detail for a result.
		assertEquals(10000, shadowOf(d2).getResultCode());
		assertNull(PlatformConstans.OBJECT_MAP.get("TRADE_INFO"));
		assertEquals("浏览5次", row(open("买信息"), 1, R.id.item7));
	}

	/** attach-download: a thumbnail downloads its file into the app's folder, progress broadcast, and opens by the host's view intent. */
	@Test
	public void downloadsAndOpensAttachment() throws Exception {
		final TradeInfoDetailActivity d = tapRow(open("买信息"), 1);
		final File f = new File(Environment.getExternalStorageDirectory(), "qlm_erp/bbs/a1.png");
		ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing file decodes to null, as on a phone
		((ViewGroup) d.findViewById(R.id.picLay)).getChildAt(0).performClick();
		// the download-finished receiver takes the file off the pending ones
		await(() -> f.length() == new File("stubs/server/upload/trade/a1.png").length()
				&& !Constans.Cache.downFileMap.containsKey("-1_71"));
		// Index 0 assumes no other broadcast has been sent earlier in this test.
		Intent b = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.valdafen.oa.action.download.bbs", b.getAction());
		// The progress extra uses the same key as the pending map; 100 means the download is
		// complete.
		assertEquals(100, ((PhoneLocalFile) b.getSerializableExtra("-1_71")).getProcess());
		while (shadowOf(d).getNextStartedActivity() != null)
			;
		((ViewGroup) d.findViewById(R.id.picLay)).getChildAt(0).performClick();
		// The queue was emptied just above, so the intent awaited here can only come from the
		// second tap.
		await(() -> shadowOf(d).peekNextStartedActivity() != null);
		Intent view = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("image/*", view.getType());
		// The view intent points at the downloaded file itself.
		assertEquals(f.getAbsolutePath(), view.getData().getPath());
	}

	/** The owner's close: confirmed, the trade reads 已关闭 there and in the list; a closed one offers no close. */
	@Test
	public void closesOwnTrade() throws Exception {
		TradeInfoListActivity a = open("买信息");
		PlatformConstans.OBJECT_MAP.put("ISMYSUB", true); // as the detail reads it (nothing in the tree puts it)
		TradeInfoDetailActivity d = tapRow(a, 1);
		// operLay is hidden for the owner's trade.
		assertEquals(View.GONE, d.findViewById(R.id.operLay).getVisibility());
		d.findViewById(R.id.tv_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
		assertEquals("已关闭", text(d, R.id.tv_btn));
		d.findViewById(R.id.tv_btn).performClick();
		// On a closed trade the tap opens no new dialog, so the latest dialog is the confirm box,
		// now dismissed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Activity a2 = open("买信息");
		ListView lv = TradeInfoListActivityTest.list(a2);
		// A fresh list marks row 1 with item8, so the close was stored on the server and not only
		// on the screen.
		assertEquals(View.VISIBLE, lv.getAdapter().getView(1, null, lv).findViewById(R.id.item8).getVisibility());
	}
}
