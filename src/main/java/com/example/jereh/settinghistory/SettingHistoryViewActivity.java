/*
 * Shows one update-history record, chosen by the id stored in PlatformConstans.OBJECT_MAP under
 * "SETTINGHISTORY". initLayout reads that id, shows a progress dialog and calls getInfo. getInfo
 * fetches on a background thread and returns to the main thread with runOnUiThread. On success it
 * shares the entity under "SETTING_NETWORK_ENTITY" and fills the form through setLayoutInfo; any
 * other result code shows a toast. Attachments appear in a grid: a tap puts the image path into
 * "IMG_URL" and opens ImageShowerActivity. The return button and back both reopen
 * SettingHistoryActivity and finish this screen.
 */
package com.example.jereh.settinghistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.example.jereh.Cache.LoginCache;
import com.example.jereh.gzltandroid.BaseActivity;
import com.example.jereh.gzltandroid.ImageShowerActivity;
import com.example.jereh.gzltandroid.adapter.GridViewImageAdapter;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneEsNetwork;
import com.example.jereh.model.PhoneEsNetworkAcct;
import com.example.jereh.model.UserEntity;
import com.example.jereh.service.MainInfoService;
import com.example.jereh.tool.MyProgressDialog;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.GridViewForScroll;
import com.dorsara.system.model.PhoneCommAttachmentDetail;

import java.util.ArrayList;
import java.util.List;

public class SettingHistoryViewActivity extends BaseActivity implements
		View.OnClickListener {
	private Context ctx;
	private UserEntity user;
	private PhoneEsNetwork network;
	private PhoneEsNetworkAcct acct;
	private int keyId;
	private GridViewForScroll gridView;
	private GridViewImageAdapter imgAdapter;
	/**
	 * Starts empty and is replaced by setLayoutInfo only when the record has attachments; grid
	 * positions match its indexes because the grid adapter is built from the same list.
	 */
	private List<PhoneCommAttachmentDetail> attachList = new ArrayList<PhoneCommAttachmentDetail>();
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout);
		
		ctx = this;
		user = LoginCache.getUserSession();
		
		initLayout();
	}

	/**
	 * 初始化
	 */
	private void initLayout() {
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "设置详情");
		findViewById(R.id.topRightBtn1).setVisibility(View.INVISIBLE);
		findViewById(R.id.returnBtn).setVisibility(View.VISIBLE);
		findViewById(R.id.returnBtn).setOnClickListener(this);
		
		gridView = (GridViewForScroll) findViewById(R.id.gridView);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The path and file name are joined with no separator added, so path "img/" and
				// name "a.jpg" give "img/a.jpg".
				PlatformConstans.OBJECT_MAP.put("IMG_URL", attachList
						.get(position).getPathName()
						+ attachList.get(position).getFileName());
				Intent intent = new Intent(ctx, ImageShowerActivity.class);
				startActivity(intent);
			}
		});
		// The load is skipped when the key is absent or equal to an empty string; otherwise the
		// value must be an Integer for the cast below.
		if (PlatformConstans.OBJECT_MAP.get("SETTINGHISTORY") != null && !PlatformConstans.OBJECT_MAP.get("SETTINGHISTORY").equals("")) {
			
			keyId = (Integer) PlatformConstans.OBJECT_MAP.get("SETTINGHISTORY");
			
			MyProgressDialog.show(this, "正在加载。。。");
			getInfo(keyId);
		}
	}

	void getInfo(final int updateid){
		new Thread(new Runnable() {
			public void run() {
				final DataControlResult result = MainInfoService.getSettingHistory(ctx, updateid);
				// The result is handled on the main thread because it updates views and shows
				// dialogs and toasts.
				runOnUiThread(new Runnable() {
					public void run() {
						// Any code other than CODE_SUCCESS is reported with the same
						// network-unavailable toast.
						if (result.getResultCode().equals(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
							network = (PhoneEsNetwork) result.getResultObject();
							PlatformConstans.OBJECT_MAP.put("SETTING_NETWORK_ENTITY", network);
							MyProgressDialog.dismiss();
							setLayoutInfo(network);
						} else {
							MyProgressDialog.dismiss();
							Toast.makeText(ctx, "当前网络不可用，请检查您的网络设置", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}).start();
	}
	
	
	/**
	 * 触发按钮事件处理
	 */
	public void onClick(View v) {
		switch (v.getId()) { // 按键事件

		case R.id.returnBtn:
			// A new list activity is started because the list screen finished itself when the row
			// was tapped.
			ActivityAnimationUtils.commonTransition(this, SettingHistoryActivity.class, 4);
			finish();
			break;
		}
	}
	
	public void onBackPressed() {
		super.onBackPressed();
		
		// Like the return button, back reopens the list screen.
		ActivityAnimationUtils.commonTransition(this, SettingHistoryActivity.class, 4);
		finish();
	}

	public void onDestroy() {
		super.onDestroy();
	}
	
	public void setLayoutInfo(PhoneEsNetwork info) {
		// Only the status label is guarded against null; the other fields are passed to setUIText
		// as they are.
		if (info.getUpdateStatusName()!=null) {
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item0_status), 2, info.getUpdateStatusName());
		}
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item0_remark), 2, info.getDisagreeResult());
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item1), 2, info.getLinkman());
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item2), 2, info.getNetworkName());
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item3), 2, info.getLinkmanPhone());
		// Each weekday code goes through getWeekday and the two labels are joined with "-", so
		// 1000278 and 1000282 give "周一-周五".
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item4), 2, getWeekday(info.getWeekBegin()) + "-" + getWeekday(info.getWeekEnd()));
		// The day range is plain string concatenation of the begin and end values.
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item5), 2, info.getDayBegin() + "-" + info.getDayEnd());
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item6), 2, info.getAddress());
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item7), 2, info.getServProShow());
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item14), 2, info.getServRadius());
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item10), 2, info.getAgentName());
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item8), 2, info.getNetworkStatusName());
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item9), 2, info.getRemark());
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.fullAddress), 2, info.getFullAddress());
		// The grid's adapter is set only when attachments exist; with none, the grid keeps
		// whatever adapter it already had.
		if (info.getAttachList() != null && info.getAttachList().size() > 0) {
			attachList = info.getAttachList();
			imgAdapter = new GridViewImageAdapter(ctx, info.getAttachList());
			gridView.setAdapter(imgAdapter);
		}
	}
	
	/**
	 * Maps -1, 0, 1 and 2 to their status labels; any other value gives an empty string.
	 */
	public String getStatus(int status){
		return status == -1 ? "待完善" : (status == 0 ? "待审核" : (status == 1 ? "通过" : (status == 2 ? "不通过" : "")));
	}
	
	/**
	 * Turns a weekday code into "周" plus one character from the switch; an unlisted code leaves v
	 * empty, so the result is just "周".
	 */
	public String getWeekday(int weekday) {
		String v = "";
		switch (weekday) {
		case 1000278:
			v = "一";
			break;

		case 1000279:
			v = "二";
			break;

		case 1000280:
			v = "三";
			break;

		case 1000281:
			v = "四";
			break;

		case 1000282:
			v = "五";
			break;

		case 1000364:
			v = "六";
			break;
		case 1000365:
			v = "日";
			break;
		}
		return "周" + v;
	}
	
}
