/*
 * Wraps text in a font tag with a color and optional size and weight attributes. It returns an
 * empty string when JEREHCommonStrTools.getFormatStr of the text is empty.
 */
package com.dorsara.platform.tools;

public class JEREHCommHtmlTools {
	
	public static String getTextHtml(Object text,String color,float size,float weight){
		String htmlStart = "<font color=\"" + color + "\"";
		// Floats print with a decimal point, so size 3 gives size="3.0". A size of zero or less
		// leaves the attribute out, and the second overload always writes size.
		if(size>0){
			htmlStart = htmlStart + " size=\"" + size + "\"";
		}
		if(weight>0){
			htmlStart = htmlStart + " weight=\"" + weight + "\"";
		}
		htmlStart = htmlStart + ">";
		String htmlEnd = "</font>";
		return JEREHCommonStrTools.getFormatStr(text).equals("")?"":(htmlStart + text + htmlEnd);
	}
	
	public static String getTextHtml(String text,String color,float size){
		String htmlStart = "<font color=\"" + color + "\" size=\"" + size + "\"" + ">";
		String htmlEnd = "</font>";
		return JEREHCommonStrTools.getFormatStr(text).equals("")?"":(htmlStart + text + htmlEnd);
	}

}
