/*
 * Shows one points-exchange item whose key is read from the shared PlatformConstans.OBJECT_MAP.
 * Details are fetched on a background thread through OtherControlService, then posted back to the
 * main thread to fill the title, end date, redeemed/total count, required points and an HTML
 * description. The exchange button's label and click target depend on the redeemed count, whether
 * the end date has passed, whether a VIP is cached, and that VIP's application status or remaining
 * points. A successful return from the submit screen updates the cached remaining score and
 * reloads; leaving clears the shared key.
 */
package com.dorsara.system.helper.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseDetailsActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.config.SystemConfig;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIWebView;
import com.dorsara.system.buss.datacontrol.OtherControlService;
import com.dorsara.system.helper.entity.CommIntegralExchange;
import com.dorsara.system.login.activity.LoginActivity;
import com.valdafen.libpro.R;

import java.util.Date;

/**
 * 积分兑换查看
 */
public class IntegralExchangeViewActivity extends JEREHBaseDetailsActivity {
	AlertDialog.Builder dateDoalog;
	public String date = JEREHCommonDateTools.getFormatDate(
			"yyyy-MM-dd HH:mm:ss", new Date());
	String fromActivity;
	int cptid = 0;
	int cntid = 0;
	int keyId = 0;

	/**
	 * Written by the loader thread and read by the posted callback; if the fetch yields null, the
	 * callback only dismisses the loading dialog and leaves every view as it was.
	 */
	private CommIntegralExchange entity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.integral_exchange_view_content);
		super.isShowNetworkStatus();
		// The title bar is set up before the fetch starts, so it is visible while the loading
		// dialog shows.
		initLayoutData();
		initFormObject();
	}

	/**
	 * Makes the title and return button visible and sets the title text; any exception is
	 * swallowed, so a missing view does not stop onCreate.
	 */
	public void initLayoutData() {
		try {
			// 设置标题头信息
			UIControlUtils.UIStyleControlUtils
					.setVisibility(findViewById(R.id.top_title),
							true);
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title),
					2, "积分兑换");
			UIControlUtils.UIStyleControlUtils
					.setVisibility(findViewById(R.id.returnBtn),
							true);

		} catch (Exception e) {
		}
	}

	@Override
	public void initFormObject() {
		try {
			keyId = JEREHCommNumTools.getFormatInt(PlatformConstans.OBJECT_MAP
					.get("KEYID"));
			// The key is kept in the field so onActivityResult can reload the same item.
			this.getDetails(keyId);
		} catch (Exception e) {

		}

	}

	/** 回调 */

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 8, which the exchange click uses, paired with result 10008 is handled;
		// the returned rescore replaces the cached VIP balance before reloading, so the points
		// check below sees the new value.
		if (requestCode == 8 && resultCode == 10008) {
			int rescore = data.getExtras().getInt("rescore");
			((CustomApplication) getApplicationContext()).getVip()
					.setRemainScore(rescore);
			getDetails(keyId);
		}
	}

	// 获取数据
	public void getDetails(final int keyId) {
		// The ID is 0 when no VIP is cached; it is sent to the service and later selects the
		// not-logged-in branch.
		final int vipId = ((CustomApplication) getApplicationContext()).getVip() != null ? ((CustomApplication) getApplicationContext())
				.getVip().getVipId() : 0;
		showSearchLoad("拼命加载中……");
		// The Handler binds to the calling thread's looper, so the callback runs on the UI thread
		// that started the load.
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				dismissDialog();
				if (entity != null) {
					UIControlUtils.UITextControlsUtils
							.setUIText(
									findViewById(R.id.title),
									2,
									JEREHCommonStrTools
											.getFormatStr(entity.getLimitScore()+"积分兑换"+entity.getItem()));
					UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.endDate),
							2,
							JEREHCommonDateTools.convertDate(
									entity.getEndDate(), "yyyy-MM-dd"));
					UIWebView cview = (UIWebView) findViewById(R.id.contentWebView);
					// Total minus surplus is the count already taken, e.g. total 10 and surplus 4
					// give 6, shown as "6/10".
					long reqty = entity.getTotal()
							- entity.getSurplusQuantity();
					UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.tv_amount),
							2, reqty + "/"
									+ entity.getTotal());
					UIControlUtils.UITextControlsUtils.setUIText(
							findViewById(R.id.tv_limitScore),
							2,
							entity.getLimitScore() + "积分");
					// Relative links resolve against the configured root URL, and each image gets
					// a max-width style so it fits the view width.
					cview.execLoadData(
							SystemConfig.get("sys.url.root"),
							entity.getItemDesc().trim()
									.replace("<img", "<img style=\"max-width:100%\""));
					final TextView tv_exchange = (TextView) findViewById(R.id.tv_exchange);
					// When total minus surplus is zero or below, the button reads as fully
					// redeemed and has no click.
					if (reqty <= 0) {
						tv_exchange.setText("已兑完");
						tv_exchange.setOnClickListener(null);
					} else {
						// Both dates are compared at day precision; a result of 3 is treated as
						// expired.
						int rlt = JEREHCommonDateTools.compareDate(
								JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd"),
								JEREHCommonDateTools.convertDate(
										JEREHCommonStrTools.getFormatStr(entity
												.getEndDate()), "yyyy-MM-dd"),
								"yyyy-MM-dd");
						// Later branches may overwrite this label, but every listener below is
						// attached only when rlt is not 3.
						if (rlt == 3) {
							tv_exchange.setText("已过期");
							tv_exchange.setOnClickListener(null);
						}
						if (vipId > 0) {
							if (entity.getAppStatus() != null) {
								// Status 0 shows applied and 1 shows exchanged, both without a
								// click; status 2 offers a new exchange.
								if (entity.getAppStatus() == 0) {
									tv_exchange.setText("已申请");
									tv_exchange.setOnClickListener(null);
								} else if (entity.getAppStatus() == 1) {
									tv_exchange.setText("已兑换");
									tv_exchange.setOnClickListener(null);
								} else if (entity.getAppStatus() == 2) {
									tv_exchange.setText("我要兑换");
									if (rlt != 3)
										tv_exchange
												.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														Intent intent = new Intent(
																IntegralExchangeViewActivity.this,
																IntegralExchangeSubmitActivity.class);
														startActivityForResult(
																intent, 8);
													}
												});
								}
							} else {
								// Without a status, required points are checked against the VIP
								// balance; e.g. 500 required against 300 remaining shows
								// insufficient points and attaches no listener.
								if (entity.getLimitScore() > ((CustomApplication) getApplicationContext())
										.getVip().getRemainScore())
									tv_exchange.setText("积分不足");
								else {
									if (rlt != 3)
										tv_exchange
												.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														Intent intent = new Intent(
																IntegralExchangeViewActivity.this,
																IntegralExchangeSubmitActivity.class);
														startActivityForResult(
																intent, 8);
													}
												});
								}
							}
						} else {
							// With no VIP, the click records this class as the login target and
							// opens LoginActivity.
							if (rlt != 3)
								tv_exchange
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												PlatformConstans.CommParams.loginToClass = IntegralExchangeViewActivity.class;
												ActivityAnimationUtils
														.commonTransition(
																IntegralExchangeViewActivity.this,
																LoginActivity.class,
																4);
											}
										});
						}
					}
				}
			}
		};
		// The network call runs off the UI thread; its result reaches the views only through
		// handler.post.
		Thread thread = new Thread() {
			public void run() {
				entity = OtherControlService.getIntegralExchDetail(
						IntegralExchangeViewActivity.this, keyId, vipId);
				handler.post(callBack);
			};
		};
		thread.start();
	}

	@Override
	public void jumpToActivity() {
		// Clears the shared key, then finishes with result 10000 and the intent this screen was
		// started with.
		PlatformConstans.OBJECT_MAP.put("KEYID", null);
		Intent intent = getIntent();
		setResult(10000, intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
