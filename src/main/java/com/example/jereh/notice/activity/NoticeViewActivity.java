/*
 * Notice detail screen: onCreate reads the key from PlatformConstans.OBJECT_MAP under
 * "NOTICE_LIST_KEYID", opens a progress dialog and calls getInfo. getInfo loads the notice on a
 * worker thread, stores it in result and posts a callback to the main thread, where setInfo closes
 * the dialog and fills in the title, date and content. The return button finishes the activity.
 */
package com.example.jereh.notice.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneNoticeEntity;
import com.example.jereh.service.NoticeControlService;
import com.example.jereh.tool.MyProgressDialog;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;

public class NoticeViewActivity extends Activity implements View.OnClickListener {
	private Context ctx;
	private DataControlResult result;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_view_layout);
		UIControlUtils.UITextControlsUtils.setUIText(
				findViewById(R.id.top_title), 2,
				"通知详情");
		// The application context is used only for the service call, not for views or dialogs.
		ctx = this.getApplicationContext();
		findViewById(R.id.returnBtn).setOnClickListener(this);
		if (PlatformConstans.OBJECT_MAP.get("NOTICE_LIST_KEYID") != null
				&& !PlatformConstans.OBJECT_MAP.get("NOTICE_LIST_KEYID")
						.equals("")) {
			// The key is passed on as an Object without any cast, unlike the help detail screen.
			Object keyId = PlatformConstans.OBJECT_MAP
					.get("NOTICE_LIST_KEYID");
			// Dismissed in setInfo, or in the callback when the load returns no notice.
			MyProgressDialog.show(this, "正在加载。。。");
			getInfo(keyId);
		}
	}
	/**
	 * 网络中获取信息
	 */
	void getInfo(final Object keyId) {
		// Bound to the main thread because getInfo runs from onCreate, so the callback can update
		// views.
		final Handler handler = new Handler();
		/* 实例新的Runnable对象 用于处理网络操作得到数据后 更新UI */
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				// Only a success code with a non-null object reaches setInfo, so entity is never
				// null there.
				if (result.getResultCode().equals(
						PlatformConstans.CodeFactroy.CODE_SUCCESS)
						&& result.getResultObject() != null) {
					PhoneNoticeEntity entity = (PhoneNoticeEntity) result.getResultObject();
					setInfo(entity);
				} else {
					MyProgressDialog.dismiss();
				}
			}
		};
		/* 实例新线程并启动 */
		Thread thread = new Thread() {
			@Override
			public void run() {
				/* 后台得到数据源data */
				result = NoticeControlService.getNoticeInfo(
						ctx, keyId);
				/*
				 * 使用handler的post方法 使callBack获得主线程的权限 并更新UI
				 */
				handler.post(callBack);
			}
		};
		thread.start();
	}
	private void setInfo(PhoneNoticeEntity entity) {
		// The dialog is closed before the fields are filled.
		MyProgressDialog.dismiss();
		UIControlUtils.UITextControlsUtils.setUIText(
				findViewById(R.id.item1),
				2,
				entity.getTitle());
		UIControlUtils.UITextControlsUtils.setUIText(
				findViewById(R.id.item2),
				2,
				entity.getCreateDate());
		UIControlUtils.UITextControlsUtils.setUIText(
				findViewById(R.id.item3),
				2,
				entity.getContent());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.returnBtn:
			finish();
			break;
		default:
			break;
		}
	}
}
