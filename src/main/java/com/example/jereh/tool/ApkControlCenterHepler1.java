/*
 * Shows a dialog offering a new APK version, downloads it and opens the system installer.
 * downLoadApk looks up the local file record for the version, then decides. With no record it
 * creates one and lets the button start the download. With a record and the file on disk it
 * installs on tap and deletes on long press. With a record but no file it starts downloading at
 * once. Progress comes back as broadcasts on a fixed action, through the receiver to mHandler,
 * which updates the dialog button and at 100% unregisters the receiver and installs.
 * Constans.Cache.downFileMap keys "-1_" plus the business id link startDownload to the receiver.
 */
package com.example.jereh.tool;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.jereh.gzltandroid.BaseActivity;
import com.example.jereh.gzltedong.R;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.entity.PhoneLocalFile;
import com.dorsara.platform.hepler.CheckSystemVersion;
import com.dorsara.platform.hepler.DownloadFileService;
import com.dorsara.platform.hepler.SingleFileDownloadThread;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.model.PhoneCommRoleSystem;

import java.io.File;
import java.util.List;

public class ApkControlCenterHepler1 {
	
	/**
	 * Last progress percentage shown, so the button text changes only when the value moves.
	 */
	private int dprogress = 0;
	
	private BaseActivity act;
	 View view = null;
	 PhoneLocalFile oplf = new PhoneLocalFile();
	 Button btn;
	 String openFile;


	
	public void downloadSoft(final BaseActivity act,PhoneCommRoleSystem version,String title) {
		// The dialog content comes from a separate helper instance, so its btn, oplf and openFile
		// fields are set there. This instance's handler finds the button through the dialog by id.
		ApkControlCenterHepler1 apkHepeler = new ApkControlCenterHepler1();
		this.act = act;
		act.dialog = new Dialog(act, R.style.CustomDialogStyle);
		act.dialog.setContentView(apkHepeler.downLoadApk(act, version));
		act.dialog.setTitle(title);
		act.dialog.show();
		// Must follow the dialog being set on act, since dialogDismiss later dismisses act.dialog
		// and unregisters this receiver.
		initReceiver();
	}
	
/**
 * Same as the three-argument form; setCancelable(false) also makes the back key unable to close
 * the dialog.
 */
public void downloadSoft(final BaseActivity act,PhoneCommRoleSystem version,String title,int qiangzhi) {
		ApkControlCenterHepler1 apkHepeler = new ApkControlCenterHepler1();
		this.act = act;
		act.dialog = new Dialog(act, R.style.CustomDialogStyle);
		act.dialog.setContentView(apkHepeler.downLoadApk(act, version));
		act.dialog.setTitle(title);
		act.dialog.show();
		//1表示版本强制更新，点击对话框旁边，不让消失
		if(qiangzhi==1){
			act.dialog.setCancelable(false);
		}
		
		initReceiver();
	}
	
