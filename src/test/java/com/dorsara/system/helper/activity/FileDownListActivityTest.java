/*
 * Drives the screen listing unfinished downloads from the Local_File_Info table. Each test puts
 * one record in the table, opens the screen and uses its start, pause and delete buttons against
 * the stub server or a port nothing listens on. The database is checked through raw SQL counts,
 * and the test waits for download threads to end by scanning live threads. The last two tests run
 * FileDownloadThread directly: one with a server that never answers, to test the screen's timer,
 * and one downloading with two threads.
 */
package com.dorsara.system.helper.activity;

import static com.example.jereh.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.platform.config.SystemConfig;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.hepler.FileDownloadThread;
import com.dorsara.system.model.LocalFileInfo;
import com.example.jereh.TestSession;
import com.valdafen.libpro.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/**
 * downloads: the unfinished downloads of Local_File_Info (nothing in the program writes them or opens the screen:
 * the test puts one there and starts the screen with no extras); start, pause, delete.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDownListActivityTest {
	/**
	 * The application context shared by the database calls, the records and the download threads.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * Stays null in tests that never call open, which is why the teardown checks it.
	 */
	private ActivityController<FileDownListActivity> screen;
	private ListView lv;

	@Before
	public void start() throws Exception {
		StubServer.start();
	}

	/** One unfinished download of the url, then the screen. */
	private void open(String url) {
		// The record must be in the table before the screen is built, since the screen lists what
		// it finds there.
		JEREHDBService.saveOrUpdate(ctx, file("n1", url));
		screen = Robolectric.buildActivity(FileDownListActivity.class).setup();
		// lv is read after setup; the row and name helpers all go through it.
		lv = (ListView) screen.get().findViewById(R.id.list);
	}

	/** The server's upload/path. */
	private static String upload(String path) {
		// Builds URLs under the stub server's root from the sys.url.root setting, e.g.
		// notice/upgrade.txt becomes root + "upload/notice/upgrade.txt".
		return SystemConfig.get("sys.url.root") + "upload/" + path;
	}

	private LocalFileInfo file(String id, String url) {
		LocalFileInfo f = new LocalFileInfo();
		f.setId(id);
		f.setName("升级说明");
		f.setFileType("txt");
		f.setFilePath(url);
		// The target is always upgrade.txt in the app's files directory, whatever the URL; the
		// tests compare its length with the served file.
		f.setFileName(new File(ctx.getFilesDir(), "upgrade.txt").getPath());
		return f;
	}

	/**
	 * True while any live thread is a FileDownloadThread; tests poll this to know a paused, failed
	 * or abandoned download has stopped.
	 */
	private static boolean downloading() {
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof FileDownloadThread)
				return true;
		return false;
	}

	@After
	public void stop() {
		// Pause, stop and destroy run in lifecycle order so the screen stops its timer before the
		// session is torn down.
		if (screen != null)
			screen.pause().stop().destroy();
		TestSession.stop();
	}

	private View row() {
		return lv.getAdapter().getView(0, null, lv);
	}

	private int count(String where) {
		// The where clause is pasted into the SQL text as given, so callers quote string values
		// themselves, as in id='n1'.
		return JEREHDBService.count(ctx, "SELECT * FROM Local_File_Info WHERE " + where);
	}

	private String name() {
		// Reads the first row's file name; when the table has no unfinished download, that row
		// reads 暂无数据.
		return ((TextView) row().findViewById(R.id.fileName)).getText().toString();
	}

	@Test
	public void startedDownloadFinishesAndLeavesTheList() throws Exception {
		open(upload("notice/upgrade.txt"));
		View row = row();
		assertEquals("升级说明", name());
		assertEquals("(txt)", ((TextView) row.findViewById(R.id.fileType)).getText().toString());
		row.findViewById(R.id.btnStart).performClick();
		// Starting swaps the row's start button for the pause button.
		assertEquals(View.VISIBLE, row.findViewById(R.id.btnPasue).getVisibility());
		// A finished download is marked is_finished=1 and drops out of the list, leaving the
		// empty-list row.
		await(() -> count("is_finished=1") == 1 && "暂无数据".equals(name()));
		assertEquals(new File("stubs/server/upload/notice/upgrade.txt").length(),
				new File(ctx.getFilesDir(), "upgrade.txt").length());
	}

	@Test
	public void pauseThenDelete() throws Exception {
		// a file large enough to be still coming when the user pauses (the server serves target/stub-upload too)
		new File("target/stub-upload").mkdirs();
		RandomAccessFile big = new RandomAccessFile("target/stub-upload/big.bin", "rw");
		// 4 << 20 is 4,194,304 bytes, so the download is still running when the pause comes.
		big.setLength(4 << 20);
		big.close();
		open(upload("big.bin"));
		View row = row();
		row.findViewById(R.id.btnStart).performClick();
		// Waits until a file size has been saved for the record, i.e. the transfer has begun,
		// before pausing.
		await(() -> count("id='n1' AND file_size>0") == 1);
		row.findViewById(R.id.btnPasue).performClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.btnStart).getVisibility());
		// Pausing must actually end the download thread, not just swap the buttons.
		await(() -> !downloading());
		assertEquals("the paused download stays unfinished", 1, count("id='n1' AND is_finished=0"));
		row.findViewById(R.id.btnDelete).performClick();
		// Deleting asks for confirmation, and only the positive button removes the record.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> count("id='n1'") == 0 && "暂无数据".equals(name()));
	}

	@Test
	public void aDownloadWhoseServerCannotBeReachedEnds() throws Exception {
		// Binding port 0 gets a free port; closing it at once leaves a port that refuses
		// connections.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		open("http://localhost:" + closed.getLocalPort() + "/upgrade.txt");
		row().findViewById(R.id.btnStart).performClick();
		await(() -> !downloading());
		// A failed connection ends the thread but keeps the record, still unfinished.
		assertEquals(1, count("id='n1' AND is_finished=0"));
	}

	@Test
	public void theTimerListsEachUnfinishedRecordAndEachRunningDownloadOnce() throws Exception {
		open(upload("notice/upgrade.txt"));
		// a download still waiting for its server's answer, not yet saved
		ServerSocket silent = new ServerSocket(0);
		FileDownloadThread running = new FileDownloadThread(ctx, file("n2", "http://localhost:" + silent.getLocalPort() + "/x"), 1);
		// The thread is named downThread before it starts; the timer test counts on the screen
		// listing it as a running download.
		running.setName("downThread");
		running.start();
		// Three timer ticks in a row must not add the same record or thread twice.
		for (int tick = 0; tick < 3; tick++)
			screen.get().executeSearch();
		// One row for the saved record and one for the running download n2, in that order.
		assertEquals(2, screen.get().list.size());
		assertEquals("n2", screen.get().list.get(1).getId());
		// Closing the silent socket ends the waiting download, so no thread outlives the test.
		silent.close();
		await(() -> !downloading());
	}

	@Test
	public void twoThreadsShareTheDownload() throws Exception {
		LocalFileInfo f = file("n3", upload("notice/upgrade.txt"));
		// Run straight on the thread, with 2 as the last argument, without the screen.
		FileDownloadThread d = new FileDownloadThread(ctx, f, 2);
		d.start();
		// Waits at most ten seconds; the assertions then expect the whole file to be there.
		d.join(10000);
		File served = new File("stubs/server/upload/notice/upgrade.txt");
		// The recorded download size must equal the served file's length, and the bytes read back
		// must match.
		assertEquals(served.length(), f.getDownloadSize());
		assertEquals(new String(Files.readAllBytes(served.toPath()), "UTF-8"),
				new String(Files.readAllBytes(new File(f.getFileName()).toPath()), "UTF-8"));
	}
}
