/*
 * Covers posting a forum thread end to end against StubServer: the list's add button, a login that
 * reopens the form, a title, text, product choice and one picture, then the confirm popup and the
 * refreshed list and detail. form builds the first form from the list's intent and the logged-in
 * form through loggedIn, and keeps the first controller so that screen can be brought back. Bimp's
 * static selection and max are reset before each test, and the logged-in VIP and TestSession are
 * cleared after it, since both outlive a test.
 */
package com.dorsara.system.buss.activity;

import static com.dorsara.system.buss.activity.BbsThreadListActivityTest.forum;
import static com.dorsara.system.buss.activity.TradeInfoDetailActivityTest.loggedIn;
import static com.dorsara.system.buss.activity.TradeInfoListActivityTest.list;
import static com.dorsara.system.buss.activity.TradeInfoListActivityTest.row;
import static com.dorsara.system.buss.activity.TradeInfoListActivityTest.rows;
import static com.example.jereh.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.picpicker.activity.ImageUploadActivity;
import com.dorsara.platform.picpicker.utils.Bimp;
import com.dorsara.platform.picpicker.utils.ImageItem;
import com.dorsara.platform.ui.JEREHSpinner;
import com.example.jereh.TestSession;
import com.valdafen.libpro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import stubserver.StubServer;

/** bbs-post: the forum's 发帖, after a login: title, product, text and a picture; the new thread then listed. */
@RunWith(RobolectricTestRunner.class)
public class BbsTheadSubmintActivityTest {

	@Before
	public void start() throws Exception {
		StubServer.start();
		Bimp.tempSelectBitmap.clear();
		Bimp.max = 0;
	}

	@After
	public void stop() {
		CustomApplication.getInstance().setVip(null);
		TestSession.stop();
	}

	/** 发帖 in the forum; the form, reached through the login. */
	private static BbsTheadSubmintActivity form(ActivityController<BbsTheadSubmintActivity>[] blank) throws Exception {
		// blank is a one-element out parameter that receives the controller of the form opened by
		// the first tap, next to the logged-in form returned.
		BbsThreadListActivity a = forum();
		a.findViewById(R.id.btnAdd).performClick();
		blank[0] = Robolectric.buildActivity(BbsTheadSubmintActivity.class, shadowOf(a).getNextStartedActivity()).setup();
		final BbsTheadSubmintActivity s = Robolectric.buildActivity(BbsTheadSubmintActivity.class, loggedIn(blank[0].get())).setup().get();
		// The product spinner is filled from the server; await waits for its map list, so
		// setSpinnerKey has entries to choose from.
		await(() -> ((JEREHSpinner) s.findViewById(R.id.standard)).getMapList() != null);
		return s;
	}

	@SuppressWarnings("unchecked")
	@Test
	public void postsThreadWithPicture() throws Exception {
		// A one-element array lets form hand back the first controller as well as the form.
		ActivityController<BbsTheadSubmintActivity>[] blank = new ActivityController[1];
		final BbsTheadSubmintActivity s = form(blank);
		assertEquals("发帖信息", TradeInfoListActivityTest.text(s, R.id.top_title));
		((EditText) s.findViewById(R.id.title)).setText("推土机怎么选");
		((EditText) s.findViewById(R.id.content)).setText("想买一台二手推土机。\n预算<20万>。");
		((JEREHSpinner) s.findViewById(R.id.standard)).setSpinnerKey("3");
		// the picture picker answers with one picture picked (its result 10005)
		s.findViewById(R.id.uploadPic).performClick();
		// The upload button must start ImageUploadActivity for a result; the test then answers
		// that request itself instead of running the picker.
		IntentForResult pick = shadowOf(s).getNextStartedActivityForResult();
		assertEquals(ImageUploadActivity.class.getName(), pick.intent.getComponent().getClassName());
		ImageItem picture = new ImageItem();
		picture.setImagePath("/sdcard/DCIM/b1.png");
		picture.setBitmap(BitmapFactory.decodeFile("stubs/server/upload/bbs/b1.png"));
		// The picture goes into the shared Bimp list, which the form reads when result 10005
		// arrives.
		Bimp.tempSelectBitmap.add(picture);
		shadowOf(s).receiveResult(pick.intent, 10005, pick.intent);
		// The picture uploads in the background; isUp marks it done, and the grid then holds it
		// plus one more cell, giving 2.
		await(() -> picture.isUp() && ((GridView) s.findViewById(R.id.noScrollgridview)).getAdapter().getCount() == 2);

		s.findViewById(R.id.tvBtnSubmit).performClick();
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		// Submitting opens a confirm popup; its confirm button sends the thread, closes the form
		// and clears Bimp's selection.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirmBtn).performClick();
		assertTrue(s.isFinishing());
		assertTrue(Bimp.tempSelectBitmap.isEmpty());
		blank[0].restart(); // the screen left behind by the login comes back without harm

		BbsThreadListActivity a = forum();
		// The list starts with two threads, as needsTitleAndText shows, so three means exactly one
		// was added, and it sits at row 1.
		assertEquals(3, rows(a));
		assertEquals("推土机怎么选", row(a, 1, R.id.item3));
		assertEquals("张三", row(a, 1, R.id.item1));
		list(a).performItemClick(null, 1, 0);
		// The detail shows the product chosen by key 3, the text with its line break and angle
		// brackets as entered, and one picture.
		final BbsThreadDetailActivity d = BbsThreadDetailActivityTest.open(shadowOf(a).getNextStartedActivity(), 0);
		assertEquals("挖掘机", TradeInfoListActivityTest.text(d, R.id.item6));
		assertEquals("想买一台二手推土机。\n预算<20万>。", TradeInfoListActivityTest.text(d, R.id.item5));
		await(() -> ((ViewGroup) d.findViewById(R.id.picLay)).getChildCount() == 1);
	}

	/** A thread needs a title and a text: without them nothing is sent. */
	@SuppressWarnings("unchecked")
	@Test
	public void needsTitleAndText() throws Exception {
		BbsTheadSubmintActivity s = form(new ActivityController[1]);
		((EditText) s.findViewById(R.id.content)).setText("只有内容");
		s.findViewById(R.id.tvBtnSubmit).performClick();
		// Without a title no popup opens, the form stays open and the list still has its two
		// threads.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		assertFalse(s.isFinishing());
		assertEquals(2, rows(forum()));
	}
}
