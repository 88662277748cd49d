/*
 * CheckBox that carries a string value, a name and validation settings (not-empty flag, empty and
 * error messages). These are read from the JEREHUI attributes when inflated from XML, and are
 * otherwise set through the accessors.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.valdafen.libpro.R;

public class JEREHCheckBox extends CheckBox{
	private String value;
	private String name;
	private boolean notEnpty;
	private String enptyMsg;
	private String errorMsg;
	
	public JEREHCheckBox(Context context) {
		super(context);
	}
	
    public JEREHCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unset attributes leave notEnpty false; the array is recycled once every value is read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JEREHUI);
        notEnpty = array.getBoolean(R.styleable.JEREHUI_notEnpty, false);
        enptyMsg = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_enptyMsg));
        errorMsg = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_errorMsg));
        name = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_name));
        array.recycle();
    }

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	/**
	 * isEnpty and setEnpty read and write the notEnpty flag.
	 */
	public boolean isEnpty() {
		return notEnpty;
	}

	public void setEnpty(boolean isEnpty) {
		this.notEnpty = isEnpty;
	}

}
