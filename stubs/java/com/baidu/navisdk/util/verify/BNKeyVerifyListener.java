// Stand-in for the Baidu navigation SDK (com.baidu.navisdk), not the maker's code: hears the key verification, which always fails.
package com.baidu.navisdk.util.verify;

public interface BNKeyVerifyListener {
	void onVerifySucc();

	void onVerifyFailed(int errorCode, String errorMsg);
}
