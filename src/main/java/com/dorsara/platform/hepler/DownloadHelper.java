/*
 * Downloads one PhoneLocalFile's remote file to its local path with Apache HttpClient, keeping the
 * entity's lengths, percentage and state current and saving it through IDBDao. The constructor
 * prepares the target file, and callers then run one of three download methods on that shared
 * entity and file. The two plain methods restart from byte zero with a single GET: one saves the
 * record only on completion, the other after every chunk. The range method resumes from the bytes
 * already on disk, broadcasts progress and, for encrypted files, fetches the back half before the
 * front half. State 2 marks bytes arriving, 3 completion and 4 a range transfer that failed after
 * some progress.
 */
package com.dorsara.platform.hepler;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dorsara.platform.db.inter.IDBDao;
import com.dorsara.platform.db.inter.impl.DBDaoImpl;
import com.dorsara.platform.entity.PhoneLocalFile;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.constans.Constans;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownloadHelper {
    /**
     * Last percentage computed by a download loop, from 0 to 100; it is only set while the total
     * length is known.
     */
    private int process = 0;//下载进程
    /**
     * Set to true only when a download method sees the stored length reach the total length.
     */
    private boolean finish = false;
    private PhoneLocalFile downFile = null;
    /**
     * Local target built from downFile's file path; every download method writes here.
     */
    private File saveFile;
    private IDBDao dbDao;

    /**
     * Creates the target file and any missing parent directories up front, so the output streams
     * and RandomAccessFile below open an existing file and a fresh download starts with a length
     * of 0.
     */
    public DownloadHelper(Context context, PhoneLocalFile downFile) {
        this.downFile = downFile;
        this.dbDao = new DBDaoImpl(context);
        String filePath = downFile.getFilePath();
        this.saveFile = new File(filePath);
        createFileOnNoExist(saveFile); // 新建文件
    }

    /**
     * An IOException here is only printed, so construction still succeeds when the file cannot be
     * created.
     */
    private void createFileOnNoExist(File file) {
        try {
            if (file != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (file != null && !file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the whole body with one GET and overwrites the target, saving the record only when
     * the byte count matches the announced length or, with no length, once the stream ends. A
     * non-2xx status or any other failure is printed and leaves downLength at -1.
     */
    public void httpDownloadFile() {
        InputStream is = null;
        FileOutputStream fos = null;
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(downFile.getDownPath());
        try {
            HttpResponse response = client.execute(get);
            // Integer division groups the status codes: 200 to 299 give 2 and pass, while for
            // example 404 gives 4 and fails.
            if (response.getStatusLine().getStatusCode() / 100 != 2) {
                throw new IOException("HTTP status " + response.getStatusLine().getStatusCode());
            }
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
            // getContentLength returns -1 when the length is unknown. Then the percentage is
            // not computed and completion is recorded once the stream ends.
            downFile.setTotalLength((int) entity.getContentLength());
            if (is != null) {
                // Writes from offset 0 and truncates, so any earlier partial data is discarded
                // and downLength restarts from zero.
                fos = new FileOutputStream(saveFile);
                downFile.setDownLength(0);
                byte[] buf = new byte[102400];
                int offset = 0;
                while ((offset = is.read(buf)) != -1) {
                    // 保存文件
                    fos.write(buf, 0, offset);
                    downFile.setDownLength(downFile.getDownLength() + offset); //增加下载长度
                    if (downFile.getTotalLength() > 0) {
                        // The cast to double keeps the fraction: 30720 of 102400 bytes gives 0.3 *
                        // 100 = 30, where integer division would give 0.
                        process = (int) ((double) downFile.getDownLength() / downFile.getTotalLength() * 100);
                        downFile.setProcess(process);
                    }
                    downFile.setState(2);
                    // Only an exact match counts as done, so a body longer or shorter than the
                    // announced length never reaches state 3 here.
                    if (downFile.getDownLength() == downFile.getTotalLength()) {
                        finish = true;
                        downFile.setProcess(100);
                        downFile.setState(3);
                        dbDao.update(downFile);
                    }
                }
                finishUnknownLength();
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            downFile.setDownLength(-1);
        } finally {
            try {
                if (is != null) {
                    is.close();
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

    /**
     * Same single GET and restart from zero as httpDownloadFile, but the record is saved after
     * every chunk so readers of the database see progress; process is left at its last computed
     * value rather than being set to 100.
     */
    public void httpDownloadFileWithProcess() {
        InputStream is = null;
        FileOutputStream fos = null;
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(downFile.getDownPath());
        try {
            HttpResponse response = client.execute(get);
            if (response.getStatusLine().getStatusCode() / 100 != 2) {
                throw new IOException("HTTP status " + response.getStatusLine().getStatusCode());
            }
            HttpEntity entity = response.getEntity();
            downFile.setTotalLength((int) entity.getContentLength());
            is = entity.getContent();
            if (is != null) {
                fos = new FileOutputStream(saveFile);
                downFile.setDownLength(0);
                byte[] buf = new byte[102400];
                int offset = 0;
                while ((offset = is.read(buf)) != -1) {
                    // 保存文件
                    fos.write(buf, 0, offset);
                    downFile.setDownLength(downFile.getDownLength() + offset); //增加下载长度
                    if (downFile.getTotalLength() > 0) {
                        process = (int) ((double) downFile.getDownLength() / downFile.getTotalLength() * 100);
                        downFile.setProcess(process);
                    }
                    downFile.setState(2);
                    if (downFile.getDownLength() == downFile.getTotalLength()) {
                        finish = true;
                        downFile.setState(3);
                    }
                    // Runs once per read, so a 1 MB body read in 100 KB chunks causes about ten
                    // database writes.
                    dbDao.update(downFile);
                }
                finishUnknownLength();
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            downFile.setDownLength(-1);
        } finally {
            try {
                if (is != null) {
                    is.close();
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

    /**
     * Resumes from the bytes already on disk using an HTTP Range request, saves the record and,
     * when the formatted action name is non-empty, caches the entity and broadcasts an Intent
     * after each written chunk. It expects downFile's total length to be set before the call.
     */
    public void httpDownloadWithTransferProtocol(Context mContext, String actionName) {
        try {
            // The file length on disk is the source of truth for resuming, because the stored
            // bytes always run contiguously from offset 0.
            downFile.setDownLength((int) saveFile.length());
            // Integer arithmetic on longs: 250 bytes on disk of a 1000-byte total gives 25; a
            // total of zero throws, and the catch below then skips the rest of this block.
            downFile.setProcess((int) (saveFile.length() * 100 / downFile.getTotalLength()));
            if (downFile.getProcess() >= 100) {
                downFile.setState(3);
            } else {
                downFile.setState(2);
            }
            dbDao.update(downFile);
            // A file already complete on disk is announced once here, and the length check below
            // then skips the network entirely.
            if (downFile.getProcess() >= 100) {
                Intent it = new Intent();
                it.setAction(JEREHCommonStrTools.getFormatStr(actionName));
                it.putExtra("fileId", downFile.getFileId());
                it.putExtra("bizId", downFile.getBizId());
                it.putExtra("-1_" + downFile.getBizId(), downFile);
                //发送广播
                mContext.sendBroadcast(it);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        RandomAccessFile threadfile = null;
        BufferedInputStream bis = null;
        if (downFile.getDownLength() < downFile.getTotalLength()) {
            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet(downFile.getDownPath());
            try {
                //加密文件先下载后半部分，再下载前半部分
                if (downFile.getEncrypted() == 1 && downFile.getDownLength() < downFile.getTotalLength() - ((downFile.getTotalLength() / 2) + (downFile.getTotalLength() % 2))) {
                    int start = (downFile.getTotalLength() / 2) + (downFile.getTotalLength() % 2) + downFile.getDownLength();
                    get.addHeader("Range", "bytes=" + start + "-");
                } else if (downFile.getEncrypted() == 1 && downFile.getState() != 3 && downFile.getDownLength() >= downFile.getTotalLength() - ((downFile.getTotalLength() / 2) + (downFile.getTotalLength() % 2))) {
                    int start = (downFile.getTotalLength() / 2) + (downFile.getTotalLength() % 2) - (downFile.getTotalLength() - downFile.getDownLength());
                    int end = (downFile.getTotalLength() / 2) + (downFile.getTotalLength() % 2) - 1;
                    get.addHeader("Range", "bytes=" + start + "-" + end);
                } else {
                    // Unencrypted files simply continue from the stored length.
                    get.addHeader("Range", "bytes=" + downFile.getDownLength() + "-");
                }
                HttpResponse response = client.execute(get);
                int status = response.getStatusLine().getStatusCode();
                // 206 is required for a partial response; a plain 200 is accepted only for an
                // unencrypted file starting from zero, where the full body lines up with offset 0.
                if (status != 206 && !(status == 200 && downFile.getEncrypted() != 1 && downFile.getDownLength() == 0)) {
                    throw new IOException("HTTP status " + status);
                }
                HttpEntity entity = response.getEntity();
                bis = new BufferedInputStream(entity.getContent(), 65536);
                if (bis == null) {
                    return;
                }
                int offset = -1;
                byte[] data = new byte[65536];
                //设定写入的位置
                threadfile = new RandomAccessFile(saveFile, "rwd");
                // Seeking to the stored length appends after the bytes already saved, which
                // matches the layout built by the range choice above.
                threadfile.seek(downFile.getDownLength());
                while ((offset = bis.read(data, 0, 65536)) != -1) {
                    if (offset != 0) {
                        threadfile.write(data, 0, offset);
                        downFile.setDownLength((int) saveFile.length());
                        // Here the percentage uses floating point, so 5 of 11 bytes gives 45.
                        process = (int) ((downFile.getDownLength() * 100.0) / downFile.getTotalLength());
                        downFile.setProcess(process);
                        downFile.setState(2);
                        if (downFile.getDownLength() == downFile.getTotalLength()) {
                            finish = true;
                            downFile.setState(3);
                        }
                        if (!JEREHCommonStrTools.getFormatStr(actionName).equals("")) {
                            // The cache entry keyed "-1_" plus bizId always holds the entity after
                            // its latest chunk, the same key used for the Intent extra.
                            if (Constans.Cache.downFileMap.containsKey("-1_" + downFile.getBizId())) {
                                Constans.Cache.downFileMap.remove("-1_" + downFile.getBizId());
                            }
                            Constans.Cache.downFileMap.put("-1_" + downFile.getBizId(), downFile);
                            Intent it = new Intent();
                            it.setAction(JEREHCommonStrTools.getFormatStr(actionName));
                            it.putExtra("fileId", downFile.getFileId());
                            it.putExtra("bizId", downFile.getBizId());
                            it.putExtra("-1_" + downFile.getBizId(), downFile);
                            //发送广播
                            mContext.sendBroadcast(it);
                        }
                        dbDao.update(downFile);
                        // Pauses 10 ms after every non-empty chunk between reads.
                        Thread.sleep(10);
                    }
                }
                // After the back half of an encrypted file ends (stored length equals total - H,
                // state not 3), a second call requests the front half; that call re-reads the file
                // length and takes the second range branch.
                if (downFile.getEncrypted() == 1 && downFile.getState() != 3 && downFile.getDownLength() == downFile.getTotalLength() - ((downFile.getTotalLength() / 2) + (downFile.getTotalLength() % 2))) {
                    httpDownloadWithTransferProtocol(mContext, actionName);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("jrerror", e.getMessage(), e);
                // Only a transfer that already has bytes and a known total is resynced with the
                // disk length and marked 4, so a later call can resume from there.
                if (downFile.getDownLength() > 0 && downFile.getTotalLength() > 0) {
                    downFile.setDownLength((int) saveFile.length());
                    downFile.setState(4);
                    dbDao.update(downFile);
                }
            } finally {
                try {
                    if (bis != null) {
                        bis.close();
                    }
                    if (threadfile != null) {
                        threadfile.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                client.getConnectionManager().shutdown();
            }
        }
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public PhoneLocalFile getDownFile() {
        return downFile;
    }

    public void setDownFile(PhoneLocalFile downFile) {
        this.downFile = downFile;
    }

    public File getSaveFile() {
        return saveFile;
    }

    public void setSaveFile(File saveFile) {
        this.saveFile = saveFile;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    /**
     * With no announced length (-1), the download is recorded as complete once the stream ends.
     */
    private void finishUnknownLength() {
        if (downFile.getTotalLength() < 0) {
            downFile.setTotalLength(downFile.getDownLength());
            finish = true;
            downFile.setProcess(100);
            downFile.setState(3);
            dbDao.update(downFile);
        }
    }
}
