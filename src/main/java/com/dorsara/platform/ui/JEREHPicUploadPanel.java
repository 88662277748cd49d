/*
 * Shows a dialog that cannot be cancelled with the back key. It holds a grid of picked images, and
 * index 0 is always a camera-icon placeholder cell. From it the user adds photos by camera or from
 * the ImageFile picker, removes them by long press, opens them in a viewer and confirms the list,
 * which goes to the caller through reflection. init builds the dialog, the bottom popup and every
 * listener once, and later calls only show it again. A camera shot is found by a background thread
 * that polls JEREHBaseActivity.ON_ACTIVITY_RESULT_CODE. Picker selections pass through the shared
 * Bimp.tempSelectBitmap list and come back in updateForBatchAdd.
 */
package com.dorsara.platform.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.adapter.JEREHPicUploadGridAdapter;
import com.dorsara.platform.picpicker.activity.ImageFile;
import com.dorsara.platform.picpicker.utils.Bimp;
import com.dorsara.platform.picpicker.utils.ImageItem;
import com.dorsara.platform.tools.FileUtil;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.valdafen.libpro.R;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传文件面板
 */
public class JEREHPicUploadPanel {
    /**
     * Built once when the class loads, from the external storage root at that moment;
     * JEREHPicViewPanel builds the same directory string inline.
     */
    public static String SDPATH = Environment.getExternalStorageDirectory()
            + "/qlm_erp/picpicker/";

    /**
     * 最大选择
     */
    private int maxSelect = 9;
    private Dialog dialog;
    private JEREHBaseActivity activity;
    /**
     * Target object whose public uploadCallback(List, Integer) method confirmOk looks up and
     * invokes by reflection.
     */
    private Object obj;
    /**
     * Passed back as the second callback argument, so one receiver can tell several panels apart.
     */
    private Integer tag;
    private Context ctx;
    private JEREHPicUploadGridAdapter adapter;
    /**
     * Index 0 always holds the placeholder that opens the add popup; real images start at index 1,
     * so the size is the image count plus one.
     */
    private List<ImageItem> imgList;
    private PopupWindow pop = null;
    private LinearLayout ll_popup;
    private View view;
    private String title;
    /**
     * Set when the picker is launched and cleared by Clear and updateForBatchAdd; isBatchAdd()
     * reports it only while the dialog is showing.
     */
    public boolean isBatchAdd = false;

