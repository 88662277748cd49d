/*
 * Shows the details of one complaint, chosen by a key id that the list screen leaves in
 * PlatformConstans.OBJECT_MAP before opening this activity. onCreate shows a progress dialog,
 * wires the image grid, then getInfo loads the detail on a worker thread and passes the result to
 * the UI thread. On success setLayoutInfo fills the text fields and the attachment grid. Tapping a
 * grid image stores its path in the same shared map and opens ImageShowerActivity.
 */
package com.example.jereh.complaint.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.example.jereh.constants.GLModelContans;
import com.example.jereh.gzltandroid.BaseActivity;
import com.example.jereh.gzltandroid.ImageShowerActivity;
import com.example.jereh.gzltandroid.adapter.GridViewImageAdapter;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneComplaintEntity;
import com.example.jereh.service.ComplaintControlService;
import com.example.jereh.tool.MyProgressDialog;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.GridViewForScroll;
import com.dorsara.system.model.PhoneCommAttachmentDetail;

import java.util.ArrayList;
import java.util.List;

public class ComplaintViewActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Same object as this, kept so the anonymous listeners and runnables can pass the activity as
	 * a Context.
	 */
	private Context ctx;

	/**
	 * Starts as an empty entity and is replaced only on a successful load, so after a failure no
	 * fields are filled.
	 */
	private PhoneComplaintEntity entity;
	
	private GridViewForScroll gridView;
	private GridViewImageAdapter imgAdapter;
	/**
	 * Begins empty and is replaced by the entity's attachment list in setLayoutInfo; the grid
	 * click handler indexes into it, so it must be the same list the adapter shows.
	 */
	private List<PhoneCommAttachmentDetail> attachList = new ArrayList<PhoneCommAttachmentDetail>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.complaint_view_layout);
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "投诉建议");
		findViewById(R.id.returnBtn).setOnClickListener(this);
		this.ctx = this;
		this.entity = new PhoneComplaintEntity();
		MyProgressDialog.show(this, "正在加载。。。");
		this.initLayout();
		
		Object keyId = PlatformConstans.OBJECT_MAP.get(GLModelContans.COMPLAINT_LIST_KEYID);
		this.getInfo(keyId);
	}
	
	private void initLayout()
	{
		gridView = (GridViewForScroll) this.findViewById(R.id.gridView);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) 
			{
				// The image location is the path name plus the file name with nothing between
				// them, e.g. "/upload/" and "a.jpg" give "/upload/a.jpg", so the path must end
				// with its own separator.
				PlatformConstans.OBJECT_MAP.put("IMG_URL", attachList.get(position).getPathName() + attachList.get(position).getFileName());
				startActivity(new Intent(ctx, ImageShowerActivity.class));
			}
		});
	}
	
	private void getInfo(final Object keyId)
	{
		new Thread(new Runnable() {
			@Override
			public void run() 
			{
				// Blocking load runs off the UI thread; the views are touched only inside
				// runOnUiThread, as Android requires.
				final DataControlResult result = ComplaintControlService.getComplaintDetail(ctx, keyId);
				runOnUiThread(new Runnable() {
					@Override
					public void run() 
					{
						// The progress dialog is dismissed on success and also on failure, before
						// the toast is shown.
						if (result.getResultCode().equals(PlatformConstans.CodeFactroy.CODE_SUCCESS))
						{
							entity = (PhoneComplaintEntity) result.getResultObject();
							MyProgressDialog.dismiss();
							setLayoutInfo(entity);
						}
						else
						{
							MyProgressDialog.dismiss();
							Toast.makeText(ComplaintViewActivity.this, "当前网络不可用，请检查您的网络设置", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}).start();
	}
	
	private void setLayoutInfo(PhoneComplaintEntity entity)
	{
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.dealExplain), 2, entity.getDealExplain());
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.remark), 2, entity.getComplaintExplain());
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.complaintTypeShow), 2, entity.getComplaintTypeShow());
		
		// With a null or empty list no adapter is set, so the grid stays blank and attachList
		// stays empty.
		if (entity.getAttachList() != null && entity.getAttachList().size() > 0)
		{
			this.attachList = entity.getAttachList();
			imgAdapter = new GridViewImageAdapter(ctx, entity.getAttachList());
			gridView.setAdapter(imgAdapter);
		}
	}
	
	@Override
	public void onClick(View view) 
	{
		switch (view.getId()) {
		// The back button closes this screen without saving anything.
		case R.id.returnBtn:
			this.finish();
			break;
		default:
			break;
		}
	}
}
