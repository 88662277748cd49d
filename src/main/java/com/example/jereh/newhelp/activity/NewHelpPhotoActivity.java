/*
 * Collects photos for a help request and submits them. A camera shot is saved to a file and added
 * to Bimp.tempSelectBitmap, the album picker adds to the same shared list, and after every
 * returned result the grid is rebuilt from it. submit reads the request id from OBJECT_MAP and the
 * account's network id on the UI thread, then on a worker thread uploads every selected picture
 * and, only if that succeeds, calls submitPhoto. The outcome goes back to the UI thread for the
 * toast and, on success, for clearing the selection and leaving.
 */
package com.example.jereh.newhelp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.picpicker.activity.ImageFile;
import com.dorsara.platform.picpicker.utils.Bimp;
import com.dorsara.platform.picpicker.utils.FileUtils;
import com.dorsara.platform.picpicker.utils.ImageItem;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.system.adapter.GridViewBitmapAdapter;
import com.dorsara.system.model.PhoneUploadFileInfo;
import com.example.jereh.Cache.LoginCache;
import com.example.jereh.gzltandroid.BaseActivity;
import com.example.jereh.gzltedong.R;
import com.example.jereh.service.MainInfoService;
import com.example.jereh.service.NewHelpControlService;
import com.example.jereh.tool.MyProgressDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo step of a help request (OBJECT_MAP NEW_HELP_LIST_NETWORKID): the photos taken with the
 * camera or picked from the album are uploaded as one attachment, which submitPhoto hands in for
 * the request; the points it earns are shown and the list of requests opens again.
 */
public class NewHelpPhotoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Copy of the shared selection that the grid adapter displays.
	 */
	private List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private GridViewBitmapAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_help_photo_layout);
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "服务拍照");
		// The picker's selection is shared by every screen that picks pictures.
		Bimp.tempSelectBitmap.clear();
		adapter = new GridViewBitmapAdapter(this, bitmaps, null);
		((GridView) findViewById(R.id.gridView)).setAdapter(adapter);
		findViewById(R.id.returnBtn).setOnClickListener(this);
		findViewById(R.id.btn1).setOnClickListener(this);
		findViewById(R.id.btn2).setOnClickListener(this);
		findViewById(R.id.btn3).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.returnBtn:
			ActivityAnimationUtils.commonTransition(this, NewHelpViewActivity.class, 4);
			finish();
			break;
		case R.id.btn1:
			// No output location is set on the camera intent, so the camera returns its picture as
			// a bitmap extra.
			startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 1);
			break;
		case R.id.btn2:
			// The same code the picker answers with, though onActivityResult does not check it for
			// album results.
			startActivityForResult(new Intent(this, ImageFile.class), 10005);
			break;
		case R.id.btn3:
			submit();
			break;
		default:
			break;
		}
	}

	/** The camera hands its photo back as the extra "data"; the album leaves its picks in Bimp. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera shot leaves data unread; every other result, the album's included,
		// falls through to the rebuild below.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// The current time in milliseconds gives each shot its own name; the recorded path is
			// SDPATH plus that name plus .JPEG.
			String name = String.valueOf(System.currentTimeMillis());
			Bitmap bm = (Bitmap) data.getExtras().get("data");
			FileUtils.saveBitmap(bm, name);
			ImageItem photo = new ImageItem();
			photo.setBitmap(bm);
			photo.setImagePath(FileUtils.SDPATH + name + ".JPEG");
			Bimp.tempSelectBitmap.add(photo);
		}
		// The grid is rebuilt on every return, even after a cancel, so after each result it
		// matches the shared selection.
		bitmaps.clear();
		for (ImageItem item : Bimp.tempSelectBitmap) {
			bitmaps.add(item.getBitmap());
		}
		adapter.notifyDataSetChanged();
	}

	private void submit() {
		// The cast unboxes to int, so the key has to be set before a submit; a missing entry
		// throws here, on the UI thread.
		final int serviceId = (Integer) PlatformConstans.OBJECT_MAP.get("NEW_HELP_LIST_NETWORKID");
		// Both ids are read before the thread starts, so the worker uses the values from the
		// moment of the tap.
		final int networkId = LoginCache.getAcctSession().getNetworkId();
		MyProgressDialog.show(this, "正在提交...");
		new Thread() {
			@Override
			public void run() {
				// With nothing selected these lists stay empty, and the upload is still called
				// with them.
				List<ByteArrayInputStream> files = new ArrayList<ByteArrayInputStream>();
				List<PhoneUploadFileInfo> infos = new ArrayList<PhoneUploadFileInfo>();
				for (ImageItem item : Bimp.tempSelectBitmap) {
					PhoneUploadFileInfo info = new PhoneUploadFileInfo();
					info.setOriginalName(new File(item.getImagePath()).getName());
					info.setFileType("JPEG");
					infos.add(info);
					files.add(JEREHCommonStrTools.getFileInput(item.getBitmap(), 80));
				}
				// All the pictures go up together in one request, tagged with the help request's
				// id.
				DataControlResult r = MainInfoService.picUpload(NewHelpPhotoActivity.this, files, serviceId, infos, 0);
				// The attachment's id is handed in as submitPhoto's attachmentId.
				if (r.getResultCode().equals(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
					// A failed upload skips this call, and its own result is the one reported
					// below.
					r = NewHelpControlService.submitPhoto(NewHelpPhotoActivity.this, serviceId,
							JEREHCommNumTools.getFormatInt(r.getResultObject()), networkId);
				}
				final DataControlResult result = r;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						MyProgressDialog.dismiss();
						if (result.getResultCode().equals(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
							// The result object goes into the text as it is, e.g. 5 reads as 5
							// points earned.
							setToast("提交成功，获得" + result.getResultObject() + "积分");
							// Cleared only after a success, so a failed submit keeps the photos
							// for another try.
							Bimp.tempSelectBitmap.clear();
							ActivityAnimationUtils.commonTransition(NewHelpPhotoActivity.this, NewHelpListActivity.class, 4);
							finish();
						} else {
							// On failure the screen stays open and shows the server's message.
							setToast(result.getResultMessage());
						}
					}
				});
			}
		}.start();
	}
}
