/*
 * Shows one notice, handed in through the shared object map, as HTML in a WebView with its
 * confirm-by date, then lists its attachments so each can be downloaded or opened. onCreate builds
 * the layout and calls initFormObject, which starts getDetails on a worker thread. That thread
 * fetches the attachment list, adds a Phone_Local_File row for each attachment that lacks one, and
 * posts initAnnex back to build one row view per attachment. Clicking a row either starts a
 * download through DownloadFileService or opens the finished file in another app. Progress arrives
 * as broadcasts with a fixed action, which the receiver turns into messages for mHandler; mHandler
 * finds the row's views again by ids built from the business id.
 */
package com.dorsara.system.helper.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseDetailsActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.config.SystemConfig;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.entity.PhoneLocalFile;
import com.dorsara.platform.hepler.DownloadFileService;
import com.dorsara.platform.tools.JEREHCommFileTools;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.RoundProgressBar;
import com.dorsara.system.helper.datacontrol.NoticeControlService;
import com.dorsara.system.model.PhoneCommAttachmentDetail;
import com.dorsara.system.model.PhoneCommNotice;
import com.valdafen.libpro.R;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @描述: 通知公告查看
 */
public class NoticeViewActivity extends JEREHBaseDetailsActivity {

	// 日期选择件
	AlertDialog.Builder dateDoalog;
	/**
	 * The notice on screen; replaced by the one in PlatformConstans.OBJECT_MAP when that entry is
	 * present, otherwise left as an empty instance.
	 */
	private PhoneCommNotice notice;
	/**
	 * Baseline that checkValueChange compares the form values against.
	 */
	private PhoneCommNotice oldNotice;
	/**
	 * Registered once by initReceiver on the application context and kept here so distroyReceiver
	 * can unregister the same instance.
	 */
	public DownloadAttachProcessReceiver receiver;
	/**
	 * Starts empty, is replaced on the worker thread in getDetails, and is read on the main thread
	 * by initAnnex after that thread posts back.
	 */
	private List<PhoneCommAttachmentDetail> attachList = new ArrayList<PhoneCommAttachmentDetail>();
	public String date = JEREHCommonDateTools.getFormatDate("yyyy-MM-dd HH:mm:ss", new Date());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化视图
		setContentView(R.layout.notice_view_content);
		// 显示网络状态
		super.isShowNetworkStatus();
		// 初始化布局
		initLayoutData();
		// 初始化表单
		initFormObject();
	}

	/**
	 * @描述: 初始化布局
	 */
	public void initLayoutData() {
		try {
			// 标题
			UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.top_title), true);
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "通知公告");
			// 返回按钮
			UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.returnBtn), true);
		} catch (Exception e) {
		}
	}

	/**
	 * @描述: 通知公告详情
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void initFormObject() {
		try {
			notice = new PhoneCommNotice();
			// The notice arrives through this shared map key; if it is missing, nothing is loaded.
			// Any exception, such as a null summary, is swallowed and skips the remaining steps.
			if (PlatformConstans.OBJECT_MAP.get("NOTICE_APPLICATION") != null) {
				// 实体信息
				notice = (PhoneCommNotice) PlatformConstans.OBJECT_MAP
						.get("NOTICE_APPLICATION");
				setFormObjectValue(notice);
				// 加载公告内容
				WebView cview = (WebView) findViewById(R.id.contentWebView);
				loadingWeb(cview, notice.getSummary().trim());
				// 查看截止日期
				initUtilsLine(R.id.comfirmDate, 2,
						JEREHCommonDateTools.convertDate(notice.getConfirmDate(), "yyyy-MM-dd"), "");
				// Attachment lookup needs the notice's sequence id and runs after the text fields
				// are filled.
				getDetails(notice.getSeqId());
			}
		} catch (Exception e) {
		}
	}
	
	// webview加载网页
	private void loadingWeb(WebView web, String content) {
		WebSettings webSettings = web.getSettings();
		webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportZoom(true);
		webSettings.setTextSize(WebSettings.TextSize.LARGEST);

		// The configured root URL is the base, so relative links and images in the HTML resolve
		// against that server.
		web.loadDataWithBaseURL(SystemConfig.get("sys.url.root"), content,
				"text/html; charset=UTF-8", "utf-8", null);

		webSettings.setJavaScriptEnabled(true);
		web.setWebChromeClient(new WebChromeClient());

		// Default zoom follows screen density: 240 dpi picks FAR, 160 picks MEDIUM, and any other
		// value, 120 or 320 alike, falls through to CLOSE.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int scale = dm.densityDpi;

		if (scale == 240) { // 高分辨率
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (scale == 160) { // 中分辨率
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

		} else {// 低分辨率
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		}
	}
	
	//查找附件
	public void getDetails(final int keyId){
		//用于通知UI线程
		final Handler handler = new Handler();
		//回到UI线程后执行
		final Runnable callBack = new Runnable() {
			// Runs on the thread whose looper the Handler took when created; getDetails is called
			// from onCreate, so that is the main thread, where initAnnex may touch views.
			public void run() {
				// 初始化附件
				initAnnex();
			}
		};
		//开启子线程
		Thread thread = new Thread(){
			// Service and database calls run here, off the main thread; the callback is posted
			// even when the query finds nothing, so initAnnex still clears the attachment area.
			@Override
			public void run() {
				//查询通知公告明细及附件信息
				PhoneCommNotice detail = NoticeControlService.getNoticeDetail(NoticeViewActivity.this, keyId);
				// A null detail or attachment list keeps attachList as it was, so initAnnex builds
				// rows from the earlier list, empty on first load.
				if(detail != null && detail.getAttachs() != null){
					attachList = detail.getAttachs();
					for(int i = 0;i < attachList.size();i++){
						// 本地文件是否存在
						String sql = "select * from Phone_Local_File where biz_type = 'NOTICE' and biz_id = "+attachList.get(i).getAttachmentDetailId();
						List<PhoneLocalFile> lflist = (List<PhoneLocalFile>)JEREHDBService.list(NoticeViewActivity.this,PhoneLocalFile.class, sql);
						PhoneLocalFile plf = new PhoneLocalFile();
						// Rows are created only for attachments with no NOTICE row yet, so a
						// repeat visit keeps earlier download state and progress.
						if(lflist == null || lflist.isEmpty()){
							// A new row takes one above the highest file_id: with highest 7 it
							// gets 8; an empty table gives 1.
							List<PhoneLocalFile> ids = (List<PhoneLocalFile>) JEREHDBService.list(NoticeViewActivity.this,PhoneLocalFile.class,"select * from Phone_Local_File order by file_id desc LIMIT 1");
							if (ids != null && !ids.isEmpty()) {
								plf.setFileId(ids.get(0).getFileId() + 1);
							} else {
								plf.setFileId(1);
							}
							plf.setBizId(JEREHCommNumTools.getFormatInt(attachList.get(i).getAttachmentDetailId()));
							plf.setBizType("NOTICE");
							plf.setEncrypted(0);
							// The URL is root, then upload/, then path name and file name joined
							// with no separator added between them.
							plf.setDownPath(SystemConfig.get("sys.url.root")+"upload/"+attachList.get(i).getPathName()+attachList.get(i).getFileName());
							// A local path is set only for a non-empty file name that
							// getNoticeFilePath accepts; otherwise filePath stays unset.
							if(!JEREHCommonStrTools.getFormatStr(attachList.get(i).getFileName()).equals("")){
								String filePath = getNoticeFilePath(attachList.get(i).getFileName());
								if (filePath != null) {
									plf.setFilePath(filePath);
								}
							}
							plf.setIsFile(false);
							plf.setFileType(attachList.get(i).getFileType());
							plf.setFileName(attachList.get(i).getFileName());
						    plf.setTotalLength(JEREHCommNumTools.getFormatInt(attachList.get(i).getFileSize()));
						    JEREHDBService.saveOrUpdate(NoticeViewActivity.this, plf);
						}
					}
				}
				handler.post(callBack);
			}
		};
		thread.start();
	}
	
	// 附件本地保存路径，须位于公告目录内
	private static String getNoticeFilePath(String fileName) {
		// Both paths are made canonical before comparing, so ".." segments are resolved: "a.pdf"
		// lands inside the notice folder and passes, while "../a.pdf" resolves into qlm_erp itself
		// and gives null.
		File base = new File(Environment.getExternalStorageDirectory(), "qlm_erp/notice");
		try {
			String basePath = base.getCanonicalPath();
			String targetPath = new File(base, fileName).getCanonicalPath();
			// The added separator also rejects the base folder itself and sibling folders whose
			// names merely start with "notice".
			if (!targetPath.startsWith(basePath + File.separator)) {
				return null;
			}
		} catch (IOException e) {
			return null;
		}
		// The returned string is built from the raw file name, not the canonical path.
		return Environment.getExternalStorageDirectory()+"/"+"qlm_erp" + "/notice/" + fileName;
	}

	//附件图标
	public void initIcon(PhoneLocalFile plf,ImageView icon){
		// Matching ignores case, so "PNG" and "png" get the same icon; the type is compared
		// without a leading dot, and anything unlisted gets the generic file icon.
		if( plf.getFileType().equalsIgnoreCase("png")
				|| plf.getFileType().equalsIgnoreCase("jpg")
				|| plf.getFileType().equalsIgnoreCase("jpeg")
				|| plf.getFileType().equalsIgnoreCase("gif")
				|| plf.getFileType().equalsIgnoreCase("bmp")){
			icon.setImageResource(R.drawable.image_icon_picture);
		}else if(plf.getFileType().equalsIgnoreCase("doc") || plf.getFileType().equalsIgnoreCase("docx")){
			icon.setImageResource(R.drawable.image_icon_docx);
		}else if(plf.getFileType().equalsIgnoreCase("xls") || plf.getFileType().equalsIgnoreCase("xlsx")){
			icon.setImageResource(R.drawable.image_icon_xlsx);
		}else if(plf.getFileType().equalsIgnoreCase("ppt") || plf.getFileType().equalsIgnoreCase("pptx")){
			icon.setImageResource(R.drawable.image_icon_pptx);
		}else if(plf.getFileType().equalsIgnoreCase("pdf")){
			icon.setImageResource(R.drawable.image_icon_pdf);
		}else if(plf.getFileType().equalsIgnoreCase("mp4") || plf.getFileType().equalsIgnoreCase("3gp") ||plf.getFileType().equalsIgnoreCase("wmv")){
			icon.setImageResource(R.drawable.image_icon_video);
		}else{
			icon.setImageResource(R.drawable.icon_localfile);
		}
	}

	// 附件
	public void initAnnex() {
		final LinearLayout attLay = (LinearLayout) findViewById(R.id.annex);
		// 清空相同节点内之前的数据，防止重复加入数据
		attLay.removeAllViews();
		if (attachList != null && !attachList.isEmpty()) {
			// 如果附件不为空，添加布局显示
			attLay.setVisibility(View.VISIBLE);
			for (int i = 0; i < attachList.size(); i++) {
				// 本地文件是否存在
				String sql = "select * from Phone_Local_File where biz_type = 'NOTICE' and biz_id = "+attachList.get(i).getAttachmentDetailId();
				// Looks up the NOTICE row getDetails ensured; if it is still missing, the row
				// shows its title but gets no icon change or click action.
				final PhoneLocalFile plf = (PhoneLocalFile)JEREHDBService.singleLoadBySQL(getApplicationContext(),PhoneLocalFile.class,sql);
				//从主布局加载附件列表
				final View view = LayoutInflater.from(this).inflate(R.layout.common_list_annex_layout, null);
				// Each child gets attachment id plus a per-letter offset; the business id stored
				// on the file row is the same attachment id through getFormatInt, so mHandler can
				// find these views from the business id alone.
				view.setId(attachList.get(i).getAttachmentDetailId()+JEREHCommNumTools.letterToNum("v"));
				final ImageView icon = (ImageView)view.findViewById(R.id.icon);
				icon.setId(attachList.get(i).getAttachmentDetailId()+JEREHCommNumTools.letterToNum("i"));
				final TextView title = (TextView) view.findViewById(R.id.title);
				title.setId(attachList.get(i).getAttachmentDetailId()+JEREHCommNumTools.letterToNum("t"));
				final RoundProgressBar pb = (RoundProgressBar)view.findViewById(R.id.progress);
				pb.setId(attachList.get(i).getAttachmentDetailId()+JEREHCommNumTools.letterToNum("p"));
				String fileName = attachList.get(i).getOriginalName();
				DecimalFormat df = new DecimalFormat("0.0");
				// Size is shown in KB with one decimal: 2048 gives 2.0KB.
				String fileSize = df.format(attachList.get(i).getFileSize() / 1024);
				title.setText(fileName + "(" + fileSize + "KB)");
				if(plf != null ){
					// 本地文件是否存在
					if(plf.getState() == 3 && JEREHCommFileTools.fileIsExists(plf.getFilePath())){
						pb.setProgress(100);
						initIcon(plf,icon);
						view.setOnClickListener(new View.OnClickListener(){
							public void onClick(View v) {
								viewFile(plf);
							}
							
						});
					}else if(plf.getState() == 0){
						icon.setImageResource(R.drawable.icon_down);
						view.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// 下载文件
								downFile(plf);
								// The listener is dropped after the first tap so repeated taps do
								// not start the same download again; mHandler sets a viewing
								// listener when it completes.
								view.setOnClickListener(null);
							}
						});
					}else{
						// Any other state shows the stored progress and lets a tap start the
						// download again.
						icon.setImageResource(R.drawable.icon_is_down);
						pb.setProgress(plf.getProcess());
						view.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								downFile(plf);
							}
						});
					}
				}
				attLay.addView(view);
			}
		}
	}
	
	
	
	/**
	 * 下载文件操作
	 */
	public void downFile(PhoneLocalFile plf){
		// The action set here is the one initReceiver filters on, so progress broadcasts return to
		// this screen. The "-1_" plus business id entry lets the receiver accept them, and
		// mHandler removes it at 100.
		DownloadFileService downloadSer = DownloadFileService.newInstance();
		downloadSer.setContext(this);
		downloadSer.setAction("com.valdafen.oa.action.download.notice.att");
		downloadSer.setDownloadType(1);
		downloadSer.download(plf);
		Constans.Cache.downFileMap.put("-1_"+plf.getBizId(), plf);
	}

	/**
	 * 查看文件操作
	 */
	public void viewFile(PhoneLocalFile file) {
		if (file != null) {
			// 根据文件类型，调不同软件打开
			switch (JEREHCommFileTools.getFileType(file.getFileType().substring(file.getFileType().indexOf(".") + 1))) {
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
	
	public void openFile(String filePath,String apName){
		File file = new File(filePath);
		// A missing file, or no app for the MIME type since that exception is swallowed, leaves
		// the tap with no effect.
		if(file.exists()){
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

	public void execRightBtnListener(Integer tag) {
		switch (tag) {
			default:
				break;
		}
	}

	public boolean checkValueChange() {
		// Refreshes notice from the form before the comparison.
		getFormObjectValue(notice, false);
		return JEREHCommonBasicTools.checkValueChange(oldNotice, notice);
	}

	/**
	 * @Description: 返回活动
	 */
	@Override
	public void jumpToActivity() {
		// 清除缓存的公告
		PlatformConstans.OBJECT_MAP.put("NOTICE_APPLICATION", null);
		// 关闭活动
		super.jumpToActivity();
	}
	


	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs on every return to the screen; initReceiver's null check keeps it to one
		// registration.
		this.initReceiver();
	}

	@Override
	protected void onDestroy() {
		// Clearing the shared key keeps a later screen from reusing this notice; jumpToActivity
		// clears it too.
		PlatformConstans.OBJECT_MAP.put("NOTICE_APPLICATION", null);
		this.distroyReceiver();
		super.onDestroy();
	}
	
	//-------------------下载附件----------------------
	/**
	 * 更新下载进度
	 */
	private Handler mHandler = new Handler() {
		// Created as a field during construction on the main thread, so messages run there and may
		// change views. Only what 0 is handled: it updates icon and progress, and at 100 or more
		// swaps to the type icon, asks the media scanner to index the file and makes the row open
		// it. Exceptions, such as a view not found by its id, are printed.
		@Override
		public void handleMessage(Message message) {
			try {
				switch (message.what) {
					case 0:
						final PhoneLocalFile plf = (PhoneLocalFile)message.obj;
						//下载进度
						ImageView icon = (ImageView)findViewById(JEREHCommNumTools.letterToNum("i")+plf.getBizId());
						icon.setImageResource(R.drawable.icon_is_down);
						RoundProgressBar pb = (RoundProgressBar)findViewById(JEREHCommNumTools.letterToNum("p")+plf.getBizId());
						pb.setProgress(plf.getProcess());
						//下载完成
						if(plf != null && plf.getProcess() >= 100){
							Constans.Cache.downFileMap.remove("-1_"+plf.getBizId());
							initIcon(plf,icon);
							Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
							Uri uri = Uri.fromFile(new File(plf.getFilePath()));
							intent.setData(uri);
							sendBroadcast(intent);//这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了！
							View view = findViewById(JEREHCommNumTools.letterToNum("v")+plf.getBizId());
							//绑定查看
							view.setOnClickListener(new View.OnClickListener(){
								public void onClick(View v) {
									viewFile(plf);
								}
								
							});
						}			
						break;
		
				}
				super.handleMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public void initReceiver() {
		if (receiver != null) {
			return;
		}
		receiver = new DownloadAttachProcessReceiver();
		IntentFilter filter = new IntentFilter();
		//批量下载回调
		filter.addAction("com.valdafen.oa.action.download.notice.att");
		this.getApplicationContext().registerReceiver(receiver,
				filter);
	}

	public void distroyReceiver() {
		if (receiver != null) {
			// Unregisters from the application context, the same one initReceiver registered on.
			this.getApplicationContext().unregisterReceiver(receiver);
		}
	}

	/**
	 * 
	 *  根据下载进度显示不同的下载状态
	 */
	class DownloadAttachProcessReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only downloads started by downFile here pass the map check; a missing bizId extra
			// reads as 0. The file object comes from an extra named by the same "-1_" key.
			if (intent.getAction().equals("com.valdafen.oa.action.download.notice.att")) {
				// 业务编号
				int bizId = intent.getIntExtra("bizId",0);
				if (Constans.Cache.downFileMap.containsKey("-1_"+ bizId)) {
					PhoneLocalFile file = (PhoneLocalFile) intent.getSerializableExtra("-1_"+ bizId);
					Message msg = mHandler.obtainMessage();
					// What为0 属于下载中
					msg.what = 0;
					msg.obj = file;
					msg.sendToTarget();
				}

			}
		}

	}
}
