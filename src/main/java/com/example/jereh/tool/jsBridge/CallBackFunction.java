package com.example.jereh.tool.jsBridge;

/**
 * java call js with data
 */
public interface CallBackFunction {


	/**
	 * Receives the reply, as a string, for the call that passed this callback.
	 */
	void onCallBack(String data);

}
