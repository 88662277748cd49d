package com.dorsara.platform.xml;

import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class XMLUtils {

	/**
	 * The object as XML: an element named after its class holding one element per non-null field,
	 * e.g. &lt;DataControlResult&gt;&lt;resultCode&gt;0002&lt;/resultCode&gt;...&lt;/DataControlResult&gt;.
	 * mode is not used.
	 */
	public static String toXML(Object obj, int mode) {
		try {
			StringWriter w = new StringWriter();
			XmlSerializer s = Xml.newSerializer();
			s.setOutput(w);
			String root = obj.getClass().getSimpleName();
			s.startTag(null, root);
			for (Field f : obj.getClass().getDeclaredFields()) {
				f.setAccessible(true);
				Object v = f.get(obj);
				if (v != null && !Modifier.isStatic(f.getModifiers())) {
					s.startTag(null, f.getName()).text(v.toString()).endTag(null, f.getName());
				}
			}
			s.endTag(null, root);
			s.endDocument();
			return w.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
