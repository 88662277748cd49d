/*
 * An EditText that checks its own text against rules read from XML attributes: an expression
 * passed to JEREHCommonStrTools.checkResult, a named type check, a required flag or a minimum
 * length. isChecked picks the first configured rule, chechReult dispatches on the type name, and
 * checkNum applies the numeric bounds for the positive and decimal types. When icons are shown, a
 * text watcher reruns isChecked after every edit and swaps the right-hand drawable between
 * default, valid and error. A click can also call a method, named by the onclick attribute, on the
 * hosting Context through reflection.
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

/**
 * 自定义验证输入框
 */
public class JEREHEditText extends EditText {
	public String value;
	/**
	 * 是否不允许为空
	 */
	public boolean notEnpty;
	/**
	 * 是否显示样式图标
	 */
	public boolean isShowIcon;
	/**
	 * 点击时调用的方法名
	 */
	private String onclick;
	/**
	 * 空值提示信息
	 */
	public String enptyMsg;
	/**
	 * 错误提示信息
	 */
	public String errorMsg;
	/**
	 * 验证类型
	 */
	public String textType;
	/**
	 * 最小长度
	 */
	private int minLength;
	/**
	 * 表达式验证
	 */
	public String el;
	/**
	 * 名称
	 */
	public String name;
	/**
	 * 数量类型时的最小值
	 */
	private double minValue;
	/**
	 * 最小值最大值相等不判断
	 */
	private double maxValue;

	/**
	 * 查看状态不同显示
	 */
	private boolean isViewMode;
	private Drawable iconDefault;
	private Drawable iconIsTrue;
	private Drawable iconError;

	/**
	 * Code-only constructor; el and textType are set to empty so the equalsIgnoreCase calls in
	 * isChecked have non-null strings to work on.
	 */
	public JEREHEditText(Context context) {
		super(context);
		el = "";
		textType = "";
		// 设置背景
		setBackgroundResource(R.drawable.ui_edittext_selector);
	}

