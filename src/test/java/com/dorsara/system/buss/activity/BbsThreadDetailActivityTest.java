/*
 * Drives the forum thread detail screen against StubServer. A thread opened from the first forum
 * row shows its fields and one reply. Replying needs a login first, after which the reply list
 * grows, and tapping an attachment thumbnail saves the file under external storage. The forum
 * screen, the login and the row readers come from the trade and forum list tests. open waits until
 * the reply adapter reaches an expected count, so the checks run after the asynchronous load. stop
 * clears the member on CustomApplication before TestSession.stop, so a member set in one test does
 * not carry into the next.
 */
package com.dorsara.system.buss.activity;

import static com.dorsara.system.buss.activity.BbsThreadListActivityTest.forum;
import static com.dorsara.system.buss.activity.TradeInfoDetailActivityTest.loggedIn;
import static com.dorsara.system.buss.activity.TradeInfoListActivityTest.list;
import static com.dorsara.system.buss.activity.TradeInfoListActivityTest.row;
import static com.dorsara.system.buss.activity.TradeInfoListActivityTest.text;
import static com.example.jereh.TestSession.await;
import static com.example.jereh.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.main.activity.ChangeVipInfoActivity;
import com.dorsara.system.model.PhoneCommVipInfo;
import com.example.jereh.TestSession;
import com.valdafen.libpro.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** bbs-detail: a forum row's thread, its replies and the reply box; its attachment downloads. */
@RunWith(RobolectricTestRunner.class)
public class BbsThreadDetailActivityTest {

	@Before
	public void start() throws Exception {
		StubServer.start();
	}

	@After
	public void stop() {
		// The login flows and replyRules set a member on the shared application instance, so it is
		// cleared here.
		CustomApplication.getInstance().setVip(null);
		TestSession.stop();
	}

	/** The detail of the forum's first thread, its replies loaded. */
	static BbsThreadDetailActivity open(Intent i, final int replies) throws Exception {
		// setup runs the activity through create and resume, so the detail begins loading here,
		// and the count is then polled instead of read at once.
		final BbsThreadDetailActivity d = Robolectric.buildActivity(BbsThreadDetailActivity.class, i).setup().get();
		// Callers pass the count they expect, 1 for the first thread, so later index reads never
		// touch replies that have not arrived.
		await(() -> replies(d).getAdapter().getCount() == replies);
		return d;
	}

	static ListView replies(Activity d) {
		// Replies live under R.id.list, not the pull-to-refresh listview that
		// TradeInfoListActivityTest.list reads.
		return (ListView) d.findViewById(R.id.list);
	}

	static String reply(Activity d, int i, int id) {
		// Builds row i fresh from the adapter with no recycled view, so it works whether or not
		// the row is on screen.
		return ((TextView) replies(d).getAdapter().getView(i, null, replies(d)).findViewById(id)).getText().toString();
	}

	/** Types into the reply box just opened and sends it. */
	static void send(String text) {
		// Acts on whichever dialog was shown last, so it must follow the click that opened the
		// reply box; its ids come from the gzltedong R class.
		Dialog box = ShadowDialog.getLatestDialog();
		((EditText) box.findViewById(com.example.jereh.gzltedong.R.id.content)).setText(text);
		box.findViewById(com.example.jereh.gzltedong.R.id.btnSubmit).performClick();
	}

