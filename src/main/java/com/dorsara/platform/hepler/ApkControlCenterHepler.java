/*
 * Shows an upgrade dialog for a new app version, downloads the package through the shared
 * DownloadFileService, tracks its progress and then opens the system installer. downloadSoft
 * builds the dialog from a view made by downLoadApk on a second instance of this class, then
 * registers this instance's receiver; the buttons in that view call startDownload on the second
 * instance. Progress arrives as broadcasts with the download action, passes through
 * DownloadAttachProcessReceiver to mHandler, and mHandler finds the progress bar and button
 * through act.dialog. A stored local-file record of type APK, keyed by the version's key id,
 * decides whether the button offers download or install. A downFileMap entry marks which downloads
 * the receiver forwards.
 */
package com.dorsara.platform.hepler;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.config.SystemConfig;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.entity.PhoneLocalFile;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.UIWebView;
import com.dorsara.platform.ui.view.HorizontalProgressBarWithNumber;
import com.dorsara.system.main.activity.SystemMainActivity;
import com.dorsara.system.model.PhoneCommRoleSystem;
import com.valdafen.libpro.R;

import java.io.File;
import java.util.List;

/**
 *
 * Function: 用户升级服务中，升级的相关帮助
 *
 *
 */
public class ApkControlCenterHepler {
    /**
     * Activity whose dialog field holds the upgrade dialog; downloadSoft sets it, and it must be
     * set before mHandler, initReceiver or dialogDismiss use it.
     */
    private JEREHBaseActivity act;
    /**
     * The shared service once startDownload has run; the cancel and return buttons stop it and
     * clear this reference.
     */
    private DownloadFileService downloadSer;
    private HorizontalProgressBarWithNumber mProgressBar;
    /**
     * Last progress value put on the bar; a download counts as finished at 100 or more.
     */
    private int dprogress = 0;
    private View view = null;
    /**
     * Record for the version on offer, replaced in downLoadApk by the database lookup or by the
     * newly saved record, and passed to startDownload on click.
     */
    private PhoneLocalFile oplf = new PhoneLocalFile();
    /**
     * Action button of the view built by downLoadApk on this instance; startDownload disables it.
     */
    private Button btn;