	/**
	 * 从JEREHUI中获取的默认
	 */
	public JEREHEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.JEREHUI);
		notEnpty = array.getBoolean(R.styleable.JEREHUI_notEnpty, false);
		isShowIcon = array.getBoolean(R.styleable.JEREHUI_isShowIcon, true);
		onclick = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_onclick));
		enptyMsg = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_enptyMsg));
		errorMsg = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_errorMsg));
		textType = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_textType));
		minLength = JEREHCommNumTools.getFormatInt(UIUntils
				.getFormatUIText(array
						.getString(R.styleable.JEREHUI_minLength)));
		el = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_el));
		name = UIUntils
				.getFormatUIText(array.getString(R.styleable.JEREHUI_name));
		isViewMode = array.getBoolean(R.styleable.JEREHUI_isViewMode, false);
		array.recycle();
		// iconDefault keeps whatever right drawable the layout already set, so blanking the text
		// restores it.
		if (isShowIcon && (notEnpty || !textType.equalsIgnoreCase(""))) {
			// 获取icon
			iconDefault = getCompoundDrawables()[2];
			iconIsTrue = getResources().getDrawable(R.drawable.icon_is_true);
			iconError = getResources().getDrawable(R.drawable.icon_is_error);
		}
		// 设置点击时的背景
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (isViewMode)
					setBackgroundResource(R.drawable.ui_edittext_selector_view);
				else
					setBackgroundResource(R.drawable.ui_edittext_selector);
				// Returning false leaves the event unconsumed, so the EditText's own focus, cursor
				// and click handling still run.
				return false;
			}
		});
		// 设置点击事件
		if (onclick != null && !onclick.equalsIgnoreCase("")) {
			try {
				setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						try {
							Class cIntetgerClzz = Class
									.forName("java.lang.Integer");
							// The method is looked up on every click: the Context's class must
							// declare a public method with this name taking one Integer, and it is
							// called with 1. Any failure is printed and the click is otherwise
							// ignored.
							Method cMethod = getContext().getClass().getMethod(
									onclick, cIntetgerClzz);
							cMethod.invoke(getContext(), 1);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} catch (Exception e) {
			}
		}
		// 设置图标监听
		if (isShowIcon) {
			addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// getValue already trims, so text made only of whitespace counts as empty and
					// shows the default icon.
					if (!getValue().trim().equalsIgnoreCase("")) {
						setCompoundDrawablesWithIntrinsicBounds(null, null,
								isChecked() ? iconIsTrue : iconError, null);
					} else {
						setCompoundDrawablesWithIntrinsicBounds(null, null,
								iconDefault, null);
					}
				}
			});
		}
	}

	/**
	 * 是否允许提交
	 */
	public boolean isChecked() {
		// Rules take precedence in order: el beats textType, which beats notEnpty; with none of
		// them set, any text passes. Example: textType "Tel", notEnpty false, blank text returns
		// true.
		boolean result = true;
		if (!el.equalsIgnoreCase("")) {
			result = JEREHCommonStrTools
					.checkResult(getValue().trim(), this.el);
		} else if (!this.textType.equalsIgnoreCase("")) {
			// This reduces to notEnpty or non-blank text, so an optional typed field passes while
			// it is blank.
			if (this.notEnpty || (!this.notEnpty && !getValue().trim().equalsIgnoreCase("")))
				result = chechReult();
		} else if (this.notEnpty) {
			// minLength counts trimmed characters, e.g. minLength 6 with "abc  " gives length 3
			// and fails.
			if (minLength > 0)
				result = checkLength(getValue());
			else if (!getValue().trim().equalsIgnoreCase(""))
				result = true;
			else
				result = false;
		}
		return result;
	}

	/**
	 * 验证Text内容是否符合
	 */
	public boolean chechReult() {
		// Type names match case-insensitively; an unrecognised textType leaves result false, so
		// any non-blank value fails.
		boolean result = false;
		if (this.textType.equalsIgnoreCase("Positive_Num")) {// 验证正数
			if (JEREHCommNumTools.getFormatDouble(getValue()) > 0)
				result = true;
			else
				result = false;
			// 做数量值判断
			if (result) {
				result = checkNum(JEREHCommNumTools.getFormatDouble(getValue()));
			}
		} else if (this.textType.equalsIgnoreCase("Negative_Num")) {// 验证负数
			// Negative_Num parses as an int and, unlike the positive and decimal cases, skips the
			// checkNum bounds.
			if (JEREHCommNumTools.getFormatInt(getValue()) < 0)
				result = true;
			else
				result = false;
		} else if (this.textType.equalsIgnoreCase("Decimul")) {// 验证小数
			if (JEREHCommNumTools.getFormatDouble(getValue()) > 0)
				result = true;
			else
				result = false;
			if (result) {
				result = checkNum(JEREHCommNumTools.getFormatDouble(getValue()));
			}
		} else if (this.textType.equalsIgnoreCase("Mobie")) {// 验证手机
			result = JEREHCommonStrTools.checkPhoneOrMobie(getValue(), 1);
		} else if (this.textType.equalsIgnoreCase("Tel")) {// 验证固定电话
			result = JEREHCommonStrTools.checkPhoneOrMobie(getValue(), 2);
		} else if (this.textType.equalsIgnoreCase("MobieOrTel")) {// 验证手机或座机
			result = JEREHCommonStrTools.checkPhoneOrMobie(getValue(), 3);
		} else if (this.textType.equalsIgnoreCase("IdCard")) {// 验证身份证
			result = JEREHCommIDCardTools.validateCard(getValue());
		} else if (this.textType.equalsIgnoreCase("Date")) {// 验证日期
			// A date is accepted when convertDate with the "yyyy-MM-dd" pattern returns a
			// non-empty string.
			if (!JEREHCommonDateTools.convertDate(getValue(), "yyyy-MM-dd")
					.equalsIgnoreCase(""))
				result = true;
			else
				result = false;
		}
		return result;
	}

	/**
	 * 验证长度是否符合要求
	 */
	public boolean checkLength(String value) {
		boolean result = true;
		if (value.trim().length() < minLength) {
			result = false;
		}
		return result;
	}

	/**
	 * 验证是否大于最小值 小于最大值
	 */
	public boolean checkNum(double value) {
		boolean result = true;
		// A maxValue of 0 with a positive minValue means a lower bound only: min 5, max 0 rejects
		// 3. Equal bounds, including the default 0 and 0, skip the check; otherwise the range is
		// inclusive, so min 1, max 10 accepts 10.
		if (getMaxValue() == 0 && getMinValue() > 0) {
			if (!(value >= getMinValue()))
				result = false;
		} else if (getMaxValue() == getMinValue()) {
			// 最小值最大值相等不判断
		} else {
			if (!(value >= getMinValue() && value <= getMaxValue()))
				result = false;
		}
		return result;
	}

	// GET_SET_METHOD

	public String getValue() {
		// The text is re-read on every call and cached in value, so a value stored by setValue is
		// replaced the next time getValue runs.
		this.value = UIUntils.getFormatUIText(getText()).trim();
		return value;
	}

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

	public void setMinValue(double minValue) {
		// The hint is built from the current maxValue, so setMaxValue must come first for the hint
		// to reflect it. Examples: max 100, min 0 gives "<=100.0"; min 5, max 0 gives ">=5.0";
		// both 0 gives ">0".
		this.minValue = minValue;
		// 设置提示信息
		if (this.minValue < this.maxValue) {
			if (this.minValue == 0)
				this.setHint("<=" + getMaxValue());
			else
				this.setHint(getMinValue() + "~" + getMaxValue());
		} else {
			if (this.minValue == 0)
				this.setHint(">0");
			else
				this.setHint(">=" + getMinValue());
		}

	}
}
