/*
 * Asks the server for an area's weather and builds a WeatherForecastCityInfo from the current
 * block, the f0 value and the f1 forecast list.
 */
package com.dorsara.system.helper.datacontrol;

import android.content.Context;

import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.system.common.datacontrol.base.BaseControlService;
import com.dorsara.system.model.WeatherForecastCityInfo;
import com.dorsara.system.model.WeatherForecastInfo;

import java.util.List;

public class WeatherControlService extends BaseControlService {

	/**
	 *  天气预报查询
	 */
	public static WeatherForecastCityInfo getWeatherInfo(Context ctx,String areaCode) {

		WeatherForecastCityInfo weatherInfo = new WeatherForecastCityInfo();
		try {

			HttpJSONSynClient client = new HttpJSONSynClient(ctx);
			client.setUrl("zfbbase/getweatherInfoJson.action");
			// The area code argument is sent under the areaName parameter.
			client.putParam("areaName", areaCode);
			client.putParam("beanStyleName", "true");
			client.post();
			// Server-reported errors and thrown exceptions both give null. A missing
			// "data.weather.c" also gives null, and then no forecast is read.
			if(client.hasErrors())
			{
				return null;
			}
			
			List<WeatherForecastInfo> wlist;
			String f0;
			weatherInfo = client.getObject(WeatherForecastCityInfo.class, "data.weather.c");
			if(weatherInfo!=null){
				f0 = client.getObject(String.class, "data.weather.f.f0");
				weatherInfo.setF0(f0);
				wlist = client.getList(WeatherForecastInfo.class, "data.weather.f.f1");
				weatherInfo.setWlist(wlist);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			weatherInfo = null;
		}
		return weatherInfo;
	}

}
