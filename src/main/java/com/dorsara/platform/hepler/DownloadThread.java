package com.dorsara.platform.hepler;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

/**
 * 文件下载线程类
 *
 */
public class DownloadThread extends Thread {
    /**
     * Bytes read per call. It is also the most by which curPosition can pass endPosition in one
     * step.
     */
    private static final int BUFFER_SIZE = 1024;

    private URL url;// 下载路径
    private File file;// 下载文件
    private long startPosition;// 开始位置
    private long endPosition;// 结束位置
    private long curPosition;// 当前位置
    private boolean finished = false;//是否下载完成
    private boolean isStop = false;//暂时停止线程的标记
    private int downloadSize = 0;//当前线程下载的文件大小

    /**
     * 构造方法
     *
     * @param url           下载路径
     * @param file          下载文件
     * @param startPosition 开始位置
     * @param endPosition   结束位置
     */
    public DownloadThread(URL url, File file, long startPosition, long endPosition) {
        this.url = url;
        this.file = file;
        this.startPosition = startPosition;
        this.curPosition = startPosition;
        this.endPosition = endPosition;
    }

    /**
     * run方法
     */
    @Override
    public void run() {
        byte[] buf = new byte[BUFFER_SIZE];
        URLConnection con = null;
        try {
            con = url.openConnection();
            con.setAllowUserInteraction(true);
            con.setReadTimeout(1000 * 60 * 2);
            con.setConnectTimeout(1000 * 60 * 2);
            // 设置范围,格式为Range：bytes x-y;  
            con.setRequestProperty("Range", "bytes=" + startPosition + "-" + endPosition);

            // 打开本地文件
            RandomAccessFile fos = new RandomAccessFile(file, "rw");
            // 设置开始写文件的位置  
            fos.seek(startPosition);

            BufferedInputStream bis = new BufferedInputStream(con.getInputStream());
            // 逐步写入文件，如果是暂停或文件下载完成，则终止写文件  
            while (curPosition < endPosition && !isStop) {
                int len = bis.read(buf, 0, BUFFER_SIZE);
                if (len == -1) {
                    break;
                }
                fos.write(buf, 0, len);
                curPosition = curPosition + len;
                // Trims the overshoot so the count ends at the inclusive range. Example: start 0,
                // end 1000, one read of 1024 gives 1024 - 24 + 1 = 1001.
                if (curPosition > endPosition) {
                    downloadSize += len - (curPosition - endPosition) + 1;
                } else {
                    downloadSize += len;
                }
            }
            // Set whether the loop ended by range end, end of stream or stop request. A failed
            // thread reports finished too, so the monitor stops and the download can be resumed.
            this.finished = true;
            bis.close();
            fos.close();
        } catch (IOException e) {
            Log.e("jrerror", e.toString());
            this.finished = true;
        }

    }

    /**
     * @return
     * @Title: getUrl
     * @Description: 返回 url
     */
    public URL getUrl() {
        return url;
    }

    /**
     * @param url
     * @Title: setUrl
     * @Description: 设置 url
     */
    public void setUrl(URL url) {
        this.url = url;
    }

    /**
     * @return
     * @Title: getFile
     * @Description: 返回 file
     */
    public File getFile() {
        return file;
    }

    /**
     * @param file
     * @Title: setFile
     * @Description: 设置 file
     */
    public void setFile(File file) {
        this.file = file;
    }

    /**
     * @return
     * @Title: getStartPosition
     * @Description: 返回 startPosition
     */
    public long getStartPosition() {
        return startPosition;
    }

    /**
     * @param startPosition
     * @Title: setStartPosition
     * @Description: 设置 startPosition
     */
    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    /**
     * @return
     * @Title: getEndPosition
     * @Description: 返回 endPosition
     */
    public long getEndPosition() {
        return endPosition;
    }

    /**
     * @param endPosition
     * @Title: setEndPosition
     * @Description: 设置 endPosition
     */
    public void setEndPosition(long endPosition) {
        this.endPosition = endPosition;
    }

    /**
     * @return
     * @Title: getCurPosition
     * @Description: 返回 curPosition
     */
    public long getCurPosition() {
        return curPosition;
    }

    /**
     * @param curPosition
     * @Title: setCurPosition
     * @Description: 设置 curPosition
     */
    public void setCurPosition(long curPosition) {
        this.curPosition = curPosition;
    }

    /**
     * @return
     * @Title: isStop
     * @Description: 返回 isStop
     */
    public boolean isStop() {
        return isStop;
    }

    /**
     * @param isStop
     * @Title: setStop
     * @Description: 设置 isStop
     */
    public void setStop(boolean isStop) {
        this.isStop = isStop;
    }

    /**
     * @return
     * @Title: getBufferSize
     * @Description: 返回 bufferSize
     */
    public static int getBufferSize() {
        return BUFFER_SIZE;
    }

    /**
     * @param finished
     * @Title: setFinished
     * @Description: 设置 finished
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * @param downloadSize
     * @Title: setDownloadSize
     * @Description: 设置 downloadSize
     */
    public void setDownloadSize(int downloadSize) {
        this.downloadSize = downloadSize;
    }

    /**
     * @return
     * @Title: isFinished
     * @Description: 返回 finished
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * @return
     * @Title: getDownloadSize
     * @Description: 返回 downloadSize
     */
    public int getDownloadSize() {
        return downloadSize;
    }
}
