/*
 * Shows the logged-in account's network profile on a settings screen and lets the user open an
 * edit screen from the top-right button. getInfo fetches the profile on a worker thread and
 * applies it on the UI thread. On success it stores the entity in the shared OBJECT_MAP and fills
 * the text fields and attachment grid through setLayoutInfo. The profile loads when the view is
 * created, with a progress dialog, and again on each lazy resume without one. Editing is blocked
 * until a profile has loaded, and also for an audit status of 0 or one particular account status
 * code.
 */
package com.example.jereh.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.example.jereh.Cache.LoginCache;
import com.example.jereh.gzltandroid.ImageShowerActivity;
import com.example.jereh.gzltandroid.SettingSubmitActivity;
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

public class SettingFragment extends LazyFragment implements View.OnClickListener {
	private UserEntity user;
	private Context ctx;
	private PhoneEsNetwork network;
	private PhoneEsNetworkAcct acct;
	private GridViewForScroll gridView;
	/**
	 * Kept equal to the grid adapter's data in setLayoutInfo, so a clicked grid position indexes
	 * the same attachment.
	 */
	private List<PhoneCommAttachmentDetail> attachList = new ArrayList<PhoneCommAttachmentDetail>();
	private GridViewImageAdapter imgAdapter ;
	
	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.setting_layout);
		ctx = getActivity();
		initLayout();
		// Without an account session nothing is loaded and network stays null, so the edit button
		// does nothing.
		if (LoginCache.getAcctSession() != null) {
			acct = LoginCache.getAcctSession();
			// The dialog appears only on this first load; the getInfo callback dismisses it on
			// both paths.
			MyProgressDialog.show(getActivity(), "正在加载。。。");
			getInfo(acct.getNetworkId());
		}
	}

	private void initLayout() {
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "设置");
		findViewById(R.id.topRightBtn1).setVisibility(View.VISIBLE);
		findViewById(R.id.topRightBtn1).setOnClickListener(this);
		findViewById(R.id.returnBtn).setVisibility(View.INVISIBLE);
		gridView = (GridViewForScroll) findViewById(R.id.gridView);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// The image address is the path name and file name joined with no separator,
				// passed to the viewer through OBJECT_MAP.
				PlatformConstans.OBJECT_MAP.put("IMG_URL", attachList.get(position).getPathName()+attachList.get(position).getFileName());
				startActivity(new Intent(ctx, ImageShowerActivity.class));
			}
		});
	}

	/**
	 * Runs the blocking request off the UI thread, then posts the outcome back through the host
	 * activity.
	 */
	void getInfo(final int networkId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final DataControlResult result = MainInfoService.getSettingInfo(getActivity(), networkId);
				final Activity activity = getActivity();
				// If the fragment has lost its activity by the time the request returns, the
				// result is dropped.
				if (activity == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Dialog is dismissed on success and on failure; on failure a toast is shown.
						if (result.getResultCode().equals(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
							// Only this path assigns network, and getInfo is only called after
							// acct is set, so acct is non-null whenever network is.
							network = (PhoneEsNetwork) result.getResultObject();
							PlatformConstans.OBJECT_MAP.put("SETTING_NETWORK_ENTITY", network);
							MyProgressDialog.dismiss();
							setLayoutInfo(network);
						} else {
							MyProgressDialog.dismiss();
							Toast.makeText(activity, "当前网络不可用，请检查您的网络设置",Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}).start();
	}
	
	@Override
	protected void onDestroyViewLazy() {
		super.onDestroyViewLazy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topRightBtn1:
			// A null network means no profile has loaded yet, and the tap is ignored without
			// feedback.
			if (network == null) {
				return;
			}
			if (network.getAuditStatus()==0) {
				Toast.makeText(ctx, "已经提交无法编辑", Toast.LENGTH_SHORT).show();
				return;
			}
			// The checks run in order: load state, audit status 0, then the account status code;
			// the first match stops the tap.
			if (acct.getNetworkStatusId()==1000284) {
				Toast.makeText(ctx, "账户已被冻结，无法编辑", Toast.LENGTH_SHORT).show();
				return;
			}
			// After opening the edit screen the host activity is finished.
			ActivityAnimationUtils.commonTransition(getActivity(),
					SettingSubmitActivity.class, 4);
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onFragmentStartLazy() {
		super.onFragmentStartLazy();
		user = LoginCache.getUserSession();
	}

	@Override
	protected void onResumeLazy() {
		super.onResumeLazy();
		// Reloads on every lazy resume so the fields reflect the latest server data; no progress
		// dialog is shown here.
		if (LoginCache.getAcctSession() != null) {
			acct = LoginCache.getAcctSession();
			getInfo(acct.getNetworkId());
		}
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}

	/**
	 * Writes each profile field into its text view. The weekday range uses getWeekday on both
	 * ends, and the hours are joined with "-".
	 */
	public void setLayoutInfo(PhoneEsNetwork info) {
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item0_status), 2,getStatus(info.getAuditStatus()));
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item0_remark), 2,info.getDisagreeResult());
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item1), 2,info.getLinkman());
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item2), 2,info.getNetworkName());
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item3), 2,info.getLinkmanPhone());
		// Example: weekBegin 1000278 and weekEnd 1000282 give "周一-周五".
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item4), 2,getWeekday(info.getWeekBegin())+"-"+getWeekday(info.getWeekEnd()));
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item5), 2,info.getDayBegin()+"-"+info.getDayEnd());
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item6), 2,info.getAddress());
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item7), 2,info.getServProShow());
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item14), 2,info.getServRadius());
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item10), 2,info.getAgentName());
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item8), 2,info.getNetworkStatusName());
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item9), 2,info.getRemark());
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.fullAddress), 2,info.getFullAddress());
		// A null or empty attachment list leaves the previous grid adapter and attachList
		// untouched.
		if (info.getAttachList()!=null&&info.getAttachList().size()>0) {
			attachList = info.getAttachList();
			imgAdapter = new GridViewImageAdapter(ctx, info.getAttachList());
			gridView.setAdapter(imgAdapter);
		}
	}

	/**
	 * Maps -1, 0, 1 and 2 to their labels and any other value to an empty string; for example, 2
	 * gives "不通过".
	 */
	public String getStatus(int status) {
		return status == -1 ? "待完善" : status == 0 ? "待审核" : status == 1 ? "通过"
				: status == 2 ? "不通过" : "";
	}

	/**
	 * Maps seven codes to day characters after "周". An unlisted code leaves weekText empty, so the
	 * result is just "周".
	 */
	public String getWeekday(int weekday) {
		String weekText = "";
		switch (weekday) {
		case 1000278:
			weekText = "一";
			break;
		case 1000279:
			weekText = "二";
			break;
		case 1000280:
			weekText = "三";
			break;
		case 1000281:
			weekText = "四";
			break;
		case 1000282:
			weekText = "五";
			break;
		case 1000364:
			weekText = "六";
			break;
		case 1000365:
			weekText = "日";
			break;
		}
		return "周" + weekText;
	}
}
