// Stand-in for ksoap2 (org.ksoap2), not the maker's code: a SOAP 1.1 envelope. bodyOut is written into the
// Body of the request; the first element of the answer's Body is read into bodyIn (a SoapFault when it is a Fault).
package org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public abstract class SoapEnvelope {
	public static final int VER11 = 110;
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public Object bodyIn;
	public Object bodyOut;

	public void write(XmlSerializer xml) throws IOException {
		xml.setPrefix("i", "http://www.w3.org/2001/XMLSchema-instance");
		xml.setPrefix("d", "http://www.w3.org/2001/XMLSchema");
		xml.setPrefix("v", ENV);
		xml.startTag(ENV, "Envelope").startTag(ENV, "Body");
		writeBody(xml);
		xml.endTag(ENV, "Body").endTag(ENV, "Envelope");
	}

	/** Reads an answer; the parser must process namespaces. */
	public void parse(XmlPullParser xml) throws IOException, XmlPullParserException {
		xml.nextTag();
		xml.require(XmlPullParser.START_TAG, ENV, "Envelope");
		while (xml.nextTag() == XmlPullParser.START_TAG && !"Body".equals(xml.getName())) {
			skip(xml);
		}
		xml.require(XmlPullParser.START_TAG, ENV, "Body");
		xml.nextTag();
		xml.require(XmlPullParser.START_TAG, null, null);
		if (ENV.equals(xml.getNamespace()) && "Fault".equals(xml.getName())) {
			String faultString = null;
			while (xml.nextTag() == XmlPullParser.START_TAG) {
				if ("faultstring".equals(xml.getName())) {
					faultString = xml.nextText();
				} else {
					skip(xml);
				}
			}
			bodyIn = new SoapFault(faultString);
		} else {
			bodyIn = parseBody(xml);
		}
	}

	private static void skip(XmlPullParser xml) throws IOException, XmlPullParserException {
		for (int depth = 1; depth > 0;) {
			int t = xml.next();
			depth += t == XmlPullParser.START_TAG ? 1 : t == XmlPullParser.END_TAG ? -1 : 0;
		}
	}

	protected abstract void writeBody(XmlSerializer xml) throws IOException;

	/** Reads the element the parser stands on, up to its end tag. */
	protected abstract Object parseBody(XmlPullParser xml) throws IOException, XmlPullParserException;
}
