package com.dorsara.system.model;

/**
 * 
 * 手机端员工
 *
 */
public class PhoneSystemEmployee {

}
