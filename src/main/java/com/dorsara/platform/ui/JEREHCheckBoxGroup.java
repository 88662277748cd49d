/*
 * Builds a vertical list of JEREHCheckBox rows from UIPropery items and checks that the number
 * selected lies within a minimum and maximum. init creates one box per item with id getId() +
 * position + 1, which update and getValue use to find the boxes again. mapList holds the items and
 * their isChecked flags. update and getValue copy check states between the items and the boxes,
 * and isChecked counts the flags, so getValue must run before isChecked to reflect what the user
 * clicked. init must run first; before it mapList is null, so getValue throws, isChecked returns
 * false and update does nothing.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.platform.tools.JEREHDpiTools;
import com.dorsara.system.model.UIPropery;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;

public class JEREHCheckBoxGroup extends JEREHForm {

	public boolean isShowIcon; // 是否顯示驗證結果的Icon

	private boolean notEnpty;// 不能為空
	private int minSelect = 0;// 最小數量
	private int maxSelect = 0;// 最大數量
	private String enptyMsg;// 為空時的錯誤提示語
	private String errorMsg;
	private String name;
	private List<UIPropery> mapList;
	private Drawable iconError;
	private Drawable iconDefault;
	private Drawable iconIsTrue;

	public JEREHCheckBoxGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JEREHUI);
		notEnpty = array.getBoolean(R.styleable.JEREHUI_notEnpty, false);
		// With notEnpty set, the minimum defaults to 1 unless the attribute is given.
		minSelect = array.getInt(R.styleable.JEREHUI_minSelect, notEnpty ? 1 : 0);
		maxSelect = array.getInt(R.styleable.JEREHUI_maxSelect, 0);// 為0條示為全部
		enptyMsg = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_enptyMsg));
		errorMsg = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_errorMsg));
		name = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_name));
	}

	public void init(List<UIPropery> list) {
		try {
			// Items are copied into a new list holding the same item objects; a null or empty list
			// gives no rows.
			mapList = new ArrayList<UIPropery>();
			for (int i = 0; list != null && !list.isEmpty() && (i < list.size()); i++) {
				mapList.add(list.get(i));
			}
			// 0 becomes the item count, e.g. 4 items allow up to 4 selections.
			if (maxSelect == 0) {
				maxSelect = mapList.size();
			}
			for (int i = 0; i < mapList.size(); i++) {

				TableRow tableRow = new TableRow(this.getContext());
				tableRow.setPadding(5, 0, 10, 0);
				tableRow.setLayoutParams(this.getLayoutParams());
				JEREHCheckBox checkBox = new JEREHCheckBox(this.getContext());
				checkBox.setLayoutParams(this.getLayoutParams());
				checkBox.setButtonDrawable(R.drawable.ui_checkbox_selector);
				// Ids follow the group's own id: a group with id 100 gets boxes 101, 102 and so
				// on.
				checkBox.setId(this.getId() + (i + 1));
				checkBox.setTextSize(14);
				checkBox.setPadding(JEREHDpiTools.dip2px(this.getContext(), 25), JEREHDpiTools.dip2px(this.getContext(), 10), JEREHDpiTools.dip2px(this.getContext(), 5), JEREHDpiTools.dip2px(this.getContext(), 10));
				checkBox.setValue(mapList.get(i).getKey().toString());
				checkBox.setText(UIUntils.getFormatUIText(mapList.get(i).getKeyValue()));
				checkBox.setChecked(mapList.get(i).getIsChecked());
				checkBox.setTextColor(Color.parseColor("#000000"));
				tableRow.addView(checkBox);
				this.addView(tableRow);
				// A 1 px separator goes between items but not after the last.
				if (i < list.size() -1) {
					TextView view = new TextView(this.getContext());
					view.setLayoutParams(this.getLayoutParams());
					view.setHeight(1);
					view.setBackgroundResource(R.drawable.bg_margin_h);
					this.addView(view);
				}
			}
		} catch (Exception e) {
			JEREHDebugTools.Sysout(JEREHCheckBoxGroup.class, "init", 6, e);
		}
	}

	public void update(List<UIPropery> list) {
		try {
			// Every item is unlocked, and cleared unless its key matches an entry in list, ignoring
			// case; a match takes that entry's checked state and redundancy1. The entry is read
			// before the item is written, so list may be mapList itself. Any exception is silently
			// dropped.
			for (int i = 0; mapList != null && !mapList.isEmpty() && (i < mapList.size()); i++) {
				boolean checked = false;
				mapList.get(i).setNotCanEdit(false);
				JEREHCheckBox checkBox = (JEREHCheckBox) this.findViewById(this.getId() + (i + 1));
				checkBox.setChecked(false);

				for (int j = 0; list != null && !list.isEmpty() && (j < list.size()); j++) {

					if (JEREHCommonStrTools.getFormatStr(list.get(j).getKey()).equalsIgnoreCase(JEREHCommonStrTools.getFormatStr(mapList.get(i).getKey()))) {
						JEREHCheckBox checkBox1 = (JEREHCheckBox) this.findViewById(this.getId() + (i + 1));
						checked = list.get(j).getIsChecked();
						checkBox1.setChecked(checked);
						mapList.get(i).setRedundancy1(list.get(j).getRedundancy1());
					}
				}
				// Written after scanning the whole list, so with duplicate keys the last matching
				// entry wins.
				mapList.get(i).setIsChecked(checked);
			}
		} catch (Exception e) {

		}
	}

	public List<UIPropery> getValue() {
		// 将选定值返回
		for (int i = 0; i < mapList.size(); i++) {
			JEREHCheckBox checkBox = (JEREHCheckBox) this.findViewById(this.getId() + (i + 1));
			// Copies each box's state into its item; the returned list is mapList itself, not a
			// copy.
			mapList.get(i).setIsChecked(checkBox.isChecked());

		}
		return mapList;

	}

	/**
	 * 檢視空欄位
	 * 
	 * @return
	 */
	public boolean isChecked() {
		try {
			int n = 0;
			for (int i = 0; i < mapList.size(); i++) {
				if (mapList.get(i).getIsChecked()) {
					n++;
				}
			}
			// E.g. minSelect 1 and maxSelect 3: two checked passes, none fails.
			if (n >= minSelect && n <= maxSelect) {
				return true;
			}

			return false;
		} catch (Exception e) {
			// Any exception, such as a null mapList, counts as invalid.
			return false;
		}

	}

	public List<UIPropery> getMapList() {
		return mapList;
	}

	public void setMapList(List<UIPropery> mapList) {
		this.mapList = mapList;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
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
