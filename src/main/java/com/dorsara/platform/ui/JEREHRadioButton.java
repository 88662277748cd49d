/*
 * Radio button that carries an extra string value, which the XML constructor reads from the
 * JEREHUI value attribute and getValue formats through UIUntils.getFormatUIText.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.valdafen.libpro.R;

public class JEREHRadioButton extends RadioButton {

	/**
	 * 保存值
	 */
	private String value;
	
	
	/**
	 * 初始化
	 */
	public JEREHRadioButton(Context context) {
		super(context);
	}

	
	/**
	 * 初始化
	 */
	public JEREHRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only the XML constructor reads the attribute; with the plain constructor, value stays
		// null until setValue is called.
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.JEREHUI);
		value = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_value));
		array.recycle();
	}

	
	/**
	 * 获取输入值
	 * 
	 * @return 输入值
	 */
	public String getValue() {
		// Formats the value again on every read, so text stored raw by setValue comes back
		// formatted too.
		return UIUntils.getFormatUIText(value);
	}

	
	/**
	 * 设置输入值
	 * 
	 * @param value
	 *            输入值
	 */
	public void setValue(String value) {
		this.value = value;
	}
	
}
