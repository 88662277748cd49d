/*
 * Builds a home screen lazily: a title, four feature tiles, an ad slideshow and a rotating notice
 * line. onCreateViewLazy reads the logged-in account and starts two worker threads, one fetching
 * home page data that fills the slideshow and one fetching the notice list. It also starts a
 * 2-second loop that cycles notice titles. The notice list field and the static index sCount are
 * shared between the fetch callback and that loop, and sCount outlives any single instance. Tile
 * clicks first check the account's authorisation and status before opening the matching screen,
 * and funLay2 also needs the home page data.
 */
package com.example.jereh.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.example.jereh.Cache.LoginCache;
import com.example.jereh.complaint.activity.ComplaintListActivity;
import com.example.jereh.constants.GLModelContans;
import com.example.jereh.gzltandroid.WebViewActivity;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.AdImageEntity;
import com.example.jereh.model.HomePageInfoEntity;
import com.example.jereh.model.PhoneEsNetworkAcct;
import com.example.jereh.model.PhoneNoticeEntity;
import com.example.jereh.newhelp.activity.NewHelpListActivity;
import com.example.jereh.notice.activity.NoticeListActivity;
import com.example.jereh.service.MainInfoService;
import com.example.jereh.tiresale.activity.TireSaleHomePageActivity;
import com.example.jereh.tool.SlideShowView;
import com.example.jereh.view.AutoTextView;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.contans.BusinessModelContans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageFragment extends LazyFragment implements View.OnClickListener {

	/**
	 * Null until the first successful home page fetch.
	 */
	private HomePageInfoEntity homePageInfo;
	private Context ctx;
	private AutoTextView topNotice;
	private Dialog toast;
	/**
	 * Read once from LoginCache in onCreateViewLazy; the tile checks use this field and never
	 * re-read the cache.
	 */
	private PhoneEsNetworkAcct acct;
	SlideShowView view;
	private NetworkImageView houseSaleImg;
	private List<Map<String, String>> imageList = new ArrayList<Map<String, String>>();
	/**
	 * Drives the notice rotation loop; onDestroyViewLazy removes its callbacks.
	 */
	Handler handler = new Handler();
	/**
	 * Replaced by the notice fetch thread and read by both the fetch callback and the rotation
	 * loop.
	 */
	ArrayList<PhoneNoticeEntity> list = new ArrayList<PhoneNoticeEntity>();
	private PhoneNoticeEntity notice = null;
	/**
	 * Static index of the shown notice, shared by every instance; 6 marks a fetch that returned a
	 * single notice.
	 */
	private static int sCount = 0;

	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.home_page_layout);
		view = (SlideShowView) findViewById(R.id.slideshowView);
		UIControlUtils.UITextControlsUtils.setUIText(
				findViewById(R.id.top_title), 2,
				"e动汽服");
		ctx = getContext();
		acct = LoginCache.getAcctSession();
		commHiddenKeyboard();
		initLayout();
		getHomePageInfo();
		topNotice = (AutoTextView) findViewById(R.id.home_tell_content);
		newThreadToGetNoticeInfo(getActivity());
		// The loop is skipped only when sCount is 6, which a one-notice fetch sets; since sCount
		// is static, that value can come from an earlier instance.
		if (sCount != 6) {
			handler.postDelayed(runnable, 2000);
		}
		// An empty list clears the slideshow until ads arrive from getHomePageInfo.
		List<AdImageEntity> adList = new ArrayList<AdImageEntity>();
		initViewPager(adList);

	}

	private void initLayout() {
		findViewById(R.id.returnBtn).setVisibility(View.INVISIBLE);
		findViewById(com.valdafen.libpro.R.id.funLay1).setOnClickListener(this);
		findViewById(com.valdafen.libpro.R.id.funLay2).setOnClickListener(this);
		findViewById(com.valdafen.libpro.R.id.funLay3).setOnClickListener(this);
		findViewById(com.valdafen.libpro.R.id.funLay4).setOnClickListener(this);
		findViewById(R.id.home_tell_content).setOnClickListener(this);
		findViewById(R.id.more_notice).setOnClickListener(this);
		findViewById(R.id.home_tell_text).setOnClickListener(this);
	}

	/**
	 * Gives focus to the slideshow so that no input field takes the initial focus.
	 */
	public void commHiddenKeyboard() {
		findViewById(R.id.slideshowView).setFocusable(true);
		findViewById(R.id.slideshowView).setFocusableInTouchMode(true);
		findViewById(R.id.slideshowView).requestFocus();
	}

	private void initViewPager(List<AdImageEntity> adList) {

		imageList.clear();
		// Each ad becomes a map whose imageUrls is rootUrl + "upload/" + its image path, so a.png
		// gives rootUrl followed by upload/a.png; imageUris is left empty.
		for (int i = 0; i < adList.size(); i++) {
			Map<String, String> image_uri = new HashMap<String, String>();
			image_uri.put("imageUrls", BusinessModelContans.rootUrl + "upload/"
					+ adList.get(i).getImgUrl());
			image_uri.put("imageUris", "");
			imageList.add(image_uri);
		}

		view.setImageUrls(imageList);
	}

	void getHomePageInfo() {
		// Captured on the calling thread for the worker to post back through; a null result does
		// nothing, and a non-success code shows the network-unavailable toast.
		final Activity activity = getActivity();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final DataControlResult result = MainInfoService
						.getHomePageInfo(activity);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							if (result.getResultCode().equals(
									PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
								homePageInfo = (HomePageInfoEntity) result
										.getResultObject();
								if (homePageInfo != null
										&& homePageInfo.getAdList() != null) {
									// The point-shop URL is stored globally for other screens, and
									// the funLay2 tile reads it from homePageInfo. Before this
									// succeeds homePageInfo is null and that tile does nothing.
									GLModelContans.pointMallUrl = homePageInfo
											.getPointShopHome();
									initViewPager(homePageInfo.getAdList());
								}
							} else {
								Toast.makeText(
										activity,
										"当前网络不可用，请检查您的网络设置",
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Sends the account to MainInfoService.loginForWeb on a worker and handles the reply on the UI
	 * thread, where a non-success code shows the network toast.
	 */
	void loginForWeb() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final DataControlResult result = MainInfoService
						.loginForWeb(getActivity(), acct);
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (result.getResultCode().equals(
								PlatformConstans.CodeFactroy.CODE_SUCCESS)) {

							if (Integer
									.parseInt(result.getResultObject()
											.toString()) == 232) {
							}
						} else {
							Toast.makeText(getActivity(), "当前网络不可用，请检查您的网络设置",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}).start();
	}

	public void newThreadToGetNoticeInfo(final Context ctx) {

		// Bound to the calling thread, which is the UI thread when called from onCreateViewLazy,
		// so callBack runs there.
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {

			@Override
			public void run() {
				try {
					// A missing or empty list shows a placeholder; otherwise the first notice's
					// title is shown, and a one-notice list sets sCount to 6 so later instances
					// skip the rotation loop.
					if (list == null || list.isEmpty()) {
						topNotice.setText("暂无通知");
					} else {
						ArrayList<PhoneNoticeEntity> noticeList = list;
						if (noticeList.size() == 1) {
							sCount = 6;
						}
						if (noticeList == null || noticeList.isEmpty()) {
							topNotice.setText("暂无通知");
						} else {
							notice = noticeList.get(0);
							if (notice != null) {
								topNotice.setText(notice.getTitle());
							} else {
								topNotice.setText("暂无通知");
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		Thread thread = new Thread() {
			public void run() {
				// Any exception keeps the previous list, and callBack is posted either way, so the
				// line updates even after a failed fetch.
				try {
					DataControlResult resultNotice = MainInfoService
							.getHomePageNoticeList(getActivity());
					list = (ArrayList<PhoneNoticeEntity>) resultNotice
							.getResultObject();
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.post(callBack);

			}
		};
		thread.start();
	}

	/**
	 * Reposts itself first, so the 2 s loop keeps running even when later steps throw, and such
	 * exceptions are swallowed. Each tick advances sCount and wraps it at the list size: with 3
	 * notices it goes 0, 1, 2, then 3 resets to 0. With an empty or null list the lookup throws
	 * and the text stays as it was for that tick.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				handler.postDelayed(this, 2000);// 设置延迟时间，此处是2秒
				topNotice.next();
				sCount++;
				if (sCount >= list.size()) {
					sCount = 0;
				}
				notice = list.get(sCount);
				topNotice.setText(list.get(sCount).getTitle());
			} catch (Exception e) {

			}
		}
	};

	/**
	 * Shows a modal message in a dialog that either the confirm button or a tap on the dimmed root
	 * dismisses; toast keeps only the latest dialog.
	 */
	public void attenToast(String toastmessage) {
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.one_msg_toast, null);
		view.findViewById(R.id.icon).setVisibility(View.VISIBLE);
		((ImageView) view.findViewById(R.id.icon))
				.setImageResource(R.drawable.reg_false);
		view.findViewById(R.id.icon).setVisibility(View.GONE);
		UIControlUtils.UITextControlsUtils.setUIText(
				view.findViewById(R.id.msg), 2,
				toastmessage);
		UIControlUtils.UITextControlsUtils.setUIText(view.findViewById(R.id.btn),
				2, "确认");
		view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (toast != null) {
					toast.dismiss();
				}
			}
		});
		final LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_root);
		// Alpha 50 out of 255 makes the root background mostly transparent.
		ll.getBackground().setAlpha(50);
		toast = new Dialog(getActivity(), R.style.DialogStyleNoTitle);
		toast.setContentView(view);
		toast.show();

		ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (toast != null) {
					toast.dismiss();
				}
			}
		});
	}

	@Override
	protected void onResumeLazy() {
		super.onResumeLazy();
	}

	@Override
	protected void onFragmentStartLazy() {
		super.onFragmentStartLazy();
	}

	@Override
	protected void onFragmentStopLazy() {
		super.onFragmentStopLazy();
	}

	@Override
	protected void onPauseLazy() {
		super.onPauseLazy();
	}

	@Override
	protected void onDestroyViewLazy() {
		// Stops the notice loop so it no longer posts after the view is gone.
		handler.removeCallbacks(runnable);
		super.onDestroyViewLazy();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Notice views open the notice list. Each tile first rejects an account whose auth is 0,
		// then one in a blocked network status, and shows a prompt dialog instead of navigating;
		// funLay3 rejects a second status as well.
		switch (v.getId()) {
			case R.id.more_notice:
			case R.id.home_tell_text:
			case R.id.home_tell_content:
				ActivityAnimationUtils.commonTransition(getActivity(), NoticeListActivity.class, 4);
				break;

			case com.valdafen.libpro.R.id.funLay1:
				if (acct.getAuth() == 0) {
					attenToast("请先在设置中完善您的个人信息并提交审核");
					break;
				}

				if (acct.getNetworkStatusId() == 1000284) {
					attenToast("账户已被冻结，不能进行该操作");
					break;
				}
				ActivityAnimationUtils.commonTransition(getActivity(), NewHelpListActivity.class,
						4);
				break;

			case com.valdafen.libpro.R.id.funLay2:

				if (acct.getAuth() == 0) {
					attenToast("请先在设置中完善您的个人信息并提交审核");
					break;
				}

				if (acct.getNetworkStatusId() == 1000284) {
					attenToast("账户已被冻结，不能进行该操作");
					break;
				}

				// Until the home page fetch succeeds, this tile silently does nothing.
				if (homePageInfo == null) {
					break;
				}
				// The title and URL reach WebViewActivity through the shared object map.
				PlatformConstans.OBJECT_MAP.put("WEB_VIEW_TITLE",
						"积分商城");
				PlatformConstans.OBJECT_MAP.put("WEB_VIEW_URL",
						homePageInfo.getPointShopHome());
				ActivityAnimationUtils.commonTransition(getActivity(), WebViewActivity.class, 4);

				break;
			case com.valdafen.libpro.R.id.funLay3:

				if (acct.getAuth() == 0) {
					attenToast("请先在设置中完善您的个人信息并提交审核");
					break;
				}

				if (acct.getNetworkStatusId() == 1000284) {
					attenToast("账户已被冻结，不能进行该操作");
					break;
				}
				if (acct.getNetworkStatusId() == 1000277) {
					attenToast("您的账号已暂停营业，请在设置中更改信息");
					break;
				}

				ActivityAnimationUtils.commonTransition(getActivity(), TireSaleHomePageActivity.class,
						4);
				break;
			case com.valdafen.libpro.R.id.funLay4:

				if (acct.getAuth() == 0) {
					attenToast("请先在设置中完善您的个人信息并提交审核");
					break;
				}

				if (acct.getNetworkStatusId() == 1000284) {
					attenToast("账户已被冻结，不能进行该操作");
					break;
				}
				ActivityAnimationUtils.commonTransition(getActivity(), ComplaintListActivity.class,
						4);
				break;
			default:
				break;
		}
	}
}
