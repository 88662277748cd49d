/*
 * A TextView that takes validation settings (required flag, empty and error messages, text type
 * key, name) plus an onclick method name and integer param from the JEREHUI attributes. A required
 * field shows the icon_is_must drawable on its left. When an onclick name is set, clicks call that
 * public method on the Context by reflection, with param as its only argument. getValue reads the
 * current text through UIUntils.getFormatUIText and caches it in value.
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

public class JEREHTextView extends TextView{

	/** 验证集合的key: textType */
	public String textType;

	/** 不允许为空时为True */
	public boolean notEnpty;
	
	public String name;

	public String value;
	
	/** 为空提示信息 */
	public String enptyMsg;
	
	/** 非法数据提示信息 */
	public String errorMsg;
	
	private String onclick;
	
	private Integer param;
	
	private Drawable iconIsMust;
	
	/**
	 * Reads no attributes, so onclick stays null and no click handler exists until setOnclick and
	 * then init are called.
	 */
	public JEREHTextView(Context context) {
		super(context);
	}
	
	public JEREHTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JEREHUI);
		notEnpty = a.getBoolean(R.styleable.JEREHUI_notEnpty, false);
		enptyMsg = UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_enptyMsg));
		onclick = UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_onclick));
		param = JEREHCommNumTools.getFormatInt(a.getString(R.styleable.JEREHUI_param));
		errorMsg = UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_errorMsg));
		textType = UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_textType));
		name = UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_name));
		a.recycle();
		// The icon is added only at construction here; setNotEnpty can add or remove it later.
		if(notEnpty){
			iconIsMust = getResources().getDrawable(R.drawable.icon_is_must);
			setCompoundDrawablesWithIntrinsicBounds(iconIsMust, null, null, null);
		}
		if(onclick != null && !onclick.equalsIgnoreCase("")){
			try {
				this.setOnClickListener(new OnClickListener(){
					public void onClick(View arg0) {
						try {
							// Looked up on each click, so the Context needs a public method with a
							// single Integer parameter; failures only print a stack trace.
							Method cMethod = getContext().getClass().getMethod(onclick, Class.forName("java.lang.Integer")); 
							cMethod.invoke(getContext(), param);
						} catch (Exception e) {
							e.printStackTrace();
						} 
					}
				});
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Attaches the same reflective click handler as the attribute constructor, for views whose
	 * onclick is set afterwards. Calling it again replaces the listener, and with no name set it
	 * does nothing.
	 */
	public void init() {
		if(onclick != null && !onclick.equalsIgnoreCase("")){
			try {
				this.setOnClickListener(new OnClickListener(){
					public void onClick(View arg0) {
						try {
							Method cMethod = getContext().getClass().getMethod(onclick, Class.forName("java.lang.Integer")); 
							cMethod.invoke(getContext(), param);
						} catch (Exception e) {
							e.printStackTrace();
						} 
					}
				});
			} catch (Exception e) {}
		}
	}

	public String getValue() {
		// Recomputed from the shown text on every call, so a value stored by setValue is
		// overwritten here.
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
		if(notEnpty){
			iconIsMust = getResources().getDrawable(R.drawable.icon_is_must);
			setCompoundDrawablesWithIntrinsicBounds(iconIsMust, null, null, null);
		}else{
			// Turning the flag off clears all four compound drawables, not only the left icon.
			setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}

	public String getTextType() {
		return textType;
	}

	public void setTextType(String textType) {
		this.textType = textType;
	}

	/**
	 * Stores the field only; the shown text is unchanged and the next getValue replaces it.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	public String getOnclick() {
		return onclick;
	}

	/**
	 * An attached listener reads this field at click time, so a new name applies on the next
	 * click; without a listener, init must be called.
	 */
	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public Integer getParam() {
		return param;
	}

	public void setParam(Integer param) {
		this.param = param;
	}
	
}
