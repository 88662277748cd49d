/*
 * Keeps the app's local SQLite file at rootPath/JRM_DB matched to the database packaged as a raw
 * resource. initDB compares getBD, the local file's version, with getApkDataBaseVersion, which
 * unpacks the resource into the backup folder and reads its version. When the two differ, it calls
 * coverDatabase to overwrite the local file. copydb streams the raw resource to a path, and
 * createFromRawDbFiles writes whole files onto one output stream. Every path derives from the
 * parent directory of the JEREHDBService.DB_NAME database path.
 */
package com.dorsara.platform.tools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dorsara.platform.db.JEREHDBService;
import com.valdafen.libpro.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JEREHDBCopyTools {
	
	private Context context;
	
	private String rootPath;
	
	private String realDbPath;
	
	private String tempDbPath;
	
	private String tempDb;
	
	private String apkTempDb;
	
	public JEREHDBCopyTools(Context context){
		this.context = context;
		rootPath = context.getDatabasePath(JEREHDBService.DB_NAME).getParent();
		realDbPath = rootPath + "/JRM_DB";
		tempDbPath = rootPath + "/backup";
		tempDb = rootPath + "/backup/backupdb";//初始化备份的数据库名字
		apkTempDb = rootPath + "/backup/JRM_DB";
	}
	
	/**
	 * 本地数据库不存在或版本与包内数据库不一致时，用raw目录中的数据库覆盖本地数据库
	 */
	public void initDB(){
		int oldVersion = this.getBD();
		int newVersion = this.getApkDataBaseVersion();
		// getBD returns 0 when the local database is missing or cannot be opened. A zero old
		// version therefore forces the copy, even when the packaged version is also 0.
		if(newVersion != oldVersion || oldVersion==0){
			this.coverDatabase();
		}
	}

	/**
	 * 用包内数据库覆盖本地数据库
	 */
	public void coverDatabase() {
		String databaseFilename=tempDb;
		try {
			File dir = new File(rootPath);
			if (!dir.exists()){ 
				dir.mkdir();
			}
			
			//把包内的数据库文件拷贝到根据/data/data/包名/databases获取到的位置就可以了。
			copydb(R.raw.backupdb, realDbPath,1024 * 517);
			
			File[] files = new File[] { new File(databaseFilename) };
			FileOutputStream fos = new FileOutputStream(databaseFilename);
			createFromRawDbFiles(files, fos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	
	public int getApkDataBaseVersion(){
		int versionNum=0;
			try {
				String databaseFilename=tempDb;
				File dir1 = new File(rootPath);
				if (!dir1.exists()){ 
					dir1.mkdir();
				}
				File dir = new File(tempDbPath);
				if (!dir.exists()){ 
					dir.mkdir();
				}
				File file = new File(databaseFilename);
				// Any earlier unpacked copy is deleted before apkTempDb is copied into place, so
				// the version read below comes from this package's resource.
				if(file.exists()){
					file.delete();
				}
				copydb(R.raw.backupdb,apkTempDb,1024 * 517);
				
				File[] files = new File[] { new File(apkTempDb) };
				FileOutputStream fos = new FileOutputStream(databaseFilename);
				createFromRawDbFiles(files, fos);
				// openOrCreateDatabase opens the unpacked file and getVersion reads its user
				// version. Any exception along the way leaves versionNum at 0.
				SQLiteDatabase database=SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
				versionNum=database.getVersion();
				database.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return versionNum;
	}
	
	public int getBD(){
		int versionNum=0;
		try {
			File file = new File(rootPath);
			// Only the directory is checked. A missing JRM_DB file makes openDatabase throw, and
			// the empty catch turns that into version 0.
			if (file.exists())
			{
				SQLiteDatabase databa = SQLiteDatabase.openDatabase(
		                realDbPath, null, SQLiteDatabase.OPEN_READONLY);
			    versionNum=databa.getVersion();
				databa.close();
			} 
		}catch (Exception e) {
			
		}
	
		return versionNum;
	}

	/**
	 * 将raw资源中的数据库文件拷贝到新的文件中
	 * @param dbint raw资源id
	 * @param databaseFilename 文件名称
	 */
	private void copydb(int dbint, String databaseFilename,int FileSize) {
		try {
			InputStream inputStream = null;
			FileOutputStream fileOutputStream = null;
			inputStream = context.getResources().openRawResource(dbint);
			fileOutputStream = new FileOutputStream(databaseFilename);
			// The caller passes a buffer size of 1024 * 517 = 529,408 bytes. read returns -1 at
			// the end of the stream, which ends the loop.
			byte[] buf = new byte[FileSize];// 将新的DB文件定义大一些
		    int count = 0;
		    while ((count = inputStream.read(buf)) > 0) {
		     fileOutputStream.write(buf, 0, count);
		    }
			fileOutputStream.close();
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取文件成二进制流，写入指定的文件流中
	 * @param filelist 源文件，有可能有多个
	 * @param Fos 目标文件流
	 */
	private void createFromRawDbFiles(File[] filelist, FileOutputStream Fos) {
		try {
			for (File file : filelist) {
				InputStream inputFile = new FileInputStream(file);
				int TotalLength = 0;
				try {
					// The buffer is sized from available() and filled by one read, so each source
					// file is copied in a single write. A failed read leaves len at 0, so nothing
					// is written for that file.
					TotalLength = inputFile.available();
				} catch (IOException e) {
				}
				byte buffer[] = new byte[TotalLength];
				int len = 0;
				try {
					len = inputFile.read(buffer);
				} catch (IOException e) {
				}
				Fos.write(buffer, 0, len);
				inputFile.close();
			}
			// The target stream is closed here, so callers must not write to it afterwards.
			Fos.close();
		} catch (IOException e) {
		}
	}
	
	/**
	 * 清除本地初始化数据
	 * 
	 */
	public void clearCache(Context ctx,Class<?> cls){
		JEREHDBService.deleteAll(ctx, cls);
	}
	
}
