/*
 * Table layout that reads its name attribute from the JEREHUI styleable through
 * UIUntils.getFormatUIText and exposes it through a getter and setter.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TableLayout;

import com.valdafen.libpro.R;

public class JEREHForm extends TableLayout{
	private String name;

	public JEREHForm(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.JEREHUI);
		
		name =  UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_name));
	}

	
	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}

}
