// Stand-in for the Baidu key check (com.baidu.lbsapi.auth), not the maker's code: hears the result of the navigation
// key check; status 0 would mean the key passed, which never happens (see BaiduNaviManager).
package com.baidu.lbsapi.auth;

public interface LBSAuthManagerListener {
	void onAuthResult(int status, String msg);
}
