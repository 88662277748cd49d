/*
 * Shows the signed-in member's center screen. It fills profile fields from the application's
 * cached member object, loads center data, business counts and version data on worker threads, and
 * lets the member change the avatar or log out. When no member is cached, onCreate sends the user
 * to login without ever setting a layout. Each loader follows the same pattern: a Thread writes
 * one shared field (cernterInfo, headBitmap, bclist, ver or result), then posts a Runnable through
 * a Handler built on the calling thread, and that Runnable reads the field and updates views.
 * Avatar changes run showDialog, then onActivityResult, then startPhotoZoom, then getImageToView,
 * then picSelectCallback.
 */
package com.dorsara.system.main.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsara.platform.activity.JEREHBasePullListActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.hepler.ApkControlCenterHepler;
import com.dorsara.platform.hepler.CheckSystemVersion;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.tools.FileUtil;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPropertiesTools;
import com.dorsara.platform.ui.CircularImage;
import com.dorsara.platform.ui.UIAlertConfirm;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow;
import com.dorsara.system.buss.datacontrol.CustUserControlService;
import com.dorsara.system.buss.entity.PhoneVipCenterInfo;
import com.dorsara.system.helper.activity.AppDescViewActivity;
import com.dorsara.system.login.activity.LoginActivity;
import com.dorsara.system.main.datacontrol.CustCheckinsControlService;
import com.dorsara.system.model.CommBussCount;
import com.dorsara.system.model.PhoneCommRoleSystem;
import com.dorsara.system.model.PhoneCommVipInfo;
import com.dorsara.system.model.PhoneUploadFileInfo;
import com.valdafen.libpro.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SystemVipInfoActivity extends JEREHBasePullListActivity {
	/**
	 * Request codes let onActivityResult tell the three startActivityForResult calls apart: 0 is
	 * the gallery pick, 1 is the camera shot and 2 is the crop step that follows either of them.
	 */
	private static final int IMAGE_REQUEST_CODE = 0;
	private static final int CAMERA_REQUEST_CODE = 1;
	private static final int RESULT_REQUEST_CODE = 2;
	/**
	 * The camera writes its photo to this name under the external storage root, and
	 * onActivityResult reads it back from the same path, so both places must keep using this
	 * constant.
	 */
	private static final String IMAGE_FILE_NAME = "avatar.jpg";

	/**
	 * The dialog index of each entry is the `which` value in showDialog's switch: 0 opens the
	 * gallery and 1 opens the camera.
	 */
	private String[] items = new String[] { "选择本地图片", "拍照" };

	/**
	 * Static, so every instance shares it. onCreate sets it to rootUrl + "upload/" + the member's
	 * head picture path, and initInfo's worker thread downloads from it.
	 */
	private static String headPicUrl;

	private CircularImage avatar;
	private TextView headText;
	public RelativeLayout imgLay;

	/**
	 * Written by initInfo's worker thread. If it is still null when the callback runs, the
	 * name-initial placeholder is shown instead of the picture.
	 */
	Bitmap headBitmap = null;

	protected ProgressDialog pDialog;
	/**
	 * The last service result, shared by signIn, picSelectCallback and submitFormDataCallBack.
	 * Each worker thread overwrites it before its callback reads it.
	 */
	protected DataControlResult result;

	protected JEREHSubmitCallBackPopWindow callBackWindow;

	/**
	 * initInfo first sets this to an empty object, then its worker replaces it with the server's
	 * copy. If the fetch throws, the callback reads the empty object.
	 */
	private PhoneVipCenterInfo cernterInfo;

	/**
	 * Set by checkVersion's worker thread and read by its callback. A null value is reported as a
	 * failed check.
	 */
	PhoneCommRoleSystem ver;

	/**
	 * The per-business counts loaded by initCollCount's worker thread. Null or empty leaves the
	 * count labels unchanged.
	 */
	List<CommBussCount> bclist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No cached member means the user is not logged in. The layout is not set in this branch,
		// so none of the view lookups below run.
		if (CustomApplication.getInstance().getVip() == null) {
			// 根据下标确定登录后的下个页面
			PlatformConstans.CommParams.tabHostIndex = 2;
			ActivityAnimationUtils.commonTransition(this, LoginActivity.class, 4);
		} else {
			// Built before initInfo starts, because initInfo's worker thread downloads the avatar
			// from this URL.
			headPicUrl = PlatformConstans.rootUrl + "upload/"
					+ CustomApplication.getInstance().getVip().getHeadPicUrl();

			// getFormatStr turns the name into a comparable string, and a blank result prompts the
			// member to complete their profile.
			if (JEREHCommonStrTools.getFormatStr(
					CustomApplication.getInstance().getVip().getName()).equals(
					""))
				commonToast("请完善您的个人信息");

			setContentView(R.layout.vip_center_view);
			headText = (TextView) findViewById(R.id.headText);
			imgLay = (RelativeLayout) findViewById(R.id.imgLay);

			avatar = (CircularImage) findViewById(R.id.item0);

			// These fields show cached values first. initInfo's callback later overwrites both
			// scores with the server's values.
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.name), 2, CustomApplication.getInstance().getVip().getName());
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.contin), 2,JEREHCommonStrTools.getFormatStr(CustomApplication.getInstance().getVip().getContinueSum()));
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.remainscore), 2,JEREHCommonStrTools.getFormatStr(CustomApplication.getInstance().getVip().getRemainScore()));
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.fullscore), 2,JEREHCommonStrTools.getFormatStr(CustomApplication.getInstance().getVip().getFullScore()));
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.address), 2,JEREHCommonStrTools.getFormatStr(CustomApplication.getInstance().getVip().getAddress()));
			this.initInfo();
			// The application's isCol flag picks the starting tab: true opens favorites (1), false
			// opens releases (2).
			if (((CustomApplication) this.getApplication()).isCol()) {
				this.initListInfo(1);
			} else {
				this.initListInfo(2);
			}
			// 收藏信息
			TextView cobtn = (TextView) findViewById(R.id.mycolbtn);
			// The favorites and releases buttons only switch tabs through initListInfo. Each
			// switch also reloads the counts.
			cobtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initListInfo(1);
				}
			});

			// 发布信息
			TextView release = (TextView) findViewById(R.id.myrelease);
			release.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initListInfo(2);
				}
			});
			// 我的信息
			LinearLayout lay3 = (LinearLayout) findViewById(R.id.lay3);
			// This row and the score description link both open the same description screen.
			lay3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActivityAnimationUtils.commonTransition(SystemVipInfoActivity.this,
	                        AppDescViewActivity.class, 4);
				}
			});

			TextView scoreDesc = (TextView) findViewById(R.id.scoreDesc);
			scoreDesc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActivityAnimationUtils.commonTransition(SystemVipInfoActivity.this,
	                        AppDescViewActivity.class, 4);
				}
			});

			TextView changeBtn = (TextView) findViewById(R.id.change_pwd);
			changeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The back index and back class are set before the transition, so they are in
					// place when ChangeVipInfoActivity starts.
					PlatformConstans.CommParams.backTabHostIndex = 2;
					PlatformConstans.CommParams.backToClass=SystemMainActivity.class;
					ActivityAnimationUtils.commonTransition(SystemVipInfoActivity.this,
							ChangeVipInfoActivity.class, 4);
				}
			});

			// 我的设备
			TextView mymachine = (TextView) findViewById(R.id.mymachine);
			mymachine.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});


			// 用工信息
			TextView workinfo = (TextView) findViewById(R.id.workinfo);
			workinfo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});

			// 维修信息
			TextView repairinfo = (TextView) findViewById(R.id.repairinfo);
			repairinfo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});

			// 求租信息
			TextView cooperative = (TextView) findViewById(R.id.cooperative);
			cooperative.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});

			// 配件信息
			TextView repairsta = (TextView) findViewById(R.id.repairsta);
			repairsta.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});

			// 合作信息
			TextView dealinfo = (TextView) findViewById(R.id.dealinfo);
			dealinfo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});

			// 用工信息——收藏
			TextView colwork = (TextView) findViewById(R.id.workinfo2);
			// Each favorites-list entry, this one and the five below it, only stores the
			// application's current latitude and longitude in the shared OBJECT_MAP under
			// SEARCHLAT and SEARCHLNG. None of them starts a screen.
			colwork.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PlatformConstans.OBJECT_MAP.put("SEARCHLAT",
							((CustomApplication) getApplication()).getLatitude());
					PlatformConstans.OBJECT_MAP.put("SEARCHLNG",
							((CustomApplication) getApplication()).getLontitude());
				}
			});

			// 配件信息——收藏
			TextView colsta = (TextView) findViewById(R.id.repairsta2);
			colsta.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PlatformConstans.OBJECT_MAP.put("SEARCHLAT",
							((CustomApplication) getApplication()).getLatitude());
					PlatformConstans.OBJECT_MAP.put("SEARCHLNG",
							((CustomApplication) getApplication()).getLontitude());
				}
			});

			// 维修信息——收藏
			TextView colrep = (TextView) findViewById(R.id.repairinfo2);
			colrep.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PlatformConstans.OBJECT_MAP.put("SEARCHLAT",
							((CustomApplication) getApplication()).getLatitude());
					PlatformConstans.OBJECT_MAP.put("SEARCHLNG",
							((CustomApplication) getApplication()).getLontitude());
				}
			});

			// 求租信息——收藏
			TextView coldri = (TextView) findViewById(R.id.driverinfo);
			coldri.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PlatformConstans.OBJECT_MAP.put("SEARCHLAT",
							((CustomApplication) getApplication()).getLatitude());
					PlatformConstans.OBJECT_MAP.put("SEARCHLNG",
							((CustomApplication) getApplication()).getLontitude());
				}
			});

			// 合作信息——收藏
			TextView colcoop = (TextView) findViewById(R.id.cooperative2);
			colcoop.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PlatformConstans.OBJECT_MAP.put("SEARCHLAT",
							((CustomApplication) getApplication()).getLatitude());
					PlatformConstans.OBJECT_MAP.put("SEARCHLNG",
							((CustomApplication) getApplication()).getLontitude());
				}
			});

			// 合作信息——收藏
			TextView coldeal = (TextView) findViewById(R.id.dealinfo2);
			coldeal.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PlatformConstans.OBJECT_MAP.put("SEARCHLAT",
							((CustomApplication) getApplication()).getLatitude());
					PlatformConstans.OBJECT_MAP.put("SEARCHLNG",
							((CustomApplication) getApplication()).getLontitude());
				}
			});

			TextView checkVer = (TextView) findViewById(R.id.checkVer);
			checkVer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					checkVersion();
				}
			});

			TextView logout = (TextView) findViewById(R.id.logout);
			logout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					logOutConfirm();
				}
			});
		}
	}

	/**
	 * The confirm handler is given by name as a string, not as a reference. Renaming confrimLogout
	 * means changing "confrimLogout" here as well.
	 */
	public void logOutConfirm() {
		UIAlertConfirm confirm = new UIAlertConfirm(this);
		confirm.setDetegeObj(this);
		confirm.setMessage("确认注销账号");
		confirm.setTitle("注销");
		confirm.setConfirmBtnText("确认注销");
		confirm.setCancelBtnText("取消");
		confirm.setConfirmMethodName("confrimLogout");
		confirm.showDialog();
	}

	/**
	 * The cached member is cleared first, so any later getVip check sees a logged-out state. The
	 * tg argument is not read.
	 */
	public void confrimLogout(Integer tg) {
		CustomApplication.getInstance().setVip(null);
		JEREHPropertiesTools propsHelper = new JEREHPropertiesTools(
				getApplicationContext(), "vipInfo", Integer.valueOf(Context.MODE_APPEND));
		SharedPreferences shares = propsHelper.getSharePreferences();
		SharedPreferences.Editor editor = shares.edit();
		editor.putBoolean("AUTH_ISAUTO", false);// 关闭自动登录
		editor.commit();

		ActivityAnimationUtils.commonTransition(this, LoginActivity.class,
				4);
	}

	public void initFormObjct() {
	}

	@Override
	public void jumpToActivity() {
		// 退出系统
		super.toQuitSystem(0);
	}

	/**
	 * The counts are refreshed asynchronously first, then the tabs are restyled at once. Flag 1
	 * colors the favorites button orange (#ff8b00) and the release button white, and shows lay2
	 * while hiding lay1. Any other flag, for example 2, reverses the colors and icons and shows
	 * lay1.
	 */
	public void initListInfo(int flag) {
		this.initCollCount();
		LinearLayout lay1 = (LinearLayout) this.findViewById(R.id.lay1);
		LinearLayout lay2 = (LinearLayout) this.findViewById(R.id.lay2);
		ImageView imgColloction = (ImageView) this
				.findViewById(R.id.imgColloction);
		ImageView imgRelease = (ImageView) this.findViewById(R.id.imgRelease);
		if (flag == 1) {
				UIControlUtils.UITextControlsUtils.setUITextColor(
						findViewById(R.id.mycolbtn), 2, "#ff8b00");
				imgColloction.setImageResource(R.drawable.icon_mycol_sel);
				imgRelease.setImageResource(R.drawable.icon_my_release);

				UIControlUtils.UITextControlsUtils.setUITextColor(findViewById(R.id.myrelease),2, "#ffffff");

				lay1.setVisibility(View.GONE);
				lay2.setVisibility(View.VISIBLE);

		} else {
			 UIControlUtils.UITextControlsUtils.setUITextColor(
					 findViewById(R.id.mycolbtn), 2, "#ffffff");
			 imgRelease.setImageResource(R.drawable.icon_my_release_sel);
			 imgColloction.setImageResource(R.drawable.icon_mycol);

			 UIControlUtils.UITextControlsUtils.setUITextColor(findViewById(R.id.myrelease),
							2, "#ff8b00");

			 lay1.setVisibility(View.VISIBLE);
			 lay2.setVisibility(View.GONE);
		}
	}

	/**
	 * The views are not touched off the main thread. The worker fills cernterInfo and headBitmap,
	 * and the posted callback applies them. The callback is posted even when the fetch throws, so
	 * the screen always gets a pass through the display code.
	 */
	public void initInfo() {
		cernterInfo = new PhoneVipCenterInfo();
		try {
			final Handler handler = new Handler();
			Runnable callBack = new Runnable() {
				public void run() {
					try {
						// With a downloaded bitmap, the image layout replaces the text
						// placeholder. Both the image and the placeholder open the avatar dialog
						// through the same listener.
						if (headBitmap != null) {
							imgLay.setVisibility(View.VISIBLE);
							headText.setVisibility(View.GONE);
							avatar.setImageBitmap(headBitmap);
							avatar.setOnClickListener(listener);
						} else {
							imgLay.setVisibility(View.GONE);
							headText.setVisibility(View.VISIBLE);
							String name = JEREHCommonStrTools.getFormatStr(((CustomApplication) getApplication())
									.getVip().getName());
							// The placeholder shows only the last character of the name, for
							// example "abc" becomes "c". A blank name stays blank and skips
							// substring.
							if (!name.equals(""))
								name = name.substring(name.length() - 1,
										name.length());

							UIControlUtils.UITextControlsUtils.setUIText(headText, 2, name);

							headText.setOnClickListener(listener);
						}
						// The server's version name decides whether the update badge shows. An
						// empty name falls back to showing the installed version.
						initVerInfo(JEREHCommonStrTools.getFormatStr(cernterInfo.getVersionName()));

						((CustomApplication) getApplication()).getVip()
								.setFullScore(cernterInfo.getFullScore());
						((CustomApplication) getApplication()).getVip()
										.setRemainScore(cernterInfo.getRemainScore());

						UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.remainscore), 2, JEREHCommonStrTools
								.getFormatStr(cernterInfo.getRemainScore()));
						UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.fullscore), 2, JEREHCommonStrTools
								.getFormatStr(cernterInfo.getFullScore()));

						// A blank level name hides the level view entirely, so no empty label is
						// left on screen.
						if (JEREHCommonStrTools.getFormatStr(cernterInfo.getLevelName())
								.equals(""))
							UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.levelName), false);
						else {
							UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.levelName),true);

							UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.levelName), 2, cernterInfo.getLevelName());
						}
						UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.machCount), 2, JEREHCommonStrTools
								.getFormatStr(cernterInfo.getMachCount()));
						UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.cooCount), 2, JEREHCommonStrTools
								.getFormatStr(cernterInfo.getCooCount()));
						UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.repairCount), 2, JEREHCommonStrTools
								.getFormatStr(cernterInfo.getRepairCount()));
						UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.stationCount), 2, JEREHCommonStrTools
								.getFormatStr(cernterInfo.getStationCount()));
						UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.tradeCount), 2, JEREHCommonStrTools
								.getFormatStr(cernterInfo.getTradeCount()));
						UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.workCount), 2, JEREHCommonStrTools
								.getFormatStr(cernterInfo.getWorkCount()));

					} catch (Exception e) {
						e.getStackTrace();
					}
				}
			};

			Thread thread = new Thread() {
				public void run() {
					try {
						// The application context is cast to CustomApplication here. Any failure,
						// including a missing member, is swallowed, and the callback is still
						// posted.
						int vipId = ((CustomApplication) getApplicationContext())
								.getVip().getVipId();
						cernterInfo = CustCheckinsControlService
								.getVipCenterInfo(SystemVipInfoActivity.this, vipId);
						headBitmap = JEREHCommonImageTools
								.returnBitMap(headPicUrl);
					} catch (Exception e) {
					}
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
		}
	}

	// 获取个数总和
	public void initCollCount() {
		try {
			final Handler handler = new Handler();
			Runnable callBack = new Runnable() {
				public void run() {
					try {
						// Each business number maps to one label, ccount1 through ccount6, and the
						// match ignores case. Numbers not listed are ignored. If the list repeats
						// a number, the later entry's amount is the one that stays.
						if (bclist != null && !bclist.isEmpty())
							for (CommBussCount bc : bclist) {
								if (JEREHCommonStrTools.getFormatStr(
										bc.getBussinessNo())
										.equalsIgnoreCase("10003"))
									UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.ccount1), 2, JEREHCommonStrTools
											.getFormatStr(bc.getAmount()));
								else if (JEREHCommonStrTools.getFormatStr(
										bc.getBussinessNo())
										.equalsIgnoreCase("10002"))
									UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.ccount2), 2, JEREHCommonStrTools
											.getFormatStr(bc.getAmount()));
								else if (JEREHCommonStrTools.getFormatStr(
										bc.getBussinessNo())
										.equalsIgnoreCase("10004"))
									UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.ccount3), 2, JEREHCommonStrTools
											.getFormatStr(bc.getAmount()));
								else if (JEREHCommonStrTools.getFormatStr(
										bc.getBussinessNo())
										.equalsIgnoreCase("1300201"))
									UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.ccount4), 2, JEREHCommonStrTools
											.getFormatStr(bc.getAmount()));
								else if (JEREHCommonStrTools.getFormatStr(
										bc.getBussinessNo())
										.equalsIgnoreCase("10005"))
									UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.ccount5), 2, JEREHCommonStrTools
											.getFormatStr(bc.getAmount()));
								else if (JEREHCommonStrTools.getFormatStr(
										bc.getBussinessNo())
										.equalsIgnoreCase("10001"))
									UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.ccount6), 2, JEREHCommonStrTools
											.getFormatStr(bc.getAmount()));

							}
					} catch (Exception e) {
						e.getStackTrace();
					}
				}
			};

			Thread thread = new Thread() {
				public void run() {
					try {
						// A missing member is sent as vipId 0 rather than stopping the request.
						bclist = CustCheckinsControlService.getBussCount(
								SystemVipInfoActivity.this,
								((CustomApplication) getApplication())
												.getVip() == null ? 0
										: ((CustomApplication) getApplication())
												.getVip().getVipId());
					} catch (Exception e) {
					}
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
		}
	}
	
	/**
	 * The badge shows only when a version name is given and CheckSystemVersion says the installed
	 * package is not updated to it. The label then shows that newer name. Otherwise the badge is
	 * hidden and the label shows the installed version read by loadSoftVersion.
	 */
	private void initVerInfo(String ver){
		if (!ver.equals("")
				&& !CheckSystemVersion.isUpdated(this, "com.valdafen.libpro", ver)) {
			UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.imgVer), true);
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.versionName), 2, ver);
		} else {
			UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.imgVer), false);
			
			UIControlUtils.UITextControlsUtils.setUIText(
					findViewById(R.id.versionName), 
					2,
					CheckSystemVersion.loadSoftVersion(this,
							"com.valdafen.libpro"));
		}
	}

	// 点击头像
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Shared by the avatar image and the text placeholder, so both open the same
			// photo-source dialog.
			showDialog();
		}
	};

	/**
	 * On the success code, the result object is cast to PhoneCommVipInfo and its consecutive
	 * sign-in count replaces the label. Any other code shows the server's message. The call has no
	 * caller in this class.
	 */
	public void signIn() {// 签到
		try {
			final Handler handler = new Handler();
			Runnable callBack = new Runnable() {
				public void run() {
					try {
						if (result.getResultCode().equals(
								PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
							PhoneCommVipInfo vipinfo = (PhoneCommVipInfo) result
									.getResultObject();
							commonToast("签到成功");
							UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.contin), 2, JEREHCommonStrTools
											.getFormatStr(vipinfo
													.getContinueSum()));
						} else {
							commonToast(result.getResultMessage());
						}
					} catch (Exception e) {
						e.getStackTrace();
					}
				}
			};

			Thread thread = new Thread() {
				public void run() {
					try {
						result = CustCheckinsControlService
								.saveOrUpdateCustCheckins(SystemVipInfoActivity.this);
					} catch (Exception e) {
					}
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
		}
	}

	public void checkVersion() {
		try {
			// The loading dialog opens before the worker starts and is closed first thing in the
			// callback, whatever the outcome.
			showSearchLoad(getResources().getString(R.string.tip_checkversion));
			final Handler handler = new Handler();
			Runnable callBack = new Runnable() {
				public void run() {
					dismissDialog();
					// A null ver or a blank version name counts as a failed check. Otherwise the
					// label is refreshed, and a download starts only when the installed package is
					// not updated to that version.
					if (ver != null
							&& !JEREHCommonStrTools.getFormatStr(
									ver.getVersionName()).equals("")) {
						initVerInfo(ver.getVersionName());

						if (!CheckSystemVersion.isUpdated(SystemVipInfoActivity.this,
								"com.valdafen.libpro", ver.getVersionName())) {

							// loginToClass is cleared before the download starts.
							PlatformConstans.CommParams.loginToClass = null;

							ApkControlCenterHepler apkHepeler = new ApkControlCenterHepler();

							apkHepeler.downloadSoft(SystemVipInfoActivity.this, ver,"版本更新");
						}else commonToast("已经是最新版");
					} else
							commonToast("版本检查失败请稍后再试");
				}
			};

			Thread thread = new Thread() {
				public void run() {
					// This worker has no try block, unlike the others, so handler.post runs only
					// if checkVer returns normally.
					ver = CustCheckinsControlService.checkVer(SystemVipInfoActivity.this.getApplicationContext());
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
		}
	}

	public void execRightBtnListener(Integer tag) {
		
	}

	/**
	 * A new pop window replaces any previous one, built from the current result. Its confirm and
	 * cancel handlers are named by string, "callBackConfirm" and "callBackCancel".
	 */
	public void submitFormDataCallBack() {
		dismissDialog();
		callBackWindow = null;
		callBackWindow = new JEREHSubmitCallBackPopWindow();
		callBackWindow.createConfirmPanelPop(this, result, this,
				"callBackConfirm", "callBackCancel", "重新提交");
	}

	public void executeSubmitFormData() {
	}

	/**
	 * 判断一个服务是否运行..
	 * 
	 * @param serviceName
	 * @return 服务是否在运行
	 */
	@Override
	public boolean isServiceRun(Context context, String serviceName) {
		// 从ActivityManager中得到当前运行的service-->className
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		// getRunningServices(30) returns at most 30 services, so a service beyond that count is
		// not found. The match compares the full class name exactly, and no match returns false.
		for (ActivityManager.RunningServiceInfo info : manager
				.getRunningServices(30)) {
			if (info.service.getClassName().equals(serviceName)) {
				return true;
			}
		}
		return false;
	}

	private void showDialog() {
		new AlertDialog.Builder(this)
				.setTitle("设置头像")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							Intent intentFromGallery = new Intent();
							intentFromGallery.setType("image/*"); // 设置文件类型
							intentFromGallery
									.setAction(Intent.ACTION_GET_CONTENT);
							startActivityForResult(intentFromGallery,
									IMAGE_REQUEST_CODE);
							break;
						case 1:
							Intent intentFromCapture = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// 判断存储卡是否可用，存储照片文件
							if (FileUtil.isSDCardExist()) {
								// The camera gets an output file only when a storage card exists.
								// Without one, it is started with no EXTRA_OUTPUT, and
								// onActivityResult then shows the no-card toast instead of
								// cropping.
								intentFromCapture.putExtra(
										MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(new File(Environment
												.getExternalStorageDirectory(),
												IMAGE_FILE_NAME)));
							}

							startActivityForResult(intentFromCapture,
									CAMERA_REQUEST_CODE);
							break;
						}
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every outcome except RESULT_CANCELED is handled, and super.onActivityResult runs
		// afterward in all cases, including a cancel.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case IMAGE_REQUEST_CODE:
				// The gallery result's content URI goes straight into the crop step.
				startPhotoZoom(data.getData());
				break;
			case CAMERA_REQUEST_CODE:
				if (FileUtil.isSDCardExist()) {
					// The photo is read back from the same external-storage path given to the
					// camera as EXTRA_OUTPUT.
					File tempFile = new File(
							Environment.getExternalStorageDirectory(),
							IMAGE_FILE_NAME);
					startPhotoZoom(Uri.fromFile(tempFile));
				} else {
					Toast.makeText(SystemVipInfoActivity.this, "未找到存储卡，无法存储照片！",
							Toast.LENGTH_LONG).show();
				}

				break;
			case RESULT_REQUEST_CODE:
				// Only a crop result that carries an Intent is turned into an avatar. A null one
				// is dropped.
				if (data != null) {
					getImageToView(data);
				}
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 裁剪图片方法实现
	 * 
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		// The crop returns with RESULT_REQUEST_CODE, which leads back into onActivityResult and
		// then getImageToView.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		// return-data asks for the cropped bitmap inside the result's extras under "data", which
		// is where getImageToView reads it.
		intent.putExtra("return-data", true);

		startActivityForResult(intent, RESULT_REQUEST_CODE);
	}

	/**
	 * 保存裁剪之后的图片数据
	 * 
	 * @param data
	 */
	private void getImageToView(Intent data) {
		// The cropped bitmap is shown at once, before the upload. It is then turned into a stream
		// by getFileInput with 30 and sent as a one-file list named "avatar.jpeg". Null extras
		// skip both the display and the upload.
		Bundle extras = data.getExtras();
		List<ByteArrayInputStream> files = new ArrayList<ByteArrayInputStream>();
		List<PhoneUploadFileInfo> fInfos = new ArrayList<PhoneUploadFileInfo>();
		PhoneUploadFileInfo fInfo = new PhoneUploadFileInfo();

		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			Drawable drawable = new BitmapDrawable(photo);
			avatar.setImageDrawable(drawable);

			ByteArrayInputStream ins = JEREHCommonStrTools.getFileInput(photo,
					30);

			fInfo.setOriginalName("avatar.jpeg");
			files.add(ins);
			fInfos.add(fInfo);
			picSelectCallback(files, fInfos);
		}
	}

	public void picSelectCallback(List<ByteArrayInputStream> files,
			List<PhoneUploadFileInfo> fInfos) {
		// With no network, only the dialog is dismissed and a toast shown, and the already
		// displayed cropped image stays.
		JEREHNetInfoUtils nInfoUtils = new JEREHNetInfoUtils();
		if (nInfoUtils.checkNetInfoStatus(this)) {
			showSearchLoad(getResources().getString(R.string.data_uploading));
			final List<ByteArrayInputStream> fList = files;
			final List<PhoneUploadFileInfo> fInfoList = fInfos;
			final Handler handler = new Handler();
			// A one-slot array lets the worker thread hand the downloaded bitmap to the callback,
			// since both anonymous classes can only capture final locals.
			final Bitmap[] newHead = new Bitmap[1];
			Runnable callBack = new Runnable() {
				public void run() {
					try {
						// The application's member is replaced with the object returned by the
						// upload, so the new head URL comes from the server. If the upload failed,
						// the member is kept and the loading dialog is closed.
						if (result == null
								|| !(result.getResultObject() instanceof PhoneCommVipInfo)) {
							dismissDialog();
							return;
						}
						CustomApplication.getInstance().setVip(
								(PhoneCommVipInfo) result.getResultObject());

						imgLay.setVisibility(View.VISIBLE);
						headText.setVisibility(View.GONE);
						
						// The avatar is set from the downloaded bitmap, which is null when the
						// download failed.
						avatar.setImageBitmap(newHead[0]);

						dismissDialog();
					} catch (Exception ex) {
					}
				}
			};

			Thread thread = new Thread() {
				public void run() {
					try {
						// A thrown upload sets result to null, so the callback takes its
						// early-return path instead of reading a stale result.
						result = CustUserControlService.headPicUpload(
								SystemVipInfoActivity.this, fList, fInfoList);
					} catch (Exception e) {
						result = null;
					}
					try {
						// The new avatar is downloaded from the head URL in the returned member.
						// If the result is null or this download fails, the exception is swallowed
						// and newHead[0] stays null.
						newHead[0] = JEREHCommonImageTools.returnBitMap(
								PlatformConstans.rootUrl
										+ "upload/"
										+ ((PhoneCommVipInfo) result.getResultObject())
												.getHeadPicUrl());
					} catch (Exception e) {
					}
					handler.post(callBack);
				}
			};
			thread.start();
		} else {
			dismissDialog();
			commonToast(getResources().getString(R.string.network_unavailable));
		}
	}

	@Override
	protected void onResume() {
		// No work beyond the base class. The screen's data is loaded in onCreate and by the click
		// handlers.
		super.onResume();
	}
}
