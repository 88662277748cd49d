package com.example.jereh.tool.jsBridge;

/**
 * Sends string data to the page; one overload also takes a reply callback.
 */
public interface WebViewJavascriptBridge {
	/**
	 * call from java 调用Javascript方法，无返回值
	 */
	public void send(String data);

	/**
	 * call from java
	 * 调用Javascript方法，有返回值
	 */
	public void send(String data, CallBackFunction responseCallback);

}