	@Test
	public void showsThreadAndReplies() throws Exception {
		BbsThreadListActivity a = forum();
		list(a).performItemClick(null, 0, 0);
		// The intent the row click started is taken from the forum's shadow and built into a real
		// detail screen.
		BbsThreadDetailActivity d = open(shadowOf(a).getNextStartedActivity(), 1);
		assertEquals("挖掘机保养经验", text(d, R.id.item1));
		assertEquals("每250小时更换机油和滤芯。", text(d, R.id.item5));
		assertEquals("挖掘机", text(d, R.id.item6));
		assertEquals("张三", reply(d, 0, R.id.item1));
		assertEquals("多谢分享", reply(d, 0, R.id.item4));

		// replying needs a login, which comes back here
		d.findViewById(R.id.btnAdd).performClick();
		// loggedIn consumes the login intent that the reply button started, signs in as zhangsan
		// and returns the next screen's intent, which opens as a fresh detail.
		final BbsThreadDetailActivity d2 = open(loggedIn(d), 1);
		d2.findViewById(R.id.btnAdd).performClick();
		send("很有用");
		// The new reply is appended, so the count goes from 1 to 2 and its text sits at index 1.
		await(() -> replies(d2).getAdapter().getCount() == 2);
		assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
		assertEquals("很有用", reply(d2, 1, R.id.item4));
		// answering a reply names whom it answers
		replies(d2).getAdapter().getView(0, null, replies(d2)).findViewById(R.id.img1).performClick();
		// img1 on reply 0 opens the box with a hint naming that reply's author.
		assertEquals("回复 张三", ((EditText) ShadowDialog.getLatestDialog().findViewById(com.example.jereh.gzltedong.R.id.content)).getHint().toString());
		send("同意");
		await(() -> replies(d2).getAdapter().getCount() == 3);
		assertEquals("回复@张三", reply(d2, 2, R.id.item3));
		// listsThreadsByChannel sees 1 in this column; after the two replies sent here, a newly
		// built forum reads 3.
		assertEquals("3", row(forum(), 0, R.id.item5));
	}

	/** attach-download from a thread: the picture lands in the app's folder and the finished-download receiver takes it. */
	@Test
	public void downloadsAttachment() throws Exception {
		BbsThreadListActivity a = forum();
		list(a).performItemClick(null, 0, 0);
		final BbsThreadDetailActivity d = open(shadowOf(a).getNextStartedActivity(), 1);
		// With invalid image data refused, a file that is not there decodes to null, as on a
		// device.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		final File f = new File(Environment.getExternalStorageDirectory(), "qlm_erp/bbs/b1.png");
		// Thumbnails arrive asynchronously, and getChildAt(0) would return null if clicked
		// earlier.
		await(() -> ((ViewGroup) d.findViewById(R.id.picLay)).getChildCount() == 1);
		((ViewGroup) d.findViewById(R.id.picLay)).getChildAt(0).performClick();
		// Finished when the saved file has the served file's length and the key -1_81 has left
		// Constans.Cache.downFileMap.
		await(() -> f.length() == new File("stubs/server/upload/bbs/b1.png").length() && !Constans.Cache.downFileMap.containsKey("-1_81"));
	}

	/** A member without a name is sent to fill it in first; an empty reply sends nothing. */
	@Test
	public void replyRules() throws Exception {
		BbsThreadListActivity a = forum();
		list(a).performItemClick(null, 0, 0);
		// The intent is captured before any member is set, so the detail opens for the member set
		// below.
		Intent thread = shadowOf(a).getNextStartedActivity();
		PhoneCommVipInfo v = new PhoneCommVipInfo();
		v.setVipId(5);
		// A member with only vipId 5 and no name passes the login check, so the button checks the
		// name instead of starting the login screen.
		CustomApplication.getInstance().setVip(v);
		BbsThreadDetailActivity d = open(thread, 1);
		d.findViewById(R.id.btnAdd).performClick();
		assertEquals("发布信息请先完善您的姓名", ShadowToast.getTextOfLatestToast());
		assertEquals(ChangeVipInfoActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

		// The name is set on the same object the application holds, so the next click opens the
		// reply box.
		v.setName("张三");
		d.findViewById(R.id.btnAdd).performClick();
		// After an empty send, the count stays 1 and the latest toast still reads the name prompt.
		settle(() -> send(""));
		assertEquals(1, replies(d).getAdapter().getCount());
		assertEquals("发布信息请先完善您的姓名", ShadowToast.getTextOfLatestToast());
	}
}
