/*
 * Radio button carrying an extra string value, optionally read from the value XML attribute.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.valdafen.libpro.R;

public class UIRadioButton extends RadioButton {
	private String value;

	public UIRadioButton(Context context) {
		super(context);
		// Only this constructor sets the selector drawable; the attribute constructor keeps
		// whatever the attributes give.
		setButtonDrawable(R.drawable.ui_radio_selector);
	}
	
	public UIRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray array = context
				.obtainStyledAttributes(attrs, R.styleable.JEREHUI);
		value = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_value));
		array.recycle();
	}

	public String getValue() {
		// Formatted on every read, so values from setValue get the same treatment as XML values.
		return UIUntils.getFormatUIText(this.value);
	}

	public void setValue(String value) {
		this.value = value;
	}
		
}
