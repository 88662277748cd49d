/*
 * Drives the guide screen's update dialog against StubServer, from the offer through download and
 * install to the two ways of leaving it. offered builds the guide and waits for its dialog, so
 * each test starts from an open dialog; text reads one TextView of that dialog. The first test
 * downloads and launches the install intent, then opens a second guide that offers the downloaded
 * file for install or deletion. The second test puts an optional update off and shows that a
 * mandatory one can only close the guide. StubServer is started before each test and TestSession
 * is stopped after it.
 */
package com.dorsara.platform.hepler;

import static com.example.jereh.TestSession.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.entity.PhoneLocalFile;
import com.dorsara.platform.ui.view.HorizontalProgressBarWithNumber;
import com.dorsara.system.login.activity.GuideViewActivity;
import com.dorsara.system.main.activity.SystemMainActivity;
import com.dorsara.system.model.PhoneCommRoleSystem;
import com.example.jereh.TestSession;
import com.valdafen.libpro.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The version update the guide offers when the server's version is not the installed one: download, install, put off. */
@RunWith(RobolectricTestRunner.class)
public class ApkControlCenterHeplerTest {

	@Before
	public void start() throws Exception {
		StubServer.start();
	}

	@After
	public void stop() {
		TestSession.stop();
	}

	/** The guide, once its version check has offered the update. */
	static GuideViewActivity offered() throws Exception {
		final GuideViewActivity g = Robolectric.buildActivity(GuideViewActivity.class).setup().get();
		// The version check answers asynchronously, so the dialog may appear only after setup
		// returns; await polls until it exists and is showing.
		await(() -> g.dialog != null && g.dialog.isShowing());
		return g;
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void theNewVersionDownloadsWithProgressThenInstallsOrIsDeleted() throws Exception {
		final GuideViewActivity g = offered();
		Dialog d = g.dialog;
		assertEquals("检测到新版本1.0", text(d, R.id.version));
		assertEquals("发布日期：2016-05-01", text(d, R.id.time));
		assertEquals("升级到新版本", text(d, R.id.downBtn));
		d.findViewById(R.id.downBtn).performClick();
		// The download runs off the main thread; a started install activity is the sign it
		// finished, and only then are the progress bar and dialog state checked.
		await(() -> shadowOf(g).peekNextStartedActivity() != null);
		assertEquals(100, ((HorizontalProgressBarWithNumber) d.findViewById(R.id.progressBar)).getProgress());
		assertFalse(d.isShowing());
		Intent install = shadowOf(g).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertTrue(apk.getPath().endsWith("/zfb/1.0.apk"));
		// Byte-for-byte equality with the served file shows the download was written whole, not
		// just created.
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/upload/apk/app.apk").toPath()), Files.readAllBytes(apk.toPath()));
		// The APK's local file record must end at state 3, so the record is checked as well as the
		// file itself.
		assertEquals(3, JEREHDBService.singleLoadBySQL(g, PhoneLocalFile.class, "select * from Phone_Local_File where biz_type='APK'").getState());

		// A second guide, built after the download, offers the same version with a relabelled
		// button: a click reuses the file and a long click removes it.
		GuideViewActivity again = offered();
		assertEquals("点击安装，长按删除", text(again.dialog, R.id.downBtn));
		again.dialog.findViewById(R.id.downBtn).performClick();
		// The same data URI as the first install shows the existing file was reused, with no
		// second download.
		assertEquals(install.getData(), shadowOf(again).getNextStartedActivity().getData());
		again.dialog.findViewById(R.id.downBtn).performLongClick();
		assertFalse(apk.exists());
	}

	@Test
	public void anOptionalUpdateCanBePutOffAMandatoryOneNot() throws Exception {
		GuideViewActivity g = offered();
		g.dialog.findViewById(R.id.cancel).performClick();
		// Putting the update off moves on to the main screen while the guide itself stays open.
		assertEquals(SystemMainActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
		assertFalse(g.isFinishing());

		// A record with incremantalUpgrade 0 is offered as the mandatory case: its dialog cannot
		// be cancelled, and its return button finishes the guide.
		PhoneCommRoleSystem mandatory = new PhoneCommRoleSystem();
		mandatory.setKeyId("3");
		mandatory.setVersionName("2.0");
		mandatory.setIncremantalUpgrade(0);
		new ApkControlCenterHepler().downloadSoft(g, mandatory, "版本更新");
		assertFalse(shadowOf(g.dialog).isCancelable());
		g.dialog.findViewById(R.id.returnBtn).performClick();
		assertTrue(g.isFinishing());
	}
}
