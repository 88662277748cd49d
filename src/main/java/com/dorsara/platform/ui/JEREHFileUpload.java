/*
 * Text field that opens a dialog for picking image files and hands the list of picked files to a
 * callback. Tapping the field calls popWindows, which builds a grid whose first cell opens a
 * camera-or-album chooser and whose other cells remove that entry. Picked paths are kept in
 * mapList. Camera and album results reach this view through static fields on JEREHBaseActivity,
 * which newThreadUpdateListView polls before redrawing the grid on the UI thread. confirmOk checks
 * the count against minSelect and maxSelect and then calls a public uploadCallback(List) on obj by
 * reflection. The picker methods and the callback use activity and obj, so the three-argument init
 * must run before them.
 */
package com.dorsara.platform.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.tools.FileUtil;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.system.adapter.GridViewBitmapAdapter;
import com.dorsara.system.model.UIPropery;
import com.valdafen.libpro.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class JEREHFileUpload extends EditText {

	private boolean notEnpty;
	private String enptyMsg;
	private String errorMsg;
	private String name;
	/**
	 * Picked entries; each getKeyValue() is a local file path, and the list size is what isOK
	 * checks against the select bounds.
	 */
	private List<UIPropery> mapList;
	private Dialog popDialog;
	/**
	 * Receiver of the reflective uploadCallback(List) call made by confirmOk.
	 */
	private Object obj;
	private JEREHBaseActivity activity;
	View view;
	
	private GridViewBitmapAdapter adapter;
	/**
	 * Thumbnails behind the grid; index 0 is always the add tile, so bitmap i+1 shows mapList
	 * entry i.
	 */
	private List<Bitmap> bmList;
	/**
	 * Both bounds default to 0 when the attribute is absent; with maxSelect 0, isOK fails as soon
	 * as one entry exists and the add tile always shows the limit toast.
	 */
	private int minSelect,maxSelect;
	private Context ctx;

	public JEREHFileUpload(Context context, AttributeSet attrs) {
		super(context, attrs);
		ctx = context;

		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JEREHUI);

		minSelect = array.getInt(R.styleable.JEREHUI_minSelect, 0);
		maxSelect = array.getInt(R.styleable.JEREHUI_maxSelect, 0);
		notEnpty = array.getBoolean(R.styleable.JEREHUI_notEnpty, false);
		enptyMsg = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_enptyMsg));
		errorMsg = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_errorMsg));
		name = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_name));
		setSingleLine(true);

		this.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returns false so the touch is not consumed and the click listener below still
				// opens the dialog.
				setBackgroundResource(R.drawable.ui_edittext_selector);
				return false;
			}
		});
		
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popWindows();
			}
		});
	}

	public void init(List<UIPropery> list,JEREHBaseActivity contex,Object obj) {
		this.obj = obj;
		mapList = new ArrayList<UIPropery>();
		this.activity = contex;
		// The list itself is copied, so later adds and removes leave the caller's list alone, but
		// the UIPropery objects are shared; a null or empty list gives an empty mapList.
		for (int i = 0; list != null && !list.isEmpty() && i < list.size(); i++) {
			mapList.add(list.get(i));
		}
		
		// Runs before any dialog has been shown, so bmList and popDialog may still be null here;
		// confirmOk skips them then.
		confirmOk();
	}

	/**
	 * Unlike the other init, this leaves activity and obj unset, so the callback in confirmOk has
	 * no target.
	 */
	public void init(List<UIPropery> list) {
		mapList = new ArrayList<UIPropery>();
		for (int i = 0; list != null && !list.isEmpty() && i < list.size(); i++) {
			mapList.add(list.get(i));
		}
		confirmOk();
	}

	public void update(List<UIPropery> list,Activity show) {
		try {
			// Keys are compared case-insensitively after getFormatStr; every matching entry in
			// list is applied in turn, so the last match wins. If list is null and mapList is not
			// empty, the exception is swallowed and confirmOk is skipped.
			for (int i = 0; mapList != null && !mapList.isEmpty()
					&& i < mapList.size(); i++) {
				for (int j = 0; j < list.size(); j++) {
					if (JEREHCommonStrTools
							.getFormatStr(list.get(j).getKey())
							.equalsIgnoreCase(
									JEREHCommonStrTools.getFormatStr(mapList
											.get(i).getKey()))) {
						mapList.get(i).setIsChecked(list.get(j).getIsChecked());
						mapList.get(i).setNotCanEdit(
								list.get(j).isNotCanEdit());
					}
				}
			}

			confirmOk();
		} catch (Exception ex) {
			
		}
	}

	/**
	 * Passes only when the count lies in minSelect..maxSelect inclusive; with min 1 and max 3,
	 * counts 0 and 4 fail and 1 to 3 pass. notEnpty is not consulted.
	 */
	public boolean isOK() {
		if (mapList == null || mapList.size() < minSelect) {
			return false;
		} else if (mapList == null || mapList.size() > maxSelect) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Each call rebuilds the view, bmList and adapter, so initFileView and the grid listeners work
	 * on the newest dialog.
	 */
	public void popWindows() {
		try {

			view = LayoutInflater.from(getContext()).inflate(R.layout.jereh_upload_pic_selected, null);
		
			bmList = new ArrayList<Bitmap>();
			Bitmap defaultBm = BitmapFactory.decodeResource(getResources(), R.drawable.icon_chat_photo_normal);
			bmList.add(defaultBm);
			adapter = new GridViewBitmapAdapter(getContext(), bmList, null);
			GridView gridView = (GridView)view.findViewById(R.id.pic_grid);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View itemView,int position, long id) {
					// Cell 0 is the add tile; any other cell is offset by one, so tapping position
					// 3 removes mapList index 2.
					if (position == 0) {
						// A null mapList also falls through to the limit toast.
						if (mapList != null
								&& mapList.size() < maxSelect) {
							commonImageSelector();
						} else {
							Toast
									.makeText(getContext().getApplicationContext(),
											 "一次最多上传" + maxSelect + "张图片",Toast.LENGTH_SHORT).show();
						}
					} else {
						remove(position - 1);
					}
				}
			});
			TextView btnAdd = (TextView) view.findViewById(R.id.btnAdd);
			btnAdd.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					confirmOk();
				}
			});
			TextView btnClear = (TextView) view.findViewById(R.id.btnClear);
			btnClear.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Clearing keeps the dialog open and only redraws it with the add tile.
					if (mapList != null) {
						mapList.clear();
					}
					

					initFileView();
				}
			});
			ImageButton closeBtn = (ImageButton) (view
					.findViewById(R.id.closeBtn));
			closeBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (popDialog != null) {
						popDialog.dismiss();
					}
				}
			});
			// Requires bmList and adapter from the lines above; it draws entries already held in
			// mapList when the dialog reopens.
			initFileView();
			popDialog = new Dialog(getContext());
			popDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			popDialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			popDialog.setContentView(view);
			popDialog.show();
		} catch (Exception ee) {

		}
	}

	/**
	 * On success it fires the callback, then drops the thumbnails and closes the dialog. On
	 * failure the same toast, which quotes minSelect, is shown whichever bound failed.
	 */
	public void confirmOk() {
		if (isOK()) {
			execMethod("uploadCallback", mapList);

			if (bmList != null) {
				bmList.clear();
			}
			if (popDialog != null) {
				popDialog.dismiss();
			}
		} else {
			Toast
					.makeText(getContext().getApplicationContext(),
							"最少选择" + minSelect + "张图片",Toast.LENGTH_SHORT).show();
		}
	}

	public void execMethod(String methodName, List<UIPropery> param) {
		// 1.获得一个Class对象
		try {
			// getMethod finds only public methods, inherited ones included, and the parameter type
			// must be exactly java.util.List. A null obj or a missing method ends in the catch,
			// which prints the stack trace and returns.
			Method cMethod = obj.getClass().getMethod(methodName,
					Class.forName("java.util.List"));
			cMethod.invoke(obj, new Object[] { param });
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns null when the file is missing or BitmapFactory cannot decode it.
	 */
	public static Bitmap getLoacalBitmap(String url) {
		Bitmap bitmap = null;
		try {
			FileInputStream fis = new FileInputStream(url);
			bitmap = BitmapFactory.decodeStream(fis); // /把流转化为Bitmap图片

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public void remove(int loction) {
		// An index past the end is ignored, but the grid is still redrawn.
		if (mapList != null && mapList.size() > loction) {
			mapList.remove(loction);
		}
		initFileView();
	}

	/**
	 * Requires a prior popWindows, since bmList and adapter are null until then. The list is
	 * rebuilt as the add tile followed by one decoded bitmap per mapList entry, in order.
	 */
	public void initFileView() {
		bmList.clear();
		Bitmap defaultBm = BitmapFactory.decodeResource(getResources(), R.drawable.icon_chat_photo_normal);
		bmList.add(defaultBm);
		if (mapList != null && !mapList.isEmpty()) {
			for (int i = 0; i < mapList.size(); i++) {
				Bitmap bitmap = JEREHCommonStrTools.getLoacalBitmap(mapList.get(i).getKeyValue());
				bmList.add(bitmap);
			}
		}
		adapter.notifyDataSetChanged();
	}

	public void viewFile(int location) {
		if (mapList == null || mapList.isEmpty()) {
			
		} else {
			String fileTypeStr = mapList.get(location)
					.getKeyValue()
					.substring(
							mapList.get(location).getKeyValue()
									.lastIndexOf(".") + 1);
			int fileType = 0;
			// 1、图片 2、影音 3、WORD  4、EXCEL  5、PPT  6、PDF
			if (fileTypeStr.equalsIgnoreCase("jpg")
					|| fileTypeStr.equalsIgnoreCase("png")
					|| fileTypeStr.equalsIgnoreCase("gif")
					|| fileTypeStr.equalsIgnoreCase("bmp")) {
				fileType = 1;
			} else if (fileTypeStr.equalsIgnoreCase("mp4")
					|| fileTypeStr.equalsIgnoreCase("wmv")
					|| fileTypeStr.equalsIgnoreCase("mp3")
					|| fileTypeStr.equalsIgnoreCase("3gp")) {
				fileType = 2;
			} else if (fileTypeStr.equalsIgnoreCase("doc")
					|| fileTypeStr.equalsIgnoreCase("docx")) {
				fileType = 3;
			} else if (fileTypeStr.equalsIgnoreCase("xls")
					|| fileTypeStr.equalsIgnoreCase("xlsx")) {
				fileType = 4;
			} else if (fileTypeStr.equalsIgnoreCase("ppt")
					|| fileTypeStr.equalsIgnoreCase("pptx")) {
				fileType = 5;
			} else if (fileTypeStr.equalsIgnoreCase("pdf")) {
				fileType = 6;
			}

			switch (fileType) {
			case 1:
				openFile(mapList.get(location).getKeyValue(),"image/*");
				break;
			case 2:
				openFile(mapList.get(location).getKeyValue(),"video/*");
				break;
			case 3:
				openFile(mapList.get(location).getKeyValue(),
						"application/msword");
				break;
			case 4:
				openFile(mapList.get(location).getKeyValue(),"application/vnd.ms-excel");
				break;
			case 5:
				openFile(mapList.get(location).getKeyValue(),
						"application/vnd.ms-powerpoint");
				break;
			case 6:
				openFile(mapList.get(location).getKeyValue(),
						"application/pdf");
				break;
			default:
				break;
			}
		}
	}

	public void openFile(String filePath,String apName) {
		
		  File file = new File(filePath);
		  // A path that does not exist is ignored without any message.
		  if (!file.exists()) return;

          Uri path = Uri.fromFile(file);
		
			Intent intent =new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(path, apName);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			try {
			    getContext().startActivity(intent);
			 } catch (ActivityNotFoundException ex) {
			 	JEREHDebugTools.Sysout(JEREHFileUpload.class, "openFile", Log.ERROR,ex.toString());
			 }
	}

	/**
	 * <p>描述：选择图片方式</p >
	 */
	public void commonImageSelector(){
		try{
			new AlertDialog.Builder(getContext())
			.setTitle("选择文件")
			.setIcon(android.R.drawable.ic_dialog_dialer)
			.setItems(new String[] { "使用相机拍摄照片", "从手机中选取" },
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int index) {
							// The item index follows the array order above: 0 is the camera, 1 is
							// the album.
							switch (index) {
							case 0:	//相机拍摄照片
								imageSeletorFormCamera();
								break;
							case 1:	//从手机中选择
								imageSeletorFormAlbum();
								break;
							}

						}
					}).setNegativeButton(R.string.general_cancel, null).show();
			
		}catch(Exception ex){
			JEREHDebugTools.Sysout(JEREHFileUpload.class, "commonImageSelector", Log.ERROR,ex.toString());
		}
	}
	
	/**
	 * <p>描述：从相机上照片</p >
	 */
	public void imageSeletorFormCamera(){
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes to EXTRA_OUTPUT, so the directory must exist first; the file name
			// is the current time in milliseconds plus .jpg.
			FileUtil.createFileDir(Environment.getExternalStorageDirectory() +"/jrcamera/");
			File file = new File(Environment.getExternalStorageDirectory() +"/jrcamera/" ,System.currentTimeMillis() + ".jpg" );
			Uri oUri=Uri.fromFile(file);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, oUri);
			// activity is set only by the three-argument init; without it this throws and the
			// catch logs the error.
			activity.startActivityForResult(intent, 101);
			newThreadUpdateListView(101,file);
		} catch(Exception ee){
			JEREHDebugTools.Sysout(getClass(), "imageSeletorFormCamera", Log.ERROR, ee);
		}
	}
	
	/**
	 * <p>描述：从相册上选择照片</p >
	 */
	public void imageSeletorFormAlbum(){
		try{
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
		
			// The chosen path arrives later through JEREHBaseActivity.ON_ACTIVITY_RESULT, not as a
			// return value.
			activity.startActivityForResult(intent, 102);
			
			newThreadUpdateListView(102,null);
			
		}catch(Exception ex){
			JEREHDebugTools.Sysout(JEREHFileUpload.class, "imageSeletorFormAlbum", Log.ERROR, ex.toString());
		}
	}
	
	// Waits in the background for the activity result, then adds the picked file on the UI thread
	public void newThreadUpdateListView(final int code,final File file){
		// Cleared before polling starts, since the poller waits while the code is 0 and a stale
		// nonzero value would end the wait at once.
		JEREHBaseActivity.ON_ACTIVITY_RESULT_CODE = 0;
		// Created on the calling thread, the UI thread here, so callBack runs where the views and
		// adapter may be touched.
		final Handler handler = new Handler();  
		
		final Runnable callBack = new Runnable() {  
	        @Override  
	        public void run() {  
	        	try{
	        		// Only code 1 adds an entry; any other nonzero code just resets the fields.
	        		// maxSelect is not checked again here, because the add tile checked it before
	        		// the chooser opened.
	        		if(JEREHBaseActivity.ON_ACTIVITY_RESULT_CODE ==1){
            			if(code == 101){
            				// The first argument is the new one-based count, so a third pick gets
            				// 3. The scanner broadcast makes the new photo visible to media apps.
            				mapList.add(new UIPropery(mapList.size()+1,file.getPath()));
            				Intent intent_Auto=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            		        Uri uri=Uri.fromFile(file);
            		        intent_Auto.setData(uri);
            		        ctx.sendBroadcast(intent_Auto);
            			}else{
            				mapList.add(new UIPropery(mapList.size()+1,JEREHBaseActivity.ON_ACTIVITY_RESULT));
            			}
            			initFileView();
		            }
                    // Reset in every outcome so the next pick starts from an empty result.
                    JEREHBaseActivity.ON_ACTIVITY_RESULT = "";
        			JEREHBaseActivity.ON_ACTIVITY_RESULT_CODE = 0;
	        	}catch(Exception ex){	
	        		JEREHDebugTools.Sysout(JEREHFileUpload.class, "newThreadUpdateListView main", Log.ERROR, ex.toString());
	        	}
	        }  
	    };  
	  
	    Thread thread = new Thread() {  
	        @Override  
	        public void run() {  
	        	try{
	        		// Checks every 500 ms with no timeout. An interrupt leaves the loop early, and
	        		// the callback is still posted.
	        		while (JEREHBaseActivity.ON_ACTIVITY_RESULT_CODE == 0) {  
	        			sleep(500);
	                }
	        	}catch(Exception ex){
	        		JEREHDebugTools.Sysout(JEREHFileUpload.class, "newThreadUpdateListView", Log.ERROR, ex.toString());
	        	}
	        	handler.post(callBack); 
	        }
	    };
	  
	    thread.start(); 
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEnptyMsg() {
		return enptyMsg;
	}

	public void setEnptyMsg(String enptyMsg) {
		this.enptyMsg = enptyMsg;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public List<UIPropery> getMapList() {
		return mapList;
	}

	public void setMapList(List<UIPropery> mapList) {
		this.mapList = mapList;
	}

	public boolean isNotEnpty() {
		return notEnpty;
	}

	public void setNotEnpty(boolean notEnpty) {
		this.notEnpty = notEnpty;
	}

	public Dialog getPopDialog() {
		return popDialog;
	}

	public void setPopDialog(Dialog popDialog) {
		this.popDialog = popDialog;
	}

}
