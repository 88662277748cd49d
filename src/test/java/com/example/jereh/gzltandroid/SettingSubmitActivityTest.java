/*
 * Covers the settings editor reached from the 设置 tab and the map screen it opens for the address.
 * openEditor logs in as the first account and opens the editor from the tab's 编辑 button. It waits
 * until the form is filled and the shop's photo is the single entry in Bimp.tempSelectBitmap. Bimp
 * keeps its photo list and count in static fields, so noPhotosYet clears both before every test;
 * otherwise the wait for exactly one photo would see earlier tests' photos. The main test edits,
 * submits, and checks the request in the history and, after a stubbed approval, on the tab.
 */
package com.example.jereh.gzltandroid;

import static com.example.jereh.TestSession.await;
import static com.example.jereh.TestSession.settle;
import static com.example.jereh.gzltandroid.TabMainActivityTest.open;
import static com.example.jereh.gzltandroid.TabMainActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.picpicker.utils.Bimp;
import com.dorsara.system.common.datacontrol.BaseDataControlService;
import com.example.jereh.TestSession;
import com.example.jereh.gzltedong.R;
import com.example.jereh.mapview.MapForAddressActivity;
import com.example.jereh.settinghistory.SettingHistoryActivity;
import com.example.jereh.wheelview.WheelView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.net.URL;

/** settings-edit and map-address-pick: the 设置 tab's 修改, submitted for approval; a point picked on the map. */
@RunWith(RobolectricTestRunner.class)
public class SettingSubmitActivityTest {

	@Before
	public void noPhotosYet() {
		Bimp.tempSelectBitmap.clear();
		Bimp.max = 0;
	}

