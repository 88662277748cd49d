/*
 * Async handler that stores the reply body on its bound HttpJSONClient, so errors get parsed, then
 * calls success; setClient must run first, as post and get ensure.
 */
package com.dorsara.platform.http;

import com.loopj.android.http.AsyncHttpResponseHandler;

public abstract class ResponseHandler extends AsyncHttpResponseHandler {
	private HttpJSONClient client;

	public HttpJSONClient getClient() {
		return client;
	}

	public void setClient(HttpJSONClient client) {
		this.client = client;
	}

	@Override
	public void onSuccess(String resp) {
		client.setResp(resp);
		success(client);
	}

	public abstract void success(HttpJSONClient c);
}