    // 处理下载进度消息，下载完成后启动安装
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                // Code 0 is the only one handled; the receiver sends it with the record taken from
                // the broadcast.
                if (msg.what == 0) {
                    PhoneLocalFile plf = (PhoneLocalFile) msg.obj;
                    if (plf != null) {
                        if (plf.getProcess() == dprogress) {
                        }
                        // Looked up through act.dialog rather than the btn field, because the view
                        // may belong to the other instance; each update keeps it labelled as
                        // downloading and not clickable.
                        Button btn = (Button) act.dialog.findViewById(R.id.downBtn);
                        if (btn != null) {
                            btn.setText("下载中");
                            btn.setClickable(false);
                        }
                        // The bar is also looked up through the dialog for the same reason, then
                        // set to the new value.
                        dprogress = plf.getProcess();
                        mProgressBar = (HorizontalProgressBarWithNumber) act.dialog
                                .findViewById(R.id.progressBar);
                        mProgressBar.setProgress(dprogress);
                    }
                    // Reaching 100 ends the download; removing the map entry first stops the
                    // receiver from forwarding further broadcasts for this id.
                    if (plf != null && plf.getProcess() >= 100) {
                        Constans.Cache.downFileMap.remove("-1_"
                                + plf.getBizId());
                        // The file path comes from the newest stored record for this business id,
                        // not from the broadcast copy; if no record is found, the catch below ends
                        // handling.
                        PhoneLocalFile nplf = JEREHDBService.singleLoadBySQL(
                                act.getApplicationContext(),
                                PhoneLocalFile.class,
                                "select * from Phone_Local_File where biz_id="
                                        + JEREHCommNumTools.getFormatInt(plf
                                        .getBizId())
                                        + " and biz_type='APK'"
                                        + "order by file_id desc " + "LIMIT 1");
                        // The dialog closes and the receiver is unregistered before the installer
                        // opens.
                        dialogDismiss();
                        File fileApk = new File(nplf.getFilePath());
                        Uri data = Uri.fromFile(fileApk);
                        // ACTION_VIEW with the package-archive MIME type hands the file to the
                        // system installer.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String type = "application/vnd.android.package-archive";
                        intent.setDataAndType(data, type);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        act.startActivity(intent);
                    }
                }
                super.handleMessage(msg);
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("jrerror", ex.toString());
            }
        }
    };

    /**
     *
     * Function:软件下载
     * @param act
     * @param version
     * @param title
     */
    public void downloadSoft(final JEREHBaseActivity act,
                             PhoneCommRoleSystem version, String title) {
        // The view is built on a fresh instance, so its buttons, btn, oplf and downloadSer live
        // there, while this instance keeps act, mHandler and the receiver.
        ApkControlCenterHepler apkHepeler = new ApkControlCenterHepler();
        this.act = act;
        // The dialog is stored on the activity so that mHandler and every click listener can reach
        // it later.
        act.dialog = new Dialog(act, R.style.DialogStyleNoTitle);
        if(version.getIncremantalUpgrade()==0){
            //如果是重要更新，下载期间不允许用户取消
            act.dialog.setCancelable(false);
        }
        act.dialog.setContentView(apkHepeler.downLoadApk(act, version, title));
        act.dialog.setTitle(title);
        act.dialog.show();
        // Registration has to precede any download, or early progress broadcasts are lost; within
        // this class only dialogDismiss undoes it.
        initReceiver();
    }

    /**
     * 下载APK
     */
    public View downLoadApk(final JEREHBaseActivity act, final PhoneCommRoleSystem version, String title) {
        // Everything is in one try block: on failure the error is logged, a toast is shown, and
        // whatever view exists so far is returned.
        try {
            // 定义一个LayoutInflater
            view = LayoutInflater.from(act).inflate(R.layout.download_panel_layout, null);
            // A null title falls back to the default upgrade heading.
            title = (title == null ? "在线升级" : title);
            UIControlUtils.UITextControlsUtils.setUIText(view.findViewById(R.id.top_title), 2, title);
            mProgressBar = (HorizontalProgressBarWithNumber) view.findViewById(R.id.progressBar);
            Button cancelBtn = (Button) view.findViewById(R.id.cancel);
            UIWebView cview=(UIWebView)view.findViewById(R.id.contentWebView);
            // Release notes load only when non-empty; every <img tag gets max-width 100% so images
            // fit the width of the web view.
            if(!JEREHCommonStrTools.getFormatStr(version.getVersionDesc()).equals("")){
                cview.execLoadData(SystemConfig.get("sys.url.root"),JEREHCommonStrTools.getFormatStr(version.getVersionDesc()).replace("<img","<img style=\"max-width:100%\""));
            }
            UIControlUtils.UITextControlsUtils.setUIText(view.findViewById(R.id.version), 2, "检测到新版本"+ JEREHCommonStrTools.getFormatStr(version.getVersionName()));
            UIControlUtils.UITextControlsUtils.setUIText(view.findViewById(R.id.time), 2, "发布日期：" + JEREHCommonDateTools.convertDate(version.getCreateDate(), "yyyy-MM-dd"));
            // The size is divided by 1024 twice and labelled M, e.g. 15728640 / 1024 / 1024 = 15.
            UIControlUtils.UITextControlsUtils.setUIText(view.findViewById(R.id.size), 2, "安装包大小："+ JEREHCommNumTools.getBigDecimal(version.getFileSize()/1024/1024, 1) + "M");
            String packageName = act.getApplicationContext().getPackageName();
            // A non-empty system path from the version replaces the app's package name as the
            // folder name.
            packageName =(version.getSystemPath() != null && !version.getSystemPath().equals("")?version.getSystemPath():packageName);
            final String dowloadDir = Environment.getExternalStorageDirectory()+"/"+packageName+"/";
            // The file is named after the version, e.g. version name 2.1 gives <external
            // storage>/<folder>/2.1.apk.
            final String fileName = dowloadDir + version.getVersionName()+".apk";
            final File file = new File(fileName);
            btn = (Button) view.findViewById(R.id.downBtn);
            ImageButton returnBtn=(ImageButton) view.findViewById(R.id.returnBtn);
            // The return and cancel buttons run the same steps: stop the download, delete the
            // file, close the dialog, then quit or continue into the app.
            returnBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // stop shuts down the static pool shared by every download, so any other
                    // running download in it ends too.
                    if(downloadSer!=null){
                        downloadSer.stop();
                        downloadSer=null;
                    }
                    // Deleting the partial or finished package makes the next attempt start from
                    // nothing.
                    final File file = new File(fileName);
                    if(file.exists()){
                        file.delete();
                    }
                    act.dialog.dismiss();
                    if(version.getIncremantalUpgrade()==0){
                        //如果是重要的更新，提示信息并退出
                        act.execQuitSystem(null);
                    }else{
                        //取消更新，直接进系统
                        PlatformConstans.CommParams.loginToClass=SystemMainActivity.class;
                        act.cancelUpdateToActivity();
                    }
                }
            });
            // Same steps as the return button above.
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(downloadSer!=null){
                        downloadSer.stop();
                        downloadSer=null;
                    }
                    final File file = new File(fileName);
                    if(file.exists()){
                        file.delete();
                    }
                    act.dialog.dismiss();
                    if(version.getIncremantalUpgrade()==0){
                        //如果是重要的更新，提示信息并退出
                        act.execQuitSystem(null);
                    }else{
                        //取消更新，直接进系统
                        PlatformConstans.CommParams.loginToClass=SystemMainActivity.class;
                        act.cancelUpdateToActivity();
                    }
                }
            });
            // 升级的路径
            final String downLoadPath = version.getDownloadAddress();
            // The newest APK record for this version's key id picks which button mode follows.
            oplf = JEREHDBService.singleLoadBySQL(act.getApplicationContext(),
                    PhoneLocalFile.class,
                    "select * from Phone_Local_File where biz_id="
                            + JEREHCommNumTools.getFormatInt(version
                            .getKeyId())
                            + " and biz_type='APK'"
                            + "order by file_id desc " + "LIMIT 1");
            // With no record, a file already at the target path is deleted and the user is told to
            // download again.
            if (oplf == null) {
                // 下载目录文件夹
                if (file.exists()) {
                    File fileApk = new File(fileName);
                    if (fileApk.exists()) {
                        fileApk.delete();
                        act.commonToastDefined("文件已删除,请重新下载", 14);
                    }
                }
                // The new id is one more than the highest stored file_id, or 1 for an empty table,
                // e.g. a latest id of 41 gives 42.
                List<PhoneLocalFile> ids = JEREHDBService.list(act.getApplicationContext(),PhoneLocalFile.class, "select * from Phone_Local_File order by file_id desc LIMIT 1");
                PhoneLocalFile plf = new PhoneLocalFile();
                if (ids != null && !ids.isEmpty()) {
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
                plf.setFileName(version.getVersionName());
                plf.setTotalLength(version.getFileSize());
                // The record is saved before any download starts, so reopening the dialog takes
                // the record branch below.
                JEREHDBService.saveOrUpdate(act.getApplicationContext(),plf);
                oplf = plf;
                btn.setText("升级到新版本");
                btn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // oplf is read at click time, so it is the record that was just saved.
                        startDownload(act, oplf, fileName);
                    }
                });
            }else{
                // A record plus an existing file offers install on click and delete on long press.
                if(file.exists()){
                    btn.setText("点击安装，长按删除");
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            File fileApk = new File(fileName);
                            Uri data = Uri.fromFile(fileApk);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            String type = "application/vnd.android.package-archive";
                            intent.setDataAndType(data, type);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            act.startActivity(intent);
                        }
                    });
                    // 长按事件删除
                    btn.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            File fileApk = new File(fileName);
                            if (fileApk.exists()) {
                                fileApk.delete();
                                act.commonToastDefined("文件已删除", 14);
                                act.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }else{
                    // A record with no file downloads again using the stored record.
                    btn.setText("点击下载");
                    btn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            startDownload(act, oplf, fileName);
                        }
                    });
                }
            }
        } catch (Exception ex) {
            // Failures are logged with level 6 and shown as a download-error toast.
            JEREHDebugTools.Sysout(this.getClass(), "", 6, ex);
            act.commonToastDefined("文档下载出错", 18);
        }
        return view;
    }

    /**
     * Function:下载Apk
     *
     * @param dfile
     * @param fileName
     */
    public void startDownload(JEREHBaseActivity act, PhoneLocalFile dfile,
                              String fileName) {
        // newInstance returns the single shared service, so the context, action and type set here
        // apply to every task it later runs.
        downloadSer = DownloadFileService.newInstance();
        downloadSer.setContext(act.getApplicationContext());
        // This action must equal the one in initReceiver's filter, or progress never reaches
        // mHandler.
        downloadSer.setAction("com.valdafen.oa.action.download.process");
        // Type 1 selects the download path that broadcasts progress with this action.
        downloadSer.setDownloadType(1);
        downloadSer.download(dfile);
        // The -1_<bizId> entry lets the receiver forward broadcasts for this id; mHandler removes
        // it on completion.
        Constans.Cache.downFileMap.put("-1_" + dfile.getBizId(), dfile);
        // The button is disabled so a second click cannot submit another download of the same
        // file.
        btn.setFocusable(false);
        btn.setClickable(false);
    }

    // 下载文件附件事件
    public DownloadAttachProcessReceiver receiver;

    /**
     * The receiver is registered on the application context, so dialogDismiss has to unregister it
     * there too. On API 33 and later it is flagged not exported, so it receives broadcasts only
     * from this app.
     */
    public void initReceiver() {
        // 创建一个filter
        receiver = new DownloadAttachProcessReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valdafen.oa.action.download.process");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            act.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            act.getApplicationContext().registerReceiver(receiver, filter);
        }
    }

    // 销毁dialog
    public void dialogDismiss() {
        // 关闭接收器
        act.dialog.dismiss();
        // Pairs with initReceiver; mHandler calls this once the download reaches 100.
        act.getApplicationContext().unregisterReceiver(receiver);
        receiver = null;
    }

    /**
     * 软件卸载提醒
     * @param context
     */
    public void unstallSoft(Context context,String packageName){
        // checkSystemSetting returns true in every case, so the prompt is always shown.
        if(new CheckSystemVersion().checkSystemSetting(context)){
            new AlertDialog.Builder(context)
                .setTitle("软件卸载")
                .setMessage("安装之前您必须卸载之前的应用程序才能继续使用.")
                .setPositiveButton(R.string.general_confirm,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A package: URI with ACTION_DELETE opens the system uninstall screen for
                        // that package; the cancel button just closes the prompt.
                        Uri packageURI = Uri.parse("package:" + packageName);
                        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE,packageURI);
                        context.startActivity(uninstallIntent);
                    }
                })
                .setNegativeButton(R.string.general_cancel,null)
                .show();
        }
    }

    // 下载文件广播接收器
    class DownloadAttachProcessReceiver extends BroadcastReceiver {
        /**
         * Runs on the main thread and does no work itself: it posts to mHandler only broadcasts
         * whose business id has a downFileMap entry.
         */
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.valdafen.oa.action.download.process")) {
                // A missing bizId extra reads as 0, giving key -1_0.
                int bizId = intent.getIntExtra("bizId", 0);
                if (Constans.Cache.downFileMap.containsKey("-1_" + bizId)) {
                    // The record travels in an extra keyed by the same -1_<bizId> string used in
                    // downFileMap.
                    PhoneLocalFile file = (PhoneLocalFile) intent
                            .getSerializableExtra("-1_" + bizId);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 0;
                    msg.obj = file;
                    msg.sendToTarget();
                }
            }
        }
    }
}