	public View downLoadApk(final BaseActivity act,PhoneCommRoleSystem version) {
		
		try {
				view = LayoutInflater.from(act).inflate(R.layout.download_panel_layout, null);
				
				TextView tipView = (TextView)view.findViewById(R.id.downtip);
				
				String versionName = "";
				String versionDesc = "";
				
				if(version.getVersionName() != null && ! version.getVersionName().equals("")){
					versionName = version.getVersionName();
				}
				
				if(version.getVersionDesc() != null){
					versionDesc = version.getVersionDesc();
				}
				
				// The tip is HTML, so br tags give the line breaks and the version and reason are
				// inserted without escaping.
				String tip = "发现软件新版本，请您先下载安装最新版本<br><br>-　版　　本：" + versionName + "<br>";
				tipView.setText(Html.fromHtml(tip + "<br>-　升级原因：" + versionDesc  + "<br>"));
				
				
				
				// Example: the apk for system id 12 and version name 2.0 is saved as external
				// storage/package name/122.0.apk, the two values joined with no separator.
				String dowloadDir = Environment.getExternalStorageDirectory() + "/" + act.getApplicationContext().getPackageName()+ "/";
				
				final String fileName = dowloadDir + version.getSystemId() + version.getVersionName()+ ".apk";
				
				openFile = dowloadDir + version.getSystemId() + version.getVersionName()+ ".apk";
				
				File file = new File(fileName);
				
				btn = (Button) view.findViewById(R.id.downBtn);
				final String downLoadPath = version.getDownloadAddress();
				
				// Takes the newest APK record for this version's key id, so duplicate records
				// resolve to the highest file_id.
				oplf = (PhoneLocalFile) JEREHDBService.singleLoadBySQL(act.getApplicationContext(),
						PhoneLocalFile.class,
						"select * from Phone_Local_File where biz_id="
								+ JEREHCommNumTools.getFormatInt(version.getKeyId())
								+ " and biz_type='APK'order by file_id desc LIMIT 1");
				
				if (oplf == null) {//文件记录无
					
					if (file.exists()) {//文件存在
						File fileApk = new File(fileName);
						if (fileApk.exists()) {
							// Deleting a file with no record, and resetting the shared progress to
							// 0, makes the next download start from nothing.
							fileApk.delete();
							
							SingleFileDownloadThread.process = 0;
							act.setToast("文件已删除,请重新下载");
						}
					}
					
					List<PhoneLocalFile> ids = (List<PhoneLocalFile>) JEREHDBService.list(
							act.getApplicationContext(),
							PhoneLocalFile.class,
							"select * from Phone_Local_File order by file_id desc LIMIT 1");

					PhoneLocalFile plf = new PhoneLocalFile();
					if (ids != null && !ids.isEmpty()) {
						// The new id is one above the highest file_id in the table: a last id of 7
						// gives 8, and an empty table gives 1.
						plf.setFileId(ids.get(0).getFileId() + 1);
					} else {
						plf.setFileId(1);
					}
					plf.setBizId(JEREHCommNumTools.getFormatInt(version.getKeyId()));
					plf.setEncrypted(0);
					plf.setDownPath(downLoadPath);
					plf.setFilePath(fileName);
					plf.setIsFile(false);
					plf.setFileType("apk");
					plf.setBizType("APK");
					plf.setFileName(version.getSystemId() + version.getVersionName());
					plf.setTotalLength(version.getFileSize());
					JEREHDBService.saveOrUpdate(act.getApplicationContext(),
							plf);

					// Kept so the button's click listener downloads the record just saved.
					oplf = plf;

					btn.setText("下载并安装");
					btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startDownload(act,oplf,fileName);
						}
					});
					
				} else {	//文件记录存在
					
					if (file.exists()) {// 判断文件是否存在 
						btn.setText("点击安装，长按删除");
						btn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								
								File fileApk = new File(fileName);
								Uri data = Uri.fromFile(fileApk);
								Intent intent = new Intent(Intent.ACTION_VIEW);
								String type = "application/vnd.android.package-archive";
								intent.setDataAndType(data, type);
								// Needed in case the context has no task of its own; the installer
								// opens the saved file as a package archive.
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
								act.startActivity(intent);
							}
						});
						 
						btn.setOnLongClickListener(new View.OnLongClickListener() {
							public boolean onLongClick(View v) {
								File fileApk = new File(fileName);
								if (fileApk.exists()) {
									fileApk.delete();
									
									SingleFileDownloadThread.process = 0;
									
									act.setToast("文件已删除");
									((BaseActivity) act).dialog.dismiss();
								}
								return true;
							}
						});
						
					} else {
						// A record exists but its file is gone, so the download starts as soon as
						// the view is built, with no tap.
						startDownload(act,oplf,fileName);
					}
					
				}
				
		} catch (Exception e) {
			// Any failure, such as a null version, only toasts. The view returned may be partly
			// set up, or null if inflation failed.
			act.setToast("文档下载出错");
		}
		return view;
	}
	
	public void startDownload(final BaseActivity act,final PhoneLocalFile dfile,String fileName){
		
		DownloadFileService downloadSer = DownloadFileService.newInstance();
		downloadSer.setContext(act.getApplicationContext());
		// This action string must match the receiver's filter and its onReceive check, or no
		// progress arrives.
		downloadSer.setAction("com.valdafen.oa.action.download.process");
		downloadSer.setDownloadType(1);
		downloadSer.download(dfile);
		
		// Registers the download so the receiver acts on it; bizId 42 is stored under "-1_42".
		Constans.Cache.downFileMap.put("-1_" + dfile.getBizId(),dfile);
		
		// The button is disabled so the same file cannot be queued twice while downloading.
		btn.setBackgroundColor(Color.parseColor("#ffffff"));
		btn.setFocusable(false);
		btn.setClickable(false);
		
	}
	
	//定义广播接受器
	public DownloadAttachProcessReceiver receiver;

	//注册
	public void initReceiver(){
		receiver = new DownloadAttachProcessReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.valdafen.oa.action.download.process");
		// Registered on the application context, so it stays registered until dialogDismiss
		// unregisters it.
		act.getApplicationContext().registerReceiver(receiver,filter);
	}
	
	public void dialogDismiss(){
		((BaseActivity) act).dialog.dismiss();
		// Must run only after initReceiver on this instance; otherwise receiver is null or
		// unregistered and unregisterReceiver throws.
		act.getApplicationContext().unregisterReceiver(receiver);
		receiver = null; 
	}
	
	//实现广播接受器
	class DownloadAttachProcessReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("com.valdafen.oa.action.download.process")){ 
				
				// A missing extra yields 0, which matches only a download cached under "-1_0".
				int bizId = intent.getIntExtra("bizId", 0);
				
				if(Constans.Cache.downFileMap.containsKey("-1_" + bizId)){
					
					// The progress snapshot travels in an extra named by the same cache key, then
					// goes to mHandler, which touches the dialog's views.
					PhoneLocalFile file = (PhoneLocalFile)intent.getSerializableExtra("-1_" + bizId);
					Message msg = mHandler.obtainMessage();//获取一个消息，子线程和主线程处理机制
					msg.what = 0;
					msg.obj = file;
					msg.sendToTarget();
					
				}
			} 
			
		}
	}
	//主线程创建消息处理器
		private Handler mHandler = new Handler() {
			// With no Looper given, the handler runs messages on the thread that created this
			// helper.
			public void handleMessage(Message msg) {
				try {

					//正常请求完成msg.what == 0
					if (msg.what == 0) {
						
						final PhoneLocalFile plf = (PhoneLocalFile)msg.obj;
						
						if( plf != null ){
							if(plf.getProcess() != dprogress){
								
								Button btn = (Button) ((BaseActivity) act).dialog.findViewById(R.id.downBtn);
								if( btn != null){
									// Looked up through act.dialog so it reaches the button of the
									// view built by the helper instance.
									btn.setText(Html.fromHtml("<font color=\"blue\"> 正在下载,已完成" + plf.getProcess() + "%" + "</font>" ));
								}
								
							}
							
							dprogress = plf.getProcess();
						}
						
						// Cleanup runs once: the cache key is removed and dialogDismiss
						// unregisters the receiver, so no later broadcast for this file is
						// handled.
						if (plf != null && plf.getProcess() >= 100) {//文件下载结束
							//取消缓存中的下载信息
							
							Constans.Cache.downFileMap.remove("-1_" + plf.getBizId());
							
							// The record is reloaded from the database to get the stored file
							// path, not the path carried in the broadcast.
							PhoneLocalFile nplf = (PhoneLocalFile) JEREHDBService.singleLoadBySQL(act.getApplicationContext(),
									PhoneLocalFile.class,
									"select * from Phone_Local_File where biz_id="
											+ JEREHCommNumTools.getFormatInt(plf.getBizId())
											+ " and biz_type='APK'order by file_id desc LIMIT 1");
							
							dialogDismiss();
							
							File fileApk = new File(nplf.getFilePath());
							Uri data = Uri.fromFile(fileApk);
							Intent intent = new Intent(Intent.ACTION_VIEW);
							String type = "application/vnd.android.package-archive";
							intent.setDataAndType(data, type);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
							act.startActivity(intent);
							
						}
					}
					super.handleMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("jrerror", e.toString());
				}
			}
		};

	public void unstallSoft(final Context context,final String packageName) {
		
		CheckSystemVersion checkSystemVersion=new CheckSystemVersion();
		
		// The confirm dialog appears only when checkSystemSetting returns true; otherwise the
		// method does nothing.
		if(checkSystemVersion.checkSystemSetting(context)){
			new AlertDialog.Builder(context)
	        .setTitle("软件卸载")
	        .setMessage("安装之前您必须卸载之前的应用程序才能继续使用.")
	        .setPositiveButton(R.string.general_confirm, new DialogInterface.OnClickListener() {
	         
	             @Override
	             public void onClick(DialogInterface dialog, int which) {
	                 // The "package:" URI names the app for ACTION_DELETE; the cancel button has
	                 // no listener and only closes the dialog.
	                 Uri packageURI = Uri.parse("package:" + packageName);  
	                 Intent uninstallIntent = new Intent(Intent.ACTION_DELETE,packageURI);  
	                 context.startActivity(uninstallIntent);
	             }
	         })
	        .setNegativeButton(R.string.general_cancel, null).show();
		}
		
		
		
	}
}