    /**
     * 初始化
     *
     * @param object 类对象
     * @param tag    动作标志
     */
    public void init(Context ctx, Object object, JEREHBaseActivity activity,
                     int tag, String title, List<ImageItem> list) {
        // Once the dialog exists, only this branch runs, so the new ctx, object, tag, title and
        // list arguments are ignored and the images from the previous session are still there.
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = new Dialog(ctx);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            // The back key does not close this dialog; only the close button or confirmOk
            // dismisses it.
            dialog.setCancelable(false);
            this.ctx = ctx;
            this.obj = object;
            this.tag = tag;
            this.activity = activity;
            this.title = title;
            // The placeholder goes in first and the caller's items follow, so a passed list of 3
            // images gives a list of size 4.
            imgList = new ArrayList<ImageItem>();
            ImageItem defaultItem = new ImageItem();
            Bitmap defaultBm = BitmapFactory.decodeResource(ctx.getResources(),
                    R.drawable.icon_chat_photo_normal);
            defaultItem.setBitmap(defaultBm);
            imgList.add(defaultItem);
            if (list != null && !list.isEmpty()) {
                for (ImageItem item : list) {
                    imgList.add(item);
                }
            }
            view = LayoutInflater.from(ctx).inflate(R.layout.jereh_upload_pic_selected, null);

            pop = new PopupWindow(ctx);

            View popView = LayoutInflater.from(ctx).inflate(
                    R.layout.item_popupwindows, null);

            ll_popup = (LinearLayout) popView.findViewById(R.id.ll_popup);

            pop.setWidth(LayoutParams.FILL_PARENT);
            pop.setHeight(LayoutParams.WRAP_CONTENT);
            // A non-null background together with the focusable and outside-touchable settings
            // lets the popup close on a touch outside it or on the back key.
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setFocusable(true);
            pop.setOutsideTouchable(true);
            pop.setContentView(popView);

            RelativeLayout parent = (RelativeLayout) popView
                    .findViewById(R.id.parent);
            Button bt1 = (Button) popView
                    .findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button) popView
                    .findViewById(R.id.item_popupwindows_Photo);
            Button bt3 = (Button) popView
                    .findViewById(R.id.item_popupwindows_cancel);
            // A tap on the popup's surrounding layout closes it the same way Cancel does.
            parent.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    pop.dismiss();
                    ll_popup.clearAnimation();
                }
            });
            bt1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The capture is started before the popup closes; the result is picked up
                    // later by the polling thread that this call starts.
                    imageSeletorFormCamera();
                    pop.dismiss();
                    ll_popup.clearAnimation();
                }
            });
            bt2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Marks a picker round so that isBatchAdd() can report it after the picker
                    // returns.
                    isBatchAdd = true;
                    // Seeds the shared list with the current images, skipping the placeholder:
                    // [placeholder, A, B] gives [A, B]. updateForBatchAdd later rebuilds imgList
                    // from this list.
                    Bimp.tempSelectBitmap.clear();
                    if (imgList != null && !imgList.isEmpty()) {
                        for (int i = 0; i < imgList.size(); i++) {
                            if (i > 0)
                                Bimp.tempSelectBitmap.add(imgList.get(i));
                        }
                    }
                    Intent intent = new Intent(JEREHPicUploadPanel.this.ctx,
                            ImageFile.class);
                    JEREHPicUploadPanel.this.ctx.startActivity(intent);
                    ((JEREHBaseActivity) JEREHPicUploadPanel.this.ctx).overridePendingTransition(
                            R.anim.activity_translate_in,
                            R.anim.activity_translate_out);
                    pop.dismiss();
                    ll_popup.clearAnimation();
                }
            });
            bt3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                    ll_popup.clearAnimation();
                }
            });
            GridView gridview = (GridView) view.findViewById(R.id.pic_grid);
            adapter = new JEREHPicUploadGridAdapter(ctx, gridview, imgList);
            gridview.setAdapter(adapter);
            gridview.setOnItemClickListener(new OnItemClickListener() {
                @SuppressLint("ShowToast")
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
                    // Position 0 is the placeholder, so it opens the add popup; any other position
                    // tries to open that image.
                    if (index == 0) {
                        // 添加时判断图片是否满
                        if (imgList != null && imgList.size() < maxSelect + 1) {// 总图片数是最多选择图片数加拍照那张默认图
                            ll_popup.startAnimation(AnimationUtils.loadAnimation(
                                    JEREHPicUploadPanel.this.ctx, R.anim.activity_translate_in));
                            // The popup is anchored to the bottom of the dialog's content view and
                            // slides in with the same animation used for activities.
                            pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                        } else {
                            Toast.makeText(JEREHPicUploadPanel.this.ctx, "手机端一次最多上传" + maxSelect + "张图片", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        viewFile(index);
                    }
                }
            });
            gridview.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View v,
                                               int location, long id) {
                    try {
                        // The placeholder at index 0 cannot be removed, and any other image is
                        // removed at once without asking. Returning true consumes the long press,
                        // so the item click does not also fire.
                        if (location != 0 && imgList != null
                                && !imgList.isEmpty()) {
                            imgList.remove(location);
                            // The list is changed in place, but it is passed to the adapter again
                            // before the redraw.
                            adapter.setList(imgList);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            });
            TextView btnAdd = (TextView) view.findViewById(R.id.btnAdd);
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmOk();
                }
            });
            TextView btnClear = (TextView) view.findViewById(R.id.btnClear);
            btnClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replaces the list with a fresh one that holds only a newly decoded
                    // placeholder, gives it to the adapter and ends any picker round.
                    imgList = new ArrayList<ImageItem>();
                    ImageItem defaultItem = new ImageItem();
                    Bitmap defaultBm = BitmapFactory.decodeResource(JEREHPicUploadPanel.this.ctx.getResources(),
                            R.drawable.icon_chat_photo_normal);
                    defaultItem.setBitmap(defaultBm);
                    imgList.add(defaultItem);
                    adapter.setList(imgList);
                    adapter.notifyDataSetChanged();
                    isBatchAdd = false;
                }
            });

            ImageButton closeBtn = (ImageButton) view.findViewById(R.id.closeBtn);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only hides the dialog; the images stay, and the next init shows them again.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setContentView(view);
            dialog.show();
        }
    }

    /**
     * 默认方法设置，确认后返回的数据集合
     */
    public void confirmOk() {
        // The receiver gets this same list object with the placeholder at index 0, so it must read
        // or copy the items during the call, because the next step empties the list.
        execMethod("uploadCallback", imgList);
        if (imgList != null && imgList.size() > 1) {
            // Removes every item after the placeholder from the live list: size 4 becomes size 1,
            // ready for the next session.
            imgList.subList(1, imgList.size()).clear();
            adapter.notifyDataSetChanged();
        }
        dialog.dismiss();
    }

    /**
     * 获取已设置的方法，并进行执行
     *
     * @param method 方法名
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void execMethod(String method, List<ImageItem> param) {
        try {
            Class c = obj.getClass();
            // Only a public method with exactly (List, Integer) parameters matches, and the int
            // tag is boxed to Integer. A missing method, a null obj or an exception thrown inside
            // the callback is printed and swallowed, so confirmOk still clears the list and
            // dismisses the dialog.
            Method cMethod = c.getMethod(method, Class.forName("java.util.List"), Class.forName("java.lang.Integer"));
            cMethod.invoke(obj, param, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看文件
     *
     * @param location 位置
     */
    public void viewFile(int location) {
        if (imgList != null && !imgList.isEmpty()) {
            // Takes the text after the last dot of the image path, so "/x/a.b.PNG" gives "PNG" and
            // matches the png case regardless of case. A path with no dot gives lastIndexOf -1 + 1
            // = 0, so the whole path is compared.
            String fileTypeStr = imgList.get(location)
                    .getImagePath()
                    .substring(
                            imgList.get(location)
                                    .getImagePath()
                                    .lastIndexOf(".") + 1);
            int fileType = 0; // 未知文件
            if (fileTypeStr.equalsIgnoreCase("jpg")
                    || fileTypeStr.equalsIgnoreCase("png")
                    || fileTypeStr.equalsIgnoreCase("gif")
                    || fileTypeStr.equalsIgnoreCase("bmp")) {
                fileType = 1; // 图片
            } else if (fileTypeStr.equalsIgnoreCase("mp4")
                    || fileTypeStr.equalsIgnoreCase("wmv")
                    || fileTypeStr.equalsIgnoreCase("mp3")
                    || fileTypeStr.equalsIgnoreCase("3gp")) {
                fileType = 2; // 音视频文件
            } else if (fileTypeStr.equalsIgnoreCase("doc")
                    || fileTypeStr.equalsIgnoreCase("docx")) {
                fileType = 3; // Word文件
            } else if (fileTypeStr.equalsIgnoreCase("xls")
                    || fileTypeStr.equalsIgnoreCase("xlsx")) {
                fileType = 4; // Excel文件
            } else if (fileTypeStr.equalsIgnoreCase("ppt")
                    || fileTypeStr.equalsIgnoreCase("pptx")) {
                fileType = 5; // PPT文件
            } else if (fileTypeStr.equalsIgnoreCase("pdf")) {
                fileType = 6; // PDF文件
            }
            // Only code 1 (image) opens anything; every other code, 0 included, makes the tap do
            // nothing.
            switch (fileType) {
                case 1:
                    openFile(imgList.get(location).getImagePath(), "image/*");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 打开文件
     *
     * @param filePath 文件地址
     */
    public void openFile(String filePath, String apName) {
        File file = new File(filePath);
        // A missing file makes the call do nothing. When no app handles the view intent, the error
        // is only logged.
        if (file.exists()) {
            Uri path = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(path, apName);
            // setFlags replaces all flags on the intent with this single one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                ctx.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                JEREHDebugTools.Sysout(JEREHPicUploadPanel.class, "openFile",
                        Log.ERROR, ex.toString());
            }
        }
    }

    /**
     * 进入照相界面获取图片
     */
    public void imageSeletorFormCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Each capture goes to a new "<current millis>.jpg" in the jrcamera folder on external
            // storage. The directory is created first so the camera app can write there.
            FileUtil.createFileDir(Environment.getExternalStorageDirectory()
                    + "/jrcamera/");
            File file = new File(Environment.getExternalStorageDirectory()
                    + "/jrcamera/",
                    System.currentTimeMillis() + ".jpg");
            Uri oUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, oUri);
            // Uses the activity field rather than ctx. Request code 101 is the same value the
            // update callback checks before it handles the result.
            activity.startActivityForResult(intent, 101);
            newThreadUpdateListView(101, file);
        } catch (Exception ee) {
            JEREHDebugTools.Sysout(getClass(), "imageSeletorFormCamera",
                    Log.ERROR, ee);
        }
    }

    /**
     * 更新列表图片
     *
     * @param code
     */
    public void newThreadUpdateListView(final int code, final File file) {
        // Resets the shared static result flag before polling, so the wait below lasts until the
        // activity stores a new result.
        JEREHBaseActivity.ON_ACTIVITY_RESULT_CODE = 0;
        // The Handler is bound to the looper of the calling thread, so callBack runs there. From
        // the camera button that is the UI thread, where the adapter may be updated.
        final Handler handler = new Handler();
        // 拍照返回后更新界面的回调
        final Runnable callBack = new Runnable() {
            @Override
            public void run() {
                try {
                    // Only a result code of 1 counts as a finished capture. Any other nonzero
                    // value skips the image work, but the static fields are still reset below.
                    if (JEREHBaseActivity.ON_ACTIVITY_RESULT_CODE == 1
                            && code == 101) {
                        if (file.getPath() != null
                                && !file.getPath().equals("")) {
                            Bitmap bitmap = JEREHCommonStrTools
                                    .getLoacalBitmap(file.getPath());// 从图像文件中获取图片
                            // The captured bitmap is passed with the text title + "·" + file name;
                            // the bitmap that comes back is the one saved and shown.
                            Bitmap markBmap = FileUtil.drawTextToBitmap(ctx,
                                    bitmap, title + "·" + file.getName());
                            // The base name is everything before the first dot: "1234.jpg" gives
                            // "1234". It is reused for the saved copy.
                            String imageName = file.getName().substring(0,
                                    file.getName().indexOf("."));
                            // The raw capture is deleted once its bitmap has been loaded and
                            // handed on, so only the copy saved below stays in the folder.
                            if (file != null && file.exists()) {
                                file.delete();
                            }
                            File markFile = null;
                            String dirFullPath = "";
                            if (markBmap != null) {
                                dirFullPath = Environment.getExternalStorageDirectory()
                                        + "/jrcamera/";
                                markFile = FileUtil.saveBitmapToFileOnSD(
                                        markBmap, dirFullPath, imageName);
                            }
                            if (markFile != null) {
                                ImageItem takePhoto = new ImageItem();;
                                takePhoto.setBitmap(markBmap);
                                // The item path is built as directory + base name + ".jpg" and has
                                // to match the file name that saveBitmapToFileOnSD writes, because
                                // viewFile opens this path.
                                takePhoto.setImagePath(dirFullPath + imageName
                                        + ".jpg");
                                imgList.add(takePhoto);
                                // The media-scan broadcast for the saved file lets gallery apps
                                // list it.
                                Intent intent = new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri uri = Uri.fromFile(markFile);
                                intent.setData(uri);
                                ctx.sendBroadcast(intent);// 发送广播
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // Clears both shared static fields whatever the outcome, so the next capture
                    // or any other screen starts from 0.
                    JEREHBaseActivity.ON_ACTIVITY_RESULT = "";
                    JEREHBaseActivity.ON_ACTIVITY_RESULT_CODE = 0;
                } catch (Exception ex) {
                    JEREHDebugTools.Sysout(JEREHPicUploadPanel.class,
                            "newThreadUpdateListView main", Log.ERROR,
                            ex.toString());
                }
            }
        };
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // Checks every 500 ms until another part of the app sets the code to a nonzero
                    // value. If the sleep is interrupted, the wait ends early and callBack is
                    // still posted.
                    while (JEREHBaseActivity.ON_ACTIVITY_RESULT_CODE == 0) {
                        Thread.sleep(500);
                    }
                } catch (Exception ex) {
                    JEREHDebugTools.Sysout(JEREHPicUploadPanel.class,
                            "newThreadUpdateListView", Log.ERROR,
                            ex.toString());
                }
                // 将线程加入等待队列中，等待后台任务完成再进行操作
                handler.post(callBack);
            }
        };
        // 线程的开始
        thread.start();
    }

    /**
     * 获取dialog
     */
    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        // Storing a non-null dialog makes the next init only show it; storing null makes the next
        // init build everything again from its arguments.
        this.dialog = dialog;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // The title is read when a photo comes back, so a change applies to captures made after
        // it.
        this.title = title;
    }

    public boolean isBatchAdd() {
        // Needs init to have run first, because it reads dialog.isShowing().
        if (dialog.isShowing() && isBatchAdd) {
            return true;
        }
        return false;
    }

    public void updateForBatchAdd() {
        // Rebuilds the list as the placeholder followed by everything in the shared picker list,
        // then clears the shared list. addAll has already copied the references, so [A, B, C]
        // becomes [placeholder, A, B, C] and the shared list becomes empty.
        imgList = new ArrayList<ImageItem>();
        ImageItem defaultItem = new ImageItem();
        Bitmap defaultBm = BitmapFactory.decodeResource(ctx.getResources(),
                R.drawable.icon_chat_photo_normal);
        defaultItem.setBitmap(defaultBm);
        imgList.add(defaultItem);
        if (Bimp.tempSelectBitmap != null && !Bimp.tempSelectBitmap.isEmpty()) {
            imgList.addAll(Bimp.tempSelectBitmap);
        }
        Bimp.tempSelectBitmap.clear();
        adapter.setList(imgList);
        adapter.notifyDataSetChanged();
        isBatchAdd = false;
    }
}
