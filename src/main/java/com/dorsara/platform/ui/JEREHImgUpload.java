/*
 * Text field that, when tapped, opens a dialog for building a list of attached files, each held as
 * a UIPropery and shown by the last segment of its path. Files are added from the camera or the
 * gallery through the activity passed to init, removed one at a time or all at once, and opened in
 * an external viewer chosen by extension. The list lives in mapList. Changes reach the host by
 * calling a public initImageGridView(List) method on obj through reflection: once at init or
 * update, and again each time the dialog closes. Picker results come back through static fields of
 * JEREHBaseActivity, which a background thread polls.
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
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.platform.tools.JEREHDpiTools;
import com.dorsara.system.model.UIPropery;
import com.valdafen.libpro.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class JEREHImgUpload extends EditText {
	/**
	 * Recreated on each popWindows call, so only the latest dialog's button is kept here.
	 */
	private Button removeAllBtn = null;

	private String name;
	private String enptyMsg;
	private String errorMsg;
	/**
	 * Row and button ids in the dialog are indexes into this list, which is why each change that
	 * adds or removes entries rebuilds the rows afterwards.
	 */
	private List<UIPropery> mapList;
	private Context context;
	private boolean notEnpty;
	/**
	 * Receiver of the reflective initImageGridView(List) callback; only the three-argument init
	 * sets it.
	 */
	private Object obj;
	/**
	 * Created on the first popWindows call and reused afterwards, so its dismiss listener is
	 * registered only once.
	 */
	private Dialog popDialog;
	/**
	 * Bounds checked by isOK; maxSelect also limits the add button. Both default to 0 when the
	 * attribute is absent, and with a maxSelect of 0 nothing can be added.
	 */
	private int minSelect;
	private int maxSelect;
	/**
	 * Launches the camera and gallery pickers. Only the three-argument init sets it; without it,
	 * the picker methods reach their catch blocks and only log.
	 */
	private JEREHBaseActivity activity;

	public JEREHImgUpload(final Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.JEREHUI);
		this.minSelect = array.getInt(R.styleable.JEREHUI_minSelect, 0);
		this.maxSelect = array.getInt(R.styleable.JEREHUI_maxSelect, 0);
		this.notEnpty = array.getBoolean(R.styleable.JEREHUI_notEnpty, false);
		this.enptyMsg = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_enptyMsg));
		this.errorMsg = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_errorMsg));
		this.name = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_name));
		this.setSingleLine(true);
		this.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the touch continue to the field's own handling and click
				// listener, so one tap both restyles the field and opens the dialog.
				setBackgroundResource(R.drawable.ui_edittext_selector);
				return false;
			}
		});
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindows();
			}

		});
	}

	/**
	 * Copies the given list into a fresh ArrayList, so adding or removing here leaves the caller's
	 * list as it was, though the entries themselves are shared. It then sends the copy to obj. A
	 * null or empty list gives an empty selection.
	 */
	public void init(List<UIPropery> list, JEREHBaseActivity activity,
			Object obj) {
		this.obj = obj;
		mapList = new ArrayList<UIPropery>();
		this.activity = activity;
		for (int i = 0; list != null && !list.isEmpty() && i < list.size(); i++) {
			mapList.add(list.get(i));
		}
		confirmOk();
	}

	/**
	 * Makes the same copy as the three-argument form but leaves obj and activity unchanged, so the
	 * callback goes to whatever target an earlier call set.
	 */
	public void init(List<UIPropery> list) {
		mapList = new ArrayList<UIPropery>();
		for (int i = 0; list != null && !list.isEmpty() && i < list.size(); i++) {
			mapList.add(list.get(i));
		}
		confirmOk();
	}

	/**
	 * Copies the checked and not-editable flags onto entries whose keys match, compared without
	 * case after getFormatStr; when several entries of list match, the last one wins. Entries are
	 * only updated, never added or removed. Any exception, such as one from a null list, is
	 * swallowed, and confirmOk is then skipped.
	 */
	public void update(List<UIPropery> list, Activity activity) {
		try {
			for (int i = 0; mapList != null && !mapList.isEmpty()
					&& i < mapList.size(); i++) {
				for (int j = 0; j < list.size(); j++) {
					if (JEREHCommonStrTools.getFormatStr(list.get(j).getKey())
							.equalsIgnoreCase(
									JEREHCommonStrTools.getFormatStr(mapList
											.get(i).getKey()))) {
						mapList.get(i).setIsChecked(
								list.get(j).getIsChecked());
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
	 * Requires init to have run first. Example: with minSelect 1 and maxSelect 3, an empty list
	 * gives false and two files give true; with both attributes absent, only an empty list passes.
	 */
	public boolean isOK() {
		if (this.mapList.size() >= this.minSelect
				&& this.mapList.size() <= this.maxSelect) {
			return true;
		}
		return false;
	}

	/**
	 * Builds a new view tree on every call and sets it as the dialog content, so the shown rows
	 * follow the current list.
	 */
	public void popWindows() {
		try {
			ScrollView scrollView = new ScrollView(this.getContext());
			scrollView.setPadding(15, 5, 5, 15);
			scrollView.setLayoutParams(new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			TableLayout tableLayout = new TableLayout(this.getContext());
			tableLayout.setBackgroundColor(Color.WHITE);
			tableLayout.setBackgroundResource(R.drawable.ui_panl_selector);
			// 文件显示
			final TableLayout topTableLayout = new TableLayout(this
					.getContext());
			topTableLayout.setPadding(2, 2, 3, 2);
			topTableLayout.setLayoutParams(new TableLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			// Only the name column stretches, so the remove button keeps its natural width.
			topTableLayout.setStretchAllColumns(false);
			topTableLayout.setColumnStretchable(0, true);

			initFileView(topTableLayout);
			tableLayout.addView(topTableLayout);

			// 按钮
			TableLayout bottomTableLayout = new TableLayout(this.getContext());
			bottomTableLayout.setColumnStretchable(0, true);
			bottomTableLayout.setLayoutParams(new TableLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			TableRow tableRow = new TableRow(this.getContext());
			tableRow.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			Button btn = new Button(this.getContext());
			btn.setText("确定");
			btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissing fires the listener set below, which sends the list to obj.
					popDialog.dismiss();
				}
			});
			tableRow.addView(btn, 0);

			btn = new Button(this.getContext());
			btn.setText("添加文件");
			btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Once the list holds maxSelect entries, the tap does nothing.
					if (mapList.size() < maxSelect) {
						commonImageSelector(topTableLayout);
					}
				}
			});
			tableRow.addView(btn, 1);
			removeAllBtn = new Button(this.getContext());
			removeAllBtn.setText("移除全部");
			removeAllBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					clearAll(topTableLayout);
				}

			});
			tableRow.addView(removeAllBtn, 2);
			bottomTableLayout.addView(tableRow);

			tableLayout.addView(bottomTableLayout);

			scrollView.addView(tableLayout);

			// Reuse keeps a single dialog with its one dismiss listener; only the content is
			// replaced with the new view tree.
			if (popDialog != null) {
				popDialog.setContentView(scrollView);
				popDialog.show();
			} else {
				popDialog = new Dialog(this.getContext());
				popDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						// Each close, whether by the confirm button or otherwise, sends the
						// current list to obj.
						confirmOk();
					}
				});
				// requestWindowFeature must come before setContentView, which is why the
				// new-dialog branch sets it first.
				popDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				popDialog.getWindow().setBackgroundDrawableResource(
						android.R.color.transparent);
				popDialog.setContentView(scrollView);
				popDialog.show();
			}
		} catch (Exception ex) {

		}
	}

	public void confirmOk() {
		// Passes mapList itself rather than a copy, so the host holds the same list object this
		// view keeps changing.
		execMethod("initImageGridView", mapList);
	}

	/**
	 * Looks up a public method with this name and one List parameter on obj's class, inherited
	 * methods included, and calls it. A null obj, a missing method, or an exception thrown inside
	 * the method is printed and otherwise ignored.
	 */
	public void execMethod(String method, List<UIPropery> param) {
		try {
			Method cMethod = obj.getClass().getMethod(method,
					Class.forName("java.util.List"));
			cMethod.invoke(obj, param);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载本地图片
	 * 
	 * @param url
	 * @return
	 */
	public static Bitmap getLoacalBitmap(String url) {
		// Returns null when the file cannot be opened; BitmapFactory also returns null when the
		// stream holds no decodable image.
		try {
			FileInputStream fis = new FileInputStream(url);
			return BitmapFactory.decodeStream(fis); // /把流转化为Bitmap图片

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Empties the list and shows a single 50dp placeholder row in place of the file rows; obj is
	 * not told until the dialog is dismissed.
	 */
	public void clearAll(TableLayout topTableLayout) {
		// clearAll按钮事件
		if (mapList != null) {
			mapList.clear();
		}
		topTableLayout.removeAllViews();
		TableRow tableRow = new TableRow(this.getContext());
		tableRow.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tableRow.setPadding(2, 3, 0, 3);
		TextView textView = new TextView(this.getContext());
		textView.setText("您还没有添加任何文件信息");
		textView.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		textView.setHeight(JEREHDpiTools.dip2px(context, 50));
		textView.setTextColor(Color.BLACK);
		tableRow.addView(textView);
		topTableLayout.addView(tableRow);
	}

	/**
	 * location is the id of the tapped button, which initFileView set to the row index. The
	 * rebuild renumbers the remaining rows so ids stay equal to indexes; for example, removing
	 * index 1 of three files moves the old index 2 to id 1.
	 */
	public void remove(int location, TableLayout topTableLayout) {
		mapList.remove(location);
		initFileView(topTableLayout);
	}

	public void initFileView(final TableLayout topTableLayout) {
		TableRow tableRow;
		TextView textView;
		Button btn;
		// Rows are rebuilt from scratch so that each id matches the current index.
		topTableLayout.removeAllViews();
		for (int i = 0; mapList != null && !mapList.isEmpty()
				&& i < mapList.size(); i++) {
			tableRow = new TableRow(this.getContext());

			tableRow.setBackgroundResource(R.drawable.ui_listview_selector);

			tableRow.setId(i);

			tableRow.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			tableRow.setPadding(2, 0, 0, 0);

			textView = new TextView(this.getContext());
			try {
				// Shows only the part after the last slash, so /sdcard/a/b.jpg shows b.jpg. With
				// no slash, lastIndexOf gives -1 and the whole value is shown. A null value leaves
				// the text empty.
				textView.setText(mapList.get(i).getKeyValue()
						.substring(
								mapList.get(i).getKeyValue().lastIndexOf("/") + 1));
			} catch (Exception ex) {
			}
			textView.setTextColor(Color.BLUE);
			textView.setWidth(JEREHDpiTools.dip2px(context, 240));
			tableRow.addView(textView, 0);
			btn = new Button(this.getContext());
			btn.setId(i);
			btn.setText("移除");
			btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the id at click time, which is the index set by the latest rebuild.
					remove(v.getId(), topTableLayout);
				}
			});
			tableRow.addView(btn, 1);
			tableRow.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewFile(v.getId());
				}
			});
			topTableLayout.addView(tableRow);
			// One-pixel divider below each row.
			View view = new View(this.getContext());
			view.setLayoutParams(new TableLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 1));
			view.getLayoutParams().height = 1;
			view.setBackgroundColor(Color.parseColor("#e5e5e5"));
			topTableLayout.addView(view);
		}
		// With no entries the loop adds nothing, so the placeholder from clearAll is shown
		// instead.
		if (mapList == null || mapList.isEmpty()) {
			clearAll(topTableLayout);
		}
	}

	public void viewFile(int location) {
		if (mapList == null || mapList.isEmpty()) {

		} else {
			String fileTypeStr = mapList.get(location).getKeyValue()
					.substring(
							mapList.get(location).getKeyValue().lastIndexOf(".")
									+ 1);
			int fileType = 0;
			if (fileTypeStr.equalsIgnoreCase("jpg")
					|| fileTypeStr.equalsIgnoreCase("png")
					|| fileTypeStr.equalsIgnoreCase("gif")
					|| fileTypeStr.equalsIgnoreCase("bmp")) {// 图片类型
				fileType = 1;
			} else if (fileTypeStr.equalsIgnoreCase("mp4")
					|| fileTypeStr.equalsIgnoreCase("wmv")
					|| fileTypeStr.equalsIgnoreCase("mp3")
					|| fileTypeStr.equalsIgnoreCase("3gp")) {// 影音视频类型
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
				openFile(mapList.get(location).getKeyValue(), "image/*");
				break;
			case 2:
				openFile(mapList.get(location).getKeyValue(), "video/*");
				break;
			case 3:
				openFile(mapList.get(location).getKeyValue(),
						"application/msword");
				break;
			case 4:
				openFile(mapList.get(location).getKeyValue(),
						"application/vnd.ms-excel");
				break;
			case 5:
				openFile(mapList.get(location).getKeyValue(),
						"application/vnd.ms-powerpoint");
				break;
			case 6:
				openFile(mapList.get(location).getKeyValue(), "application/pdf");
				break;
			}
		}
	}

	/**
	 * Returns quietly if the path does not exist; if no installed app handles the type, the error
	 * is logged instead of thrown.
	 */
	public void openFile(String filePath, String apName) {
		File file = new File(filePath);
		if (!file.exists()) {
			return;
		}
		Uri path = Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(path, apName);// 指定相应的打开方式
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		try {
			getContext().startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			JEREHDebugTools.Sysout(JEREHImgUpload.class, "openFile",
					6, ex.toString());
		}
	}

	public void commonImageSelector(final TableLayout topTableLayout) {
		try {
			AlertDialog.Builder choiceDialog = new AlertDialog.Builder(
					this.getContext());
			choiceDialog.setTitle("选择文件")
					.setIcon(android.R.drawable.ic_dialog_dialer)
					.setItems(new String[] { "使用相机拍摄照片", "从手机中选取" },
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,
										int index) {
									// The index follows the order of the items array: 0 is the
									// camera, 1 the gallery.
									switch (index) {
									case 0:
										imageSeletorFormCamera(topTableLayout);
										break;
									case 1:
										imageSeletorFormAlbum(topTableLayout);
										break;
									}
								}
							})
					.setNegativeButton(R.string.general_cancel, null).show();
		} catch (Exception ex) {
			JEREHDebugTools.Sysout(JEREHImgUpload.class, "commonImageSelector",
					6, ex.toString());
		}
	}

	/**
	 * 从照相机选择图片
	 */
	public void imageSeletorFormCamera(final TableLayout topTableLayout) {
		try {
			Intent intent = new Intent(
					android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			// Named by the current time in milliseconds, in the external storage root. The camera
			// writes its photo there through EXTRA_OUTPUT, and the same file is passed on so the
			// watcher can add its path once the result arrives.
			File file = new File(Environment.getExternalStorageDirectory(),
					System.currentTimeMillis() + ".jpg");
			Uri oUri = Uri.fromFile(file);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, oUri);
			// Request code 101 tells the watcher callback to add the camera file's path.
			this.activity.startActivityForResult(intent, 101);
			newThreadUpdateListView(101, file, topTableLayout);
		} catch (Exception ee) {
			JEREHDebugTools.Sysout(this.getClass(), "imageSeletorFormCamera",
					6, ee);
		}
	}

	/**
	 * 从相册选择图片
	 */
	public void imageSeletorFormAlbum(final TableLayout topTableLayout) {
		try {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			this.activity.startActivityForResult(
					intent, 102);
			// The gallery request passes no file; the chosen location is read later from
			// JEREHBaseActivity.ON_ACTIVITY_RESULT.
			newThreadUpdateListView(102, null, topTableLayout);
		} catch (Exception ex) {
			JEREHDebugTools.Sysout(JEREHImgUpload.class,
					"imageSeletorFormAlbum", 6,
					ex.toString());
		}
	}

	/**
	 * Waits for an activity result without blocking the UI. A background thread polls the static
	 * JEREHBaseActivity.ON_ACTIVITY_RESULT_CODE every 500 ms until it is nonzero, then posts the
	 * callback to handler. The handler is created on the calling thread, so the callback and its
	 * view changes run there; this must therefore be called from the UI thread.
	 */
	public void newThreadUpdateListView(final int code, final File file,
			final TableLayout layout) {
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				try {
					// Only code 1 adds an entry; any other nonzero code is simply cleared. The new
					// entry is numbered one past the current size, so with two files listed it
					// gets 3.
					if (JEREHBaseActivity.ON_ACTIVITY_RESULT_CODE == 1) {
						if (code == 101) {
							mapList.add(new UIPropery(
									Integer.valueOf(mapList.size() + 1), file
											.getPath()));
						} else {
							mapList.add(new UIPropery(
									Integer.valueOf(mapList.size() + 1),
									JEREHBaseActivity.ON_ACTIVITY_RESULT));
						}
						initFileView(layout);
					}
					// Both statics are reset in every case, so the next watcher waits for a fresh
					// result.
					JEREHBaseActivity.ON_ACTIVITY_RESULT = "";
					JEREHBaseActivity.ON_ACTIVITY_RESULT_CODE = 0;
				} catch (Exception ex) {
					JEREHDebugTools.Sysout(JEREHImgUpload.class,
							"newThreadUpdateListView main",
							6, ex.toString());
				}
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					while (JEREHBaseActivity.ON_ACTIVITY_RESULT_CODE == 0) {
						Thread.sleep(500);
					}
				} catch (Exception ex) {
					JEREHDebugTools.Sysout(JEREHImgUpload.class,
							"newThreadUpdateListView", 6,
							ex.toString());
				}
				// Posted even when the wait ends through an exception; the callback then acts on
				// whatever code is current.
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

	/**
	 * Stores the given list itself, where init makes a copy; obj is not told until the next
	 * confirmOk.
	 */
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
