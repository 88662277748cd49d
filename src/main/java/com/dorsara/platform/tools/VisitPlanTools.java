/*
 * Decides from a plan date string and the current local time whether a visit plan may be acted on;
 * isCanControl and isCanCreate apply the same rule.
 */
package com.dorsara.platform.tools;

import java.util.Date;

public class VisitPlanTools {
	public static boolean isCanControl(String callonPlanDate)
	{
		boolean result = false;
		try {
			Date date = new Date();
			// The plan date and today's date, both as yyyy-MM-dd, go to compareDate. From local
			// hour 8 onward only a result of 3 allows; before 8, any result of 2 or more allows.
			// Any exception, such as an unparseable date, leaves the result false.
			int flag = JEREHCommonDateTools.compareDate(
							callonPlanDate,
							JEREHCommonDateTools.getFormatDate("yyyy-MM-dd", date),
							"yyyy-MM-dd");
			if(date.getHours() >= 8){
				if(flag == 3)
					result = true;
				else
					result = false;
			}else{
				if(flag >= 2)
					result = true;
				else
					result = false;
			}
		}catch(Exception e){
		}
		return result;
	}
	public static boolean isCanCreate(String callonPlanDate)
	{
		boolean result = false;
		try {
			Date date = new Date();
			int flag = JEREHCommonDateTools.compareDate(
							callonPlanDate,
							JEREHCommonDateTools.getFormatDate("yyyy-MM-dd", date),
							"yyyy-MM-dd");
			if(date.getHours() >= 8){
				if(flag == 3)
					result = true;
				else
					result = false;
			}else{
				if(flag >= 2)
					result = true;
				else
					result = false;
			}
		}catch(Exception e){
		}
		return result;
	}
}
