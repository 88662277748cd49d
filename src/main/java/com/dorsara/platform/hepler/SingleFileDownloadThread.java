/*
 * Downloads one URL to a local file by splitting its length among threadNum DownloadThread
 * workers, then polls them until all report finished. Progress goes into the static process and
 * isFinished fields, which run resets at start. Every instance therefore shares and overwrites the
 * same pair.
 */
package com.dorsara.platform.hepler;

import android.util.Log;

import com.dorsara.platform.tools.JEREHCommFileTools;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;

public class SingleFileDownloadThread extends Thread {
	/** 线程数 */
	private int threadNum;
	/** 下载文件的保存地址 */
	private String newFileAddress;
	/** 下载文件的网络路径 */
	private String filePath;
	/** 文件大小 */
	private long fileSize;
	/** 已下载多少 */
	private long downloadedSize;
	private boolean finished;
	public static int process = 0;
	public static boolean isFinished = false;
	private long downloadSizeMore;

	public SingleFileDownloadThread(String filePath, int threadNum,
			String newFileAddress) {
		this.threadNum = threadNum;
		this.filePath = filePath;
		this.newFileAddress = newFileAddress;
	}

	@Override
	public void run() {
		process = 0;
		isFinished = false;
		DownloadThread[] fds = new DownloadThread[threadNum];
		try {
			URL url = new URL(filePath);
			URLConnection conn = url.openConnection();
			fileSize = conn.getContentLength();
			File file = new File(newFileAddress);
			if (!file.isFile()) {
				file.createNewFile();
			}
			// Each worker is given its own slice of the range from 0 to the full file size.
			long blockSize = (fileSize + threadNum - 1) / threadNum;
			for (int i = 0; i < threadNum; i++) {
				long start = i * blockSize;
				long end = Math.min(start + blockSize, fileSize);
				// 创建线程对象
				DownloadThread fdt = new DownloadThread(url, file, start,
						end);
				// 设置线程名称
				fdt.setName("Thread" + i);
				// 启动线程
				fdt.start();
				fds[i] = fdt;
			}
			finished = false;
			// Re-sums every worker's count on each pass; the loop exits only when no worker
			// reports itself unfinished.
			while (!finished) {
				downloadedSize = downloadSizeMore;
				finished = true;
				for (int i = 0; i < fds.length; i++) {
					downloadedSize += fds[i].getDownloadSize();
					if (!fds[i].isFinished()) {
						finished = false;

					}
				}
				process = JEREHCommFileTools.getFileProcess(downloadedSize,
						fileSize);
				if (downloadedSize >= fileSize) {
					process = 100;
					isFinished = true;
				}
			}

		} catch (Exception e) {
			Log.e(">>>>>>>>>>>>", "exptionex" + e.getMessage());
		}
	}
}
