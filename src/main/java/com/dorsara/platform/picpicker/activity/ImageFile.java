/*
 * Activity that shows the photo albums as a grid. onCreate sets the title and shows the top-right
 * button, initializes AlbumHelper with the application context, loads the album list into the
 * static contentList, and attaches a FolderAdapter to the grid. jumpToActivity and
 * execRightBtnListener both end the screen the same way: they return the launching intent with
 * result code 10005 and finish.
 */
package com.dorsara.platform.picpicker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.picpicker.adapter.FolderAdapter;
import com.dorsara.platform.picpicker.utils.AlbumHelper;
import com.dorsara.platform.picpicker.utils.ImageBucket;
import com.valdafen.libpro.R;

import java.util.List;

/**
 * 选择相册
 */
public class ImageFile extends JEREHBaseActivity {

    /**
     * 展示容器
     */
    public static List<ImageBucket> contentList;
    /**
     * 相册适配器
     */
    private FolderAdapter folderAdapter;
    /**
     * 相册ｈｅｌｐｅｒ
     */
    private AlbumHelper helper;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.plugin_camera_image_file);
        UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, getResources().getString(R.string.photo));
        UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.topRightBtn1), true);
        helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());
        // helper.init runs first. The result replaces the static list, which every instance of
        // this class shares.
        contentList = helper.getImagesBucketList(false);
        mContext = this;
        GridView gridView = (GridView) findViewById(R.id.fileGridView);
        folderAdapter = new FolderAdapter(this);
        gridView.setAdapter(folderAdapter);
    }

    @Override
    public void jumpToActivity() {
        execRightBtnListener(null);
    }

    public void execRightBtnListener(Integer tg) {
        Intent it = getIntent();
        Bundle bl = new Bundle();
        // The bundle is empty, so the returned intent carries only the extras it was launched
        // with.
        it.putExtras(bl);
        // The tg argument is not read. The caller always gets result code 10005.
        setResult(10005, it);
        finish();
    }
}
