/*
 * Drives the head-image flow on the 个人 page under Robolectric. The setup logs in as the second
 * test account, moves to page 1, taps the avatar and picks the dialog's second entry, so each test
 * starts with a camera request waiting. shoot() answers that request by writing a red PNG to the
 * path the app named. The tests then hand results back in the order the app expects: camera first,
 * then crop. The upload test follows the image to the server and, after a stubbed approval, to the
 * next login; the other test removes storage between the shot and its result.
 */
package com.example.jereh.fragment;

import static com.example.jereh.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsara.platform.constans.PlatformConstans;
import com.example.jereh.Cache.LoginCache;
import com.example.jereh.TestSession;
import com.example.jereh.gzltandroid.TabMainActivity;
import com.example.jereh.gzltandroid.TabMainActivityTest;
import com.example.jereh.gzltedong.R;
import com.example.jereh.service.UserControlService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

/** The head image on the 个人 tab: camera (the host's, answered here with the test's image), crop, upload. */
@RunWith(RobolectricTestRunner.class)
public class AvatarUploadTest {
	/**
	 * The tab screen under test, rebuilt for each test by open().
	 */
	private TabMainActivity a;
	/**
	 * Shadow of the tab screen, used to take the activities it starts for a result and to hand
	 * their results back.
	 */
	private ShadowActivity sa;

	@Before
	public void open() throws Exception {
		// Storage reads as mounted for the whole setup; shotWithoutStorageIsRefused switches it to
		// removed only after the camera request already exists.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		a = TabMainActivityTest.open("13800000002");
		sa = shadowOf(a);
		// Idling the main looper lets the page finish what it posted before the avatar is tapped.
		a.setViewPager(1);
		shadowOf(Looper.getMainLooper()).idle();
		// the avatar tap offers 选择本地图片 / 拍照
		a.findViewById(R.id.avatar).performClick();
		// The chosen entry makes the activity start the camera request that shoot() takes from the
		// queue.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
	}

	@After
	public void stop() {
		TestSession.stop();
	}

	/** The camera's request: the test's own 64x64 red image is written where the app asked for it. */
	private Intent shoot() throws Exception {
		// getNextStartedActivityForResult removes the request from the queue, so shoot() serves
		// one camera request. The action check fails at once if the dialog started something else.
		Intent cam = sa.getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.getAction());
		Bitmap img = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		img.eraseColor(Color.RED);
		// The app names the output as a Uri in EXTRA_OUTPUT. The image has to be at that path
		// before RESULT_OK is delivered.
		FileOutputStream o = new FileOutputStream(((Uri) cam.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// PNG at quality 100 is lossless, so the on-screen pixel check later sees exact red.
		img.compress(Bitmap.CompressFormat.PNG, 100, o);
		o.close();
		return cam;
	}

	@Test
	public void shotIsCroppedUploadedShownAndServed() throws Exception {
		// A RESULT_OK with no data intent makes the activity read the file and start its crop
		// request.
		sa.receiveResult(shoot(), Activity.RESULT_OK, null);
		Intent crop = sa.getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop answer carries its bitmap in the "data" extra, decoded here from the file the
		// crop intent points at. The image is not really cropped, so it stays 64x64.
		sa.receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", BitmapFactory.decodeFile(crop.getData().getPath())));
		// the cropped image shows on the tab at once, while it uploads
		ImageView avatar = (ImageView) a.findViewById(R.id.avatar);
		// Pixel (32,32) is the centre of the 64x64 shot. It reads red only if the avatar shows the
		// returned bitmap.
		assertEquals(Color.RED, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(32, 32));
		// The upload runs off the main thread, so await polls until the latest dialog shows the
		// success text.
		await(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d.findViewById(R.id.msg) != null
					&& "头像已上传成功，请等待审核".equals(((TextView) d.findViewById(R.id.msg)).getText().toString());
		});
		// The served file is found under upload/ with the name the server put in the network
		// session's head url.
		String url = PlatformConstans.rootUrl + "upload/" + LoginCache.getNetworkSession().getHeadUrl();
		BufferedImage served = ImageIO.read(new URL(url));
		// Width 64 shows the stored image was not resized. The pixel test allows for lossy
		// re-encoding: it needs a red byte (bits 16-23) above 200 and a green byte (bits 8-15)
		// below 50. For example, 0xFFFF0000 gives 255 and 0.
		assertEquals(64, served.getWidth());
		int rgb = served.getRGB(32, 32);
		assertTrue((rgb >> 16 & 0xFF) > 200 && (rgb >> 8 & 0xFF) < 50);
		// the staff approve the request (updateId 3); the next login has the new head image and the shop's own name
		new URL(PlatformConstans.rootUrl + "stub/networkUpdateAudit?updateId=3&auditStatus=1").openStream().close();
		// Logging in again refills LoginCache from the server, so the account session's head url
		// must now equal the uploaded one.
		UserControlService.login(a, TestSession.encrypt("13800000002"), TestSession.encrypt("123456"));
		assertEquals(LoginCache.getNetworkSession().getHeadUrl() + " 西城汽服店",
				LoginCache.getAcctSession().getHeadUrl() + " " + LoginCache.getAcctSession().getNetworkName());
	}

	@Test
	public void shotWithoutStorageIsRefused() throws Exception {
		Intent cam = shoot();
		// Storage is removed only after the camera was asked for, which checks that the activity
		// tests storage again when the result arrives.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		sa.receiveResult(cam, Activity.RESULT_OK, null);
		assertEquals("未找到存储卡，无法存储照片！", ShadowToast.getTextOfLatestToast());
		// No crop request follows a refused shot, so the for-result queue is empty.
		assertNull(sa.getNextStartedActivityForResult());
	}
}
