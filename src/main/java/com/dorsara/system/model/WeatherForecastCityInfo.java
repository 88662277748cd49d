package com.dorsara.system.model;

import java.io.Serializable;
import java.util.List;

/**
 * Weather of a city: c3 city name, f0 forecast time, wlist the daily forecasts.
 */
public class WeatherForecastCityInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String c3;
	private String f0;
	/**
	 * This is null until set; the setter keeps the caller's list itself, not a copy.
	 */
	private List<WeatherForecastInfo> wlist;

	public String getC3() {
		return c3;
	}

	public void setC3(String c3) {
		this.c3 = c3;
	}

	public String getF0() {
		return f0;
	}

	public void setF0(String f0) {
		this.f0 = f0;
	}

	public List<WeatherForecastInfo> getWlist() {
		return wlist;
	}

	public void setWlist(List<WeatherForecastInfo> wlist) {
		this.wlist = wlist;
	}
}
