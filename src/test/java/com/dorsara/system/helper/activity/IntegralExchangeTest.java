/*
 * Walks the points exchange: the home's entry, the list of offers, an offer's detail, the
 * application form and the score it takes. login signs zhangsan in directly through
 * CustUserControlService and stores the member on CustomApplication, skipping the login screen.
 * offer opens a detail by putting the id under KEYID in PlatformConstans.OBJECT_MAP, the same key
 * a list row tap sets. The form answers 10008 with the spent points in rescore. The detail
 * receives that to lower the member's remaining score and update its button and stock. start
 * clears the shared map and the member, so every test begins signed out.
 */
package com.dorsara.system.helper.activity;

import static com.example.jereh.TestSession.await;
import static com.example.jereh.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.pull.PullToRefreshListView;
import com.dorsara.system.buss.datacontrol.CustUserControlService;
import com.dorsara.system.login.activity.LoginActivity;
import com.dorsara.system.main.activity.SystemHomeActivity;
import com.dorsara.system.model.PhoneCommVipInfo;
import com.example.jereh.TestSession;
import com.valdafen.libpro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/**
 * integral-list, integral-view, integral-submit: the list from the home's exchange entry, an offer, the member's
 * application and the score it takes.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralExchangeTest {

	@Before
	public void start() throws Exception {
		StubServer.start();
		// The detail and form read KEYID from this static map, so a value left by another test
		// would open the wrong offer.
		PlatformConstans.OBJECT_MAP.clear();
		CustomApplication.getInstance().setVip(null);
	}

	@After
	public void stop() {
		TestSession.stop();
	}

	/** The member zhangsan (100 points) logged in as the login screen does it. */
	private static void login() {
		// userLogin returns its result directly; the result object is the member, with 100 points.
		PhoneCommVipInfo vip = (PhoneCommVipInfo) new CustUserControlService(RuntimeEnvironment.getApplication())
				.userLogin("zhangsan", "123456").getResultObject();
		CustomApplication.getInstance().setVip(vip);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		// Reading through the decor view finds ids anywhere in the window.
		return text(a.getWindow().getDecorView(), id);
	}

	/** The offer's screen as a tapped list row opens it. */
	private static IntegralExchangeViewActivity offer(int exchId) throws Exception {
		// The detail is built with no intent, so the offer id it loads comes only from KEYID.
		PlatformConstans.OBJECT_MAP.put("KEYID", exchId);
		final IntegralExchangeViewActivity view = Robolectric.buildActivity(IntegralExchangeViewActivity.class).setup().get();
		await(() -> text(view, R.id.tv_amount).length() > 0);
		return view;
	}

	@Test
	public void memberExchangesAnOfferAndTheScoreIsTaken() throws Exception {
		login();
		final SystemHomeActivity home = Robolectric.buildActivity(SystemHomeActivity.class).setup().get();
		// The exchange entry is clicked only once it is shown.
		await(() -> home.findViewById(R.id.ll_exchange).isShown());
		home.findViewById(R.id.ll_exchange).performClick();
		IntegralExchangeListActivity list = Robolectric.buildActivity(IntegralExchangeListActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		final ListView lv = ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView();
		// Four offers are expected; the wrapped count leaves out the header and footer.
		await(() -> ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount() == 4);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("50积分兑换保温水杯", text(row, R.id.item1));
		assertEquals("截止日期：2099-12-31", text(row, R.id.item2));
		assertEquals("进行中", text(row, R.id.item3));
		// Row 3 is the past-deadline offer.
		assertEquals("已过期", text(lv.getAdapter().getView(3, null, lv), R.id.item3));
		lv.performItemClick(row, 0, 0);
		// The row tap sets KEYID to offer 1 and starts the detail for a result.
		assertEquals(1, PlatformConstans.OBJECT_MAP.get("KEYID"));
		ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(IntegralExchangeViewActivity.class.getName(), open.intent.getComponent().getClassName());

		final IntegralExchangeViewActivity view = Robolectric.buildActivity(IntegralExchangeViewActivity.class, open.intent)
				.setup().get();
		await(() -> text(view, R.id.tv_amount).length() > 0);
		assertEquals("50积分兑换保温水杯", text(view, R.id.title));
		// tv_amount reads remaining over total, 90 of 100 here; one application takes it to 89.
		assertEquals("90/100", text(view, R.id.tv_amount));
		assertEquals("50积分", text(view, R.id.tv_limitScore));
		assertEquals("我要兑换", text(view, R.id.tv_exchange));
		view.findViewById(R.id.tv_exchange).performClick();
		ShadowActivity.IntentForResult submit = shadowOf(view).getNextStartedActivityForResult();
		// The form is started for a result with request code 8.
		assertEquals(8, submit.requestCode);

		IntegralExchangeSubmitActivity form = Robolectric.buildActivity(IntegralExchangeSubmitActivity.class, submit.intent)
				.setup().get();
		// The contact name is filled from the signed-in member.
		assertEquals("张三", text(form, R.id.linkman));
		form.findViewById(R.id.subBtn).performClick();
		// The confirmation is a popup window rather than a dialog, so it is read from the
		// application's shadow.
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("提交成功，我们确认后会有专人联系您，谢谢", text(pop, R.id.confirmMsg));
		pop.findViewById(R.id.confirmBtn).performClick();
		assertEquals(10008, shadowOf(form).getResultCode());
		// rescore carries the 50 points that tv_limitScore shows for this offer.
		assertEquals(50, shadowOf(form).getResultIntent().getIntExtra("rescore", 0));

		// receiveResult delivers the form's answer to the detail; 100 points minus rescore 50
		// leaves 50.
		shadowOf(view).receiveResult(submit.intent, 10008, shadowOf(form).getResultIntent());
		assertEquals(50, CustomApplication.getInstance().getVip().getRemainScore());
		await(() -> "已申请".equals(text(view, R.id.tv_exchange)));
		assertEquals("89/100", text(view, R.id.tv_amount));
	}

	@Test
	public void offersTellWhyTheyCannotBeExchanged() throws Exception {
		// Opened with no member, so the exchange button starts LoginActivity.
		IntegralExchangeViewActivity guest = offer(1);
		guest.findViewById(R.id.tv_exchange).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
		// loginToClass records the detail class as the screen to come back to after login.
		assertEquals(IntegralExchangeViewActivity.class, PlatformConstans.CommParams.loginToClass);

		login();
		// Offers 2, 3 and 4 each show their own reason in place of the exchange label.
		assertEquals("积分不足", text(offer(2), R.id.tv_exchange));
		assertEquals("已兑完", text(offer(3), R.id.tv_exchange));
		IntegralExchangeViewActivity expired = offer(4);
		assertEquals("已过期", text(expired, R.id.tv_exchange));
		expired.findViewById(R.id.tv_exchange).performClick();
		// A past-deadline offer's button starts nothing.
		assertNull(shadowOf(expired).getNextStartedActivity());
		expired.findViewById(R.id.returnBtn).performClick();
		// Back answers 10000 and removes KEYID from the shared map.
		assertEquals(10000, shadowOf(expired).getResultCode());
		assertNull(PlatformConstans.OBJECT_MAP.get("KEYID"));
	}

	@Test
	public void submitNeedsTheFieldsAndTheServerRefusesASecondApplication() throws Exception {
		login();
		PlatformConstans.OBJECT_MAP.put("KEYID", 1);
		IntegralExchangeSubmitActivity form = Robolectric.buildActivity(IntegralExchangeSubmitActivity.class).setup().get();
		((EditText) form.findViewById(R.id.address)).setText("");
		settle(() -> form.findViewById(R.id.subBtn).performClick());
		assertNull("nothing sent without an address", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

		((EditText) form.findViewById(R.id.address)).setText("北京市东城区");
		form.findViewById(R.id.subBtn).performClick();
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirmBtn)
				.performClick();
		// A second form for the same KEYID is submitted without edits.
		IntegralExchangeSubmitActivity again = Robolectric.buildActivity(IntegralExchangeSubmitActivity.class).setup().get();
		again.findViewById(R.id.subBtn).performClick();
		// The earlier success popup is still the latest, so the wait compares against it to catch
		// the new one.
		final PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != first);
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// The server's refusal is shown in brackets, with the cancel button visible.
		assertEquals("[您已申请过该兑换]", text(pop, R.id.confirmMsg));
		assertEquals(View.VISIBLE, pop.findViewById(R.id.cancelBtn).getVisibility());
	}
}
