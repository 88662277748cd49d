/*
 * Shows the details of one machine trade listing, taken from the shared
 * PlatformConstans.OBJECT_MAP under "TRADE_INFO", and fills the form's text fields from it. Three
 * background loads follow: the user's collection state (which also records a view), the poster's
 * head picture, and the attachment list. Each worker thread posts a Runnable back through a
 * Handler made on the UI thread, so views are only touched there. Attachments become thumbnails
 * loaded through an LRU memory cache. Tapping a thumbnail opens the local file or starts a
 * download, whose completion broadcast comes back through DownloadAttachProcessReceiver and
 * mHandler to refresh that thumbnail.
 */
package com.dorsara.system.buss.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils.UIStyleControlUtils;
import com.dorsara.platform.activity.utils.UIControlUtils.UITextControlsUtils;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.config.SystemConfig;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.entity.PhoneLocalFile;
import com.dorsara.platform.hepler.DownloadFileService;
import com.dorsara.platform.tools.JEREHCommFileTools;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.platform.tools.JEREHDpiTools;
import com.dorsara.platform.tools.LruMemoryCache;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.CircularImage;
import com.dorsara.platform.ui.UIAlertConfirm;
import com.dorsara.system.buss.datacontrol.OtherControlService;
import com.dorsara.system.buss.datacontrol.TradeInfoControlService;
import com.dorsara.system.buss.entity.PhoneCommVipCollection;
import com.dorsara.system.buss.entity.PhoneMachTrade;
import com.dorsara.system.helper.activity.BNavigatorActivity;
import com.dorsara.system.login.activity.LoginActivity;
import com.dorsara.system.model.PhoneCommAttachmentDetail;
import com.valdafen.libpro.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeInfoDetailActivity extends JEREHBaseFormActivity {

	/**
	 * Filled by the getColList worker thread and read in its UI callback; a non-empty list means
	 * this trade is already collected.
	 */
	List<PhoneCommVipCollection> vclist;

	PhoneMachTrade machTrade;

	/**
	 * Written by the initHeadPic worker thread before its callback is posted, then read on the UI
	 * thread to choose between the image and a text avatar.
	 */
	Bitmap headPic;

	/**
	 * Registered on the application context in initReceiver and unregistered in onDestroy, so it
	 * must not be replaced while registered.
	 */
	public DownloadAttachProcessReceiver receiver;

	// 对应tradeType的汉字
	String type = "";

	/**
	 * Attachment rows fetched by getAttachInfo's worker thread; each one becomes a local file
	 * record and a thumbnail in the callback.
	 */
	private List<PhoneCommAttachmentDetail> alist;

	int cptid = 0;

	/**
	 * Null until initLruCache runs in onCreate; loadBitmap and BitmapWorkerTask depend on it, so
	 * initLruCache must run before any attachment callback.
	 */
	private LruMemoryCache mMemoryCache = null;

	/**
	 * Holds the keys of images whose decoding has already begun; the values are always null and
	 * only key presence matters.
	 */
	private Map<String, String> picMap = new HashMap<String, String>();

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.initNavi();
		setContentView(R.layout.trade_info_view);
		// The receiver is registered before any download can start, so no completion broadcast is
		// missed.
		initReceiver();
		cptid = JEREHCommNumTools.getFormatInt(this.getIntent().getSerializableExtra("CPTID"));
		// The cache must exist before initFormObject starts the attachment load that ends in
		// loadBitmap.
		initLruCache();
		// The title is built from type, which is still empty at this point because initFormObject
		// fills it afterwards.
		initLayoutData();
		this.initFormObject();
		Button navi = (Button) this.findViewById(R.id.naviBtn);
		navi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				launchNavigator(machTrade);
			}
		});
	}

	/*
	 * 初始化表单UI显示信息
	 */
	@Override
	public void initLayoutData() {
		try {
			UITextControlsUtils.setUIText(this.findViewById(R.id.top_title), 2, type + "信息");
			UIStyleControlUtils.setVisibility(this.findViewById(R.id.returnBtn), true);
			UIStyleControlUtils.setVisibility(this.findViewById(R.id.topRightBtn1), false);
			UIStyleControlUtils.setVisibility(this.findViewById(R.id.top_title), true);

		} catch (Exception ex) {
			JEREHDebugTools.Sysout(TradeInfoDetailActivity.class, "initLayoutData main", 6, ex.toString());
		}
	}

	/*
	 * 初始化表单字段信息
	 */
	@Override
	public void initFormObject() {
		// The trade must be placed in the shared map before this activity starts; when it is
		// absent nothing below runs and the form stays blank.
		machTrade = (PhoneMachTrade) PlatformConstans.OBJECT_MAP.get("TRADE_INFO");
		if (machTrade != null) {
			String price = "";
			// Trade types 1 and 2 are priced per unit, and 3 and 4 per month; any other value
			// leaves both type and price empty. For example, type 3 with price 5000 gives "租赁" and
			// "5000元/月".
			switch (machTrade.getTradeType()) {
			case 1:
				type = "出售";
				price = JEREHCommonStrTools.getFormatStr(machTrade.getDescPrice()) + "元/台(套)";
				break;
			case 2:
				type = "求购";
				price = JEREHCommonStrTools.getFormatStr(machTrade.getDescPrice()) + "元/台(套)";
				break;
			case 3:
				type = "租赁";
				price = JEREHCommonStrTools.getFormatStr(machTrade.getDescPrice()) + "元/月";
				break;
			case 4:
				type = "求租";
				price = JEREHCommonStrTools.getFormatStr(machTrade.getDescPrice()) + "元/月";
				break;
			}
			// An empty price always shows "面议", whatever the trade type.
			if (JEREHCommonStrTools.getFormatStr(machTrade.getDescPrice()).equalsIgnoreCase("")) {
				UITextControlsUtils.setUIText(this.findViewById(R.id.item3), 2, "面议");
			} else {
				UITextControlsUtils.setUIText(this.findViewById(R.id.item3), 2, price);
			}
			// The label grows by appending the brand, then the machine type, then "配件" for parts,
			// so a sale of brand X and type Y reads "出售XY".
			type = type + JEREHCommonStrTools.getFormatStr(machTrade.getBrandName());
			type = type + JEREHCommonStrTools.getFormatStr(machTrade.getMachineTypeName());
			if (machTrade.getIsParts()) {
				type = type + "配件";
			}
			UITextControlsUtils.setUIText(this.findViewById(R.id.item1), 2, type);
			UITextControlsUtils.setUIText(this.findViewById(R.id.item2), 2,
					JEREHCommonDateTools.convertDate(machTrade.getCreateTime(), "yyyy-MM-dd") + "发布");
			UITextControlsUtils.setUIText(this.findViewById(R.id.item4), 2,
					JEREHCommonStrTools.getFormatStr(machTrade.getViewCount()));
			int mcount = 0;
			// A machine count of 0 is shown as 1, so the field never reads "0 台".
			if (JEREHCommNumTools.getFormatInt(machTrade.getMachineNumber()) == 0) {
				mcount = 1;
			} else {
				mcount = JEREHCommNumTools.getFormatInt(machTrade.getMachineNumber());
			}
			UITextControlsUtils.setUIText(this.findViewById(R.id.item5), 2, (mcount) + " 台");

			UITextControlsUtils.setUIText(this.findViewById(R.id.item6), 2,
					JEREHCommonStrTools.getFormatStr(machTrade.getMachineTypeName()));
			UITextControlsUtils.setUIText(this.findViewById(R.id.item7), 2,
					JEREHCommonStrTools.getFormatStr(machTrade.getBrandName()));
			UITextControlsUtils.setUIText(this.findViewById(R.id.item8), 2,
					JEREHCommonDateTools.convertDate(machTrade.getBuyYear(), "yyyy-MM-dd"));
			UITextControlsUtils.setUIText(this.findViewById(R.id.item9), 2,
					JEREHCommonStrTools.getFormatStr(machTrade.getAddress()));
			UITextControlsUtils.setUIText(this.findViewById(R.id.item14), 2,
					JEREHCommonStrTools.getFormatStr(machTrade.getModelNo()));

			// When the ISMYSUB flag is present the viewer is looking at their own submission: the
			// operation bar is hidden, and the status text and modify button are shown instead.
			if (PlatformConstans.OBJECT_MAP.get("ISMYSUB") != null) {
				this.findViewById(R.id.item10).setVisibility(View.GONE);
				this.findViewById(R.id.operLay).setVisibility(View.GONE);
				this.findViewById(R.id.tv_btn).setVisibility(View.VISIBLE);
				// Status 1 means closed; confrimClose sets the same text and value after a
				// successful close.
				if (machTrade.getStatus() == 1) {
					((TextView) TradeInfoDetailActivity.this.findViewById(R.id.tv_btn)).setText("已关闭");
				}
				TextView modifyBtn = (TextView) this.findViewById(R.id.modiftBtn);
				modifyBtn.setVisibility(View.VISIBLE);
				modifyBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only stores the trade type in the shared map for whatever screen reads
						// it next.
						PlatformConstans.OBJECT_MAP.put("TRADETYPE", machTrade.getTradeType());
					}
				});
			}

			UITextControlsUtils.setUIText(this.findViewById(R.id.item11), 2,
					JEREHCommonStrTools.getFormatStr(machTrade.getTradeDesc()));
			UITextControlsUtils.setUIText(this.findViewById(R.id.item12), 2,
					JEREHCommonStrTools.getFormatStr(machTrade.getLinkman()));
			UITextControlsUtils.setUIText(this.findViewById(R.id.item13), 2,
					JEREHCommonStrTools.getFormatStr(machTrade.getTelNo()));

			// All three loads run at once and finish in any order. The loading dialog opened in
			// initHeadPic is closed by getColList's callback, not by initHeadPic's.
			this.getColList();
			this.initHeadPic();
			this.getAttachInfo(JEREHCommNumTools.getFormatInt(machTrade.getAttachmentId()));
		}
	}

	// 加载头像
	public void initHeadPic() {
		this.showSearchLoad(this.getResources().getString(R.string.string_load_ing));
		// Created on the UI thread, because this runs from onCreate, so the posted callback
		// updates views safely.
		Handler handler = new Handler();
		Runnable callBack = new Runnable() {
			@Override
			public void run() {
				// With no picture but a known name, the last character becomes a text avatar, so
				// "张三" shows "三".
				if (headPic == null && !JEREHCommonStrTools.getFormatStr(machTrade.getName()).equals("")) {
					String name = JEREHCommonStrTools.getFormatStr(machTrade.getName());
					UITextControlsUtils.setUIText(TradeInfoDetailActivity.this.findViewById(R.id.headText),
							2, name.substring(name.length() - 1, name.length()));
					UIStyleControlUtils.setVisibility(TradeInfoDetailActivity.this.findViewById(R.id.headText), true);
					UIStyleControlUtils.setVisibility(TradeInfoDetailActivity.this.findViewById(R.id.imgLay), false);
				} else {
					// Otherwise the image layout is shown, with the downloaded bitmap if there is
					// one, or with whatever the layout already holds.
					if (headPic != null) {
						CircularImage headImg = (CircularImage) TradeInfoDetailActivity.this.findViewById(R.id.headImg);
						headImg.setImageBitmap(headPic);
					}
					UIStyleControlUtils.setVisibility(TradeInfoDetailActivity.this.findViewById(R.id.imgLay), true);
				}
			}
		};
		new Thread() {
			public void run() {
				if (!JEREHCommonStrTools.getFormatStr(machTrade.getHeadPicUrl()).equals("")) {
					// The picture URL is rootUrl plus "upload/" plus the stored relative path; it
					// is fetched only when that path is non-empty.
					headPic = JEREHCommonImageTools.returnBitMap(PlatformConstans.rootUrl + "upload/"
							+ machTrade.getHeadPicUrl());
				}
				handler.post(callBack);
			}
		}.start();
	}

	// 获取收藏列表
	public void getColList() {
		Handler handler = new Handler();
		Runnable callBack = new Runnable() {
			@Override
			public void run() {
				// The dial listener is attached only once the collection load returns, so the
				// phone field cannot be tapped to call before then.
				TradeInfoDetailActivity.this.findViewById(R.id.item13).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Intent.ACTION_CALL);
						// ACTION_CALL dials the listed number directly, and the result comes back
						// under request code 20.
						intent.setData(Uri.parse("tel://" + machTrade.getTelNo()));
						TradeInfoDetailActivity.this.startActivityForResult(intent, 20);
					}
				});
				if (vclist != null && !vclist.isEmpty()) {
					TradeInfoDetailActivity.this.initCollBtn(1);
				} else {
					TradeInfoDetailActivity.this.initCollBtn(0);
				}
				TradeInfoDetailActivity.this.dismissDialog();
			}
		};
		new Thread() {
			public void run() {
				// The collection lookup and the view submission both run off the UI thread; only
				// the lookup's result is kept.
				vclist = OtherControlService.getColloction(TradeInfoDetailActivity.this, "1300201",
						machTrade.getTradeId());
				OtherControlService
						.submitViewed(TradeInfoDetailActivity.this, "1300201", machTrade.getTradeId());
				handler.post(callBack);
			}
		}.start();
	}

	// 提交收藏
	public void submitCollection(final int collType) {
		Handler handler = new Handler();
		Runnable callBack = new Runnable() {
			@Override
			public void run() {
				try {
					// result is the shared field written by the worker thread just before this
					// callback was posted, so it always belongs to this submission.
					if (TradeInfoDetailActivity.this.result.getResultCode().equalsIgnoreCase(
							PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
						// The tip animates for 1000 ms, and after the same delay it is hidden and
						// the button is redrawn to match collType.
						ActivityAnimationUtils.setShowAnimation(TradeInfoDetailActivity.this.findViewById(R.id.tip),
								1000, collType);
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								UIStyleControlUtils
										.setVisibility(TradeInfoDetailActivity.this.findViewById(R.id.tip), false);
								TradeInfoDetailActivity.this.initCollBtn(collType);
							}
						}, 1000);
					} else {
						TradeInfoDetailActivity.this.commonToast(result.getResultMessage());
					}
				} catch (Exception ex) {
					ex.getStackTrace();
				}
			}
		};
		Thread thread = new Thread() {
			public void run() {
				// collType 1 adds the collection and 2 removes it, matching what initCollBtn
				// passes from each state.
				TradeInfoDetailActivity.this.result = OtherControlService.submitColloction(
						TradeInfoDetailActivity.this, "1300201", machTrade.getTradeId(), collType);
				handler.post(callBack);
			}
		};
		thread.start();
	}

	// 初始化收藏按钮
	public void initCollBtn(int collType) {
		ImageView collImg = (ImageView) this.findViewById(R.id.collImg);
		TextView collText = (TextView) this.findViewById(R.id.collText);
		// Only 1 draws the collected state; any other value, including 2 after a removal, draws
		// the gray uncollected state.
		if (collType == 1) {
			collImg.setImageResource(R.drawable.icon_collection);
			collText.setText("已收藏");
			collText.setTextColor(this.getResources().getColor(R.color.jereiOrange));
			collImg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 登陆信息
					if (((CustomApplication) getApplicationContext()).getVip() != null) {
						// Tapping when collected submits 2, which removes the collection.
						TradeInfoDetailActivity.this.submitCollection(2);
					} else {
						PlatformConstans.CommParams.loginToClass = TradeInfoDetailActivity.class;
						ActivityAnimationUtils.commonTransition(TradeInfoDetailActivity.this, LoginActivity.class, 4);
					}
				}
			});
			collText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 登陆信息
					if (((CustomApplication) getApplicationContext()).getVip() != null) {
						TradeInfoDetailActivity.this.submitCollection(2);
					} else {
						PlatformConstans.CommParams.loginToClass = TradeInfoDetailActivity.class;
						ActivityAnimationUtils.commonTransition(TradeInfoDetailActivity.this, LoginActivity.class, 4);
					}
				}
			});
		} else {
			collImg.setImageResource(R.drawable.icon_collection_gray);
			collText.setText("点击收藏");
			collText.setTextColor(this.getResources().getColor(R.color.gray));
			collImg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 登陆信息
					if (((CustomApplication) getApplicationContext()).getVip() != null) {
						// Tapping when not collected submits 1, which adds the collection.
						TradeInfoDetailActivity.this.submitCollection(1);
					} else {
						PlatformConstans.CommParams.loginToClass = TradeInfoDetailActivity.class;
						ActivityAnimationUtils.commonTransition(TradeInfoDetailActivity.this, LoginActivity.class, 4);
					}
				}
			});
			collText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 登陆信息
					if (((CustomApplication) getApplicationContext()).getVip() != null) {
						TradeInfoDetailActivity.this.submitCollection(1);
					} else {
						PlatformConstans.CommParams.loginToClass = TradeInfoDetailActivity.class;
						ActivityAnimationUtils.commonTransition(TradeInfoDetailActivity.this, LoginActivity.class, 4);
					}
				}
			});
		}
	}

	// 获取附件信息
	public void getAttachInfo(int aid) {
		Handler handler = new Handler();
		Runnable callBack = new Runnable() {
			@Override
			public void run() {
				if (alist != null && !alist.isEmpty()) {
					for (PhoneCommAttachmentDetail obj : alist) {
						// The attachment detail is saved locally only when no row with the same id
						// exists yet, so repeat visits do not duplicate it.
						String sql = "select * from Phone_Comm_Attachment_Detail where attachment_Detail_Id = "
								+ obj.getAttachmentDetailId();
						PhoneCommAttachmentDetail tojb = (PhoneCommAttachmentDetail) JEREHDBService
								.singleLoadBySQL(TradeInfoDetailActivity.this, PhoneCommAttachmentDetail.class, sql);
						if (tojb == null) {
							JEREHDBService.saveOrUpdate(TradeInfoDetailActivity.this, obj);
						}
						// The next file id is one more than the highest stored file_id, or 1 for
						// an empty table; if the highest is 7 the new record gets 8. It is re-read
						// on each pass after the previous save, so attachments receive consecutive
						// ids.
						List<PhoneLocalFile> ids = (List<PhoneLocalFile>) JEREHDBService
								.list(TradeInfoDetailActivity.this, PhoneLocalFile.class,
										"select * from Phone_Local_File order by file_id desc LIMIT 1");
						PhoneLocalFile plf = new PhoneLocalFile();
						if (ids != null && !ids.isEmpty()) {
							plf.setFileId(ids.get(0).getFileId() + 1);
						} else {
							plf.setFileId(1);
						}
						// bizId is the attachment detail id; the download map key and the
						// thumbnail's view id are both derived from it later.
						plf.setBizId(JEREHCommNumTools.getFormatInt(obj.getAttachmentDetailId()));
						plf.setEncrypted(0);
						// The download URL uses the "sys.url.root" setting, while the thumbnails
						// below use PlatformConstans.rootUrl.
						plf.setDownPath(SystemConfig.get("sys.url.root") + "upload/" + obj.getPathName()
								+ obj.getFileName());
						if (!JEREHCommonStrTools.getFormatStr(obj.getFileName()).equals("")) {
							final String filePath = Environment.getExternalStorageDirectory() + "/qlm_erp/bbs/"
									+ obj.getFileName();
							// The local path is kept only when its canonical form stays inside the
							// bbs folder, so a file name such as "../x" leaves filePath unset.
							if (isInsideDir(Environment.getExternalStorageDirectory() + "/qlm_erp/bbs/", filePath)) {
								plf.setFilePath(filePath);
							}
						}
						plf.setIsFile(false);
						plf.setFileType(obj.getFileType());
						plf.setFileName(obj.getFileName());
						plf.setTotalLength(JEREHCommNumTools.getFormatInt(obj.getFileSize()));
						JEREHDBService.saveOrUpdate(TradeInfoDetailActivity.this, plf);
						final LinearLayout picLay = (LinearLayout) TradeInfoDetailActivity.this
								.findViewById(R.id.picLay);
						final ImageView imageView = new ImageView(TradeInfoDetailActivity.this);
						// The view id comes from "b" plus the detail id; mHandler rebuilds the
						// same id from bizId to find this view when its download finishes.
						imageView.setId(JEREHCommNumTools.letterToNum("b" + obj.getAttachmentDetailId()));
						imageView.setBackgroundResource(R.drawable.gray);
						imageView.setPadding(JEREHDpiTools.dip2px(TradeInfoDetailActivity.this, 2),
								JEREHDpiTools.dip2px(TradeInfoDetailActivity.this, 2),
								JEREHDpiTools.dip2px(TradeInfoDetailActivity.this, 2),
								JEREHDpiTools.dip2px(TradeInfoDetailActivity.this, 2));
						// Each thumbnail is a 60 dp square with 2 dp padding and margins, all
						// converted to pixels for the device density.
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(JEREHDpiTools.dip2px(TradeInfoDetailActivity.this, 60),
								JEREHDpiTools.dip2px(TradeInfoDetailActivity.this, 60));
						lp.setMargins(JEREHDpiTools.dip2px(TradeInfoDetailActivity.this, 2),
								JEREHDpiTools.dip2px(TradeInfoDetailActivity.this, 2),
								JEREHDpiTools.dip2px(TradeInfoDetailActivity.this, 2),
								JEREHDpiTools.dip2px(TradeInfoDetailActivity.this, 2));
						imageView.setLayoutParams(lp);
						final PhoneLocalFile fplf = plf;
						imageView.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								downloadFile(fplf);
							}
						});
						// The thumbnail path is preferred and the full image path is the fallback;
						// with neither, the view keeps only its gray background.
						if (!JEREHCommonStrTools.getFormatStr(obj.getPathNameThumbnail()).equals("")
								&& !JEREHCommonStrTools.getFormatStr(obj.getFileName()).equals("")) {
							loadBitmap(
									obj.getAttachmentDetailId(),
									PlatformConstans.rootUrl
											+ "upload/"
											+ JEREHCommonStrTools.getFormatStr(obj.getPathNameThumbnail())
											+ JEREHCommonStrTools.getFormatStr(obj.getFileName()), imageView);
						} else {
							if (!JEREHCommonStrTools.getFormatStr(obj.getPathName()).equals("")
									&& !JEREHCommonStrTools.getFormatStr(obj.getFileName()).equals("")) {
								loadBitmap(
										obj.getAttachmentDetailId(),
										PlatformConstans.rootUrl + "upload/"
												+ JEREHCommonStrTools.getFormatStr(obj.getPathName())
												+ JEREHCommonStrTools.getFormatStr(obj.getFileName()), imageView);
							}
						}
						// The view is added even when no image is loaded, so every attachment
						// stays tappable.
						picLay.addView(imageView);
					}
				}
			}
		};
		new Thread() {
			public void run() {
				alist = OtherControlService.getAttachs(TradeInfoDetailActivity.this, aid);
				handler.post(callBack);
			}
		}.start();
	}

	private static boolean isInsideDir(String baseDir, String filePath) {
		try {
			// Canonical paths resolve ".." and symbolic links. The trailing separator stops
			// "/sd/qlm_erp/bbs2/x" from matching base "/sd/qlm_erp/bbs".
			String base = new File(baseDir).getCanonicalPath() + File.separator;
			return new File(filePath).getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			// A path that cannot be resolved counts as outside the folder.
			return false;
		}
	}

	// 下载文件
	public void downloadFile(final PhoneLocalFile plf) {
		this.showSearchLoad("图片加载中，请稍候");
		// The local file is decoded on the UI thread first; a null result, from a missing file or
		// an unset path, starts a download on the worker.
		final Bitmap img = JEREHCommonImageTools.getLoacalBitmap(plf.getFilePath());
		Handler handler = new Handler();
		Runnable callBack = new Runnable() {
			@Override
			public void run() {
				TradeInfoDetailActivity.this.dismissDialog();
				// viewFile runs as soon as downloadPic returns, and openFile acts only if the file
				// exists at that moment.
				TradeInfoDetailActivity.this.viewFile(plf);
			}
		};
		new Thread() {
			public void run() {
				if (img == null) {
					TradeInfoDetailActivity.this.downloadPic(plf);
				}
				handler.post(callBack);
			}
		}.start();
	}

	// 下载图片
	public void downloadPic(PhoneLocalFile plf) {
		DownloadFileService downloadSer = DownloadFileService.newInstance();
		downloadSer.setContext(this);
		// The action must equal the one filtered in initReceiver, or the completion broadcasts
		// never reach this screen.
		downloadSer.setAction("com.valdafen.oa.action.download.bbs");
		downloadSer.setDownloadType(1);
		downloadSer.download(plf);
		// The "-1_" plus bizId entry marks this download as pending for the receiver; mHandler
		// removes it once the file is complete.
		Constans.Cache.downFileMap.put("-1" + "_" + plf.getBizId(), plf);
	}

	private void initLruCache() {
		// 获取最大的运行内存
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		// 我们拿缓存的内存大小为最大内存的1/8
		int cacheSize = maxMemory / 8;
		mMemoryCache = new LruMemoryCache(cacheSize);
	}

	/*
	 *Set image to imageview 
	 */
	public void loadBitmap(int attachDetailId, String url, ImageView imageView) {
		// The key is the attachment detail id, so the same attachment reuses its cached bitmap
		// across calls.
		final String imageKey = String.valueOf(attachDetailId);
		final Bitmap bitmap = mMemoryCache.getBitmapFromMemCache(imageKey);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			// A placeholder is shown until the background task delivers the real bitmap.
			imageView.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.plugin_camera_no_pictures));
			BitmapWorkerTask task = new BitmapWorkerTask(imageView, imageKey);
			task.execute(url);
		}
	}

	/**
	 * Decodes one thumbnail off the UI thread and sets it on the ImageView it was created with.
	 */
	class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
		ImageView mImageView;
		String imageKey;

		public BitmapWorkerTask(ImageView imageView, String imageKey) {
			this.mImageView = imageView;
			this.imageKey = imageKey;
		}
		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bitmap = null;
			if (mMemoryCache.getBitmapFromMemCache(imageKey) == null) {
				
				// The first task for a key claims it in picMap and decodes a 72 by 72 sample. If
				// decoding fails it caches the placeholder instead, so the key always gets a cache
				// entry.
				if (!picMap.containsKey(imageKey)) {
					picMap.put(imageKey, null);
					bitmap = decodeSampledBitmapFromResource(params[0], 72, 72);
					if (bitmap != null) {
						mMemoryCache.addBitmapToMemoryCache(imageKey, bitmap);
					}else{
						bitmap = BitmapFactory.decodeResource(TradeInfoDetailActivity.this.getResources(), R.drawable.plugin_camera_no_pictures);
						mMemoryCache.addBitmapToMemoryCache(imageKey, bitmap);
					}
				} else {
					// A later task for a key that is already claimed keeps re-checking the cache
					// until the first task has stored that entry.
					while (true) {
						if (mMemoryCache.getBitmapFromMemCache(imageKey) != null)
							break;
					}
					bitmap = mMemoryCache.getBitmapFromMemCache(imageKey);
				}
			} else {
				bitmap = mMemoryCache.getBitmapFromMemCache(imageKey);
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// Runs on the UI thread and replaces the placeholder set in loadBitmap.
			mImageView.setImageBitmap(result);
			super.onPostExecute(result);
		}
	}

	public static Bitmap decodeSampledBitmapFromResource(String url, int reqWidth, int reqHeight) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first call, with inJustDecodeBounds set, only reads the image size into options; the
		// second decodes using inSampleSize from calculateInSampleSize. The url is therefore
		// fetched twice.
		options.inJustDecodeBounds = true;
		JEREHCommonImageTools.returnBitMap(url, null, options);

		options.inSampleSize = LruMemoryCache.calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return JEREHCommonImageTools.returnBitMap(url, null, options);
	}

	public void viewFile(PhoneLocalFile file) {
		if (file != null) {
			// The text after the first "." is taken as the extension, so ".jpg" gives "jpg" and
			// "a.b.c" gives "b.c".
			int fileType = JEREHCommFileTools.getFileType(file.getFileType().substring(
					file.getFileType().indexOf(".") + 1));
			// Codes 1 to 7 map to MIME types, with 2 and 3 both opened as video; any other code
			// opens nothing.
			switch (fileType) {
			case 1:
				this.openFile(file.getFilePath(), "image/*");
				break;
			case 2:
				this.openFile(file.getFilePath(), "video/*");
				break;
			case 3:
				this.openFile(file.getFilePath(), "video/*");
				break;
			case 4:
				this.openFile(file.getFilePath(), "application/vnd.ms-excel");
				break;
			case 5:
				this.openFile(file.getFilePath(), "application/msword");
				break;
			case 6:
				this.openFile(file.getFilePath(), "application/vnd.ms-powerpoint");
				break;
			case 7:
				this.openFile(file.getFilePath(), "application/pdf");
				break;

			}
		}

	}

	public void openFile(String filePath, String apName) {
		File file = new File(filePath);
		if (file.exists()) {
			// The file URI goes to whatever viewer handles the given MIME type. A missing file or
			// the absence of any viewer makes this do nothing.
			Uri path = Uri.fromFile(file);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(path, apName);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			try {
				this.startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
		}
	}

	// 初始化广播组件监听消息
	public void initReceiver() {
		receiver = new DownloadAttachProcessReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.valdafen.oa.action.download.bbs");
		// Registered on the application context, so distroyReceiver must unregister it from that
		// same context.
		this.getApplicationContext().registerReceiver(receiver, filter);
	}

	public void distroyReceiver() {
		this.getApplicationContext().unregisterReceiver(receiver);
	}

	class DownloadAttachProcessReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.valdafen.oa.action.download.bbs")) {
				// Only files this screen put in downFileMap are handled, and the file object is
				// read from the extra keyed "-1_" plus bizId.
				int bizId = intent.getIntExtra("bizId", 0);
				if (Constans.Cache.downFileMap.containsKey("-1" + "_" + bizId)) {
					PhoneLocalFile file = (PhoneLocalFile) intent.getSerializableExtra("-1" + "_" + bizId);
					if (file != null) {
						// Progress below 100 is ignored, so only a finished download updates the
						// thumbnail.
						if (file.getProcess() >= 100) {
							// Passed to mHandler as message 0, which looks up the view and
							// refreshes it.
							Message msg = mHandler.obtainMessage();
							msg.what = 0;
							msg.obj = file;
							msg.sendToTarget();
						}
					}
				}
			}
		}
	}

	private Handler mHandler = new Handler() {
		@SuppressLint("NewApi")
		@Override
		public void handleMessage(final Message msg) {
			try {
				if (msg.what == 0) {
					PhoneLocalFile file = (PhoneLocalFile) msg.obj;
					// The view is found through the same letterToNum id that getAttachInfo gave
					// the thumbnail.
					ImageView imgview = (ImageView) TradeInfoDetailActivity.this.findViewById(JEREHCommNumTools
							.letterToNum("b" + file.getBizId()));
					imgview.setImageBitmap(JEREHCommonImageTools.getLoacalBitmap(file.getFilePath()));
					// Dropping the key means later broadcasts for this file are ignored, and the
					// media scanner is then asked to index the new file.
					Constans.Cache.downFileMap.remove("-1" + "_" + file.getBizId());
					MediaScannerConnection.scanFile(TradeInfoDetailActivity.this, new String[] { file.getFilePath() },
							null, null);
				}
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("jrerror", e.toString());
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver that was registered on the application context, where it would
		// otherwise stay registered.
		distroyReceiver();
	}

	/**
	 * This screen has no draft saving, submission or validation, and checkFormData always reports
	 * false.
	 */
	@Override
	public void saveFormDataAsDraft(Integer tg) {
	}

	@Override
	public void executeSubmitFormData() {
	}

	@Override
	public boolean checkFormData() {
		return false;
	}

	@Override
	public void jumpToActivity() {
		// Clears the shared trade so a stale one is not shown later, then returns result code
		// 10000 with the original intent.
		PlatformConstans.OBJECT_MAP.put("TRADE_INFO", null);
		Intent intent = this.getIntent();
		this.setResult(10000, intent);
		this.finish();
	}

	private void launchNavigator(PhoneMachTrade machTrade) {
		// The route starts at the location last stored on the application and ends at the trade's
		// coordinates, both given as BD09_MC.
		String locAddr = ((CustomApplication) getApplication()).locAddr;
		BNaviPoint startPoint = new BNaviPoint(((CustomApplication) getApplication()).lontitude,
				((CustomApplication) getApplication()).latitude, locAddr, BNaviPoint.CoordinateType.BD09_MC);

		BNaviPoint endPoint = null;
		try {
			// The trade coordinates go through getBigDecimal with 6; if conversion throws,
			// endPoint stays null and is still passed to the navigator.
			double elng = JEREHCommNumTools.getBigDecimal(
					JEREHCommNumTools.getFormatDouble(machTrade.getLongitude()), 6);
			double elat = JEREHCommNumTools.getBigDecimal(
					JEREHCommNumTools.getFormatDouble(machTrade.getLatitude()), 6);
			endPoint = new BNaviPoint(elng, elat, machTrade.getAddress(), BNaviPoint.CoordinateType.BD09_MC);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		BaiduNaviManager.getInstance().launchNavigator(this, startPoint, endPoint, 2, true, 1,
				new BaiduNaviManager.OnStartNavigationListener() {
					@Override
					public void onJumpToNavigator(Bundle configParams) {
						// The navigator's configuration bundle is passed unchanged to
						// BNavigatorActivity.
						Intent intent = new Intent(TradeInfoDetailActivity.this, BNavigatorActivity.class);
						intent.putExtras(configParams);
						startActivity(intent);
					}

					@Override
					public void onJumpToDownloader() {
					}
				});
	}

	public void execRightBtnListener(Integer tg) {
		// The dialog appears only for button tag 3 while the trade is open (status 0); after a
		// close, status is 1 and the dialog no longer appears.
		if (tg == 3 && machTrade.getStatus() == 0) {
			UIAlertConfirm confirm = new UIAlertConfirm(this);
			confirm.setDetegeObj(this);
			confirm.setMessage("确认关闭交易信息");
			confirm.setTitle("关闭");
			confirm.setConfirmBtnText("确认关闭");
			confirm.setCancelBtnText("取消");
			// The dialog calls the confirm method by this name on the delegate object, so renaming
			// confrimClose breaks the confirm button.
			confirm.setConfirmMethodName("confrimClose");
			confirm.showDialog();
		}
	}
	public void confrimClose(Integer tg){
		// closeTrade runs on the calling thread; on success, both the label and machTrade's status
		// switch to closed.
		this.result = TradeInfoControlService.closeTrade(this, machTrade.getTradeId());
		if (PlatformConstans.CodeFactroy.CODE_SUCCESS.equalsIgnoreCase(this.result.getResultCode())) {
			((TextView) TradeInfoDetailActivity.this.findViewById(R.id.tv_btn)).setText("已关闭");
			machTrade.setStatus(1);
		}
	}
}
