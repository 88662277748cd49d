/*
 * Parses the posted envelope namespace-aware with the JDK's DOM parser, skipping text nodes to
 * reach the call element, and builds replies as concatenated XML whose text goes through text for
 * escaping.
 */
package stubserver;

import static stubserver.StubServer.BYTES;
import static stubserver.StubServer.UTF8;
import static stubserver.StubServer.first;
import static stubserver.StubServer.on;

import java.io.ByteArrayInputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The SOAP 1.1 web service JEREHWebServiceHelper calls: the method is the first element of the envelope's Body, its
 * parameters that element's children. getNoticeTitle(seqId) answers the title of that system notice
 * (getNoticeTitleResponse/return); an unknown notice or method answers a Fault with status 500.
 */
final class SoapPaths {
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	static void register() {
		on("services/NoticeService", r -> {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Node call = f.newDocumentBuilder().parse(new ByteArrayInputStream(r.body.getBytes(BYTES)))
					.getElementsByTagNameNS(ENV, "Body").item(0).getFirstChild();
			while (!(call instanceof Element))
				call = call.getNextSibling();
			if (!"getNoticeTitle".equals(call.getLocalName()))
				return fault("no method " + call.getLocalName());
			String id = ((Element) call).getElementsByTagNameNS("*", "seqId").item(0).getTextContent();
			Map<String, Object> n = first("sysNotices", "seqId", id);
			if (n == null)
				return fault("no notice " + id);
			return envelope(200, "<m:getNoticeTitleResponse xmlns:m=\"" + call.getNamespaceURI() + "\"><return>"
					+ text(n.get("title")) + "</return></m:getNoticeTitleResponse>");
		});
	}

	private static StubServer.Raw fault(String msg) {
		return envelope(500, "<s:Fault><faultcode>s:Client</faultcode><faultstring>" + text(msg) + "</faultstring></s:Fault>");
	}

	private static StubServer.Raw envelope(int code, String body) {
		return new StubServer.Raw(code, "text/xml;charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\""
				+ ENV + "\"><s:Body>" + body + "</s:Body></s:Envelope>").getBytes(UTF8));
	}

	private static String text(Object s) {
		return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
