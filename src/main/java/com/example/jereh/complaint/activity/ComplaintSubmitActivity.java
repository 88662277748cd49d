/*
 * Builds and sends a complaint from this screen. onCreate fills the type spinner from cached base
 * codes and empties the shared picture selection, onActivityResult copies the picker's selection
 * into the grid, and submit works on a background thread that first uploads any pictures and then
 * hands in the complaint. The UI thread then dismisses the progress dialog, shows the server's
 * message and, on success, clears the selection and goes back. Bimp.tempSelectBitmap is the state
 * shared by the picker, the grid and the upload, so it is cleared both on entry and after a
 * successful submit.
 */
package com.example.jereh.complaint.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;

import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.picpicker.activity.ImageFile;
import com.dorsara.platform.picpicker.utils.Bimp;
import com.dorsara.platform.picpicker.utils.ImageItem;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.system.adapter.GridViewBitmapAdapter;
import com.dorsara.system.common.datacontrol.BaseDataControlService;
import com.dorsara.system.model.PhoneCommBaseCodeDetail;
import com.dorsara.system.model.PhoneUploadFileInfo;
import com.example.jereh.Cache.LoginCache;
import com.example.jereh.gzltandroid.BaseActivity;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneComplaintEntity;
import com.example.jereh.service.ComplaintControlService;
import com.example.jereh.service.MainInfoService;
import com.example.jereh.tool.MyProgressDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A new complaint: its type (the CD200005 codes ComplaintListActivity has just cached), the
 * explanation and pictures from the picker (uploaded as one attachment, the complaint's picUrl),
 * handed in through submitComplaintInfo; the list, which was closed, then opens again.
 */
public class ComplaintSubmitActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Base codes in spinner order, so the spinner's selected position indexes straight into this
	 * list.
	 */
	private List<PhoneCommBaseCodeDetail> types;
	/**
	 * Bitmaps the grid adapter shows, rebuilt from the picker's selection after each accepted
	 * pick.
	 */
	private List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private GridViewBitmapAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complaint_submit_layout);
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "添加投诉");
		// The picker's selection is shared by every screen that picks pictures.
		Bimp.tempSelectBitmap.clear();
		// With no cached codes the spinner is empty, and submit then leaves the complaint type
		// unset.
		types = BaseDataControlService.getBaseDataListCache(this, "CD200005");
		List<String> names = new ArrayList<String>();
		for (PhoneCommBaseCodeDetail type : types) {
			names.add(type.getText());
		}
		((Spinner) findViewById(R.id.spinner)).setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, names));
		adapter = new GridViewBitmapAdapter(this, bitmaps, null);
		((GridView) findViewById(R.id.gridView)).setAdapter(adapter);
		findViewById(R.id.returnBtn).setOnClickListener(this);
		findViewById(R.id.btn1).setOnClickListener(this);
		findViewById(R.id.btn2).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.returnBtn:
			backToList();
			break;
		case R.id.btn1:
			// 10005 is sent as the request code, but onActivityResult tests the result code, which
			// the picker also answers with 10005.
			startActivityForResult(new Intent(this, ImageFile.class), 10005);
			break;
		case R.id.btn2:
			submit();
			break;
		default:
			break;
		}
	}

	private void backToList() {
		// The list screen is started anew before this one finishes, since it is not waiting
		// underneath.
		ActivityAnimationUtils.commonTransition(this, ComplaintListActivity.class, 4);
		finish();
	}

	/** The picker leaves its picks in Bimp and answers 10005. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as a cancel, leaves the grid as it was.
		if (resultCode == 10005) {
			bitmaps.clear();
			for (ImageItem item : Bimp.tempSelectBitmap) {
				bitmaps.add(item.getBitmap());
			}
			adapter.notifyDataSetChanged();
		}
	}

	private void submit() {
		final PhoneComplaintEntity en = new PhoneComplaintEntity();
		int i = ((Spinner) findViewById(R.id.spinner)).getSelectedItemPosition();
		// getSelectedItemPosition gives -1 when the spinner has no items; complaintType then stays
		// unset.
		if (i >= 0) {
			en.setComplaintType(JEREHCommNumTools.getFormatLong(types.get(i).getValue()));
		}
		en.setComplaintExplain(UIControlUtils.UITextControlsUtils.getUIText(findViewById(R.id.remark), 1));
		en.setRoleType(1000288);
		// The complaint is tied to the network id of the logged-in account.
		en.setRoleTypeId(LoginCache.getAcctSession().getNetworkId());
		MyProgressDialog.show(this, "正在提交...");
		new Thread() {
			@Override
			public void run() {
				// r stays null when no pictures are picked, which lets the check below go straight
				// to the submit.
				DataControlResult r = null;
				// Pictures are optional: with none there is nothing to upload.
				if (!Bimp.tempSelectBitmap.isEmpty()) {
					List<ByteArrayInputStream> files = new ArrayList<ByteArrayInputStream>();
					List<PhoneUploadFileInfo> infos = new ArrayList<PhoneUploadFileInfo>();
					for (ImageItem item : Bimp.tempSelectBitmap) {
						PhoneUploadFileInfo info = new PhoneUploadFileInfo();
						// Only the last part of the image path is sent as the name, e.g. a path
						// ending in /123.JPEG gives 123.JPEG.
						info.setOriginalName(new File(item.getImagePath()).getName());
						info.setFileType("JPEG");
						infos.add(info);
						// One stream and one description are added per picked item, so both lists
						// keep the same order.
						files.add(JEREHCommonStrTools.getFileInput(item.getBitmap(), 80));
					}
					r = MainInfoService.picUpload(ComplaintSubmitActivity.this, files, 1, infos, 0);
					// The upload's result object is parsed as a long and stored as the complaint's
					// picUrl.
					en.setPicUrl(JEREHCommNumTools.getFormatLong(r.getResultObject()));
				}
				// A failed upload skips the submit, so the toast shows the upload's own message
				// and the screen stays open with the pictures still picked.
				if (r == null || r.getResultCode().equals(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
					r = ComplaintControlService.submitComplaintInfo(ComplaintSubmitActivity.this, en);
				}
				final DataControlResult result = r;
				// The dialog, the toast and the screen change have to run on the UI thread, hence
				// the hop back from the worker.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						MyProgressDialog.dismiss();
						setToast(result.getResultMessage());
						if (result.getResultCode().equals(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
							// Cleared only on success, so a retry after a failure still has the
							// pictures.
							Bimp.tempSelectBitmap.clear();
							backToList();
						}
					}
				});
			}
		}.start();
	}
}
