/*
 * Wraps a loopj AsyncHttpClient for form-style requests to the configured server and parses the
 * JSON reply. Callers set a path with setUrl, add fields with putParam, putBean or putList into
 * one shared RequestParams, then call post or get. A ResponseHandler bound by those calls hands
 * the body to setResp. setResp stores the text and fills actionErrors, actionMessages and
 * fieldErrors, which hasErrors, getAllErrors and the string helpers then read.
 */
package com.dorsara.platform.http;

import android.content.Context;
import android.util.Log;

import com.dorsara.platform.config.SystemConfig;
import com.dorsara.platform.constans.PlatformConstans;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class HttpJSONClient {
	/**
	 * Read once when the class loads, so every instance uses the root URL present at that moment.
	 */
	private static String rootUrl = SystemConfig.get("sys.url.root");
	private static JSONUtil jsonUtil = new JSONUtil();

	private AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * Parameters accumulate in this one object across calls and go out with every request until
	 * setParams replaces them.
	 */
	private RequestParams params = new RequestParams();

	private String url;

	private String resp;

	private boolean success;
	// 获得用户id
	private Long userId;
	private Long vipId;
	/**
	 * 动作错误
	 */
	private List<String> actionErrors = Collections.emptyList();
	/**
	 * 动作消息
	 */
	private List<String> actionMessages = Collections.emptyList();

	/**
	 * 字段错误
	 */
	private Map<String, String[]> fieldErrors = Collections.emptyMap();

	/**
	 * Sends the JSON-validation flag with every request and keeps cookies in a
	 * PersistentCookieStore tied to the given context.
	 */
	public HttpJSONClient(Context context) {
		getParams().put("struts.enableJSONValidation", "true");
		getClient().setUserAgent("jereh android http/V0.1");
		PersistentCookieStore store = new PersistentCookieStore(context);
		getClient().setCookieStore(store);
		success = false;
	}

	protected AsyncHttpClient getClient() {
		return client;
	}

	protected void setClient(AsyncHttpClient client) {
		this.client = client;
	}

	protected RequestParams getParams() {
		return params;
	}

	protected void setParams(RequestParams params) {
		this.params = params;
	}

	public void setActionErrors(List<String> actionErrors) {
		this.actionErrors = actionErrors;
	}

	public void setActionMessages(List<String> actionMessages) {
		this.actionMessages = actionMessages;
	}

	public void setFieldErrors(Map<String, String[]> fieldErrors) {
		this.fieldErrors = fieldErrors;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
		// A null id is sent as the text "null", since string concatenation renders null that way.
		setHeader("userid", "" + this.userId);
	}

	public Long getVipId() {
		return vipId;
	}

	public void setVipId(Long vipId) {
		this.vipId = vipId;
		setHeader("vipid", "" + this.vipId);
	}

	public String getResp() {
		return resp;
	}

	public void setResp(String resp) {
		this.resp = resp;
		// Any parsing failure is swallowed, so resp is kept while the message fields hold whatever
		// updateMsg had assigned before it stopped.
		try {
			updateMsg();
		} catch (Exception e) {
		}
	}

	/**
	 * Headers attach to the client current at call time, so replacing the client with setClient
	 * afterwards drops them.
	 */
	public void setHeader(String key, String value) {
		client.addHeader(key, value);
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		// Paths containing appApi/login go to the separate ecRootUrl; all others are prefixed with
		// rootUrl.
		if (url.contains("appApi/login")) {
			this.url = PlatformConstans.ecRootUrl + url;
		} else {
			this.url = rootUrl + url;
		}
	}

	public void putParam(String name, Object value) {
		// Null values are skipped. Files and streams are sent as uploads and anything else as its
		// toString text, while a missing File becomes a RuntimeException.
		if (value != null) {
			if (value instanceof File) {
				try {
					getParams().put(name, (File) value);
				} catch (FileNotFoundException e) {
					throw new RuntimeException(e);
				}
			} else if (value instanceof InputStream) {
				getParams().put(name, (InputStream) value);
			} else
				getParams().put(name, value.toString());
		}
	}

	public void putBean(String name, Object o) {
		String s;
		if (name == null)
			s = "";
		else
			s = name + ".";

		// Flattens an object's public no-argument getters into prefixed fields, e.g. name "user"
		// with getUserName and isActive gives user.userName and user.active. Nested objects are
		// not walked but sent through toString.
		Class clazz = o.getClass();
		Method[] aryMethod = clazz.getMethods();

		for (Method method : aryMethod) {

			if (method.getName().equals("getClass")) {
				// getClass 不作为参数提交
			} else if (method.getName().startsWith("get")
					&& method.getParameterTypes().length == 0) {
				String fname = (Character.toLowerCase(method.getName()
						.charAt(3)) + method.getName()
						.substring(4, method.getName().length()));
				try {
					Object value = method.invoke(o);
					putParam(s + fname, value);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}

			} else if (method.getName().startsWith("is")
					&& method.getParameterTypes().length == 0) {
				String fname = (Character.toLowerCase(method.getName()
						.charAt(2)) + method.getName()
						.substring(3, method.getName().length()));
				try {
					Object value = method.invoke(o);
					putParam(s + fname, value);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
	}

	public void putList(String name, List<?> list) {
		int i = 0;

		for (Object o : list) {
			// Items are indexed and the size is sent alongside, so a two-item list named items
			// yields items[0]..., items[1]... and itemsLength 2.
			String itemName = name + "[" + (i++) + "]";
			if (isBaseType(o)) {
				putParam(itemName, o);
			} else {
				putBean(itemName, o);
			}
		}
		putParam(name + "Length", list.size());
	}

	private boolean isBaseType(Object o) {
		// Boxed numbers and booleans are matched here, so they go through putParam.
		Class clazz = o.getClass();
		return (o instanceof Number) || (o instanceof Boolean)
				|| clazz.equals(String.class) || (o instanceof File)
				|| (o instanceof InputStream);
	}

	public void post(ResponseHandler handler) {
		// Binding the handler lets its onSuccess store the reply here; the two overloads below
		// skip this, so they do not update resp or the message fields.
		handler.setClient(this);
		getClient().post(url, params, handler);
	}

	public void post(AsyncHttpResponseHandler handler) {
		getClient().post(url, params, handler);
	}

	public void post(BinaryHttpResponseHandler handler) {
		getClient().post(url, params, handler);
	}

	public void get(ResponseHandler handler) {
		handler.setClient(this);
		getClient().get(url, params, handler);
	}

	public <T> T getObject(Class<T> clazz, String name) {
		T o = null;
		try {
			// Returns null after logging when parsing fails; the cast is unchecked.
			o = (T) jsonUtil.parseObj(clazz, resp, name);
		} catch (Exception e) {
			Log.w("json", e.getMessage(), e);
			e.printStackTrace();
		}
		return o;
	}

	public <T> List<T> getList(Class<T> clazz, String name) {
		List<T> list;
		try {
			// Falls back to an immutable empty list on failure, which the size checks in updateMsg
			// rely on.
			list = jsonUtil.parseArray(clazz, resp, name);
		} catch (Exception e) {
			Log.w("json", e.getMessage(), e);
			list = Collections.emptyList();
		}
		return list;
	}

	/**
	 * 检查错误
	 */
	public boolean hasErrors() {
		return actionErrors.size() > 0 || fieldErrors.size() > 0;
	}

	private void updateMsg() {
		// An empty actionErrors list falls back to the entry named errors.
		actionErrors = getList(String.class, "actionErrors");
		if (actionErrors.size() == 0) {
			actionErrors = getList(String.class, "errors");
		}

		actionMessages = getList(String.class, "actionMessages");

		String fs = getObject(String.class, "fieldErrors");
		// A blank or missing fieldErrors entry returns early and leaves the previous map in place.
		if (fs == null || "".equals(fs.trim()))
			return;

		// Expects an object of string arrays, e.g. {"name":["required"]} becomes name mapped to
		// one message. A JSONException stops the loop with earlier keys already stored.
		JSONTokener jt = new JSONTokener(fs);
		fieldErrors = new HashMap<String, String[]>();
		try {
			JSONObject o = (JSONObject) jt.nextValue();

			for (Iterator<String> it = o.keys(); it.hasNext();) {
				String key = it.next();
				JSONArray ja = o.getJSONArray(key);
				String[] str = new String[ja.length()];
				for (int i = 0; i < ja.length(); i++) {
					str[i] = ja.getString(i);
				}
				fieldErrors.put(key, str);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public List<String> getActionErrors() {
		return actionErrors;
	}

	public List<String> getActionMessages() {
		return actionMessages;
	}

	public Map<String, String[]> getFieldErrors() {
		return fieldErrors;
	}

	public List<String> getAllErrors() {
		List<String> list;

		// Action errors come first, then every field message in HashMap iteration order; with no
		// errors an immutable empty list is returned.
		if (!(hasErrors())) {
			list = Collections.emptyList();
		} else {
			list = new ArrayList<String>();
			list.addAll(getActionErrors());
			for (Map.Entry<String, String[]> en : getFieldErrors().entrySet()) {
				for (String s : en.getValue()) {
					list.add(s);
				}
			}
		}
		return list;
	}

	public String getAllErrorString() {
		StringBuilder sb = new StringBuilder();
		// Each error is followed by a newline, while getActionMessageString joins messages with no
		// separator.
		for (String s : getAllErrors()) {
			sb.append(s);
			sb.append('\n');
		}
		return sb.toString();
	}

	public String getActionMessageString() {
		StringBuilder sb = new StringBuilder();
		for (String s : getActionMessages()) {
			sb.append(s);
		}
		return sb.toString();
	}
}
