/*
 * Keeps the logged-in user, account, network, client registration and login flag in one static,
 * process-wide LruCache under fixed string keys, so any class can read them without passing them
 * around. Setters store a value, clear methods remove it, and getters cast the stored object back
 * to its type.
 */
package com.example.jereh.Cache;

import android.util.LruCache;

import com.example.jereh.model.ClientRegEntity;
import com.example.jereh.model.PhoneEsNetwork;
import com.example.jereh.model.PhoneEsNetworkAcct;
import com.example.jereh.model.UserEntity;

/**
 * 
 * 用户登录信息缓存类
 * 
 */
public class LoginCache {

	/**
	 * Capacity 10 counts entries, because sizeOf is not overridden; only five fixed keys are ever
	 * used, so nothing is evicted.
	 */
	private static LruCache lruCache = new LruCache(10);

	/**
	 * 初始化session
	 */
	public static void setUserSession(UserEntity userEntity) {
		// A null user is ignored, so the earlier user stays cached; clearSession is the way to
		// remove it.
		if (userEntity != null)
			lruCache.put("user", userEntity);
	}

	/**
	 * 清空session
	 */
	public static void clearSession() {
		lruCache.remove("user");
	}
	/**
	 * 初始化session
	 */
	public static void setAcctSession(PhoneEsNetworkAcct acctSession) {
		if (acctSession != null)
			lruCache.put("acct", acctSession);
	}

	/**
	 * 清空session
	 */
	public static void clearAcctSession() {
		lruCache.remove("acct");
	}

	public static PhoneEsNetworkAcct getAcctSession() {
		return (PhoneEsNetworkAcct)lruCache.get("acct");
	}

	/**
	 * 初始化session
	 */
	public static void setNetworkSession(PhoneEsNetwork network) {
		if (network != null)
			lruCache.put("network", network);
	}

	/**
	 * 清空session
	 */
	public static void cleaNetworkSession() {
		lruCache.remove("network");
	}

	public static PhoneEsNetwork getNetworkSession() {
		return (PhoneEsNetwork)lruCache.get("network");
	}

	/**
	 * 返回用户信息
	 */
	public static UserEntity getUserSession() {
		return (UserEntity) lruCache.get("user");
	}

	public static void setClientReg(ClientRegEntity clientReg) {
		// Unlike the other setters, null is not filtered here, and Android's LruCache.put throws
		// NullPointerException for a null value.
		lruCache.put("clientReg", clientReg);
	}

	public static ClientRegEntity getClientReg() {

		return (ClientRegEntity) lruCache.get("clientReg");
	}

	public static boolean isLogin() {

		// Returns false when setIsLogin has never been called, since get returns null for a
		// missing key.
		return lruCache.get("isLogin") != null?(boolean) lruCache.get("isLogin"):false;
	}

	public static void setIsLogin(boolean isLogin) {

		lruCache.put("isLogin", isLogin);
	}

}
