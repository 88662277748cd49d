package com.dorsara.platform.map;

/**
 * 谷歌地图工具类
 * 
 */

public class JEREHGoogleMapHepler {
}
