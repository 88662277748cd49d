package com.dorsara.platform.map;

/**
 * 百度地图工具类
 * 
 */
public class JEREHBaiduMapHepler {
}
