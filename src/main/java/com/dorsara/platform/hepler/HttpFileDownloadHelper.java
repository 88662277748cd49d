/*
 * Downloads one file over HTTP on its own thread and writes it to a local path, with a percentage
 * and a done flag that other code can poll. The target comes either from a prepared LocalFileInfo
 * or is built from the configured root URL, the download address constant and an attachment id.
 * run just calls httpDownloadFile, which posts to the URL, streams the body to disk in 4 KB chunks
 * and updates process and isFinished as bytes arrive. Any failure is only logged, leaving
 * isFinished false.
 */
package com.dorsara.platform.hepler;

import android.util.Log;

import com.dorsara.platform.config.SystemConfig;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.model.LocalFileInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;

/**
 * 文件下载
 */
public class HttpFileDownloadHelper extends Thread {
	// 进度
	private int process = 0;
	// 是否完成
	private boolean isFinished = false;

	private LocalFileInfo localFile;

	public HttpFileDownloadHelper(LocalFileInfo localFile) {
		this.localFile = localFile;

	}

	/**
	 * The stored size drives progress, so a size of 0 or less makes progress jump to 100 only when
	 * the stream ends.
	 */
	public HttpFileDownloadHelper(String filePath, int attachmentDetailId,
                                  long fileSize) {
		localFile = new LocalFileInfo();
		localFile.setFilePath(filePath);
		localFile.setFileSize(fileSize);
		localFile.setUrl(SystemConfig.get("sys.url.root")
				+ PlatformConstans.VersionInfo.downloadAddress
				+ attachmentDetailId);
	}

	@Override
	public void run() {
		httpDownloadFile();
	}

	/**
	 * 通过HTTP协议进行下载
	 */
	public void httpDownloadFile() {
		DefaultHttpClient client = null;
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		try {
			client = new DefaultHttpClient(new BasicHttpParams());
			HttpPost httpRequest = new HttpPost(localFile.getUrl());
			HttpResponse httpResponse = client.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// Cuts the path after its last slash so the parent folders exist before the file
				// is opened, e.g. /sdcard/a/b.pdf gives /sdcard/a/.
				File tempFile = new File(localFile.getFilePath().substring(0,
						localFile.getFilePath().lastIndexOf("/") + 1));
				if (!tempFile.exists()) {
					tempFile.mkdirs();
				}
				File newFile = new File(localFile.getFilePath());
				if (!newFile.exists()) {
					newFile.createNewFile();
				}
				InputStream is = httpResponse.getEntity().getContent();
				bis = new BufferedInputStream(is);
				fos = new FileOutputStream(newFile);
				bos = new BufferedOutputStream(fos);
				int len = 0;
				byte[] buff = new byte[4 * 1024];
				long total = 0;
				while ((len = bis.read(buff)) > 0) {
					total += len;
					bos.write(buff, 0, len);
					// Percentage of bytes received against the stored file size in bytes; a size of
					// 0 leaves completion to the end of the stream.
					if (localFile.getFileSize() > 0) {
						process = (int) (total * 100 / localFile.getFileSize());
					}
					// Pins progress to 100 once the received count reaches the stored size, so a
					// body longer than expected cannot push the percentage past 100.
					if (localFile.getFileSize() > 0 && total >= localFile.getFileSize()) {
						process = 100;
						isFinished = true;
					}
				}
				bos.flush();
				// With an unknown size, completion is marked only after the read loop ends without
				// an exception.
				if (localFile.getFileSize() <= 0) {
					process = 100;
					isFinished = true;
				}
			} else {
				// Any status other than 200 goes into the catch below, so callers see only
				// isFinished staying false.
				throw new Exception("请求失败");
			}
		} catch (Exception ex) {
			Log.i("text", ex.getMessage(), ex);
		} finally {
			try {
				if (bis != null) {
					bis.close();
				}
				if (bos != null) {
					bos.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			client.getConnectionManager().shutdown();

		}
	}

	public int getProcess() {
		return process;
	}

	public void setProcess(int process) {
		this.process = process;
	}

	public boolean isFinished() {
		return isFinished;
	}

	public void setFinished(boolean isFinished) {
		this.isFinished = isFinished;
	}
}
