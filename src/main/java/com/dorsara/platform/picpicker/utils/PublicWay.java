/*
 * Static state shared app-wide: a mutable activity list and a number that defaults to 9.
 */
package com.dorsara.platform.picpicker.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动存储类
 */
public class PublicWay {

    public static List<Activity> activityList = new ArrayList<Activity>();

    public static int num = 9;

}
