/*
 * Single-line edit field, built on JEREHEditText, that fills the inherited notEnpty, enptyMsg,
 * errorMsg, textType, el and name fields from the JEREHUI styleable after the parent constructor
 * runs. Each click calls popWindows.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.valdafen.libpro.R;

/**
 * @description 身份证
 */

public class JEREHIDCradEditText extends JEREHEditText {




	public JEREHIDCradEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JEREHUI);

		notEnpty = array.getBoolean(R.styleable.JEREHUI_notEnpty, false);
		enptyMsg = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_enptyMsg));
		errorMsg = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_errorMsg));
		textType = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_textType));
		el =  UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_el));
		name =  UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_name));
		// Recycled only after every attribute has been read, because a recycled TypedArray must
		// not be used again.
		array.recycle();
		
		setSingleLine(true);
		
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popWindows();
			}
		});
	}
	
	public void popWindows(){
	
	}

}
