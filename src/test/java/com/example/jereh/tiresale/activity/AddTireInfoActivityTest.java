/*
 * Runs the tire sale screens for shop 13800000001, which TestSession logs in before each test. The
 * add screen, opened from the sale home, scans tire codes into its list. A scan of a customer code
 * then submits the sale and starts the wait screen. The wait screen's service, driven by an alarm,
 * shows a dialog once the owner has confirmed. Codes the add screen cannot take come back as a
 * dialog message or a toast, and the sale itself is read back through TireSaleControlService by
 * the id left in PlatformConstans.OBJECT_MAP.
 */
package com.example.jereh.tiresale.activity;

import static com.example.jereh.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.platform.constans.PlatformConstans;
import com.example.jereh.TestSession;
import com.example.jereh.gzltandroid.TabMainActivity;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneTireSaleEntity;
import com.example.jereh.qrcode.activity.CaptureActivity;
import com.example.jereh.service.TireSaleControlService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** tire-sale-add and tire-sale-wait: shop 13800000001 scans tires and a car owner's code, submits, waits for the owner. */
@RunWith(RobolectricTestRunner.class)
public class AddTireInfoActivityTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void login() throws Exception {
		TestSession.login(ctx, "13800000001");
	}

	@After
	public void stop() {
		TestSession.stop();
	}

	/** The add screen as the sale home's 添加销售 tile opens it. */
	static AddTireInfoActivity open() throws Exception {
		// The sale home is opened as the same shop, and its lay1 tile starts the add screen.
		TireSaleHomePageActivity home = TireSaleHomePageActivityTest.home("13800000001");
		home.findViewById(R.id.lay1).performClick();
		return Robolectric.buildActivity(AddTireInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String message() {
		// The message sits under ll_root in the latest dialog. There must be such a dialog, or the
		// lookup fails.
		return text(ShadowDialog.getLatestDialog().findViewById(R.id.ll_root), R.id.msg);
	}

	/** The tire rows as shown: number, and 调拨 where marked. */
	private static List<String> rows(AddTireInfoActivity a) {
		ListView l = (ListView) a.findViewById(R.id.list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			View row = l.getAdapter().getView(i, null, l);
			// A visible item2 marks the row as 调拨, and that mark is appended after the tire
			// number.
			rows.add(text(row, R.id.item1) + (row.findViewById(R.id.item2).getVisibility() == View.VISIBLE ? " 调拨" : ""));
		}
		return rows;
	}

	/** Taps a scan button, shows the camera the code and waits for the screen's answer (rows, a dialog, a toast, the next screen). */
	private static void scan(final AddTireInfoActivity a, int button, String code) throws Exception {
		final int n = rows(a).size();
		// Clearing the last dialog and toast first keeps an earlier scan's outcome from ending
		// this wait at once.
		ShadowDialog.reset();
		ShadowToast.reset();
		a.findViewById(button).performClick();
		TestSession.scan(a, code);
		// The scan is over when the row count changes, a dialog or toast appears, or the screen
		// starts another activity. peek leaves that intent for the test to take.
		await(() -> rows(a).size() != n || ShadowDialog.getLatestDialog() != null || ShadowToast.getLatestToast() != null
				|| shadowOf(a).peekNextStartedActivity() != null);
	}

	@Test
	public void tiresAreScannedRemovedAndSoldToTheScannedOwner() throws Exception {
		AddTireInfoActivity a = open();
		// btn, the customer scan, starts hidden while the list is empty.
		assertEquals(View.GONE, a.findViewById(R.id.btn).getVisibility());
		scan(a, R.id.lay1, "T1001");
		scan(a, R.id.lay1, "T1003");
		scan(a, R.id.lay1, "T1005");
		// T1005 raises a dialog, and its btn2 accepts the tire, which then shows as 调拨.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
		assertEquals("[T1001, T1003, T1005 调拨]", rows(a).toString());
		ListView l = (ListView) a.findViewById(R.id.list);
		// Deleting row 0 removes T1001, leaving two tires for the sale.
		l.getAdapter().getView(0, null, l).findViewById(R.id.deleteBtn).performClick();
		assertEquals("[T1003, T1005 调拨]", rows(a).toString());
		scan(a, R.id.btn, "mbrId:21,mbrMobile:13900000021,roleType:1000286");
		assertEquals(AddTireInfoConfirmActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
		// The stored sale is read back by the id the add screen put in the map. It is awaiting
		// confirmation and holds the two remaining tires.
		PhoneTireSaleEntity sale = (PhoneTireSaleEntity) TireSaleControlService.getTireSaleInfo(ctx,
				PlatformConstans.OBJECT_MAP.get("TIRE_SALE_CONFIRM_SAILID")).getResultObject();
		assertEquals("待确认", sale.getSailStatusName());
		assertEquals(2, sale.getList().size());
	}

	@Test
	public void theWaitEndsWhenTheOwnerConfirmsWithThePoints() throws Exception {
		AddTireInfoActivity a = open();
		scan(a, R.id.lay1, "T1001");
		scan(a, R.id.lay1, "T1003");
		scan(a, R.id.btn, "mbrId:21,mbrMobile:13900000021,roleType:1000286");
		AddTireInfoConfirmActivity w = Robolectric.buildActivity(AddTireInfoConfirmActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		// The wait screen shows the mobile number taken from the scanned customer code.
		assertEquals("13900000021", text(w.getWindow().getDecorView(), R.id.customerNo));
		assertEquals("等待客户确认", text(w.getWindow().getDecorView(), R.id.btn1));
		ShadowDialog.reset();
		// Running the started service before the owner confirms must show no dialog.
		TestSession.settle(TestSession::runStartedService);
		assertNull(ShadowDialog.getLatestDialog());
		// the owner confirms in the owners' app, then the service's alarm polls again
		TireSaleControlService.submitTireInfoFromShop(ctx, (Integer) PlatformConstans.OBJECT_MAP.get("TIRE_SALE_CONFIRM_SAILID"));
		ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
		// Firing the next scheduled alarm and idling the main looper lets the service be started
		// again, and runStartedService then runs it.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(w.getMainLooper()).idle();
		TestSession.runStartedService();
		await(() -> ShadowDialog.getLatestDialog() != null);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("13", text(d.findViewById(R.id.ll_root), R.id.item2));
		assertEquals("18", text(d.findViewById(R.id.ll_root), R.id.item3));
		// btn2 ends the wait and starts the main tabs.
		d.findViewById(R.id.btn2).performClick();
		assertEquals(TabMainActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void codesThatCannotBeAddedAreRefused() throws Exception {
		AddTireInfoActivity a = open();
		scan(a, R.id.lay1, "T9999");
		// An unknown tire and an already sold tire are each refused with a dialog message.
		assertEquals("不存在此胎", message());
		scan(a, R.id.lay1, "T0901");
		assertEquals("轮胎已销售", message());
		scan(a, R.id.lay1, "T1001");
		scan(a, R.id.lay1, "T1001");
		// A second scan of a tire already in the list is refused as a duplicate.
		assertEquals("该轮胎信息重复", message());
		scan(a, R.id.lay1, "T1005");
		// Choosing btn1 on the T1005 dialog declines that tire and starts a new capture, so the
		// list still holds only T1001.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
		assertEquals(CaptureActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
		assertEquals("[T1001]", rows(a).toString());
	}

	@Test
	public void customersWhoCannotBuyAreRefused() throws Exception {
		AddTireInfoActivity a = open();
		scan(a, R.id.lay1, "T1001");
		// Each code pairs with the toast it draws: the shop's own account, a service shop, an
		// unreviewed owner, a refused owner, and a tire code where a customer code is expected.
		String[][] refused = { { "mbrId:7,mbrMobile:13800000001,roleType:1000288", "销售对象不能是自己" },
				{ "mbrId:8,mbrMobile:13800000002,roleType:1000288", "销售对象不能是服务店" },
				{ "mbrId:22,mbrMobile:13900000022,roleType:1000286", "车主信息未审核，不可购买" },
				{ "mbrId:23,mbrMobile:13900000023,roleType:1000286", "车主信息审核未通过，不可购买" },
				{ "T1002", "客户信息格式错误" } };
		for (String[] r : refused) {
			scan(a, R.id.btn, r[0]);
			assertEquals(r[1], ShadowToast.getTextOfLatestToast());
		}
		// the shop's own member account buys without points, once the shop agrees
		scan(a, R.id.btn, "mbrId:24,mbrMobile:13800000001,roleType:1000286");
		// The shop's own mobile under another member id brings up a dialog with the no-points
		// notice instead of a toast, and no activity starts until the dialog is answered.
		assertEquals("检测为同一账号，不产生积分", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
