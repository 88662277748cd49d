/*
 * Checks whether the local PHONE_COMM_SYSTEM_USER_AUTH table holds a row for a business number,
 * optionally together with an operation number. Null or empty arguments and any database error
 * yield false.
 */
package com.dorsara.system.common.datacontrol;

import android.content.Context;

import com.dorsara.platform.db.JEREHDBService;

public class AuthControlService {

	public static boolean isAuth(Context ctx, String bussinessNo) {
		boolean isAuth = false;
		if (bussinessNo != null && !bussinessNo.equals("")) {
			try {

				// Single quotes are doubled to keep the value inside the SQL literal, e.g. A'B
				// becomes 'A''B'.
				String sql = "SELECT * FROM PHONE_COMM_SYSTEM_USER_AUTH WHERE BUSSINESS_NO = '"
						+ bussinessNo.replace("'", "''") + "'";
				int count = JEREHDBService.count(ctx, sql);
				if (count > 0) {
					isAuth = true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return isAuth;
	}
	public static boolean isAuth(Context ctx, String bussinessNo,String operationNo) {
		boolean isAuth = false;
		if (bussinessNo != null && !bussinessNo.equals("")&&operationNo != null && !operationNo.equals("")) {
			try {

				// Both columns must match in the same row for the count to be positive.
				String sql = "SELECT * FROM PHONE_COMM_SYSTEM_USER_AUTH WHERE BUSSINESS_NO = '"
						+ bussinessNo.replace("'", "''") + "' AND OPERATION_NO = '"+operationNo.replace("'", "''")+"'";
				int count = JEREHDBService.count(ctx, sql);
				if (count > 0) {
					isAuth = true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return isAuth;
	}
}
