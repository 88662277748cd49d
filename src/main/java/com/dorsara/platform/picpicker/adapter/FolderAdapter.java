/*
 * List adapter of media albums taken from the static ImageFile.contentList. Each row shows the
 * album's first picture as a cover, with its name and count. A tap opens a multi-choice dialog of
 * the album's file names, checked from the shared selection in Bimp.tempSelectBitmap. Each check
 * or uncheck changes the selection right away, with the same PublicWay.num limit as the grid
 * picker.
 */
package com.dorsara.platform.picpicker.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsara.platform.picpicker.activity.ImageFile;
import com.dorsara.platform.picpicker.utils.Bimp;
import com.dorsara.platform.picpicker.utils.ImageBucket;
import com.dorsara.platform.picpicker.utils.ImageItem;
import com.dorsara.platform.picpicker.utils.PublicWay;
import com.valdafen.libpro.R;

import java.io.File;
import java.io.IOException;

/**
 * One row per album of ImageFile.contentList (cover, name, count). A tap opens the album's
 * pictures for picking into Bimp.tempSelectBitmap, at most PublicWay.num in all.
 */
public class FolderAdapter extends BaseAdapter {

	private final Context ctx;

	public FolderAdapter(Context ctx) {
		this.ctx = ctx;
	}

	@Override
	public int getCount() {
		// Reads the static list live, so the count follows any change to ImageFile.contentList.
		return ImageFile.contentList.size();
	}

	@Override
	public Object getItem(int position) {
		return ImageFile.contentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(R.layout.plugin_camera_select_folder, parent, false);
		}
		final ImageBucket bucket = ImageFile.contentList.get(position);
		((TextView) convertView.findViewById(R.id.fileName)).setText(bucket.bucketName);
		((TextView) convertView.findViewById(R.id.filenum)).setText(String.valueOf(bucket.count));
		ImageView cover = (ImageView) convertView.findViewById(R.id.file_image);
		// Uses the album's first picture as the cover, so every album must hold at least one
		// picture.
		cover.setImageBitmap(Bimp.thumbnail(bucket.imageList.get(0).getImagePath()));
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openBucket(bucket);
			}
		});
		return convertView;
	}

	/**
	 * Builds the dialog's rows from file names only, with each row pre-checked when its path is
	 * already in the selection.
	 */
	private void openBucket(final ImageBucket bucket) {
		String[] names = new String[bucket.imageList.size()];
		boolean[] checked = new boolean[names.length];
		for (int i = 0; i < names.length; i++) {
			String path = bucket.imageList.get(i).getImagePath();
			names[i] = new File(path).getName();
			checked[i] = Bimp.indexOfSelected(path) >= 0;
		}
		new AlertDialog.Builder(ctx).setTitle(bucket.bucketName)
				.setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						ImageItem item = bucket.imageList.get(which);
						int selected = Bimp.indexOfSelected(item.getImagePath());
						// Unchecking removes the picture only if it is in the selection.
						if (!isChecked) {
							if (selected >= 0) {
								Bimp.tempSelectBitmap.remove(selected);
							}
						} else if (Bimp.tempSelectBitmap.size() >= PublicWay.num) {
							((AlertDialog) dialog).getListView().setItemChecked(which, false);
							// At the limit the row is unchecked again, so the dialog matches the
							// selection.
							Toast.makeText(ctx, "最多选择" + PublicWay.num + "张图片", Toast.LENGTH_SHORT).show();
						} else {
							// The bitmap is decoded before adding. If reading fails, the row is
							// unchecked and nothing is added.
							try {
								item.setBitmap(Bimp.revitionImageSize(item.getImagePath()));
								Bimp.tempSelectBitmap.add(item);
							} catch (IOException e) {
								((AlertDialog) dialog).getListView().setItemChecked(which, false);
							}
						}
					}
				}).setPositiveButton(android.R.string.ok, null).show();
	}
}
