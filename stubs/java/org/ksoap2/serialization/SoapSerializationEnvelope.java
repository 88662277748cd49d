// Stand-in for ksoap2 (org.ksoap2), not the maker's code: a SOAP 1.1 envelope. bodyOut, a SoapObject, is written into
// the Body of the request as an RPC call (one element per property, typed with xsi:type); the first element of the
// answer's Body is read into bodyIn as SoapObjects (a SoapFault when it is a Fault); getResponse is its first property.
package org.ksoap2.serialization;

import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class SoapSerializationEnvelope {
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	public Object bodyIn;
	public Object bodyOut;

	/** Only SOAP 1.1 (110) is written. */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		SoapObject body = (SoapObject) bodyIn;
		return body.values.isEmpty() ? null : body.values.get(0);
	}

	public void write(XmlSerializer xml) throws IOException {
		xml.setPrefix("i", XSI);
		xml.setPrefix("d", "http://www.w3.org/2001/XMLSchema");
		xml.setPrefix("v", ENV);
		// Unlike ksoap2, no empty Header precedes the Body and the call carries no id or c:root
		// attributes.
		xml.startTag(ENV, "Envelope").startTag(ENV, "Body");
		SoapObject call = (SoapObject) bodyOut;
		xml.setPrefix("n0", call.namespace);
		xml.startTag(call.namespace, call.name);
		for (int i = 0; i < call.names.size(); i++) {
			Object v = call.values.get(i);
			xml.startTag(null, call.names.get(i));
			if (v == null) {
				xml.attribute(XSI, "nil", "true");
			} else {
				// ksoap2 throws for a Double unless MarshalFloat is registered; here it is written
				// as d:double.
				xml.attribute(XSI, "type", "d:" + (v instanceof Integer ? "int" : v instanceof Long ? "long"
						: v instanceof Double ? "double" : v instanceof Boolean ? "boolean" : "string"));
				xml.text(v.toString());
			}
			xml.endTag(null, call.names.get(i));
		}
		xml.endTag(call.namespace, call.name);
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

	/** Reads the element the parser stands on, up to its end tag. */
	private static Object parseBody(XmlPullParser xml) throws IOException, XmlPullParserException {
		SoapObject o = new SoapObject(xml.getNamespace(), xml.getName());
		StringBuilder text = new StringBuilder();
		boolean hasChildren = false;
		for (int t = xml.next(); t != XmlPullParser.END_TAG; t = xml.next()) {
			if (t == XmlPullParser.START_TAG) {
				hasChildren = true;
				o.addProperty(xml.getName(), parseBody(xml));
			} else if (t == XmlPullParser.TEXT) {
				text.append(xml.getText());
			}
		}
		return hasChildren ? o : new SoapPrimitive(text.toString());
	}
}
