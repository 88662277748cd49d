/*
 * Shows a vertical list of check boxes built from UIPropery items and checks that the number
 * selected lies between minSelect and maxSelect. The constructor reads the limits and messages
 * from XML attributes. init must run next, since it creates mapList and one box per item, and
 * every other method reads mapList and finds boxes by the id scheme init sets. update and the user
 * change only the boxes, and getValue copies their checked state into mapList. getAnswer and
 * isChecked work from those model flags, so isChecked is current only after a getValue call.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.platform.tools.JEREHDpiTools;
import com.dorsara.system.model.UIPropery;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;

public class JEREHCheckBoxGroupNew extends LinearLayout {
	private String name;
	private String enptyMsg;
	private String errorMsg;
	private boolean notEnpty;
	private int minSelect;
	private int maxSelect;
	private List<UIPropery> mapList;
	
	public boolean isShowIcon;
	private Drawable iconError;
	private Drawable iconDefault;
	private Drawable iconIsTrue;

	public JEREHCheckBoxGroupNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JEREHUI);
		notEnpty = array.getBoolean(R.styleable.JEREHUI_notEnpty, false);
		// With notEnpty set and no minSelect attribute, at least one box must be checked;
		// otherwise zero is allowed.
		minSelect = array.getInt(R.styleable.JEREHUI_minSelect,notEnpty?1:0);
		// Zero here means no upper limit was given; init replaces it with the item count.
		maxSelect = array.getInt(R.styleable.JEREHUI_maxSelect, 0);
		enptyMsg = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_enptyMsg));
		errorMsg = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_errorMsg));
		name = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_name));
		this.setOrientation(LinearLayout.VERTICAL); 
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT)); 
	}

	/**
	 * 设置初始化值
	*/
	public void init(List<UIPropery> list) {
		try {
			this.mapList = new ArrayList<UIPropery>();
			// A null or empty list leaves mapList empty, so no boxes are built and an unset
			// maxSelect becomes 0.
			for (int i = 0; list != null && !list.isEmpty() && i < list.size(); i++) {
				this.mapList.add(list.get(i));
			}
			// Example: three items and no maxSelect attribute give maxSelect 3, so any count from
			// minSelect to 3 passes isChecked.
			if(maxSelect==0){
				maxSelect=mapList.size();
			}
			for (int i = 0; i < mapList.size(); i++) {
				JEREHCheckBox ckBox = new JEREHCheckBox(getContext());
				ckBox.setLayoutParams(this.getLayoutParams());
				ckBox.setButtonDrawable(R.drawable.ui_checkbox_selector);
				// Box ids are the group id plus 1, 2, 3 and so on (group id 100 gives 101, 102,
				// 103). update, getValue and getAnswer look boxes up this way, so index i in
				// mapList must stay paired with id getId()+i+1.
				ckBox.setId(this.getId() + (i + 1));
				ckBox.setTextSize(14);
				// Padding is given in dp and converted to pixels for the screen density: 25 left,
				// 10 top, 5 right, 10 bottom.
				ckBox.setPadding(JEREHDpiTools.dip2px(getContext(), 25), JEREHDpiTools.dip2px(getContext(), 10), JEREHDpiTools.dip2px(getContext(), 5), JEREHDpiTools.dip2px(getContext(), 10));
				ckBox.setValue(mapList.get(i).getKey().toString());
				ckBox.setText(UIUntils.getFormatUIText(mapList.get(i).getKeyValue()));
				ckBox.setChecked(mapList.get(i).getIsChecked());
				ckBox.setTextColor(Color.parseColor("#000000"));
				this.addView(ckBox);
			}
		} catch (Exception e) {
			// An exception is logged and stops the build, keeping the boxes already added.
			JEREHDebugTools.Sysout(JEREHCheckBoxGroupNew.class, "init", Log.ERROR, e);
		}
	}
	
	/**
	 * 修改或回显赋值
	 * 
	 * @param list 对应的值
	 */
	public void update(List<UIPropery> list) {
		try {
			// A null or empty list unchecks every box and clears the checked and not-editable
			// flags of each item.
			if (list == null || list.isEmpty()) {
				for (int i = 0; mapList != null && !mapList.isEmpty() && i < mapList.size(); i++) {
					mapList.get(i).setIsChecked(false);
					mapList.get(i).setNotCanEdit(false);
					JEREHCheckBox ckBox0 = (JEREHCheckBox) findViewById(this.getId()+ (i + 1));
					ckBox0.setChecked(mapList.get(i).getIsChecked());
				}
			} else {
				for (int i = 0; mapList != null && !mapList.isEmpty() && i < mapList.size(); i++) {
					JEREHCheckBox ckBox0 = (JEREHCheckBox) findViewById(this.getId() + (i + 1));
					ckBox0.setChecked(false);
					for (int j = 0; list != null && !list.isEmpty() && j < list.size(); j++) {
						// Keys are matched case-insensitively after getFormatStr. A match sets the
						// box from the incoming checked flag and copies redundancy1 into the item;
						// when several entries match, the last one wins.
						if (JEREHCommonStrTools.getFormatStr(list.get(j).getKey()).equalsIgnoreCase(JEREHCommonStrTools.getFormatStr(mapList.get(i).getKey()))) {
							JEREHCheckBox ckBox1 = (JEREHCheckBox) findViewById(this.getId() + (i + 1));
							ckBox1.setChecked(list.get(j).getIsChecked());
							mapList.get(i).setRedundancy1(list.get(j).getRedundancy1());
						}
					}
					// The model flags are reset after the box is set, so the new state lives only
					// in the boxes until getValue reads it back.
					mapList.get(i).setIsChecked(false);
					mapList.get(i).setNotCanEdit(false);
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 取值
	 * 
	 * @return 原值
	 */
	public List<UIPropery> getValue() {
		// Throws NullPointerException if init has not run, since mapList is still null.
		for (int i = 0; i < mapList.size(); i++) {
			JEREHCheckBox ckBox = (JEREHCheckBox) findViewById(this.getId() + (i + 1));
			mapList.get(i).setIsChecked(ckBox.isChecked());
		}
		// Returns the group's own list rather than a copy, so changes the caller makes show up
		// here.
		return mapList;
	}
	
	/**
	 * 取值回答
	 * 
	 * @return 原值
	 */
	public String getAnswer() {
		List<UIPropery> mList=this.getValue();
		StringBuffer sb=new StringBuffer();
		// Joins the keys of checked items, each followed by a comma: with keys A, B and C, and A
		// and C checked, the result is "A,C,". With nothing checked, nothing is appended.
		for(int i=0;i<mList.size();i++){
			if(mList.get(i).getIsChecked()){
				sb.append(mList.get(i).getKey());
				sb.append(",");
			}
		}
		return sb.toString();
	}
	
	/**
	 * 校验
	 * 
	 * @return boolean
	 */
	public boolean isChecked() {
		try {
			int count=0;
			// Counts model flags, not boxes, so a box checked after the last getValue is not
			// counted.
			for (int i = 0; i < mapList.size(); i++) {
				if(mapList.get(i).getIsChecked()){
					count++;
				}
			}
			// Example: minSelect 1 and maxSelect 2 with three items checked gives false; one or
			// two checked gives true.
			if(count>=minSelect&&count<=maxSelect){
				return true;
			}else{
				return false;
			}
		} catch (Exception e) {
		}
		// Reached only when counting throws, for example before init while mapList is null; the
		// check then fails.
		return false;
	}

	public List<UIPropery> getMapList() {
		return mapList;
	}

	public void setMapList(List<UIPropery> mapList) {
		// Replaces the model without building boxes. getValue looks up a box for each index, so a
		// list longer than the boxes init built makes it fail.
		this.mapList = mapList;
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

	public boolean isShowIcon() {
		return isShowIcon;
	}

	public void setShowIcon(boolean isShowIcon) {
		this.isShowIcon = isShowIcon;
	}

	public int getMinSelect() {
		return minSelect;
	}

	public void setMinSelect(int minSelect) {
		this.minSelect = minSelect;
	}

	public int getMaxSelect() {
		return maxSelect;
	}

	public void setMaxSelect(int maxSelect) {
		this.maxSelect = maxSelect;
	}

	public Drawable getIconError() {
		return iconError;
	}

	public void setIconError(Drawable iconError) {
		this.iconError = iconError;
	}

	public Drawable getIconDefault() {
		return iconDefault;
	}

	public void setIconDefault(Drawable iconDefault) {
		this.iconDefault = iconDefault;
	}

	public Drawable getIconIsTrue() {
		return iconIsTrue;
	}

	public void setIconIsTrue(Drawable iconIsTrue) {
		this.iconIsTrue = iconIsTrue;
	}

}
