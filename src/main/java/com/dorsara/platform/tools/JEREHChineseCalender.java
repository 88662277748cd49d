/*
 * Builds a year-month label for the current date or a parsed date, followed by entries taken from
 * the nested Chinese class's lookup tables by year, and reads the hour, minute or second from a
 * given or current calendar. Both label methods take the year as getYear() plus 1900 and pass it
 * to getStringS, getStringT and getStringG. Those methods pick table indexes through last, which
 * returns the final decimal digit, and cathay, which returns the year modulo 12.
 */
package com.dorsara.platform.tools;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class JEREHChineseCalender{

	public static String getCurrentCalender(){
		Calendar cal = new GregorianCalendar();
		int year = cal.getTime().getYear() + 1900;
		return JEREHCommonDateTools.getFormatDate("yyyy年MM月",cal.getTime()) + " " + 
				Chinese.getStringS(year) + Chinese.getStringT(year) + "\u5e74\u3010" + Chinese.getStringG(year) + "\u5e74\u3011";
	}
	
	/**
	 * Same label as the no-argument form, but built for the date that
	 * JEREHCommonDateTools.convertToDate parses from dateStr instead of for now.
	 */
	public static String getCurrentCalender(String dateStr){
		Date date = JEREHCommonDateTools.convertToDate(dateStr);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int year = cal.getTime().getYear() + 1900;
		return JEREHCommonDateTools.getFormatDate("yyyy年MM月",cal.getTime()) + " " + 
				Chinese.getStringS(year) + Chinese.getStringT(year) + "\u5e74\u3010" + Chinese.getStringG(year) + "\u5e74\u3011";
	}
	
	/**
	 * A null argument falls back to a new GregorianCalendar, which holds the current time. The
	 * 24-hour field is then passed through JEREHCommNumTools.getFormatInt, and the minute and
	 * second methods below follow the same pattern.
	 */
	public static int getCurrentCalenderHour(Calendar calender){
		Calendar cal = new GregorianCalendar();
		if(calender!=null){
			cal = calender;
		}
		return JEREHCommNumTools.getFormatInt(cal.get(Calendar.HOUR_OF_DAY));
	}
	
	public static int getCurrentCalenderMin(Calendar calender){
		Calendar cal = new GregorianCalendar();
		if(calender!=null){
			cal = calender;
		}
		return JEREHCommNumTools.getFormatInt(cal.get(Calendar.MINUTE));
	}
	
	public static int getCurrentCalenderSec(Calendar calender){
		Calendar cal = new GregorianCalendar();
		if(calender!=null){
			cal = calender;
		}
		return JEREHCommNumTools.getFormatInt(cal.get(Calendar.SECOND));
	}
	
	public static class Chinese{
		
		/**
		 * stems has 10 entries indexed by the last digit of the year, so 2024 picks stems[4].
		 * branches and zodiacs have 12 entries each, indexed by year % 12, so 2024 picks index 8
		 * in both and the two tables stay aligned.
		 */
		private static final String[] stems = {"\u5e9a","\u8f9b","\u58ec","\u7678","\u7532","\u4e59","\u4e19","\u4e01","\u620a","\u5df1" };    
		private static final String[] branches = {"\u7533","\u9149","\u620c","\u4ea5","\u5b50","\u4e11","\u5bc5","\u536f","\u8fb0","\u5df3","\u5348","\u672a"};    
		private static final String[] zodiacs = {"\u7334","\u9e21","\u72d7","\u732a","\u9f20", "\u725b", "\u864e", "\u5154", "\u9f99", "\u86c7", "\u9a6c", "\u7f8a"};
		
		public static String getStringS(int year){
			return stems[last("" + year)];
		}
		
		public static String getStringT(int year){
			return branches[cathay("" + year)];
		}
		
		public static String getStringG(int year){
			return zodiacs[cathay("" + year)];
		}
		
		private static int last(String year) {
			int y = 0;
			if (year != null) {
				y = -1;
				try {
					y = Integer.parseInt(year.substring(year.length() - 1, year.length()));
				} catch (NumberFormatException e) {
				}
			}
			return y;
		}
	
		private static int cathay(String year) {
		int y = 0;
		try {
			y = Integer.parseInt(year);
			y = y % 12;
		} catch (NumberFormatException e) {
		}
			return y;
		}
	
}
}
