/*
 * Builds a set of radio buttons from a list of key/label items and exposes the checked key as the
 * group's value. The constructor reads validation and name attributes from XML. init adds one
 * button per item, and setValue and getValue match buttons by the key each one stores. The
 * validation fields are kept for other code through accessors; this class does not read them.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.platform.tools.JEREHDpiTools;
import com.dorsara.system.model.UIPropery;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：RadioGroup组件
 */
public class JEREHRadioGroup extends RadioGroup {

	/**
	 * dataSource
	 */
	private List<UIPropery> mapList;

	/**
	 * 是否不能为空 notEnpty
	 */
	public boolean notEnpty;

	/**
	 * 输入值为空时提示语句 enptyMsg @ String
	 */
	public String enptyMsg;

	/**
	 * 输入值错误时提示语句 errorMsg @ String
	 */
	public String errorMsg;

	/**
	 * 输入类型 textType @ String
	 */
	public String textType;

	/**
	 * 组件名称 name @ String
	 */
	public String name;

	/**
	 * 显示值 value @ String
	 */
	public String value;

	/**
	 * Reads the shared JEREHUI attributes, with notEnpty defaulting to false, then makes the group
	 * fill its parent's width and wrap its height.
	 */
	public JEREHRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.JEREHUI);
		notEnpty = a.getBoolean(R.styleable.JEREHUI_notEnpty, false);
		enptyMsg = UIUntils.getFormatUIText(a
				.getString(R.styleable.JEREHUI_enptyMsg));
		errorMsg = UIUntils.getFormatUIText(a
				.getString(R.styleable.JEREHUI_errorMsg));
		name = UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_name));
		a.recycle();
		this.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	
	
	/**
	 * Copies the input into mapList, so a null or empty list adds no buttons. A button's id is the
	 * group id plus its index plus one: group id 100 with three items gives 101, 102 and 103.
	 * Earlier buttons are never removed, so a second call appends more. An exception is logged and
	 * ends the loop, leaving the buttons added so far.
	 */
	public void init(List<UIPropery> list){
		 try {
			 	mapList= new ArrayList<UIPropery>();
			 	for (int i = 0; list!=null&&!list.isEmpty()&&i < list.size(); i++) {
					mapList.add(list.get(i));
				}
				for (int i = 0; i < mapList.size(); i++) {
					JEREHRadioButton ratio = new JEREHRadioButton(getContext());
					ratio.setLayoutParams(getLayoutParams());
					ratio.setButtonDrawable(R.drawable.ui_radio_selector);
					ratio.setId(getId()+i+1);
					ratio.setTextSize(14);
					ratio.setPadding(JEREHDpiTools.dip2px(getContext(), 25), 
							JEREHDpiTools.dip2px(getContext(), 10),
							JEREHDpiTools.dip2px(getContext(), 5),
							JEREHDpiTools.dip2px(getContext(), 10));
					// The key is stored as text on the button, and setValue and getValue compare
					// against it; the visible label comes from keyValue.
					ratio.setValue(mapList.get(i).getKey().toString());
					ratio.setText(UIUntils.getFormatUIText(mapList.get(i).getKeyValue()));
					ratio.setChecked(mapList.get(i).getIsChecked());
					ratio.setTextColor(Color.parseColor("#000000"));
					addView(ratio);
				}
			} catch (Exception e) {
				JEREHDebugTools.Sysout(JEREHCheckBoxGroupNew.class, "init", 6, e);
			}
	}
	
	
	/**
	 * Checks the first button whose key matches ignoring case; with no match the buttons keep
	 * their state, but the value is still stored.
	 */
	public void setValue(String vlaue){
		this.value=vlaue;
		for (int i = 0; i < getChildCount(); i++) {
			JEREHRadioButton btn=(JEREHRadioButton)getChildAt(i);
			if(btn!=null&&btn.getValue().equalsIgnoreCase(vlaue)){
				btn.setChecked(true);
				break;
			}
		}
	}
	
	/**
	 * Falls back to the stored value when no button is checked.
	 */
	public String getValue(){
		for (int i = 0; i < getChildCount(); i++) {
			JEREHRadioButton btn=(JEREHRadioButton)getChildAt(i);
			if(btn!=null&&btn.isChecked()){
				value=UIUntils.getFormatUIText(btn.getValue());
				break;
			}
		}
		return UIUntils.getFormatUIText(value);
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
	 * Returns the notEnpty flag, which setEnpty also writes.
	 */
	public boolean isEnpty() {
		return notEnpty;
	}

	public void setEnpty(boolean isEnpty) {
		this.notEnpty = isEnpty;
	}

	public String getTextType() {
		return textType;
	}

	public void setTextType(String textType) {
		this.textType = textType;
	}

	

}
