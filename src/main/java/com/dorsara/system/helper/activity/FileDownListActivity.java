/*
 * Lists file downloads and lets the user start, stop or delete them. The displayed list is rebuilt
 * from two sources: rows in Local_File_Info that are not finished, and live threads named
 * "downThread" whose file is not finished. A live task already backed by a row is dropped. A Timer
 * fires every second and only sends a message; handleProgress then rebuilds the list and refreshes
 * the adapter on the main thread. Start, stop and delete find a task's thread by enumerating
 * threads, matching the "downThread" name and the file id case-insensitively. The position they
 * take indexes the current list.
 */
package com.dorsara.system.helper.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.dorsara.platform.activity.JEREHBaseLocalListActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.adapter.DownViewAdapter;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.hepler.FileDownloadThread;
import com.dorsara.system.main.activity.SystemHomeActivity;
import com.dorsara.system.model.LocalFileInfo;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：文件下载列表Activity
 */
public class FileDownListActivity extends JEREHBaseLocalListActivity {
	//定时器
	private Timer mTimer = new Timer();
	/**
	 * Bound to list, so it shows whatever executeSearch last put there.
	 */
	public DownViewAdapter downAdapter;
	public AlertDialog.Builder dateDoalog;
	/**
	 * The adapter keeps this exact list object, so it is cleared and refilled in place, never
	 * reassigned.
	 */
	volatile List<LocalFileInfo> list = new ArrayList<LocalFileInfo>();
	/**
	 * Working list, cleared at the start of each rebuild.
	 */
	List<LocalFileInfo> downList = new ArrayList<LocalFileInfo>();
	List<LocalFileInfo> localList = new ArrayList<LocalFileInfo>();
	
	/**
	 * 有关计时器
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// 定时器
		if (mTimer == null) {
			// Reached only after onStop has cancelled and cleared the timer; on the first resume
			// mTimer is still the field's timer that onCreate scheduled.
			mTimer = new Timer();
			// 同一任务不能重复调度，需新建
			mTimerTask = new TimerTask() {
				@Override
				public void run() {
					handleProgress.sendEmptyMessage(0);
				}
			};
			// The list is rebuilt right away and then every second, on the main thread that draws
			// it.
			mTimer.schedule(mTimerTask, 0, 1000);
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_list_no_bottom_layout);
		
		//初始化上方title
		UIControlUtils.UIStyleControlUtils.setVisibility(this.findViewById(R.id.top_title), true);
		UIControlUtils.UITextControlsUtils.setUIText(this.findViewById(R.id.top_title), 2, getString(R.string.general_down_list));
		
		//初始化Adpater
		ListView listView = (ListView) this.findViewById(R.id.list);
		// The adapter gets the list by reference, and later rebuilds appear after
		// notifyDataSetChanged.
		downAdapter = new DownViewAdapter(this, list, this);
		listView.setAdapter(downAdapter); 
		
		try {
			executeSearch();

			// 定时器
			mTimer.schedule(mTimerTask, 0, 1000);

		} catch (Exception ex) {
		}
	}

	/**
	 * 功能描述：定时更新线程
	 */
	TimerTask mTimerTask = new TimerTask() {
		@Override
		public void run() {
			// The timer thread may not touch views, so it only sends a message to handleProgress,
			// which was created on the main thread during field setup.
			handleProgress.sendEmptyMessage(0);
		}
	};
	// 刷新目前界面
	Handler handleProgress = new Handler() {
		public void handleMessage(Message message) {
			// 刷新
			executeSearch();
			downAdapter.notifyDataSetChanged();
		}
	};

	public void executeSearch() {
		downList.clear();
		int number = Thread.activeCount();
		Thread[] threads = new Thread[number];
		// The array is sized from activeCount, which is an estimate, so threads started in between
		// can be left out, and only the first number slots are filled.
		number = Thread.enumerate(threads);
		for (int i = 0; threads != null && i < number; i++) {
			Thread thread = threads[i];
			// A download task is recognised by its thread name alone; the cast assumes every
			// thread named this way is a FileDownloadThread.
			if (thread.getName().equalsIgnoreCase("downThread")) {
				FileDownloadThread downThread = (FileDownloadThread) threads[i];
				if (thread.isAlive() && !downThread.getFileInfo().isFinished()) {
					downList.add(downThread.getFileInfo());
				}
			}
		}

		localList = (List<LocalFileInfo>) JEREHDBService.list(this,
				LocalFileInfo.class,
				"SELECT * FROM Local_File_Info WHERE is_finished!=1");

		// Live entries matching a DB row are removed, so the DB row wins; j-- re-checks the slot
		// after a removal, e.g. [A,B] with A in the DB gives [B], and B is still examined.
		for (int i = 0; i < localList.size(); i++) {
			for (int j = 0; j < downList.size(); j++) {
				if (localList.get(i).getId()
						.equalsIgnoreCase(downList.get(j).getId())) {
					downList.remove(j--);
				}
			}

		}
		// 重新添加
		list.clear();
		// DB rows come first and live-only tasks follow, and the positions passed to start, stop
		// and delete index into this order.
		list.addAll(localList);
		list.addAll(downList);
	}

	@Override
	public void executeSearch(int location) {

	}

	@Override
	protected void onStop() {
		super.onStop();

		// 停止定时器
		if (mTimer != null) {
			mTimer.cancel();
			// A cancelled Timer cannot be rescheduled; the null makes onResume build a new one.
			mTimer = null;
		}
	}

