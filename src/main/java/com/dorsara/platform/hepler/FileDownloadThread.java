/*
 * Downloads a LocalFileInfo's URL with several DownloadThread workers and acts as their monitor.
 * It reads the size from the connection's content length, splits the bytes after the saved size
 * into one range per worker and starts them all. Once a second it adds every worker's byte count
 * to the saved size, writes the totals into fileInfo and persists it with
 * JEREHDBService.saveOrUpdate. The loop ends when every worker reports finished or stopThread is
 * called, and in the second case each worker is told to stop. Any exception ends run without
 * further updates.
 */
package com.dorsara.platform.hepler;

import android.content.Context;

import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.system.model.LocalFileInfo;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;

/**
 * 文件下载工具类，使用多线程下载文件。这个类用来控制文件整体下载的进度：在run方法里边不停的读取每个线程下载的数据量相加，得到整体下载的数据量
 *
 */
public class FileDownloadThread extends Thread {
    private Context ctx;
    private int threadNum = 1;
    private LocalFileInfo fileInfo;
    private boolean finished;
    private boolean isStoped;
    private long fileSize;
    private long alreadyDownLoadSize;
    /**
     * Bytes assigned to each worker but the last.
     */
    private long blockSize;
    /**
     * Size already saved when run began; every poll starts its total from here.
     */
    private long downloadSizeMore;
    /**
     * Latest overall total: the saved size plus the sum of the workers' counts.
     */
    private long downloadedSize;

    public FileDownloadThread(Context cxt, LocalFileInfo fileInfo, int threadNum) {
        this.ctx = cxt;
        this.threadNum = threadNum;
        this.fileInfo = fileInfo;
    }


    @Override
    public void run() {
        DownloadThread[] fds = new DownloadThread[threadNum];
        try {
            URL url = new URL(fileInfo.getFilePath());
            URLConnection conn = url.openConnection();
            // getContentLength returns -1 when the server gives no length, which the completion
            // check below guards against.
            fileSize = conn.getContentLength();// 根据响应获取文件大小  
            fileInfo.setIsDown(1);
            fileInfo.setFileSize(fileSize);
            alreadyDownLoadSize = fileInfo.getDownloadSize();
            // The bytes still to come are split into threadNum blocks; the last thread also takes
            // the remainder of the split.
            blockSize = (fileSize - alreadyDownLoadSize) / threadNum;
            // The starting total is the bytes saved earlier. Each poll adds the threads' counts to
            // it.
            downloadSizeMore = alreadyDownLoadSize;//剩余量  

            File file = new File(fileInfo.getFileName());

            // Example: size 1000, 100 bytes saved and 3 workers give blockSize 300, so the ranges
            // are 100-399, 400-699 and 700-1000.
            for (int i = 0; i < threadNum; i++) {// 开启线程进行下载  
                // Thread i takes block i of the bytes after the saved size; the last one runs to
                // the file size.
                DownloadThread fdt = new DownloadThread(url, file, alreadyDownLoadSize + i * blockSize,
                        i == threadNum - 1 ? fileInfo.getFileSize() : alreadyDownLoadSize + (i + 1) * blockSize - 1);
                fdt.setName("Thread" + i);
                fdt.start();
                fds[i] = fdt;
            }
            isStoped = false;
            finished = false;
            while (!finished && !isStoped) {// 循环判断所有线程是否完成下载  

                downloadedSize = downloadSizeMore;
                // Assumed true and cleared by any worker not yet finished; a worker that failed
                // also reports finished, so the loop does not wait on it.
                finished = true;
                for (int i = 0; i < fds.length; i++) {
                    downloadedSize += fds[i].getDownloadSize();
                    if (!fds[i].isFinished()) {// 如果发现线程未完成下载   
                        finished = false;// 设置标志为下载没有完成
                    }
                }
                // fileInfo still holds the previous poll's total here, so this stores the bytes
                // gained since the last poll, roughly the bytes per second.
                fileInfo.setDownSDSize(downloadedSize - fileInfo.getDownloadSize());
                fileInfo.setDownloadSize(downloadedSize);
                // Completion is flagged only for a known size, and the record is saved on every
                // poll either way.
                if(fileSize>=0 && downloadedSize >= fileSize ){
                    fileInfo.setFinished(true);
                }
                JEREHDBService.saveOrUpdate(ctx, fileInfo);
                // A stopThread call therefore takes effect within about a second.
                sleep(1 * 1000);
            }
            // Workers are told to stop only when the loop was ended by stopThread, not when all of
            // them had already finished.
            if (isStoped) {
                for (int i = 0; i < fds.length; i++) {
                    fds[i].setStop(true);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only sets the flag; the monitor loop reads it on its next pass and then stops the workers.
     */
    public void stopThread() {
        isStoped = true;
    }


    public boolean isStoped() {
        return isStoped;
    }

    public void setStoped(boolean isStoped) {
        this.isStoped = isStoped;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getThreadNum() {
        return threadNum;
    }

    public void setThreadNum(int threadNum) {
        this.threadNum = threadNum;
    }

    public Context getCtx() {
        return ctx;
    }

    public void setCtx(Context ctx) {
        this.ctx = ctx;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public LocalFileInfo getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(LocalFileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    public long getAlreadyDownLoadSize() {
        return alreadyDownLoadSize;
    }

    public void setAlreadyDownLoadSize(long alreadyDownLoadSize) {
        this.alreadyDownLoadSize = alreadyDownLoadSize;
    }

    public long getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(long blockSize) {
        this.blockSize = blockSize;
    }

    public long getDownloadSizeMore() {
        return downloadSizeMore;
    }

    public void setDownloadSizeMore(long downloadSizeMore) {
        this.downloadSizeMore = downloadSizeMore;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

}
