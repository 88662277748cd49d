/*
 * Storing a local file record, such as its download progress.
 */
package com.dorsara.platform.db.inter;

import com.dorsara.platform.entity.PhoneLocalFile;

public interface IDBDao {
	// 保存文件下载进度
	void update(PhoneLocalFile file);
}