	/**
	 * 开始线程的方法
	 * 
	 * @param location
	 * @return
	 */
	public boolean startNewDownThread(int location) {
		boolean result = false;
		try {
			// An out-of-range position throws here; the outer catch returns false.
			if (list.get(location) != null) {
				boolean find = false;
				//判断该列表对应下载任务线程是否存在
				int number = Thread.activeCount();
				Thread[] threadss = new Thread[number];
				number = Thread.enumerate(threadss);
				for (int i = 0; i < number; i++) {
					Thread thread = threadss[i];
					if (thread.getName().equalsIgnoreCase("downThread")) {
						try {
							FileDownloadThread downThread = (FileDownloadThread) threadss[i];
							// Only a thread that has ended with the same file id counts as found,
							// and then a new thread is started for that file; a live matching
							// thread is skipped.
							if (!thread.isAlive()
									&& downThread.getFileInfo().getId()
											.equalsIgnoreCase(list.get(location).getId())) {
								result = true;
								find = true;
								list.get(location).setIsDown(1);
								FileDownloadThread newDownthread = new FileDownloadThread(
										this, list.get(location), 1);
								newDownthread.setName("downThread");
								newDownthread.start();
							} else {
								continue;
							}
						} catch (Exception ex) {
						}
					}
				}
				//如果当前线程不存在，则新建，否则不变
				if (!find) {
					// This path starts a thread and also saves isDown=1 to the DB, while the
					// ended-thread path above only sets the flag in memory.
					result = true;
					FileDownloadThread newDownthread = new FileDownloadThread(
							this, list.get(location), 1);
					newDownthread.setName("downThread");
					newDownthread.start();
					list.get(location).setIsDown(1);
					JEREHDBService.saveOrUpdate(this, list.get(location));
				}
			}
		} catch (Exception ex) {
		}
		return result;
	}

	/**
	 * 停止线程的方法
	 * 
	 * @param location
	 * @return
	 */
	public boolean stopNewDownThread(int location) {
		boolean result = false;
		try {
			if ((list != null) && (list.get(location) != null)) {
				// 判断该列表对应下载任务线程是否存在
				int number = Thread.activeCount();
				Thread[] threadss = new Thread[number];
				number = Thread.enumerate(threadss);
				for (int i = 0; i < number; i++) {
					Thread thread = threadss[i];
					if (thread.getName().equalsIgnoreCase("downThread")) {
						try {
							FileDownloadThread downThread = (FileDownloadThread) threadss[i];
							if (thread.isAlive()
									&& (downThread.getFileInfo().getId()
											.equalsIgnoreCase(list.get(location).getId()))) {
								result = true;
								downThread.stopThread();
								// After the rename, later scans for "downThread" skip this thread.
								downThread.setName("noUsed");
							}
							else{
								continue;
							}
						} catch (Exception ex) {
						}
					}
				}
				
				// The flag is cleared and saved whether or not a thread was found; the result is
				// true only if a live thread was stopped.
				list.get(location).setIsDown(0);
				JEREHDBService.saveOrUpdate(this, list.get(location));
			}
		} catch (Exception ex) {
		}
		return result;
	}

	/**
	 * 删除线程的方法
	 * 
	 * @param location
	 */
	public void deleteNewDownThread(final int location) {
		try {
			AlertDialog.Builder dateDoalog = new AlertDialog.Builder(this);
			dateDoalog.setTitle(R.string.general_warning);
			dateDoalog.setMessage(R.string.general_delete_data);
			dateDoalog.setPositiveButton(R.string.general_confirm,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// A null list or empty slot makes the confirm button do nothing.
							if (list == null || list.get(location) == null) {

							} else {
								// 判断该列表对应下载任务线程是否存在
								boolean find = false;
								int number = Thread.activeCount();
								Thread[] threadss = new Thread[number];
								number = Thread.enumerate(threadss);
								for (int i = 0; i < number; i++) {
									Thread thread = threadss[i];
									if (thread.getName().equalsIgnoreCase(
											"downThread")) {
										try {
											FileDownloadThread downThread = (FileDownloadThread) threadss[i];
											if (thread.isAlive()
													&& (downThread
															.getFileInfo()
															.getId()
															.equalsIgnoreCase(list.get(location).getId()))) {
												find = true;
												downThread.stopThread();
												downThread.setName("noUsed");
												// The row is deleted right after its thread is
												// stopped, so the entry leaves the screen on the
												// next timer rebuild.
												JEREHDBService
														.delete(FileDownListActivity.this,
																LocalFileInfo.class,
																"id",
																list.get(
																		location)
																		.getId());
											}
										} catch (Exception ex) {
										}
									}
								}
								try {
									// With no live thread the row is deleted directly.
									if (!find && list.get(location) != null) {

										JEREHDBService
												.delete(FileDownListActivity.this,
														LocalFileInfo.class,
														"id",
														list.get(location)
																.getId());
									}
								} catch (Exception ex) {
								}
							}
						}
					});
			// A null listener means cancel just closes the dialog.
			dateDoalog.setNeutralButton(R.string.general_cancel, null);
			dateDoalog.show();
		} catch (Exception ex) {

		}
	}

	/**
	 * 页面跳转方法
	 */
	@Override
	public void jumpToActivity() {
		// Going back opens the home screen with transition type 4.
		ActivityAnimationUtils.commonTransition(this,
				SystemHomeActivity.class, 4);
	}
	
}
