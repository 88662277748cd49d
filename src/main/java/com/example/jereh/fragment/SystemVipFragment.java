/*
 * Account page fragment for a logged-in member. It fills the name, ID and phone fields from the
 * cached account session, sends each menu row to another screen or action, and lets the user
 * replace the avatar. Replacing the avatar is a chain of activity results: a gallery pick or
 * camera shot goes to a 320x320 square crop, and the cropped bitmap is saved to external storage,
 * shown, and uploaded on a worker thread. When the upload finishes, the returned head URL goes
 * into the cached network session. An update record is then saved on a second thread, and a
 * confirmation dialog is shown. The steps share photoPath, attachment, networkupdate and the
 * progress dialog through fields.
 */
package com.example.jereh.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.example.jereh.Cache.LoginCache;
import com.example.jereh.account.activity.FileUitlity;
import com.example.jereh.account.activity.LoginActivity;
import com.example.jereh.account.activity.SetNewPwdActivity;
import com.example.jereh.gzltandroid.BaseActivity;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneEsNetwork;
import com.example.jereh.model.PhoneEsNetworkAcct;
import com.example.jereh.model.PhoneEsNetworkUpdateHis;
import com.example.jereh.model.UserEntity;
import com.example.jereh.mycode.MyCodeActivity;
import com.example.jereh.question.activity.QuestionListActivity;
import com.example.jereh.service.MainInfoService;
import com.example.jereh.servicehistory.activity.ServiceHistoryListActivity;
import com.example.jereh.settinghistory.SettingHistoryActivity;
import com.example.jereh.sweetalert.SweetAlertDialog;
import com.example.jereh.tool.ApkControlCenterHepler1;
import com.example.jereh.tool.SpTools;
import com.example.jereh.view.CircleImageView;
import com.dorsara.platform.activity.datacontrol.ServPlatformsService;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.asyncImage.AsyncImageTask;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.hepler.CheckSystemVersion;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.tools.FileUtil;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.system.model.AttachmentInfo;
import com.dorsara.system.model.PhoneCommRoleSystem;
import com.dorsara.system.model.PhoneUploadFileInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SystemVipFragment extends LazyFragment implements
		View.OnClickListener {

	// 从相册选择图片
	private static final int IMAGE_REQUEST_CODE = 20000;
	private int REQUEST_CODE = 2;

	// 裁剪结果与拍照请求码
	private static final int RESULT_REQUEST_CODE = 299;
	/**
	 * onActivityResult chooses what to do only from requestCode, so these three codes must stay
	 * different from each other.
	 */
	private static final int CAMERA_REQUEST_CODE = 1999;
	/**
	 * initInfo rebuilds this same expression inline and appends the account name plus ".jpg" to
	 * it, so the two places must build the name the same way for a saved avatar to be found again.
	 */
	private static String path = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + Environment.getExternalStorageDirectory().getPath();

	/**
	 * The order matters: showDialog treats index 0 as the gallery pick and index 1 as the camera.
	 */
	private String[] items = new String[] { "选择本地图片", "拍照" };
	private Dialog dialog;
	private PhoneEsNetworkAcct acct;
	private PhoneEsNetworkUpdateHis networkupdate;
	/**
	 * Kept in a field so the button and background listeners created in attenToast can dismiss the
	 * dialog that is currently shown.
	 */
	private Dialog toast;

	/**
	 * Created lazily by showSearchLoad and set back to null by dismissDialog, so each new load
	 * gets a fresh dialog.
	 */
	protected ProgressDialog progressDoalog = null;
	protected DataControlResult result;

	String fileName;
	private boolean isLogin;
	private PhoneEsNetwork net;
	private UserEntity user;
	private AsyncImageTask imageTask; // 异步下载图片
	/**
	 * Static, so the value outlives this fragment instance; initInfo sets or clears it each time
	 * it runs.
	 */
	private static String headPicUrl;// 联系人头像
	private CircleImageView avatar;// 头像
	private NetworkImageView inviteImage;

	private View view;

	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		view = LayoutInflater.from(getActivity()).inflate(
				R.layout.system_vip_layout, null);
		setContentView(view);
		acct = LoginCache.getAcctSession();
		imageTask = new AsyncImageTask();
		networkupdate = new PhoneEsNetworkUpdateHis();
		initLayout();

		user = LoginCache.getUserSession();
		
		if(acct!=null){
			initForm();
		}	

		initInfo();
	}

	private void initLayout() {
		avatar = (CircleImageView) findViewById(R.id.avatar);
		findViewById(R.id.avatar).setOnClickListener(this);
		findViewById(R.id.list_lay1).setOnClickListener(this);
		findViewById(R.id.list_lay2).setOnClickListener(this);
		findViewById(R.id.list_lay4).setOnClickListener(this);
		findViewById(R.id.list_lay5).setOnClickListener(this);
		findViewById(R.id.list_lay6).setOnClickListener(this);
		findViewById(R.id.list_lay7).setOnClickListener(this);
		findViewById(R.id.list_lay8).setOnClickListener(this);
		findViewById(R.id.list_lay9).setOnClickListener(this);
		findViewById(R.id.return_button).setOnClickListener(this);
	}

	private void initForm() {
		UIControlUtils.UITextControlsUtils.setUIText(
				findViewById(R.id.nameText), 2, acct.getNetworkAcct());
		UIControlUtils.UITextControlsUtils.setUIText(
				findViewById(R.id.idText), 2, "会员ID:" + acct.getAcctId());
		UIControlUtils.UITextControlsUtils.setUIText(
				findViewById(R.id.arrow5), 2, acct.getGzltPhone());

	}

	@Override
	protected void onDestroyViewLazy() {
		super.onDestroyViewLazy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.list_lay1:
			ActivityAnimationUtils.commonTransition(getActivity(),
					MyCodeActivity.class, 4);
			break;
		case R.id.list_lay2:
			ActivityAnimationUtils.commonTransition(getActivity(),
					ServiceHistoryListActivity.class, 4);
			break;
		case R.id.list_lay4:
				// Opens the other app's login screen only if that package is installed and its
				// signature matches this app's. The extra "fromedong" carries the account and
				// password joined as "account:password". Otherwise a toast is shown.
				if (isAvilible(getActivity(), "com.example.jereh.gzltandroid") && getActivity().getPackageManager()
						.checkSignatures(getActivity().getPackageName(), "com.example.jereh.gzltandroid") == PackageManager.SIGNATURE_MATCH) {
					Intent i = new Intent();
					ComponentName cn=new ComponentName("com.example.jereh.gzltandroid", "com.example.jereh.account.activity.LoginActivity");
					i.setComponent(cn);
					// acct can be null when there was no session at view creation, so it is read
					// again from the cache here.
					if(acct==null){
						acct = LoginCache.getAcctSession();
					}
					i.putExtra("fromedong", acct.getNetworkAcct()+":"+ acct.getNetworkPwd());
					// A negative request code means no result is delivered back to
					// onActivityResult for this launch.
					startActivityForResult(i, -1);
				} else {
					Toast.makeText(getActivity(), "未设置允许访问权限或未安装该程序", Toast.LENGTH_SHORT)
							.show();
			}
			break;
		case R.id.list_lay5:
			CallUsSweetDiolog();
			break;
		case R.id.list_lay6:
			ActivityAnimationUtils.commonTransition(getActivity(),
					QuestionListActivity.class, 4);
			break;
		case R.id.list_lay7:
			checkVersion();
			break;
		case R.id.list_lay8:
			ActivityAnimationUtils.commonTransition(getActivity(), SetNewPwdActivity.class, 4);
			break;
		case R.id.list_lay9:
			ActivityAnimationUtils.commonTransition(getActivity(), SettingHistoryActivity.class, 4);
			break;
			
		case R.id.avatar:
			showDialog();
			break;
			
		case R.id.return_button:
			// Finishing the host activity after starting the login screen means Back does not
			// return here.
			ActivityAnimationUtils.commonTransition(getActivity(), LoginActivity.class, 4);
			getActivity().finish();
			break;

		default:
			break;
		}
	}

	public void CallUsSweetDiolog()
	{
		SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
		sweetAlertDialog.setTitleText("确定拨打电话" + acct.getGzltPhone()).setContentText(null)
				.setCancelText("取消").setConfirmText("确定")
				.showCancelButton(true).setCancelClickListener(null)
			.setConfirmClickListener(
				new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						Uri uri = Uri.parse("tel:" + acct.getGzltPhone());
						Intent intent = new Intent(Intent.ACTION_CALL, uri);
						if (ActivityCompat.checkSelfPermission(getActivity(),
								Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
							startActivity(intent);
							sweetAlertDialog.dismissWithAnimation();
						}
					}
				});
		sweetAlertDialog.show();
	}

	private void checkVersion() {
		// Reads the account session again instead of using the field, so it reflects the current
		// cache.
		PhoneEsNetworkAcct acct = LoginCache.getAcctSession();
		List<PhoneCommRoleSystem> models = acct.getRoleModels();
		String newVersion = "";
		PhoneCommRoleSystem mVersion = new PhoneCommRoleSystem();
		if (models != null && !models.isEmpty()) {
			// The loop overwrites on each pass, so the last role model wins. Example: models with
			// versions "1.0" then "1.2" give newVersion "1.2" and mVersion the second model.
			for (Iterator<PhoneCommRoleSystem> iterator = models.iterator(); iterator
					.hasNext();) {
				PhoneCommRoleSystem model = (PhoneCommRoleSystem) iterator
						.next();
				newVersion = model.getVersionName();
				mVersion = model;
			}
		}
		// mVersion starts as an empty model, so downloadSoft gets a non-null object even when the
		// list is null or empty.
		CheckSystemVersion checkVersion = new CheckSystemVersion();

		String versionName = checkVersion.loadSoftVersion(getActivity(),
				"com.example.jereh.gzltedong");

		// An empty remote version, or a case-insensitive match with the installed version of this
		// package, counts as up to date. Example: installed "1.2", remote "1.2" shows the toast;
		// remote "1.3" starts the download.
		if (JEREHCommonStrTools.getFormatStr(newVersion).equals("")
				|| versionName.equalsIgnoreCase(JEREHCommonStrTools
						.getFormatStr(newVersion))) {
			Toast.makeText(getActivity(), "当前已是最新版本", Toast.LENGTH_SHORT).show();
		} else if (!versionName.equalsIgnoreCase(JEREHCommonStrTools
				.getFormatStr(newVersion))) {
			try {
				ApkControlCenterHepler1 apkHepeler = new ApkControlCenterHepler1();
				// The host activity must be a BaseActivity for this cast. Any exception from the
				// download setup is caught here and not passed on.
				apkHepeler.downloadSoft((BaseActivity) getActivity(), mVersion,
						"版本更新");
			} catch (Exception e) {
				e.getStackTrace();
			}
		}

	}

	// 联系我们
	public void CallTelePhone() {
		// Dialog variant of the call prompt. The positive button places the call only when
		// CALL_PHONE is already granted.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("联系我们");
		builder.setMessage("是否确认拨打电话" + acct.getGzltPhone());
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Uri uri = Uri.parse("tel:" + acct.getGzltPhone());
				Intent intent = new Intent(Intent.ACTION_CALL, uri);
				if (ActivityCompat.checkSelfPermission(getActivity(),
						Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
					startActivity(intent);
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});

		AlertDialog dialogd = builder.create();
		dialogd.show();
	}

	private boolean isAvilible(Context context, String packageName) {
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		// Scans every installed package name into a list and checks whether the target is in it. A
		// null package list gives an empty list, so the method returns false.
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
		// 从pinfo中将包名字逐一取出，压入pName list中
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
	}

	@Override
	protected void onFragmentStartLazy() {
		super.onFragmentStartLazy();
		// Refreshes the user on every start so a change of login since view creation is picked up.
		user = LoginCache.getUserSession();
	}

	@Override
	protected void onResumeLazy() {
		super.onResumeLazy();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	private void showDialog() {
		new AlertDialog.Builder(getActivity()).setTitle("设置头像")
				.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							Intent intentG = new Intent(Intent.ACTION_PICK);
							intentG.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(intentG, IMAGE_REQUEST_CODE);
							break;
						case 1:
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							File parent = FileUitlity.getInstance(
									getActivity()).makeDir("test1");
							// photoPath is set before the camera starts because the capture is
							// read back from this file, not from the result intent. Example file
							// name: the current milliseconds followed by ".png", in the "test1"
							// directory.
							photoPath = parent.getPath() + File.separator
									+ System.currentTimeMillis() + ".png";
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(new File(photoPath)));
							startActivityForResult(intent, CAMERA_REQUEST_CODE);
							break;
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * 结果
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_CANCELED is 0, so cancelled picks, shots and crops are ignored here, while super
		// is still called below.
		if(resultCode!=0){
		switch (requestCode) {
		case IMAGE_REQUEST_CODE:
			// Turns the picked content URI into a file path through the DATA column, reading only
			// the first row, then crops that file.
			Cursor cursor = getActivity().getContentResolver().query(
					data.getData(), new String[] { MediaStore.Images.Media.DATA },
					null, null, null);
			cursor.moveToFirst();
			photoPath = cursor.getString(cursor
					.getColumnIndex(MediaStore.Images.Media.DATA));
			cursor.close();
			startPhotoZoom(Uri.fromFile(new File(photoPath)));
			break;
		case CAMERA_REQUEST_CODE:
			// The camera shot is cropped only when the SD card check passes; otherwise the user
			// gets a toast and the chain stops.
			if (FileUtil.isSDCardExist()) {
				startPhotoZoom(Uri.fromFile(new File(photoPath)));
			} else {
				Toast.makeText(getActivity(), "未找到存储卡，无法存储照片！",
						Toast.LENGTH_LONG).show();
			}
			break;
		case RESULT_REQUEST_CODE:
			// The crop result holds the bitmap in its extras because startPhotoZoom asks for
			// return-data.
			if (data != null) {
				getImageToView(data);
			}
			break;
			default:
				break;
		}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Written when the camera is launched or when a gallery result arrives, and read when the
	 * camera result comes back; it must keep its value while the other activity runs.
	 */
	String photoPath;

	/**
	 * 裁切图片方法实现
	 */
	public void startPhotoZoom(Uri uri) {
		// Asks for a 1:1 crop scaled to 320x320 pixels. With return-data set to true, the bitmap
		// comes back in the result extras under "data", which getImageToView reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, RESULT_REQUEST_CODE);

	}

	private void getImageToView(Intent data) {
		// Both bundles come from the same getExtras call, so the bitmap that is saved and shown
		// and the one that is uploaded are read from the same extras.
		Bundle extras = data.getExtras();
		Bundle extras1 = data.getExtras();
		List<PhoneUploadFileInfo> fInfos = new ArrayList<PhoneUploadFileInfo>();
		List<ByteArrayInputStream> files = new ArrayList<ByteArrayInputStream>();
		PhoneUploadFileInfo fInfo = new PhoneUploadFileInfo();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			Bitmap photo1 = extras1.getParcelable("data");
			setPicToView(photo);
			Drawable drawable = new BitmapDrawable(photo);
			avatar.setImageDrawable(drawable);
			// One stream and one matching info entry are put into lists at the same index, so
			// files and fInfos stay paired for the upload.
			ByteArrayInputStream ins = JEREHCommonStrTools.getFileInput(photo1, 60);
			fInfo.setOriginalName("avtar.jpeg");
			files.add(ins);
			fInfos.add(fInfo);
			picSelectCallback(files, fInfos);
		}
	}

	private void setPicToView(Bitmap mBitmap) {
		String sdStatus = Environment.getExternalStorageState();
		// Without mounted external storage, nothing is written, but the caller still shows and
		// uploads the bitmap.
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			return;
		}
		FileOutputStream b = null;
		File file = new File(path);
		file.mkdirs();// 创建文件夹
		String picName= acct.getNetworkAcct();
		// The file name is the storage path plus the account name plus ".jpg", the same name
		// initInfo decodes when the account has no head URL.
		fileName = path + picName + ".jpg";// 图片名字
		// Stores true under the account name as the key; the next line reads that flag back and
		// prints it.
		SpTools.setBoolean(getApplicationContext(), picName, true);
		System.out.println(SpTools.getBoolean(getApplicationContext(),picName,false));
		try {
			b = new FileOutputStream(fileName);
			// Writes JPEG at quality 100. The stream is flushed and closed in finally even when
			// opening or writing fails.
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把数据写入文件
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (b != null) {
				try {
					b.flush();
					b.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void picSelectCallback(List<ByteArrayInputStream> files,
			List<PhoneUploadFileInfo> fInfos) {
		try {
			// The upload runs only when the network check passes; otherwise any open progress
			// dialog is closed and nothing is sent.
			if (new JEREHNetInfoUtils().checkNetInfoStatus(getActivity())) {
				showSearchLoad("正在加载");
				// A Handler created with no arguments binds to the calling thread's Looper.
				// Because this is reached from onActivityResult on the main thread, callBack runs
				// on the UI thread.
				final Handler handler = new Handler();
				Runnable callBack = new Runnable() {

					@Override
					public void run() {
						PhoneEsNetwork net;
						if (LoginCache.getNetworkSession() != null) {
							net = LoginCache.getNetworkSession();
						} else {
							net = new PhoneEsNetwork();
						}
						// attachment was set by the worker thread before it posted this callback,
						// so the URL here is the uploaded file's path plus its name. The session
						// must be stored before setdata runs, because setdata reads the head URL
						// back from it.
						net.setHeadUrl(attachment.getPathName() + attachment.getFileName());
						LoginCache.setNetworkSession(net);
						setdata();
						initInfo();
						dismissDialog();
					}
				};
				Thread thread = new Thread() {
					@Override
					public void run() {
						attachment = ServPlatformsService.headPicUpload(getActivity(), files, fInfos);
						handler.post(callBack);
					}
				};
				thread.start();
			} else {
				dismissDialog();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The message is applied only when a new dialog is built; a dialog that is reused keeps the
	 * message it was created with.
	 */
	public void showSearchLoad(String msg) {
		try {
			if (progressDoalog == null) {
				progressDoalog = new ProgressDialog(getActivity());
				progressDoalog.setMessage(msg);
				progressDoalog.setCancelable(true);
			}
			progressDoalog.show();
		} catch (Exception e) {
		}
	}

	public void initInfo() {
		avatar = (CircleImageView) findViewById(R.id.avatar);
		avatar.setOnClickListener(this);
		if (acct != null) {

			// When the account has no head URL, the avatar is decoded from the file setPicToView
			// saved for this account. Otherwise the remote URL is loaded below.
			if (acct.getHeadUrl() == null || acct.getHeadUrl().equals("")
					|| acct.getHeadUrl().isEmpty()) {
				avatar.setImageBitmap(BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ Environment.getExternalStorageDirectory().getPath()
						+ acct.getNetworkAcct() + ".jpg"));
				headPicUrl = null;// not the previous login's image (the field is static)
			} else {
				headPicUrl = acct.getHeadUrl();
			}
		}
		try {
			if (headPicUrl != null && !headPicUrl.isEmpty()) {
				imageTask.loadImage(1, headPicUrl,
						imageCallback);
			}
			// The avatar is tagged with 1, the same tag passed to loadImage, so the callback's
			// findViewWithTag(1) finds it through Integer equality.
			avatar.setTag(new Integer(1));
		} catch (Exception e) {

		}

	}
	// 异步加载图片回调
	AsyncImageTask.ImageCallback imageCallback =new AsyncImageTask.ImageCallback() {

		@Override
		public void imageLoaded(Drawable image, int tag) {
			// A null image is ignored and the current picture stays. The view is looked up by tag
			// inside this fragment's root view.
			if (image != null) {
				ImageView iv = (ImageView) view.findViewWithTag(tag);
				if (iv != null) {
					iv.setImageDrawable(image);
				}
			}
		}
	};

	public void dismissDialog() {
		if (progressDoalog != null && progressDoalog.isShowing()) {
			progressDoalog.dismiss();
			// Setting the field to null makes the next showSearchLoad build a new dialog with its
			// own message.
			progressDoalog = null;
		}
	}

	private void setdata() {
		// Copies the network name and id from the account, sets fixed type and operation values,
		// and takes the head URL from the network session that the upload callback has just
		// stored.
		networkupdate
				.setNetworkName(acct
						.getNetworkName());
		networkupdate.setNetworkId(acct.getNetworkId());
		networkupdate.setNetworkTypeId(1000288);
		networkupdate.setOptType(2);
		networkupdate.setHeadUrl(LoginCache.getNetworkSession().getHeadUrl());
		submitEntity();
	}

	void submitEntity() {
		new Thread(new Runnable() {
			public void run() {
				// The save runs on a new thread. Its result is then passed to the UI thread
				// through the activity that was captured after the save.
				final DataControlResult result = MainInfoService.saveSettingInfo(
						getActivity(), networkupdate);

				// getActivity() is null once the fragment has detached; then nothing is posted.
				final Activity activity = getActivity();
				if (activity == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {

							public void run() {
								// Only the success code shows the confirmation dialog; any other
								// code shows a short failure toast.
								if (result.getResultCode().equals(
										PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
									attenToast();
								} else {
									Toast.makeText(getActivity(), "保存失败",
											Toast.LENGTH_SHORT).show();
								}
							}
						});
			}
		}).start();
	}



	/**
	 * Starts as an empty object so it is never null before the first upload; the upload thread
	 * replaces it.
	 */
	private AttachmentInfo attachment = new AttachmentInfo();

	/**
	 * Builds a custom dialog with the upload notice and replaces the toast field on each call.
	 * Both the button and the root layout dismiss it.
	 */
	public void attenToast() {
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.one_msg_toast, null);
		TextView msg = (TextView) view.findViewById(R.id.msg);
		msg.setText("头像已上传成功，请等待审核");
		view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						toast.dismiss();
					}
				});
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_root);
		// Alpha runs from 0 to 255, so 50 leaves the background mostly transparent.
		ll.getBackground().setAlpha(50);// 0~255透明度值
		toast = new Dialog(getActivity(), R.style.DialogStyleNoTitle);
		toast.setContentView(view);
		toast.show();
		ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (toast != null && toast.isShowing())
					toast.dismiss();
			}
		});
	}

}
