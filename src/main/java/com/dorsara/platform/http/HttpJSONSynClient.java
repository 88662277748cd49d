/*
 * Blocking variant of HttpJSONClient. It swaps in a SyncHttpClient whose failure hook logs the
 * failure body and returns it as the response, and each post or get passes the returned string to
 * setResp.
 */
package com.dorsara.platform.http;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.SyncHttpClient;

public class HttpJSONSynClient extends HttpJSONClient {

	public HttpJSONSynClient(Context context) {
		super(context);
		setClient(new SyncHttpClient() {
			@Override
			public String onRequestFailed(Throwable e, String rep) {
				Log.e("json", rep, e);
				return rep;
			}
		});
		// Repeated because the superclass constructor set the agent and cookie store on the client
		// that was just replaced; the timeout is 120 seconds.
		getClient().setUserAgent("jereh android http/V0.1");
		PersistentCookieStore store = new PersistentCookieStore(context);
		getClient().setCookieStore(store);
		getClient().setTimeout(120 * 1000);
	}

	public void post() {
		SyncHttpClient c = (SyncHttpClient) getClient();
		String resp = c.post(getUrl(), getParams());
		setResp(resp);
	}

	/**
	 * Uses the given address as is, without the root prefix that setUrl adds.
	 */
	public void post(String fullUrl) {
		SyncHttpClient c = (SyncHttpClient) getClient();
		String resp = c.post(fullUrl, getParams());
		setResp(resp);
	}

	public void get() {
		SyncHttpClient c = (SyncHttpClient) getClient();
		String resp = c.get(getUrl(), getParams());
		setResp(resp);
	}
}
