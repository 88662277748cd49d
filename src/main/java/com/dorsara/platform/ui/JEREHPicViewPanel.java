/*
 * Shows a dialog, which can be cancelled with the back key, with a title and a grid of attachment
 * entries, and opens a tapped image attachment from a local copy in a viewer app. init builds the
 * dialog once, and later calls only show it again. viewFile takes the extension from the entry's
 * file type and builds a local path from its file name. Only image types reach openFile, which
 * starts an ACTION_VIEW intent when that file exists.
 */
package com.dorsara.platform.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorsara.platform.adapter.JEREHPicViewGridAdapter;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.system.model.PhoneCommAttachmentDetail;
import com.valdafen.libpro.R;

import java.io.File;
import java.util.List;

/**
 * 查看文件面板
 */
public class JEREHPicViewPanel {

    private Context ctx;
    private Dialog dialog;
    private View view;
    private JEREHPicViewGridAdapter adapter;
    private List<PhoneCommAttachmentDetail> attachList;
    private String title;

    /**
     * 初始化
     *
     * @param title      标题
     * @param attachList 附件列表
     */
    public void init(Context ctx, String title, List<PhoneCommAttachmentDetail> attachList) {
        // Once built, only this branch runs, so a new title or attachment list passed here is
        // ignored and the grid keeps the list from the first call.
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = new Dialog(ctx);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            // The back key closes this viewer, unlike the upload panel.
            dialog.setCancelable(true);
            this.ctx = ctx;
            this.title = title;
            this.attachList = attachList;
            view = LayoutInflater.from(ctx).inflate(R.layout.jereh_pic_view_layout, null);
            TextView titleText = (TextView) view.findViewById(R.id.title);
            // A null or empty title leaves the layout's own title text in place.
            if (title != null && !title.equals("")) {
                titleText.setText(title);
            }
            GridView gridview = (GridView) view.findViewById(R.id.pic_grid);
            adapter = new JEREHPicViewGridAdapter(ctx, gridview, attachList);
            gridview.setAdapter(adapter);
            gridview.setOnItemClickListener(new OnItemClickListener() {
                @SuppressLint("ShowToast")
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int index,
                                        long id) {
                    viewFile(index);
                }
            });
            ImageButton closeBtn = (ImageButton) view.findViewById(R.id.closeBtn);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
     * 查看文件
     *
     * @param location 位置
     */
    public void viewFile(int location) {
        if (attachList != null && !attachList.isEmpty()) {
            // The extension is read from getFileType after its last dot, so "image.png" and "png"
            // both give "png"; a value with no dot is compared whole.
            String fileTypeStr = attachList.get(location).getFileType()
                    .substring(attachList.get(location).getFileType().lastIndexOf(".") + 1);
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
            // The same directory as JEREHPicUploadPanel.SDPATH, rebuilt from the external storage
            // root on each tap.
            String dirPath = Environment.getExternalStorageDirectory() + "/qlm_erp/picpicker/";
            // Cut at the first dot, as JEREHPicViewGridAdapter names the local copy: "a.b.png"
            // gives "a", so the path opened is ".../a.jpg". A name with no dot is used whole.
            String imageName = attachList.get(location).getFileName();
            if (imageName.indexOf(".") >= 0) {
                imageName = imageName.substring(0, imageName.indexOf("."));
            }
            // Only image attachments (code 1) are opened; every other type makes the tap do
            // nothing.
            switch (fileType) {
                case 1:
                    openFile(dirPath + imageName + ".jpg", "image/*");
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
        // When the local copy is absent, nothing happens; when no app handles the intent, the
        // error is only logged.
        if (file.exists()) {
            Uri path = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(path, apName);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                ctx.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                JEREHDebugTools.Sysout(JEREHPicViewPanel.class, "openFile",
                        Log.ERROR, ex.toString());
            }
        }
    }

    /**
     * 获取dialog
     */
    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public List<PhoneCommAttachmentDetail> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<PhoneCommAttachmentDetail> attachList) {
        // viewFile uses grid positions to index this list, so a replacement list must have the
        // same order as the items the grid shows.
        this.attachList = attachList;
    }

}
