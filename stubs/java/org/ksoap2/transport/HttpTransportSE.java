// Stand-in for ksoap2 (org.ksoap2), not the maker's code: posts a SOAP envelope to the service address over
// HTTP (Content-Type text/xml, SOAPAction header) and reads the answer (also a Fault sent with status 500) back into it.
package org.ksoap2.transport;

import android.util.Xml;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Serializes the whole envelope into memory before connecting, so the post can declare its exact
 * length; a status of 400 or more other than 500, or a missing body stream, throws IOException
 * instead of being parsed.
 */
public class HttpTransportSE {
	private final String url;
	private final int timeout;

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
		ByteArrayOutputStream request = new ByteArrayOutputStream();
		XmlSerializer xml = Xml.newSerializer();
		xml.setOutput(request, "UTF-8");
		envelope.write(xml);
		xml.flush();

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			conn.setRequestProperty("SOAPAction", soapAction);
			conn.setFixedLengthStreamingMode(request.size());
			OutputStream out = conn.getOutputStream();
			request.writeTo(out);
			out.close();
			int status = conn.getResponseCode();
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in == null || status >= 400 && status != 500) {
				throw new IOException("HTTP request failed, HTTP status: " + status);
			}
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
				parser.setInput(in, null);
				envelope.parse(parser);
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
