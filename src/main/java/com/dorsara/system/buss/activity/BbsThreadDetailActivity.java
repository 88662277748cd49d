/*
 * Shows one forum thread with its replies and attachment thumbnails, and lets a signed-in member
 * post replies. Startup is a chain: onCreate registers the download receiver, builds the reply
 * list and adapter, and fills the thread fields. The author's head picture is then fetched, and
 * its UI callback starts the attachment lookup, whose own callback reloads the replies and builds
 * one thumbnail per attachment. Network work runs on plain threads that post results back through
 * Handlers created on the UI thread, and thumbnails are decoded by an AsyncTask into an LRU cache
 * keyed by attachment detail id.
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
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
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
import com.dorsara.system.buss.adapter.BbsThreadReplyListAdapter;
import com.dorsara.system.buss.datacontrol.OtherControlService;
import com.dorsara.system.buss.entity.PhoneBbsThread;
import com.dorsara.system.buss.entity.PhoneBbsThreadReply;
import com.dorsara.system.buss.view.BbsReplyFormPanel;
import com.dorsara.system.login.activity.LoginActivity;
import com.dorsara.system.main.activity.ChangeVipInfoActivity;
import com.dorsara.system.model.PhoneCommAttachmentDetail;
import com.valdafen.libpro.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帖子详细页面
 */
@SuppressLint("NewApi")
public class BbsThreadDetailActivity extends JEREHBaseFormActivity {
	/**
	 * Written by the worker thread in getAttachInfo and read only in the callback it posts, so it
	 * is null until that lookup returns.
	 */
	private List<PhoneCommAttachmentDetail> alist; // 附件列表

	BbsThreadReplyListAdapter adapter;
	ListView listView;
	/**
	 * The same instance is handed to the adapter, so getDetailList refills it in place rather than
	 * replacing it.
	 */
	private List<PhoneBbsThreadReply> list;
	/**
	 * Registered on the application context in initReceiver and unregistered in onDestroy.
	 */
	public DownloadAttachProcessReceiver receiver;
	PhoneBbsThread bbs;
	PhoneBbsThreadReply reply; // 回复对象
	/**
	 * Written by the worker thread in initHeadPic and read in its posted callback; it stays null
	 * when the thread has no head picture URL.
	 */
	Bitmap headPic;
	/**
	 * Built by initLruCache before the adapter is constructed, then shared by the adapter and
	 * every BitmapWorkerTask.
	 */
	private LruMemoryCache mMemoryCache = null;
	/**
	 * Only the keys matter: a present key means some task has already begun decoding that image,
	 * so later tasks for the same key wait for the cache instead.
	 */
	private Map<String, String> picMap = new HashMap<String, String>(); // 已开始加载的图片key

	int cid = 0; // 当前资源id

