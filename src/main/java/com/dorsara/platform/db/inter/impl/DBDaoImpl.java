/*
 * Saves PhoneLocalFile records through JEREHDBService.saveOrUpdate, so each update replaces the
 * row that has the same key.
 */
package com.dorsara.platform.db.inter.impl;

import android.content.Context;

import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.db.inter.IDBDao;
import com.dorsara.platform.entity.PhoneLocalFile;

public class DBDaoImpl implements IDBDao {
	/**
	 * Passed to each save, where it is used to open the database.
	 */
	private Context ctx;

	public DBDaoImpl(Context ctx) {
		this.ctx = ctx;
	}

	@Override
	public void update(PhoneLocalFile file) {
		JEREHDBService.saveOrUpdate(ctx, file);
	}
}
