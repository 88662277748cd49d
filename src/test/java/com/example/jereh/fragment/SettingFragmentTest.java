/*
 * Tests the 设置 tab for the first test account. After the tab is selected, its fields must show the
 * server's record for the shop. Its 编辑 button must open SettingSubmitActivity only when no change
 * is awaiting approval. The second test first saves a change through
 * MainInfoService.saveSettingInfo, so the page then shows 待审核 and the button gives only a toast.
 */
package com.example.jereh.fragment;

import static com.example.jereh.TestSession.await;
import static com.example.jereh.gzltandroid.TabMainActivityTest.open;
import static com.example.jereh.gzltandroid.TabMainActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.example.jereh.TestSession;
import com.example.jereh.gzltandroid.SettingSubmitActivity;
import com.example.jereh.gzltandroid.TabMainActivity;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneEsNetworkUpdateHis;
import com.example.jereh.service.MainInfoService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 设置 (the third tab): the shop's settings as the server holds them, and when they may be edited. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

	@After
	public void stop() {
		TestSession.stop();
	}

	/**
	 * Reads a TextView's text by id from the activity; a non-TextView id fails the cast.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The page's 编辑 button (the home page's title bar has one too, hidden). */
	private static View edit(Activity a) {
		View v = a.findViewById(R.id.gridView);
		// Climbs parents from the settings grid until one contains topRightBtn1. Starting inside
		// the settings page makes the first match its own button, not the home page's hidden one.
		while (v.findViewById(R.id.topRightBtn1) == null)
			v = (View) v.getParent();
		return v.findViewById(R.id.topRightBtn1);
	}

	@Test
	public void showsTheShopsSettingsFromTheServer() throws Exception {
		final TabMainActivity t = open("13800000001");
		tab(t, 2);
		// The page loads from the server in the background, so the test waits for the shop name
		// before reading the other fields.
		await(() -> "东城汽服店".equals(text(t, R.id.item2)));
		// shown and ids are parallel arrays: shown[i] is the text expected in view ids[i].
		String[] shown = { "通过", "王强", "13800000001", "周一-周六", "08:00-18:00", "山东省烟台市芝罘区", "幸福路10号", "洗车,补胎", "5",
				"烟台轮胎经销部", "营业", "周日休息" };
		int[] ids = { R.id.item0_status, R.id.item1, R.id.item3, R.id.item4, R.id.item5, R.id.item6, R.id.fullAddress, R.id.item7,
				R.id.item14, R.id.item10, R.id.item8, R.id.item9 };
		for (int i = 0; i < ids.length; i++)
			assertEquals(shown[i], text(t, ids[i]));
		// Before any edit, the grid for this shop has one entry.
		assertEquals(1, ((GridView) t.findViewById(R.id.gridView)).getAdapter().getCount());
		edit(t).performClick();
		assertEquals(SettingSubmitActivity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
		// The editor gets the shop record through OBJECT_MAP, so tapping 编辑 must have stored it
		// there.
		assertTrue(PlatformConstans.OBJECT_MAP.get("SETTING_NETWORK_ENTITY") != null);
	}

	@Test
	public void aChangeAwaitingApprovalCannotBeEdited() throws Exception {
		final TabMainActivity t = open("13800000001");
		// A minimal change for network 7, with optType 2, is saved straight through the service.
		// Its success code means the server holds a pending change before the tab loads.
		PhoneEsNetworkUpdateHis change = new PhoneEsNetworkUpdateHis();
		change.setNetworkId(7);
		change.setNetworkName("东城汽服店");
		change.setOptType(2);
		DataControlResult r = MainInfoService.saveSettingInfo(t, change);
		assertEquals(PlatformConstans.CodeFactroy.CODE_SUCCESS, r.getResultCode());
		tab(t, 2);
		await(() -> "待审核".equals(text(t, R.id.item0_status)));
		edit(t).performClick();
		// The toast, no started activity and the tab still open together show that editing was
		// refused.
		assertEquals("已经提交无法编辑", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(t).getNextStartedActivity());
		assertFalse(t.isFinishing());
	}
}
