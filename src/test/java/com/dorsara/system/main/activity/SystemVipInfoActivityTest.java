/*
 * Tests the member tab: the member's details, level and counts, the version check, the usage
 * notes, the head-picture upload and logout. start() sets up the member session, stores one
 * collection on the server and installs version "1.0", in that order, before building the screen.
 * It then waits until the collection count reads "1" and the version is shown. The head-picture
 * test walks the whole chain: choice dialog, gallery, crop, then upload. Afterwards it checks the
 * picture URL in both the cache and the server.
 */
package com.dorsara.system.main.activity;

import static com.example.jereh.TestSession.await;
import static com.example.jereh.TestSession.installSystemApp;
import static com.example.jereh.TestSession.member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dorsara.platform.application.CustomApplication;
import com.dorsara.system.buss.datacontrol.CustUserControlService;
import com.dorsara.system.buss.datacontrol.OtherControlService;
import com.dorsara.system.helper.activity.AppDescViewActivity;
import com.dorsara.system.login.activity.LoginActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The member tab: details, scores and counts from the server, head picture upload, usage notes, version, logout. */
@RunWith(RobolectricTestRunner.class)
public class SystemVipInfoActivityTest {

	/**
	 * The member tab under test, built in start() after the session, the collection and the
	 * installed version are in place.
	 */
	private SystemVipInfoActivity v;

	@Before
	public void start() throws Exception {
		member(RuntimeEnvironment.getApplication());
		// This collection is what ccount4 later reads as "1", so it must be stored before the
		// screen loads its counts.
		OtherControlService.submitColloction(RuntimeEnvironment.getApplication(), "1300201", 2, 1);
		installSystemApp("1.0");
		v = Robolectric.buildActivity(SystemVipInfoActivity.class).setup().get();
		// Counts and version load asynchronously; both are awaited so every test starts with them
		// filled.
		await(() -> text(v, R.id.ccount4).equals("1") && text(v, R.id.versionName).length() > 0);
	}

	@After
	public void stop() {
		TestSession.stop();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void theMembersDetailsCountsAndNotes() throws Exception {
		assertEquals("张三", text(v, R.id.name));
		// While no head picture is set, headText shows a single character of the name.
		assertEquals("三", text(v, R.id.headText));
		assertEquals("铜牌会员", text(v, R.id.levelName));
		assertEquals("200", text(v, R.id.fullscore));
		assertEquals("2", text(v, R.id.tradeCount));
		assertTrue(v.findViewById(R.id.lay1).isShown());
		// ccount4 is shown only after mycolbtn is pressed.
		v.findViewById(R.id.mycolbtn).performClick();
		assertTrue(v.findViewById(R.id.ccount4).isShown());
		assertEquals("1.0", text(v, R.id.versionName));
		v.findViewById(R.id.checkVer).performClick();
		// The version check answers asynchronously; with 1.0 installed its toast says the app is
		// up to date.
		await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("已经是最新版", ShadowToast.getTextOfLatestToast());

		v.findViewById(R.id.lay3).performClick();
		final AppDescViewActivity d = Robolectric.buildActivity(AppDescViewActivity.class, shadowOf(v).getNextStartedActivity()).setup().get();
		// The notes screen loads its text asynchronously, so the title is awaited before the date
		// and title are read.
		await(() -> text(d, R.id.title).length() > 0);
		assertEquals("积分使用说明", text(d, R.id.title));
		assertEquals("2016-05-01", text(d, R.id.comfirmDate));
		assertEquals("使用说明", text(d, R.id.top_title));
	}

	@Test
	public void aCroppedPictureBecomesTheHeadPicture() throws Exception {
		v.findViewById(R.id.headText).performClick();
		// Tapping the head letter opens a choice dialog; item 0 starts the gallery pick.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowActivity.IntentForResult gallery = shadowOf(v).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		// The picked content URI comes back, and the screen then asks for a crop of it.
		shadowOf(v).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		ShadowActivity.IntentForResult crop = shadowOf(v).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		Bitmap picture = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xFF43A047);
		// The crop result carries the picture as a Bitmap in the "data" extra; this test uses a
		// plain 320 by 320 square.
		shadowOf(v).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		// The upload is asynchronous. Once imgLay shows, the head letter is gone and the URL is in
		// the cached member.
		await(() -> v.findViewById(R.id.imgLay).isShown());
		assertEquals(View.GONE, v.findViewById(R.id.headText).getVisibility());
		assertFalse(CustomApplication.getInstance().getVip().getHeadPicUrl().isEmpty());
		PhoneCommVipInfo kept = (PhoneCommVipInfo) new CustUserControlService(v).userLogin("zhangsan", "123456").getResultObject();
		// A fresh login returns the same URL, so the server kept the upload.
		assertEquals(CustomApplication.getInstance().getVip().getHeadPicUrl(), kept.getHeadPicUrl());
	}

	@Test
	public void logoutAsksThenForgetsTheMember() {
		v.findViewById(R.id.logout).performClick();
		// Logout only acts once the confirm button in its dialog is pressed.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
		assertNull(CustomApplication.getInstance().getVip());
		// The default of true means this passes only if logout actually wrote AUTH_ISAUTO as
		// false.
		assertFalse(v.getSharedPreferences("vipInfo", Context.MODE_PRIVATE).getBoolean("AUTH_ISAUTO", true));
		assertEquals(LoginActivity.class.getName(), shadowOf(v).getNextStartedActivity().getComponent().getClassName());
	}
}
