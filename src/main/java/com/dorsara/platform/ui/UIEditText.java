/*
 * Extends EditText with validation read from JEREHUI XML attributes: a not-empty flag, a named
 * text type and a pattern in el, plus min/max bounds set in code. After each text change,
 * afterTextChanged calls isChecked, which applies one rule chosen by precedence and then switches
 * the right-hand icon and the background to match. The messages and name are only stored for
 * callers to read. An optional onclick attribute names a public Integer-taking method on the
 * hosting Context, which is called by reflection on click.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dorsara.platform.tools.JEREHCommIDCardTools;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;

public class UIEditText extends EditText {

	// 是否不允许为空 notEnpty="true"
	public boolean notEnpty = false;

	// 不允许为空验证提示 enptyMsg="手机号码不能为空"
	public String enptyMsg;

	// 不合法验证提示 errorMsg="手机号码不合法"
	public String errorMsg;

	// 点击事件 onclick="testClick";
	private String onclick;

	// 文本验证类型
	// Mobie ： 手机号码 Tel : 电话 MobieOrTel : 手机号码和电话 IdCard :身份证号码
	// Decimul:小数 Positive_Num ： 正数 Negative_Num : 负数 Date :
	// 日期yyyy-MM-dd
	// 不需要验证 不添加属性 或 为空 textType=""
	public String textType;

	// 正则表达式验证
	public String el;

	// 传输到服务器端的参数名称
	public String name;

	// 最大值
	private double maxValue;
	// 最小值
	private double minValue;

	//是否显示验证图标
	public boolean isShowIcon;
	//默认图标
	private Drawable iconDefault;
	//正确图标
	private Drawable iconIsTrue;
	//错误图标
	private Drawable iconError;
	
	/**
	 * Instances built in code get no attributes: el and textType are empty and notEnpty is false,
	 * so isChecked always returns true, and no icons or text watcher are installed.
	 */
	public UIEditText(Context context) {
		super(context);
		el = "";
		textType = "";

	}

	public UIEditText(final Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.JEREHUI);

		// 不允许为空 notEnpty="true"
		notEnpty = typedArray.getBoolean(R.styleable.JEREHUI_notEnpty, false);
		
		//是否显示验证图标
		isShowIcon = typedArray.getBoolean(R.styleable.JEREHUI_isShowIcon, true);
		

		// 点击事件 onclick="testClick"
		onclick = UIUntils.getFormatUIText(typedArray
				.getString(R.styleable.JEREHUI_onclick));

		// 不允许为空验证提示 enptyMsg="手机号码不能为空"
		enptyMsg = UIUntils.getFormatUIText(typedArray
				.getString(R.styleable.JEREHUI_enptyMsg));

		// 不合法验证提示 errorMsg="手机号码不合法"
		errorMsg = UIUntils.getFormatUIText(typedArray
				.getString(R.styleable.JEREHUI_errorMsg));

		// 文本验证类型
		// Mobie ： 手机号码 Tel : 电话 MobieOrTel : 手机号码和电话 IdCard :身份证号码
		// Decimul:小数 Positive_Num ： 正数 Negative_Num : 负数
		// 不需要验证 不添加属性 或 为空 textType=""
		textType = UIUntils.getFormatUIText(typedArray
				.getString(R.styleable.JEREHUI_textType));

		// 正则表达式验证
		el = UIUntils.getFormatUIText(typedArray
				.getString(R.styleable.JEREHUI_el));

		// 传输到服务器端的参数名称
		name = UIUntils.getFormatUIText(typedArray
				.getString(R.styleable.JEREHUI_name));
		typedArray.recycle();
		
		//初始化默认图标
		if(isShowIcon && (notEnpty || !textType.equalsIgnoreCase(""))){
			// Icons load only when the field is validated at all, and afterTextChanged uses a null
			// iconIsTrue as the sign to leave drawables alone. Index 2 is the right drawable, kept
			// as the neutral icon for empty text.
			iconDefault = this.getCompoundDrawables()[2];
			iconIsTrue = this.getResources().getDrawable(R.drawable.icon_is_true);
			iconError = this.getResources().getDrawable(R.drawable.icon_is_error);
		}
		
		// 触摸事件
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false passes the touch on to normal EditText handling, so focus and
				// the cursor still work.
				return false;
			}
		});

		// 如果设置了点击事件 执行点击事件
		if (onclick != null && !onclick.equalsIgnoreCase("")) {
			try {

				// Registered only when onclick is non-empty at construction. The name is read from
				// the field on each click, so setOnclick changes the target but cannot add this
				// listener.
				setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View paramView) {
						try {
							// Looks up a public method named by onclick that takes one Integer and
							// calls it with 1. Any lookup or call failure is printed and ignored.
							Method cMethod = getContext().getClass()
									.getMethod(onclick,
											Class.forName("java.lang.Integer"));
							cMethod.invoke(getContext(), 1);
						} catch (Exception ex) {
							ex.printStackTrace();
							return;
						}
					}
				});
			} catch (Exception ex) {
			}
		}

		// Captured once so that valid or empty text can restore the XML background after invalid
		// input swapped it.
		final Drawable defaultBackground = getBackground();
		addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// ds holds the left, top, right and bottom drawables, and only the right slot is
				// replaced.
				Drawable[] ds = UIEditText.this.getCompoundDrawables();
				if(!getValue().equalsIgnoreCase("")){
					if(iconIsTrue != null){
						UIEditText.this.setCompoundDrawablesWithIntrinsicBounds(ds[0], ds[1], 
								((isChecked()) ? iconIsTrue : iconError), ds[3]);
					}
					if(!isChecked()){
						//非法
						UIEditText.this.setBackgroundResource(R.drawable.ui_edittext_selector_3);
					}else if(isChecked()){
						//合法
						UIEditText.this.setBackgroundDrawable(defaultBackground);
					}
					
				}else{
					// Empty text always shows the neutral state, even when notEnpty is set, so a
					// blank required field is reported only by calling isChecked.
					if(iconIsTrue != null){
						UIEditText.this.setCompoundDrawablesWithIntrinsicBounds(ds[0], ds[1], iconDefault, ds[3]);
					}
					UIEditText.this.setBackgroundDrawable(defaultBackground);
				}
			}
		});
		
		this.setOnFocusChangeListener(new OnFocusChangeListener() {
		
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});

	}

	/**
	 * Only one rule applies: a non-empty el wins over textType, and textType wins over the plain
	 * not-empty check.
	 */
	public boolean isChecked() {
		
		//正则表达式验证
		boolean isV = true;
		if(!el.equalsIgnoreCase("")){
			isV = JEREHCommonStrTools.checkResult(getValue(), el);
		}else if(!this.textType.equalsIgnoreCase("")){
			
			// Empty optional text passes without a type check. For example, with textType Mobie,
			// notEnpty false and blank text, the result is true.
			if(this.notEnpty || (!this.notEnpty && !getValue().equalsIgnoreCase(""))){
				isV = this.chechReult();
			}
		}else{
			if(this.notEnpty){
				if(!getValue().equalsIgnoreCase("")){
					isV = true;
				}else{
					isV = false;
				}
			}
		}
		return isV;
	}

	/**
	 * Matches textType case-insensitively against the UIConstans.EL names, and an unknown type
	 * gives false. Positive_Num and Decimul both need a value above zero and then must pass
	 * checkNum.
	 */
	public boolean chechReult() {

		boolean checkResult = false;
		// 正数
		if (this.textType.equalsIgnoreCase(UIConstans.EL.POSITIVE_NUM)) {
			if (JEREHCommNumTools.getFormatDouble(this.getValue()) > 0) {
				checkResult = true;
			} else {
				checkResult = false;
			}
			if (checkResult) {
				checkResult = checkNum(JEREHCommNumTools.getFormatDouble(this
						.getValue()));
			}
		} else if (this.textType.equalsIgnoreCase(UIConstans.EL.NEGATIVE_NUM)) {
			if (JEREHCommNumTools.getFormatInt(this.getValue()) < 0) {
				checkResult = true;
			} else {
				checkResult = false;
			}

		} else if (this.textType.equalsIgnoreCase(UIConstans.EL.DECIMUL)) {
			if (JEREHCommNumTools.getFormatDouble(this.getValue()) > 0) {
				checkResult = true;
			} else {
				checkResult = false;
			}
			if (checkResult) {
				checkResult = checkNum(JEREHCommNumTools.getFormatDouble(this
						.getValue()));
			}
		} else if (this.textType.equalsIgnoreCase(UIConstans.EL.MOBIE)) {
			checkResult = JEREHCommonStrTools.checkPhoneOrMobie(this.getValue(), 1);
		} else if (this.textType.equalsIgnoreCase(UIConstans.EL.TEL)) {
			checkResult = JEREHCommonStrTools.checkPhoneOrMobie(this.getValue(), 2);
		} else if (this.textType.equalsIgnoreCase(UIConstans.EL.MOBIEORTEL)) {
			checkResult = JEREHCommonStrTools.checkPhoneOrMobie(this.getValue(), 3);
		} else if (this.textType.equalsIgnoreCase(UIConstans.EL.IDCARD)) {
			checkResult = JEREHCommIDCardTools.validateCard(this.getValue());
		} else if (this.textType.equalsIgnoreCase(UIConstans.EL.DATE)) {
			// Passes when convertDate returns a non-empty string for either yyyy-MM-dd or
			// yyyy-MM-dd HH:mm.
			if (JEREHCommonDateTools.convertDate(this.getValue(), "yyyy-MM-dd")
					.equalsIgnoreCase("")
					&& JEREHCommonDateTools.convertDate(this.getValue(), "yyyy-MM-dd HH:mm").equalsIgnoreCase("")) {
				checkResult = false;
			} else {
				checkResult = true;
			}

		}
		return checkResult;
	}

	/**
	 * Equal bounds, including the default where both are zero, turn the range check off. Otherwise
	 * the range is inclusive: with min 1 and max 10, 10 passes and 10.5 fails.
	 */
	public boolean checkNum(double value) {
		if (getMaxValue() == getMinValue()) {
			return true;
		}
		if (value >= getMinValue() && value <= getMaxValue()) {
			return true;
		} else {
			return false;
		}
	}

	public String value;

	/**
	 * Re-reads the trimmed text on every call and caches it in value.
	 */
	public String getValue() {
		value = UIUntils.getFormatUIText(getText().toString().trim());
		return value;
	}

	/**
	 * Only sets the field: the shown text stays the same, and the next getValue overwrites the
	 * field.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	public String getEnptyMsg() {
		return enptyMsg;
	}

	public void setEnptyMsg(String enptyMsg) {
		this.enptyMsg = enptyMsg;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isNotEnpty() {
		return notEnpty;
	}

	public void setNotEnpty(boolean notEnpty) {
		this.notEnpty = notEnpty;
	}

	public String getTextType() {
		return textType;
	}

	public void setTextType(String textType) {
		this.textType = textType;
	}

	public String getEl() {
		return el;
	}

	public void setEl(String el) {
		this.el = el;
	}

	public String getOnclick() {
		return onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public double getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
	}

	public double getMinValue() {
		return minValue;
	}

	/**
	 * The hint uses the current maxValue, so call setMaxValue first. With min 10 and max 100 the
	 * hint is 10.0~100.0, and with min 0 and max 50 it is <=50.0. Any other case leaves the hint
	 * unchanged.
	 */
	public void setMinValue(double minValue) {
		this.minValue = minValue;
		if (this.minValue > 0) {
			this.setHint(getMinValue() + "~" + getMaxValue());
		} else if (this.minValue == 0 && maxValue > 0) {
			this.setHint("<=" + getMaxValue());
		}
	}
	
	/**
	 * setText fires afterTextChanged, so the icon and background update for the new value.
	 */
	public void onKeyBoardConfirmCallBack(String callBackData){
		this.setText(callBackData);
	}

}