	int mbbst = 0; // 我的帖子

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bbs_thread_view);
		initReceiver();
		// initLayoutData must come first, because the load chain started by initFormObject fills
		// the list and adapter it creates.
		initLayoutData();
		initFormObject();
	}

	@Override
	public void initLayoutData() {
		try {
			// Both ids come from the static shared object map, so the entries must be in place
			// before this activity is created.
			cid = JEREHCommNumTools.getFormatInt(PlatformConstans.OBJECT_MAP
					.get("CNTID"));
			mbbst = JEREHCommNumTools.getFormatInt(PlatformConstans.OBJECT_MAP
					.get("MBBST"));
			UIControlUtils.UIStyleControlUtils
					.setVisibility(findViewById(R.id.top_title), true);
			UIControlUtils.UITextControlsUtils.setUIText(
					findViewById(R.id.top_title),
					2, "帖子信息");
			UIControlUtils.UIStyleControlUtils
					.setVisibility(findViewById(R.id.returnBtn), true);
			UIControlUtils.UIStyleControlUtils.setVisibility(
					findViewById(R.id.topRightBtn1), false);

			list = new ArrayList<PhoneBbsThreadReply>();
			// Must run before the adapter is built, since mMemoryCache is still null until this
			// call.
			initLruCache();
			adapter = new BbsThreadReplyListAdapter(BbsThreadDetailActivity.this, mMemoryCache, list,
					this);
			listView = (ListView) findViewById(R.id.list);
			listView.setAdapter(adapter);
		} catch (Exception ex) {
			// Failures are only logged, so onCreate still goes on to initFormObject.
			JEREHDebugTools.Sysout(BbsThreadDetailActivity.class,
					"initLayoutData main", 6,
					ex.toString());
		}

	}

	@Override
	public void initFormObject() {
		// Every later method dereferences bbs without a null check, so the map must hold a thread
		// under this key.
		bbs = (PhoneBbsThread) PlatformConstans.OBJECT_MAP.get("BBS_THREAD");
		UIControlUtils.UITextControlsUtils
				.setUIText(
						findViewById(R.id.item1),
						2,
						JEREHCommonStrTools.getFormatStr(bbs.getThreadTitle()));
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item2),
				2,
				JEREHCommonDateTools.convertDate(bbs.getCreateDate(),
						"yyy-MM-dd"));
		UIControlUtils.UITextControlsUtils
				.setUIText(
						findViewById(R.id.item4),
						2,
						JEREHCommonStrTools.getFormatStr(bbs.getViewCount()));
		UIControlUtils.UITextControlsUtils
				.setUIText(
						findViewById(R.id.item5),
						2,
						JEREHCommonStrTools.getFormatStr(bbs.getContent()));
		UIControlUtils.UITextControlsUtils
				.setUIText(
						findViewById(R.id.item6),
						2,
						JEREHCommonStrTools.getFormatStr(bbs.getProductName()));

		TextView tv = (TextView) findViewById(R.id.item5);
		// Lets a long thread body scroll inside its own TextView.
		tv.setMovementMethod(ScrollingMovementMethod.getInstance());

		// Starts the head picture, attachment and reply loading chain.
		initHeadPic();

		LinearLayout replyLay = (LinearLayout) findViewById(R.id.replyLay);
		replyLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No quoted name and parent id 0; submitReply stores that 0 as the parent reply
				// id.
				initPanel(null, 0);
			}
		});

		Button btn = (Button) findViewById(R.id.btnAdd);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initPanel(null, 0);
			}
		});

	}

	/**
	 * Shows the loading dialog here; it is dismissed by the callback of getDetailList, which this
	 * chain reaches through getAttachInfo.
	 */
	public void initHeadPic() {
		showSearchLoad(getResources().getString(R.string.net_data_load));
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				// Without a picture but with a name, the last character of the name is shown
				// instead: a name of "Lee" displays "e".
				if (headPic == null
						&& !JEREHCommonStrTools.getFormatStr(bbs.getName())
								.equals("")) {
					String name = JEREHCommonStrTools.getFormatStr(bbs
							.getName());
					UIControlUtils.UITextControlsUtils
							.setUIText(
									findViewById(R.id.headText),
									2,
									name.substring(name.length() - 1,
											name.length()));
					UIControlUtils.UIStyleControlUtils.setVisibility(
							findViewById(R.id.headText), true);
					UIControlUtils.UIStyleControlUtils.setVisibility(
							findViewById(R.id.imgLay), false);
				} else {
					if (headPic != null) {
						CircularImage headImg = (CircularImage) findViewById(R.id.headImg);
						headImg.setImageBitmap(headPic);
					}
					UIControlUtils.UIStyleControlUtils.setVisibility(
							findViewById(R.id.imgLay), true);
				}

				// Attachments are requested only after the head picture step, so these stages run
				// one after another.
				getAttachInfo(JEREHCommNumTools.getFormatInt(bbs
						.getAttachmentId()));
			}
		};
		new Thread() {
			public void run() {
				if (!JEREHCommonStrTools.getFormatStr(bbs.getHeadPicUrl())
						.equals("")) {
					headPic = JEREHCommonImageTools
							.returnBitMap(PlatformConstans.rootUrl + "upload/"
									+ bbs.getHeadPicUrl());
				}
				// Posted whether or not a picture was loaded, so the chain always continues.
				handler.post(callBack);
			}
		}.start();
	}

	/**
	 * A visitor with no member signed in goes to login, with loginToClass set so it returns here.
	 * A member with a blank name is sent to the profile screen instead. Otherwise the reply panel
	 * opens and is given the name of the callback method "submitReply".
	 */
	public void initPanel(String rename, int preplyId) {
		if (((CustomApplication) getApplicationContext()).getVip() == null) {
			PlatformConstans.CommParams.loginToClass = BbsThreadDetailActivity.class;
			ActivityAnimationUtils.commonTransition(this, LoginActivity.class,
					4);
		} else if (JEREHCommonStrTools.getFormatStr(
				((CustomApplication) getApplication()).getVip().getName())
				.equals("")) {
			commonToast("发布信息请先完善您的姓名");
			PlatformConstans.CommParams.loginToClass = BbsThreadDetailActivity.class;
			PlatformConstans.CommParams.backToClass = BbsThreadDetailActivity.class;
			ActivityAnimationUtils.commonTransition(this,
					ChangeVipInfoActivity.class,
					4);
		} else {
			BbsReplyFormPanel replyWindow = new BbsReplyFormPanel();
			replyWindow.init(BbsThreadDetailActivity.this,
					BbsThreadDetailActivity.this, "submitReply", rename,
					preplyId);
		}
	}

	public void submitReply(String content, Integer preplyId) {
		// Content and parent id are set on the UI thread; the worker thread adds the thread and
		// member ids.
		reply = new PhoneBbsThreadReply();
		reply.setParentReplyId(preplyId);
		reply.setContent(content);
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				// result is written by the worker thread before it posts this callback.
				if (result.getResultCode().equals(
						PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
					commonToast("回复成功");
					// A successful reply reloads the whole reply list, which also reports another
					// view.
					getDetailList(bbs.getThreadId());
				} else {
					commonToast(result.getResultMessage());
				}
			}
		};
		new Thread() {
			public void run() {
				reply.setThreadId(bbs.getThreadId());
				// initPanel opens the reply panel only when getVip is not null, so this call
				// relies on that check.
				reply.setVipId(((CustomApplication) getApplicationContext())
						.getVip().getVipId());
				// For null or empty content nothing is sent and the callback is never posted, so
				// no toast appears.
				if ((reply.getContent() != null)
						&& (!reply.getContent().equalsIgnoreCase(""))) {
					result = OtherControlService.saveOrUpdateBbsThreadReply(
							BbsThreadDetailActivity.this, reply);
					handler.post(callBack);
				}
			}
		}.start();

	}

	/**
	 * Starts a reply to an existing reply; the panel later passes prId back to submitReply as the
	 * parent reply id.
	 */
	public void onShortcutMenuClickListener(String rename, Integer prId) {
		reply = new PhoneBbsThreadReply();
		initPanel(rename, prId);
	}

	/**
	 * Fetches the replies for tid and reports a view on a worker thread, then swaps them into list
	 * on the UI thread and refreshes the adapter.
	 */
	public void getDetailList(final int tid) {

		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				dismissDialog();
				adapter.notifyDataSetChanged();
			}
		};
		new Thread() {
			public void run() {
				/** 回复申请对象数组 */
				final List<PhoneBbsThreadReply> relist = OtherControlService.getBbsReplyList(
						BbsThreadDetailActivity.this, tid);
				OtherControlService.submitViewed(BbsThreadDetailActivity.this,
						"1200201", bbs.getThreadId());
				// The shared adapter list is emptied and refilled on the UI thread, just before
				// the adapter is told of the change.
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Emptying the list here, on the UI thread and right before
						// notifyDataSetChanged, keeps the adapter from seeing a half-filled list.
						list.removeAll(list);
						for (PhoneBbsThreadReply plf : relist) {
							list.add(plf);
						}
						// Called directly because this code already runs on the UI thread.
						callBack.run();
					}
				});
			}
		}.start();
	}

	/**
	 * 获取附件信息
	 * 
	 * @param aid
	 */
	public void getAttachInfo(final int aid) {
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				// The reply reload starts before the attachments are handled; with no attachments
				// it is the only work done here.
				getDetailList(bbs.getThreadId());

				if (alist != null && !alist.isEmpty()) {
					for (final PhoneCommAttachmentDetail obj : alist) {
						// The attachment detail is saved locally only when no row with the same
						// detail id exists yet.
						String sql = "select * from Phone_Comm_Attachment_Detail where attachment_Detail_Id = "
								+ obj.getAttachmentDetailId();
						PhoneCommAttachmentDetail tojb = (PhoneCommAttachmentDetail) JEREHDBService
								.singleLoadBySQL(
										BbsThreadDetailActivity.this,
										PhoneCommAttachmentDetail.class, sql);
						if (tojb == null)
							JEREHDBService.saveOrUpdate(
									BbsThreadDetailActivity.this, obj);

						List<PhoneLocalFile> ids = (List<PhoneLocalFile>) JEREHDBService
								.list(BbsThreadDetailActivity.this,
										PhoneLocalFile.class,
										"select * from Phone_Local_File order by file_id desc LIMIT 1");
						// The next file id is the highest stored id plus one: a highest id of 7
						// gives 8, and an empty table gives 1.
						PhoneLocalFile plf = new PhoneLocalFile();
						if (ids != null && !ids.isEmpty()) {
							plf.setFileId(ids.get(0).getFileId() + 1);
						} else {
							plf.setFileId(1);
						}
						plf.setBizId(JEREHCommNumTools.getFormatInt(obj
								.getAttachmentDetailId()));

						plf.setEncrypted(0);
						// For a path of "a/" and a name of "x.jpg" this gives the configured root
						// followed by "upload/a/x.jpg".
						plf.setDownPath(SystemConfig.get("sys.url.root")
								+ "upload/" + obj.getPathName()
								+ obj.getFileName());
						if (!JEREHCommonStrTools
								.getFormatStr(obj.getFileName()).equals("")) {
							String filePath = Environment
									.getExternalStorageDirectory()
									+ "/qlm_erp/bbs/" + obj.getFileName();
							File bbsDir = new File(Environment
									.getExternalStorageDirectory()
									+ "/qlm_erp/bbs/");
							// The local path is kept only if it resolves inside the bbs folder; a
							// name such as "../x.jpg" resolves outside it and leaves filePath
							// unset.
							if (isInsideFolder(bbsDir, new File(filePath))) {
								plf.setFilePath(filePath);
							}
						}
						plf.setIsFile(false);
						plf.setFileType(obj.getFileType());
						plf.setFileName(obj.getFileName());
						plf.setTotalLength(JEREHCommNumTools.getFormatInt(obj
								.getFileSize()));
						JEREHDBService.saveOrUpdate(
								BbsThreadDetailActivity.this, plf);
						LinearLayout picLay = (LinearLayout) findViewById(R.id.picLay);
						ImageView imageView = new ImageView(
								BbsThreadDetailActivity.this);

						// The id is built from "b" plus the detail id, the same expression
						// mHandler uses to find this thumbnail after a download, so both must keep
						// the same prefix.
						imageView.setId(JEREHCommNumTools.letterToNum("b"
								+ obj.getAttachmentDetailId()));
						imageView.setBackgroundResource(R.drawable.gray);
						imageView.setPadding(
								JEREHDpiTools.dip2px(
										BbsThreadDetailActivity.this, 2),
								JEREHDpiTools.dip2px(
										BbsThreadDetailActivity.this, 2),
								JEREHDpiTools.dip2px(
										BbsThreadDetailActivity.this, 2),
								JEREHDpiTools.dip2px(
										BbsThreadDetailActivity.this, 2));
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								JEREHDpiTools.dip2px(
										BbsThreadDetailActivity.this, 60),
								JEREHDpiTools.dip2px(
										BbsThreadDetailActivity.this, 60));
						lp.setMargins(
								JEREHDpiTools.dip2px(
										BbsThreadDetailActivity.this, 2),
								JEREHDpiTools.dip2px(
										BbsThreadDetailActivity.this, 2),
								JEREHDpiTools.dip2px(
										BbsThreadDetailActivity.this, 2),
								JEREHDpiTools.dip2px(
										BbsThreadDetailActivity.this, 2));
						imageView.setLayoutParams(lp);

						// A final copy so the click listener can capture this attachment's file
						// record.
						final PhoneLocalFile fplf = plf;
						imageView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								downloadFile(fplf);
							}
						});

						// With no path or no file name, no thumbnail is decoded and the view keeps
						// only its gray background.
						if (!JEREHCommonStrTools
								.getFormatStr(obj.getPathName()).equals("")
								&& !JEREHCommonStrTools.getFormatStr(
										obj.getFileName()).equals("")) {
							loadBitmap(
									obj.getAttachmentDetailId(),
									PlatformConstans.rootUrl
											+ "upload/"
											+ JEREHCommonStrTools
													.getFormatStr(obj
															.getPathName())
											+ JEREHCommonStrTools
													.getFormatStr(obj
															.getFileName()),
									imageView);
						}
						picLay.addView(imageView);
					}
				}
			}
		};
		new Thread() {
			public void run() {
				// Runs off the UI thread; the callback that reads alist is posted only after this
				// assignment.
				alist = OtherControlService.getAttachs(
						BbsThreadDetailActivity.this, aid);
				handler.post(callBack);
			}
		}.start();
	}

	/**
	 * 下载附件
	 * 
	 * @param plf
	 */
	public void downloadFile(final PhoneLocalFile plf) {
		// The local file is decoded first; only when that yields null does the worker thread start
		// a download.
		showSearchLoad("图片加载中，请稍候");
		// 如果图片存在,打开图片
		final Bitmap img = JEREHCommonImageTools
				.getLoacalBitmap(plf.getFilePath());

		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				dismissDialog();
				// viewFile is posted right after downloadPic returns.
				viewFile(plf);
			}
		};
		new Thread() {
			public void run() {
				if (img == null) {
					// 如果下载文件不存在则开始下载
					downloadPic(plf);
				}
				handler.post(callBack);
			}
		}.start();
	}

	/**
	 * 开启下载附件
	 * 
	 * @param plf
	 */
	public void downloadPic(PhoneLocalFile plf) {
		DownloadFileService downloadSer = DownloadFileService.newInstance();
		downloadSer.setContext(this);
		// This action must match the receiver's filter in initReceiver.
		downloadSer.setAction("com.valdafen.oa.action.download.bbs");
		// 1图片二进制下载
		downloadSer.setDownloadType(1);
		downloadSer.download(plf);
		// Registering the file under "-1_" plus its biz id is what makes the receiver act on
		// broadcasts for it.
		Constans.Cache.downFileMap.put("-1_" + plf.getBizId(), plf);
	}

	/**
	 * The trailing separator keeps a sibling such as "bbs2" from counting as inside "bbs".
	 */
	private static boolean isInsideFolder(File folder, File target) {
		try {
			String base = folder.getCanonicalPath() + File.separator;
			return target.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	private void initLruCache() {
		// The cache gets an eighth of the heap limit counted in kibibytes: a 256 MiB limit gives
		// 262144 / 8 = 32768.
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		int cacheSize = maxMemory / 8;
		mMemoryCache = new LruMemoryCache(cacheSize);
	}

	public void loadBitmap(int attachDetailId, String url, ImageView imageView) {
		final String imageKey = String.valueOf(attachDetailId);

		final Bitmap bitmap = mMemoryCache.getBitmapFromMemCache(imageKey);
		// A cached bitmap is shown at once; otherwise a placeholder is shown until the task
		// finishes.
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView
					.setImageBitmap(BitmapFactory.decodeResource(getResources(),
							R.drawable.plugin_camera_no_pictures));
			BitmapWorkerTask task = new BitmapWorkerTask(imageView, imageKey);
			task.execute(url);
		}
	}

	// 根据计算出来的缩放比例和路径(可为网络地址或本地地址)解析图片并返回缩放后的Bitmap对象
	public static Bitmap decodeSampledBitmapFromResource(String url,
			int reqWidth, int reqHeight) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode runs with inJustDecodeBounds set so options carry the source size.
		// calculateInSampleSize turns that and the requested size into a sampling factor, and the
		// second decode uses it.
		options.inJustDecodeBounds = true;
		JEREHCommonImageTools.returnBitMap(url, null, options);

		// 计算inSampleSize
		options.inSampleSize = LruMemoryCache.calculateInSampleSize(options,
				reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return JEREHCommonImageTools.returnBitMap(url, null, options);
	}

	class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {

		ImageView mImageView;
		String imageKey;

		public BitmapWorkerTask(ImageView mImageView, String imageKey) {
			this.mImageView = mImageView;
			this.imageKey = imageKey;
		}

		protected Bitmap doInBackground(String... params) {
			Bitmap bitmap;
			if (mMemoryCache.getBitmapFromMemCache(imageKey) == null) {
				// The key is marked in picMap before decoding, so other tasks for the same image
				// take the waiting branch.
				if (!picMap.containsKey(imageKey)) {
					picMap.put(imageKey, null);
					bitmap = decodeSampledBitmapFromResource(params[0], 72, 72);
					if (bitmap != null) {
						mMemoryCache.addBitmapToMemoryCache(imageKey, bitmap);
					} else {
						// On a failed decode the placeholder is cached under the key, so the key
						// still gets a cache entry and waiting tasks can finish.
						bitmap = BitmapFactory.decodeResource(getResources(),
								R.drawable.plugin_camera_no_pictures);
						mMemoryCache.addBitmapToMemoryCache(imageKey, bitmap);
					}
				} else {
					// 等待其他任务加载完同一张图片
					while (mMemoryCache.getBitmapFromMemCache(imageKey) == null) {
					}
					bitmap = mMemoryCache.getBitmapFromMemCache(imageKey);
				}
			} else {
				bitmap = mMemoryCache.getBitmapFromMemCache(imageKey);
			}
			return bitmap;
		}

		/**
		 * Runs on the UI thread and puts the result into the view the task was made for.
		 */
		protected void onPostExecute(Bitmap result) {
			mImageView.setImageBitmap(result);
			super.onPostExecute(result);
		}
	};

	/**
	 * 查看下载的文件
	 */

	public void viewFile(PhoneLocalFile file) {
		if (file != null) {
			// 文件类型 1图片,2mp3,3mp4,4execl,5word,6ppt,7pdf
			int fileType = JEREHCommFileTools.getFileType(file.getFileType()
					.substring(file.getFileType().indexOf(".") + 1));
			switch (fileType) {
			case 1:
				openFile(file.getFilePath(), "image/*");
				break;
			case 2:
				openFile(file.getFilePath(), "video/*");
				break;
			case 3:
				openFile(file.getFilePath(), "video/*");
				break;
			case 4:
				openFile(file.getFilePath(), "application/vnd.ms-excel");
				break;
			case 5:
				openFile(file.getFilePath(), "application/msword");
				break;
			case 6:
				openFile(file.getFilePath(), "application/vnd.ms-powerpoint");
				break;
			case 7:
				openFile(file.getFilePath(), "application/pdf");
				break;
			}
		}
	}

	/**
	 * 打开本地文件
	 * 
	 * @param filePath
	 * @param apName
	 */
	public void openFile(String filePath, String apName) {
		File file = new File(filePath);
		// Nothing happens when the file is missing or no installed app can open the type.
		if (file.exists()) {
			Uri path = Uri.fromFile(file);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(path, apName);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
		}
	}

	/**
	 * 下载广播
	 * 
	 */
	class DownloadAttachProcessReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.valdafen.oa.action.download.bbs")) {
				int bizId = intent.getIntExtra("bizId", 0);
				// Only files registered by downloadPic are acted on, and the file is read from the
				// extra stored under that same key.
				if (Constans.Cache.downFileMap.containsKey("-1_" + bizId)) {
					PhoneLocalFile file = (PhoneLocalFile) intent
							.getSerializableExtra("-1_" + bizId);
					// 下载完成
					if (file != null && file.getProcess() >= 100) {
						Message msg = mHandler.obtainMessage();
						msg.what = 0;
						msg.obj = file;
						msg.sendToTarget();
					}
				}
			}
		};
	}

	public void initReceiver() {
		receiver = new DownloadAttachProcessReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.valdafen.oa.action.download.bbs");
		// Registered on the application context, so it outlives this activity unless onDestroy
		// unregisters it.
		getApplicationContext().registerReceiver(receiver, filter);
	}

	public void distroyReceiver() {
		getApplicationContext().unregisterReceiver(receiver);
	}

	/**
	 * On a finished download it finds the thumbnail by its derived id and shows the saved image.
	 * It then drops the download entry and asks the media scanner to index the file; any exception
	 * is only logged.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			try {

				if (msg.what == 0) {
					PhoneLocalFile file = (PhoneLocalFile) msg.obj;
					ImageView imgview = (ImageView) findViewById(JEREHCommNumTools
							.letterToNum("b" + file.getBizId()));
					imgview.setImageBitmap(JEREHCommonImageTools
							.getLoacalBitmap(file.getFilePath()));
					Constans.Cache.downFileMap.remove("-1_" + file.getBizId());

					MediaScannerConnection.scanFile(BbsThreadDetailActivity.this,
							new String[] { file.getFilePath() }, null, null);
				}
				super.handleMessage(msg);
			} catch (Exception ex) {
				ex.printStackTrace();
				Log.e("jrerror", ex.toString());
			}
		};
	};

	@Override
	public void saveFormDataAsDraft(Integer tg) {
	}

	@Override
	public boolean checkFormData() {
		// This screen has no form of its own, so the base class's form hooks do nothing and the
		// check always returns false.
		return false;
	}

	@Override
	public void executeSubmitFormData() {
	}
	
	@Override
	public void jumpToActivity() {
		super.jumpToActivity();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver that initReceiver registered on the application context.
		distroyReceiver();
	}
}
