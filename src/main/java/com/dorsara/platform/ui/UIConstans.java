package com.dorsara.platform.ui;

public class UIConstans {	
	
	//Properties
	
	///EditText 元素属性
	public static final String EDIT_TEXT = "";
	
	///TextView  元素属性
	public static final String TEXT_VIEW = "";
	
	///Spinner 元素属性
	public static final String SPINNER = "";
	
	///ImageButton
	public static final String IMAGE_BUTTON = "";
	
	///Button 控件
	public static final String BUTTON = "";
	
	///RadioButton 控件
	public static final String RADIOBUTTON="";

	/**
	 * Values compared case-insensitively against UIEditText.textType to pick the built-in check in
	 * chechReult; a textType matching none of them makes that check fail.
	 */
	public class EL {
		//密码
		public static final String PWD = "password";
		//电话
		public static final String TEL = "Tel";
		//移动电话
		public static final String MOBIE = "Mobie";
		//移动电话或者固定电话
		public static final String MOBIEORTEL = "MobieOrTel";
		//数字
		public static final String NUM = "Number";
		//正数
		public static final String POSITIVE_NUM = "Positive_Num";
		//负数
		public static final String NEGATIVE_NUM = "Negative_Num";
		//小数
		public static final String DECIMUL = "Decimul";
		//身份证
		public static final String IDCARD = "IdCard";
		//日期
		public static final String DATE = "Date";
	}
	
	/**
	 * Plain int codes 0, 1 and 2; no code shown here reads them.
	 */
	public class FontStyle{
		public static final int _INT = 0;
		public static final int _DOUBLE = 1;
		public static final int _TEXT = 2;
	}
	


}
