/*
 * Picture picker grid over every image in the media store. Albums are flattened into one list, and
 * each cell shows a thumbnail with a checkbox set from the shared selection in
 * Bimp.tempSelectBitmap. A tap toggles the picture in or out of the selection, stopping at
 * PublicWay.num pictures, and redraws the grid. The right button and jumpToActivity both return
 * code 10005 with the starting intent.
 */
package com.dorsara.platform.picpicker.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.picpicker.utils.AlbumHelper;
import com.dorsara.platform.picpicker.utils.Bimp;
import com.dorsara.platform.picpicker.utils.ImageBucket;
import com.dorsara.platform.picpicker.utils.ImageItem;
import com.dorsara.platform.picpicker.utils.PublicWay;
import com.valdafen.libpro.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every picture of the device's media store in one grid; a tap picks it into or drops it from
 * Bimp.tempSelectBitmap (at most PublicWay.num). The right button and Back hand back result 10005.
 */
public class ImageUploadActivity extends JEREHBaseActivity {
	/**
	 * All pictures of all albums, in album order and then newest first within each album, as
	 * returned by AlbumHelper.
	 */
	private final List<ImageItem> images = new ArrayList<ImageItem>();
	private BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_upload_layout);
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, getString(R.string.photo));
		UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.topRightBtn1), true);
		AlbumHelper helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		// true makes AlbumHelper read the media store again, so pictures added since the last read
		// are shown.
		for (ImageBucket bucket : helper.getImagesBucketList(true)) {
			images.addAll(bucket.imageList);
		}
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public Object getItem(int position) {
				return images.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(ImageUploadActivity.this).inflate(
							R.layout.plugin_camera_select_imageview, parent, false);
				}
				// The thumbnail is decoded again each time a cell is bound, so scrolling decodes
				// files repeatedly.
				String path = images.get(position).getImagePath();
				((ImageView) convertView.findViewById(R.id.image_view)).setImageBitmap(Bimp.thumbnail(path));
				((CheckBox) convertView.findViewById(R.id.choosedbt)).setChecked(Bimp.indexOfSelected(path) >= 0);
				return convertView;
			}
		};
		GridView grid = (GridView) findViewById(R.id.image_grid);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageItem item = images.get(position);
				// Selected pictures are removed. New ones are added only while the selection is
				// below PublicWay.num; at the limit a toast is shown.
				int selected = Bimp.indexOfSelected(item.getImagePath());
				if (selected >= 0) {
					Bimp.tempSelectBitmap.remove(selected);
				} else if (Bimp.tempSelectBitmap.size() >= PublicWay.num) {
					commonToast("最多选择" + PublicWay.num + "张图片");
				} else {
					try {
						// Decodes a scaled-down bitmap before adding. If reading fails, the
						// picture is not added and the error is shown.
						item.setBitmap(Bimp.revitionImageSize(item.getImagePath()));
						Bimp.tempSelectBitmap.add(item);
					} catch (IOException e) {
						commonToast(e.toString());
					}
				}
				// Redraws the cells so each checkbox shows the new selection.
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void jumpToActivity() {
		execRightBtnListener(null);
	}

	/**
	 * tg is not used. The starting intent is returned with result code 10005.
	 */
	public void execRightBtnListener(Integer tg) {
		setResult(10005, getIntent());
		finish();
	}
}
