/*
 * Utility methods for comparing and copying field values between objects by reflection, a
 * pass-through password string helper, and a helper that applies a clickable span to a TextView.
 * The reflection methods read only fields declared directly on the argument's class, not inherited
 * ones, and swallow exceptions.
 */
package com.dorsara.platform.tools;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class JEREHCommonBasicTools {
	
	/**
	 * Returns true when every compared field matches. It returns false on the first mismatch or on
	 * any exception, such as a null oldObject or a newObject whose class lacks the field. Strings
	 * and booleans are compared case-insensitively as formatted strings, Object-typed fields by
	 * reference, and numbers by their formatted values; fields of any other type are skipped.
	 */
	public static boolean checkValueChange(Object oldObject,Object newObject){
		boolean result = true;
		
		try {
			Field[] fields = oldObject.getClass().getDeclaredFields();
			for(int i=0;i<fields.length;i++){
				// Needed so private fields can be read; otherwise get throws and the result
				// becomes false.
				fields[i].setAccessible(true);
				Class<?> typeClass = fields[i].getType();
				if (typeClass.getSimpleName().equalsIgnoreCase("String")) {
					result = JEREHCommonStrTools.getFormatStr(fields[i].get(oldObject)).equalsIgnoreCase(JEREHCommonStrTools.getFormatStr(fields[i].get(newObject)));
				}else if (typeClass.getSimpleName().equalsIgnoreCase("Object")) {
					if(fields[i].get(oldObject)==fields[i].get(newObject)){
						result = true;
					}else{
						result = false;
					}
				} else if (typeClass.getSimpleName().equalsIgnoreCase("Integer")
						|| typeClass.getSimpleName().equalsIgnoreCase("int")) {
					if(JEREHCommNumTools.getFormatInt(fields[i].get(oldObject))==JEREHCommNumTools.getFormatInt(fields[i].get(newObject))){
						result = true;
					}else{
						result = false;
					}
				} else if (typeClass.getSimpleName().equalsIgnoreCase("Boolean")
						|| typeClass.getSimpleName().equalsIgnoreCase("boolean")) {
					result = JEREHCommonStrTools.getFormatStr(fields[i].get(oldObject)).equalsIgnoreCase(JEREHCommonStrTools.getFormatStr(fields[i].get(newObject)));
				} else if (typeClass.getSimpleName().equalsIgnoreCase("Double")
						|| typeClass.getSimpleName().equalsIgnoreCase("double")) {
					if(JEREHCommNumTools.getFormatDouble(fields[i].get(oldObject))==JEREHCommNumTools.getFormatDouble(fields[i].get(newObject))){
						result = true;
					}else{
						result = false;
					}
				} else if (typeClass.getSimpleName().equalsIgnoreCase("Float")
						|| typeClass.getSimpleName().equalsIgnoreCase("float")) {
					if(JEREHCommNumTools.getFormatFloat(fields[i].get(oldObject))==JEREHCommNumTools.getFormatFloat(fields[i].get(newObject))){
						result = true;
					}else{
						result = false;
					}
				} else if (typeClass.getSimpleName().equalsIgnoreCase("Long")
						|| typeClass.getSimpleName().equalsIgnoreCase("long")) {
					if(JEREHCommNumTools.getFormatLong(fields[i].get(oldObject))==JEREHCommNumTools.getFormatLong(fields[i].get(newObject))){
						result = true;
					}else{
						result = false;
					}
				} else if (typeClass.getSimpleName().equalsIgnoreCase("List")) {
					// lists are not compared
				}
				// Stops at the first differing field, so later fields are never checked.
				if(!result){
					break;
				}
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/**
	 * Copies each non-static field declared on fromObject's class into toObject. An exception
	 * stops the copying silently, leaving the fields before it already copied.
	 */
	public static void copyObjectValue(Object fromObject,Object toObject){
		try {
			Field[] fields = fromObject.getClass().getDeclaredFields();
			for(int i=0;i<fields.length;i++){
				// Static fields belong to the class rather than to either instance, so they are
				// skipped.
				if(Modifier.isStatic(fields[i].getModifiers())){
					continue;
				}
				fields[i].setAccessible(true);
				fields[i].set(toObject, fields[i].get(fromObject));
			}
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Returns the result of encryptSHA1Base64, or an empty string if that call throws.
	 */
	public static String hashPassword(String pwd){
		String s = "";
		try {
			s = encryptSHA1Base64(pwd);
		} catch (Exception e) {
		}
		return s;
	}
	
	public static String encryptSHA1Base64(String str) throws UnsupportedEncodingException {
		return str;
	}

	/**
	 * Sets the text on tv with the given span over [start, end) and makes it clickable.
	 */
	public static TextView getSpannableString(TextView tv,String text,int start,int end,Object what) { 
	
		SpannableString sp = new SpannableString(text); 
		// With exclusive-exclusive flags, text inserted at start or end is not covered by the
		// span.
		sp.setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		tv.setText(sp); 
		tv.setClickable(true); 
		// The movement method lets clickable spans receive touches; setClickable alone does not
		// dispatch them.
		tv.setMovementMethod(LinkMovementMethod.getInstance()); 
		
		return tv;
	} 
}
