/*
 * Copies files by streaming bytes through a buffer of the caller's size. It can also copy a
 * database from the app's databases folder into a folder on external storage. The external storage
 * root sits in a static field that only the constructor sets, so an instance must be created
 * before copyDbToSd is called.
 */
package com.dorsara.platform.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class JEREHFileTools {
	
	private static String SDPATH;
	
	public JEREHFileTools(Context context){
	  SDPATH=Environment.getExternalStorageDirectory().getPath();
	}
	

	/**
	 * 此方法可以对各种的文件进行读取，得到二进制流后拷贝在新的地方生成
	 * @param inFileName 输入的文件路径
	 * @param outFilename 要输出的文件路径
	 * @param FileSize 每次读取的大小
	 */
	
	 public void copyFile(String inFileName, String outFilename, int FileSize) {
		 try {
			 InputStream is =new FileInputStream(inFileName);
			 FileOutputStream fos = new FileOutputStream(outFilename);
			 byte[] buffer = new byte[FileSize];
			 int count = 0;
			 // A FileSize of 0 makes read return 0 at once, so nothing is copied. copyFile catches
			 // its own failures, so the catch in copyDbToSd only sees errors from its own steps.
			 while ((count = is.read(buffer)) > 0) {
				 fos.write(buffer, 0, count);
			 }
			 fos.close();
			 is.close();
			 } catch (Exception e) {
			 e.printStackTrace();
			 }
	 }
	
	/**
	 * 复制数据库文件到SD卡中
	 * @param subDir 复制到SD中哪个目录
	 * @param fileName 数据库名称
	 */
	public void copyDbToSd(String subDir,String fileName){
		 String OUT_PATH=SDPATH+"/"+subDir;
		 try{
			 String dbFilename = "/data/data/com.valdafen.libpro/databases/"+fileName;
			 File dir2 = new File(OUT_PATH);
			 if (!dir2.exists())  
			  dir2.mkdir();
			 
			 copyFile(dbFilename, OUT_PATH+"/"+fileName, 1024 * 517);
		 }catch (Exception e) {
			 e.printStackTrace();
		 }
	}
	
}
