// Stand-in for ksoap2 (org.ksoap2), not the maker's code: writes a SoapObject as an RPC call (one element per
// property, typed with xsi:type) and reads the answer into SoapObjects; getResponse is the answer's first property.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {
	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	/** Only SOAP 1.1 (VER11) is written. */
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
		return body.values.isEmpty() ? null : body.getProperty(0);
	}

	@Override
	protected void writeBody(XmlSerializer xml) throws IOException {
		SoapObject call = (SoapObject) bodyOut;
		xml.setPrefix("n0", call.namespace);
		xml.startTag(call.namespace, call.name);
		for (int i = 0; i < call.names.size(); i++) {
			Object v = call.values.get(i);
			xml.startTag(null, call.names.get(i));
			if (v == null) {
				xml.attribute(XSI, "nil", "true");
			} else {
				xml.attribute(XSI, "type", "d:" + (v instanceof Integer ? "int" : v instanceof Long ? "long"
						: v instanceof Double ? "double" : v instanceof Boolean ? "boolean" : "string"));
				xml.text(v.toString());
			}
			xml.endTag(null, call.names.get(i));
		}
		xml.endTag(call.namespace, call.name);
	}

	@Override
	protected Object parseBody(XmlPullParser xml) throws IOException, XmlPullParserException {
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
