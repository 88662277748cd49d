/*
 * Runs file downloads as tasks on one shared fixed pool of ten threads, through a single eagerly
 * created instance handed out by newInstance. Callers set the context, progress action and
 * download type on that instance, then call download with a local-file record. Each FileDownloader
 * task reads those settings when it starts running and hands the work to DownloadHelper. stop
 * shuts the static pool down and attempts to interrupt running tasks; the next download call
 * builds a new pool. Since the instance and pool are shared, the settings and stop affect every
 * caller.
 */
package com.dorsara.platform.hepler;

import android.content.Context;

import com.dorsara.platform.entity.PhoneLocalFile;
import com.dorsara.platform.tools.JEREHCommonStrTools;

import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadFileService {
	// 线程池数量
	private static final int THREAD_NUM_INIT = 10;

	// 单例
	private static DownloadFileService instance = new DownloadFileService();

	// 线程池
	private static ExecutorService service;

	// 上下文
	private Context mContext;

	// 下载进度广播的action
	private String action;

	// 下载文件计数器
	private int downloadFileIndex = 0;

	public int getDownloadType() {
		return downloadType;
	}

	public void setDownloadType(int downloadType) {
		this.downloadType = downloadType;
	}

	// 下载类别
	private int downloadType = 0;

	// 计时器
	private Timer timer = new Timer();

	/**
	 * Runs once, from the static field that creates the instance, and stores the pool in a static
	 * field.
	 */
	private DownloadFileService() {
		service = Executors.newFixedThreadPool(THREAD_NUM_INIT);
	}

	// 获取单例
	public static DownloadFileService newInstance() {
		// Always returns the same instance; nothing new is created.
		return instance;
	}

	/**
	 *
	 * Function: 下载文档
	 *
	 * @param file
	 *            void
	 */
	public void download(PhoneLocalFile file) {
		try {
			FileDownloader d = new FileDownloader(file);
			// A pool closed by stop is replaced here, so download works again after stop.
			if(service.isShutdown()){//关闭
				service =Executors.newFixedThreadPool(THREAD_NUM_INIT);
			}
			// The empty catch below swallows any failed or rejected submission, so callers get no
			// error.
			service.execute(d);
		} catch (Exception ex) {
		}
	}

	// 停止方法
	public void stop() {
		service.shutdownNow();
	}

	// 线程执行的下载任务
	class FileDownloader implements Runnable {
		private PhoneLocalFile mDownFile;

		public FileDownloader(PhoneLocalFile file) {
			mDownFile = file;
		}

		@Override
		public void run() {
			DownloadHelper helper = new DownloadHelper(mContext, mDownFile);
			// The type is read at run time, not at submission, so a later setDownloadType on the
			// shared instance changes the path of queued tasks; values other than 0, 1 and 2 do
			// nothing.
			if (getDownloadType() == 1) {
				// Type 1 passes the configured action, or the default progress action when the
				// formatted action is empty.
				helper.httpDownloadWithTransferProtocol(
						mContext,
						""
								.equals(JEREHCommonStrTools
										.getFormatStr(getAction())) ? "com.valdafen.oa.action.download.process"
								: getAction());
			} else if (getDownloadType() == 0) {
				helper.httpDownloadFile();
			} else if (getDownloadType() == 2) {
				helper.httpDownloadFileWithProcess();
			}
		}
	}

	public Context getContext() {
		return mContext;
	}

	public void setContext(Context mContext) {
		this.mContext = mContext;
	}

	public int getDownloadFileIndex() {
		return downloadFileIndex;
	}

	public void setDownloadFileIndex(int downloadFileIndex) {
		this.downloadFileIndex = downloadFileIndex;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public static ExecutorService getService() {
		return service;
	}

	public static void setService(ExecutorService service) {
		DownloadFileService.service = service;
	}
}
