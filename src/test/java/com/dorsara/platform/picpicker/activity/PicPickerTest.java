/*
 * Exercises the picture picker's three screens against real media-store rows: the grid of all
 * images, the album list and the gallery of pictures already picked. All three read and write the
 * static Bimp.tempSelectBitmap list, so the setup clears it before each test, and a test that
 * fills it beforehand sees that state inside the activity. Each screen hands its selection back
 * with result code 10005 and then finishes.
 */
package com.dorsara.platform.picpicker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.dorsara.platform.picpicker.utils.AlbumHelper;
import com.dorsara.platform.picpicker.utils.Bimp;
import com.dorsara.platform.picpicker.utils.ImageItem;
import com.valdafen.libpro.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * image-picker: pictures from the host's media store into Bimp.tempSelectBitmap, handed back with 10005 (started as
 * BbsTheadSubmintActivity.gotoPicPicker and SettingSubmitActivity start them: no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class PicPickerTest {
	/**
	 * File paths of the two media-store pictures, set anew for each test; the tests compare picked
	 * ImageItem paths against them.
	 */
	private String a, b;

	/** Two pictures put into the media store: a in album DCIM, b in album Pictures. */
	@Before
	public void mediaStore() throws Exception {
		a = picture("DCIM/", "a.png");
		b = picture("Pictures/", "b.png");
		// Bimp.tempSelectBitmap is static and outlives a test, so a selection from one test would
		// otherwise carry into the next.
		Bimp.tempSelectBitmap.clear();
	}

	/**
	 * Inserts a media-store row, reads back its DATA path and writes a real 8x8 PNG there, so the
	 * pickers can decode a bitmap from it.
	 */
	private static String picture(String dir, String name) throws Exception {
		ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		v.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		v.put(MediaStore.Images.Media.RELATIVE_PATH, dir);
		// The insert only creates the row; querying DATA returns the file path the store derived
		// from RELATIVE_PATH and DISPLAY_NAME.
		Cursor c = cr.query(cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v),
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		c.moveToFirst();
		File f = new File(c.getString(0));
		c.close();
		// The parent folder is created first because FileOutputStream fails on a missing
		// directory.
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return f.getPath();
	}

	/**
	 * Finds an item's grid position by its path, so the test does not depend on the adapter's
	 * order; returns -1 when the path is absent.
	 */
	private static int at(GridView g, String path) {
		for (int i = 0; i < g.getAdapter().getCount(); i++)
			if (path.equals(((ImageItem) g.getAdapter().getItem(i)).getImagePath()))
				return i;
		return -1;
	}

	private static void tap(GridView g, int i) {
		// performItemClick needs a view; getView with a null convertView builds a fresh one for
		// position i, and i doubles as the id.
		g.performItemClick(g.getAdapter().getView(i, null, g), i, i);
	}

	@Test
	public void uploadPickerPicksAndDropsPicturesAndHandsThemBack() {
		ImageUploadActivity act = Robolectric.buildActivity(ImageUploadActivity.class).setup().get();
		GridView g = (GridView) act.findViewById(R.id.image_grid);
		assertEquals(2, g.getAdapter().getCount());
		// b is tapped, then a, then b again: the second tap on b unselects it, which leaves only
		// a.
		tap(g, at(g, b));
		tap(g, at(g, a));
		tap(g, at(g, b));
		assertEquals(1, Bimp.tempSelectBitmap.size());
		assertEquals(a, Bimp.tempSelectBitmap.get(0).getImagePath());
		assertTrue(Bimp.tempSelectBitmap.get(0).getBitmap() != null);
		// Fresh views are built from the adapter, so each checkbox shows the current selection
		// rather than a stale view.
		assertTrue(((CheckBox) g.getAdapter().getView(at(g, a), null, g).findViewById(R.id.choosedbt)).isChecked());
		assertTrue(!((CheckBox) g.getAdapter().getView(at(g, b), null, g).findViewById(R.id.choosedbt)).isChecked());
		act.findViewById(R.id.topRightBtn1).performClick();
		assertEquals(10005, shadowOf(act).getResultCode());
		assertTrue(act.isFinishing());
	}

	@Test
	public void uploadPickerStopsAtNinePictures() {
		// Nine blank items fill the selection to its limit before the activity opens; the tap on
		// position 0 is then refused with a toast and the size stays 9.
		for (int i = 0; i < 9; i++)
			Bimp.tempSelectBitmap.add(new ImageItem());
		ImageUploadActivity act = Robolectric.buildActivity(ImageUploadActivity.class).setup().get();
		tap((GridView) act.findViewById(R.id.image_grid), 0);
		assertEquals(9, Bimp.tempSelectBitmap.size());
		assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void albumsPickThroughTheAlbumAndHandBack() {
		// The album helper is initialised and its bucket list loaded before ImageFile opens; the
		// test reads the albums back from ImageFile.contentList.
		AlbumHelper.getHelper().init(RuntimeEnvironment.getApplication());
		AlbumHelper.getHelper().getImagesBucketList(true);
		ImageFile act = Robolectric.buildActivity(ImageFile.class).setup().get();
		GridView g = (GridView) act.findViewById(R.id.fileGridView);
		assertEquals(2, g.getAdapter().getCount());
		// Album order is not fixed, so the index of the Pictures album, which holds only b, is
		// looked up.
		int pictures = ImageFile.contentList.get(0).bucketName.equals("Pictures") ? 0 : 1;
		g.getAdapter().getView(pictures, null, g).performClick();
		// The album's dialog lists its pictures; item 0 is checked and the positive button
		// confirms it, which adds b to the selection.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(b, Bimp.tempSelectBitmap.get(0).getImagePath());
		act.findViewById(R.id.returnBtn).performClick();
		assertEquals(10005, shadowOf(act).getResultCode());
	}

	@Test
	public void galleryShowsThePickedPicturesAndDeletes() {
		for (String p : new String[] { a, b }) {
			ImageItem item = new ImageItem();
			item.setImagePath(p);
			Bimp.tempSelectBitmap.add(item);
		}
		// Bimp.max is set by hand because the items were added directly; the gallery title and the
		// later checks read it.
		Bimp.max = 2;
		// position is passed as the string "1", which opens the second picture, so the title reads
		// 2/2.
		GalleryActivity act = Robolectric.buildActivity(GalleryActivity.class,
				new android.content.Intent().putExtra("position", "1").putExtra("ID", 1)).setup().get();
		TextView title = (TextView) act.findViewById(R.id.top_title);
		assertEquals("2/2", title.getText().toString());
		// Deleting the shown picture b leaves a, lowers max to 1 and sets the title to 1/1;
		// deleting the last one returns 10005 and finishes.
		act.findViewById(R.id.gallery_del).performClick();
		assertEquals(1, Bimp.tempSelectBitmap.size());
		assertEquals(a, Bimp.tempSelectBitmap.get(0).getImagePath());
		assertEquals(1, Bimp.max);
		assertEquals("1/1", title.getText().toString());
		act.findViewById(R.id.gallery_del).performClick();
		assertTrue(Bimp.tempSelectBitmap.isEmpty());
		assertEquals(10005, shadowOf(act).getResultCode());
		assertTrue(act.isFinishing());
	}
}
