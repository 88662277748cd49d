/*
 * Logs a message tagged by level, joining the class simple name, the function and msg with >>>>>.
 * ERROR, INFO and DEBUG go to their matching Log calls, and any other level is logged as a
 * warning.
 */
package com.dorsara.platform.tools;

import android.util.Log;

public class JEREHDebugTools {

	public static void Sysout(Class<?> claz,String function,int lev,Object msg){
		if(lev==Log.ERROR){
			Log.e("jrerror", claz.getSimpleName() + ">>>>>" + function	+ ">>>>>" + msg.toString());
		}else if(lev==Log.INFO){
			Log.i("jrinfo", claz.getSimpleName() + ">>>>>" + function	+ ">>>>>" + msg.toString());
		}else if(lev==Log.DEBUG){
			Log.d("jrdebug", claz.getSimpleName() + ">>>>>" + function	+ ">>>>>" + msg.toString());
		}else{
			Log.w("jrwarn", claz.getSimpleName() + ">>>>>" + function	+ ">>>>>" + msg.toString());
		}
	}
	
}
