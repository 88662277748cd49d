package com.example.jereh.account.activity;

import android.content.Context;

import java.io.File;

/**
 * Folders under the app's external files directory (the avatar camera shot goes there).
 */
public class FileUitlity {

	/**
	 * There is one instance per process; the Context passed on later calls is ignored.
	 */
	private static FileUitlity instance;

	private final File root;

	private FileUitlity(Context ctx) {
		// Only the directory is kept, not the Context, so the singleton holds no activity alive.
		root = ctx.getApplicationContext().getExternalFilesDir(null);
	}

	public static FileUitlity getInstance(Context ctx) {
		if (instance == null) {
			instance = new FileUitlity(ctx);
		}
		return instance;
	}

	/**
	 * Creates the folder if it is missing and returns it.
	 */
	public File makeDir(String dirName) {
		File dir = new File(root, dirName);
		// The same File is returned whether mkdirs created the folder or it was already there.
		dir.mkdirs();
		return dir;
	}
}
