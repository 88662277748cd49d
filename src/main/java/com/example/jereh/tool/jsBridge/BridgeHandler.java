package com.example.jereh.tool.jsBridge;

/**
 * If the handler call from js side, We expect to get the data return from java side;
 */
public interface BridgeHandler {

	/**
	 * @param data
	 *            js当中发送进来的信息
	 * @param function
	 *            java 中返回给js的回调方法
	 */
	void handler(String data, CallBackFunction function);
	
	/**
	 * @param url
	 *            js当中发送进来的信息
	 * @param function
	 *            java 中返回给js的回调方法
	 */
	void urlHandler(String url, CallBackFunction function);
}
