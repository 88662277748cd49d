/*
 * A text field that reads its name, required flag, messages and text type from layout attributes
 * into its own public fields, and overrides JEREHEditText's accessors to return those fields. It
 * runs checckTheData after every text edit, and its touch listener resets the background to the
 * edit-text selector.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valdafen.libpro.R;

public class JEREHPhoneEditText extends JEREHEditText {
	public String name;
	public boolean notEnpty;
	public String value;
	public String enptyMsg;
	public String errorMsg;
	public String textType;

	public JEREHPhoneEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JEREHUI);
		notEnpty = array.getBoolean(R.styleable.JEREHUI_notEnpty, false);
		enptyMsg = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_enptyMsg));
		errorMsg = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_errorMsg));
		textType = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_textType));
		name = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_name));
		// All attributes are read above, so the TypedArray can be released here.
		array.recycle();
		this.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only the after-change callback does anything, so the hook sees the finished
				// text.
				checckTheData();
			}
		});
		this.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				JEREHPhoneEditText.this.setBackgroundResource(R.drawable.ui_edittext_selector);
				return false;
			}
		});
	}

	/**
	 * Hook run on both paths, every text change and setValue. Here it does nothing, so the edit
	 * path and setValue behave the same.
	 */
	public void checckTheData() {
	}

	@Override
	public String getValue() {
		// The value is always read fresh from the shown text, which setValue keeps in step.
		value = UIUntils.getFormatUIText(getText());
		return value;
	}

	@Override
	public void setValue(String value) {
		// Stores the value and shows it in the field.
		this.value = value;
		// setText fires the text watcher, so checckTheData runs here and again on the next line.
		setText(value);
		checckTheData();
	}

	@Override
	public String getEnptyMsg() {
		return enptyMsg;
	}

	@Override
	public void setEnptyMsg(String enptyMsg) {
		this.enptyMsg = enptyMsg;
	}

	@Override
	public String getErrorMsg() {
		return errorMsg;
	}

	@Override
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean isNotEnpty() {
		return notEnpty;
	}

	@Override
	public void setNotEnpty(boolean notEnpty) {
		this.notEnpty = notEnpty;
	}

	@Override
	public String getTextType() {
		return textType;
	}

	@Override
	public void setTextType(String textType) {
		this.textType = textType;
	}
}
