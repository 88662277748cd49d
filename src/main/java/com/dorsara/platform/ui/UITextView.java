/*
 * A TextView that carries form-field data read from JEREHUI XML attributes: a field name, empty
 * and error messages, a text type and a required flag. When the required flag is set, a marker
 * icon is drawn left of the text. An onclick attribute names a public method that a click invokes
 * by reflection with the param attribute, on the delegate object if one is set or else on the
 * view's context.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHCommNumTools;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;

public class UITextView extends TextView {
	private Context context;
	public String value;
	public String name;
	public String enptyMsg;
	public boolean notEnpty;
	public String errorMsg;
	public String textType;

	private String onclick;
	private Integer param;
	protected Object detegeObject;
	private Drawable iconIsMust;
	
	/**
	 * Reads no attributes, so notEnpty stays false, no marker icon is drawn and no click handler
	 * is attached.
	 */
	public UITextView(Context context) {
		super(context);
		this.context = context;
	}

	public UITextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.JEREHUI);
		notEnpty = array.getBoolean(R.styleable.JEREHUI_notEnpty, false);
		// Each attribute string goes through UIUntils.getFormatUIText, so an absent attribute
		// becomes an empty string instead of null.
		enptyMsg = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_enptyMsg));
		onclick = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_onclick));
		param = JEREHCommNumTools.getFormatInt(array
				.getString(R.styleable.JEREHUI_param));
		errorMsg = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_errorMsg));
		textType = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_textType));
		name = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_name));
		array.recycle();
		if (notEnpty) {
			iconIsMust = getResources().getDrawable(R.drawable.icon_is_must);
			setCompoundDrawablesWithIntrinsicBounds(iconIsMust, null, null,
					null);
		}
		// An empty or absent onclick attribute leaves the view without a click listener.
		if (onclick != null &&!onclick.equalsIgnoreCase("")) {
			try {
				// Invoke the named method with the Integer param on the delegate, or on the context if none is set
				setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Method cMethod;
							// The delegate is read at click time, so setDetegeObject can be called
							// after inflation and still take effect.
							if (detegeObject != null) {
								// getMethod finds only public methods, inherited ones included,
								// whose single parameter is declared as Integer; a method taking
								// int does not match, and the resulting NoSuchMethodException is
								// only printed.
								cMethod = detegeObject.getClass()
										.getMethod(
												onclick,
												Class.forName("java.lang.Integer"));
								cMethod.invoke(detegeObject, param);
							} else {
								cMethod = getContext().getClass().getMethod(
										onclick,
										Class.forName("java.lang.Integer"));
								cMethod.invoke(getContext(), param);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} catch (Exception ex) {

			}
		}
	}

	/**
	 * Rereads the displayed text on every call and stores it in value, so a value given through
	 * setValue is replaced by the next getValue.
	 */
	public String getValue() {
		value = UIUntils.getFormatUIText(getText());
		return value;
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

	public void setValue(String value) {
		this.value = value;
	}

	public Object getDetegeObject() {
		return detegeObject;
	}

	public void setDetegeObject(Object detegeObject) {
		this.detegeObject = detegeObject;
	}
}