	@After
	public void stop() {
		TestSession.stop();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Searches only the newest dialog, so callers must open the dialog they mean just before
	 * calling.
	 */
	private static View latest(int id) {
		return ShadowDialog.getLatestDialog().findViewById(id);
	}

	/** 设置 → 修改, the form filled and the shop's photo downloaded. */
	private static SettingSubmitActivity openEditor() throws Exception {
		final TabMainActivity t = open("13800000001");
		tab(t, 2);
		await(() -> "东城汽服店".equals(text(t, R.id.item2)));
		t.findViewById(R.id.topRightBtn1).performClick();
		// Robolectric only records the start, so the recorded intent is built into a real activity
		// with setup().
		final SettingSubmitActivity e = Robolectric.buildActivity(SettingSubmitActivity.class, shadowOf(t).getNextStartedActivity()).setup().get();
		// The form and the photo download both finish in the background. Both must be done before
		// the editor is handed back.
		await(() -> "东城汽服店".equals(text(e, R.id.networkName)) && Bimp.tempSelectBitmap.size() == 1);
		return e;
	}

	@Test
	public void editsAreSubmittedForApprovalAndShowOnceApproved() throws Exception {
		final SettingSubmitActivity e = openEditor();
		((EditText) e.findViewById(R.id.networkName)).setText("东城汽服旗舰店");
		// hours: the wheels at 09:30
		e.findViewById(R.id.dayBegin).performClick();
		((WheelView) latest(R.id.hour)).setCurrentItem(9);
		((WheelView) latest(R.id.mins)).setCurrentItem(30);
		// Item 9 on the hour wheel and item 30 on the minutes wheel read back as 09:30 once set is
		// tapped.
		latest(R.id.set).performClick();
		assertEquals("09:30", text(e, R.id.dayBegin));
		// business status: the dictionary the screen cached at start, its last code not offered
		await(() -> BaseDataControlService.getBaseDataListCache(e, "CD110002").size() == 3);
		e.findViewById(R.id.list_lay11).performClick();
		GridView states = (GridView) latest(R.id.single_choice_view);
		assertEquals(2, states.getAdapter().getCount());
		// Clicking the radio layout at position 1 selects the second offered state, and confirming
		// with btn shows 暂停营业.
		states.getAdapter().getView(1, null, states).findViewById(R.id.radio_lay).performClick();
		latest(R.id.btn).performClick();
		assertEquals("暂停营业", text(e, R.id.networkStatusId));
		// suppliers: the shop's one ticked, a second added
		e.findViewById(R.id.list_lay10).performClick();
		final ListView agents = (ListView) latest(R.id.list);
		// The supplier list loads in the background. Clicking row 1 adds a second supplier to the
		// one already ticked, and the text joins both names, each followed by a comma.
		await(() -> agents.getAdapter().getCount() == 3);
		agents.performItemClick(agents.getAdapter().getView(1, null, agents), 1, 0);
		latest(R.id.menuReflush).performClick();
		assertEquals("烟台轮胎经销部,青岛轮胎批发中心,", text(e, R.id.lay10_text));
		// a photo: the grid's add cell, 拍照, the camera's shot
		GridView grid = (GridView) e.findViewById(R.id.gridview);
		// Position 1 is the cell after the one existing photo, the add cell. It opens a popup
		// window, not a dialog, so the application shadow's latest popup is used.
		grid.performItemClick(null, 1, 0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.item_popupwindows_camera).performClick();
		IntentForResult shot = shadowOf(e).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
		Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		FileOutputStream f = new FileOutputStream(out.getPath());
		// A 40x30 JPEG is written where EXTRA_OUTPUT points, before the result is delivered.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, f);
		f.close();
		shadowOf(e).receiveResult(shot.intent, Activity.RESULT_OK, null);
		// Handling the shot shows a dialog while it works. Once that dialog is hidden the grid has
		// three cells: the downloaded photo, the new one and the add cell.
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(3, grid.getAdapter().getCount());
		// submit
		e.findViewById(R.id.register_button).performClick();
		// Submission runs in the background, so the test waits until the newest dialog has a msg
		// view.
		await(() -> latest(R.id.msg) != null);
		assertEquals("设置已提交审核", ((TextView) latest(R.id.msg)).getText().toString());
		latest(R.id.btn).performClick();
		assertTrue(e.isFinishing());
		// Confirming finishes the editor and starts the tab screen again, which is built here from
		// that intent.
		final TabMainActivity t = Robolectric.buildActivity(TabMainActivity.class, shadowOf(e).getNextStartedActivity()).setup().get();
		// the request heads the approval history
		tab(t, 1);
		t.findViewById(R.id.list_lay9).performClick();
		SettingHistoryActivity h = Robolectric.buildActivity(SettingHistoryActivity.class, shadowOf(t).getNextStartedActivity()).setup().get();
		final ListView lv = ((PullToRefreshListView) h.findViewById(R.id.mListView)).getRefreshableView();
		// The history loads in the background, so the row count is awaited before a row is read.
		await(() -> lv.getAdapter().getCount() == 4);
		assertEquals("待审核", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.item1)).getText().toString());
		// approved by the backend's staff, the 设置 tab shows the change
		new URL(PlatformConstans.rootUrl + "stub/networkUpdateAudit?updateId=3&auditStatus=1").openStream().close();
		tab(t, 2);
		await(() -> "东城汽服旗舰店".equals(text(t, R.id.item2)));
		assertEquals("通过 09:30-18:00 烟台轮胎经销部,青岛轮胎批发中心, 暂停营业", text(t, R.id.item0_status) + " "
				+ text(t, R.id.item5) + " " + text(t, R.id.item10) + " " + text(t, R.id.item8));
		assertEquals(2, ((GridView) t.findViewById(R.id.gridView)).getAdapter().getCount());
	}

	@Test
	public void aPointPickedOnTheMapBecomesTheAddress() throws Exception {
		// the device's position, as the login screen's start of the location client gives it
		((CustomApplication) RuntimeEnvironment.getApplication()).mLocationClient.start();
		SettingSubmitActivity e = openEditor();
		e.findViewById(R.id.list_lay7).performClick();
		IntentForResult map = shadowOf(e).getNextStartedActivityForResult();
		assertEquals(MapForAddressActivity.class.getName(), map.intent.getComponent().getClassName());
		// the screen loads its list twice at start (two threads): both done before a pick
		final MapForAddressActivity[] ms = new MapForAddressActivity[1];
		// settle builds the activity and waits for the work it starts, so both loads have finished
		// before the list is read. The one-element array carries the activity out of the lambda,
		// because a lambda cannot assign a local variable.
		settle(() -> ms[0] = Robolectric.buildActivity(MapForAddressActivity.class, map.intent).setup().get());
		MapForAddressActivity m = ms[0];
		final ListView near = (ListView) m.findViewById(R.id.lv_location_nearby);
		// Five nearby places are listed; the first row's name and address are checked before it is
		// picked.
		assertEquals(5, near.getAdapter().getCount());
		View first = near.getAdapter().getView(0, null, near);
		assertEquals("东长安街公交站 北京市东城区东长安街", ((TextView) first.findViewById(R.id.item1)).getText() + " "
				+ ((TextView) first.findViewById(R.id.item3)).getText());
		near.performItemClick(first, 0, 0);
		assertTrue(m.isFinishing());
		// Picking a row finishes the map with result code 10012. Feeding that code back with no
		// data intent still sets fullAddress, so the editor gets the picked name from state
		// outside the intent.
		assertEquals(10012, shadowOf(m).getResultCode());
		shadowOf(e).receiveResult(map.intent, 10012, null);
		assertEquals("东长安街公交站", text(e, R.id.fullAddress));
	}

	@Test
	public void aMissingNameIsAskedForAndTheFormStays() throws Exception {
		SettingSubmitActivity e = openEditor();
		((EditText) e.findViewById(R.id.networkName)).setText(" ");
		e.findViewById(R.id.register_button).performClick();
		assertEquals("请输入店名", ShadowToast.getTextOfLatestToast());
		assertFalse(e.isFinishing());
	}
}
