/*
 * Builds a table of check boxes, one per UIPropery item in its own row with a one-pixel divider
 * between rows, and checks that the number selected lies between minSelect and maxSelect. The
 * constructor reads its settings from XML attributes. init creates mapList and the rows, and the
 * other methods find each box by the id getId()+i+1 set there. update changes only the boxes, and
 * getValue copies their checked state into mapList. isChecked counts those model flags, so it
 * reflects the screen only after getValue.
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
import com.dorsara.system.model.UIPropery;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;

public class JEREHCheckBoxGroupWithInput extends JEREHForm {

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

	public JEREHCheckBoxGroupWithInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JEREHUI);
		notEnpty = array.getBoolean(R.styleable.JEREHUI_notEnpty, false);
		// notEnpty without a minSelect attribute requires at least one checked box; otherwise the
		// minimum is zero.
		minSelect = array.getInt(R.styleable.JEREHUI_minSelect,notEnpty?1:0);
		// Zero stands for no limit and becomes the item count in init.
		maxSelect = array.getInt(R.styleable.JEREHUI_maxSelect, 0);
		enptyMsg = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_enptyMsg));
		errorMsg = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_errorMsg));
		name = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_name));
		// Column 0, which holds the check boxes, stretches to fill the form's width.
		this.setColumnStretchable(0, true);
	}

	public void init(List<UIPropery> list) {
		// Any exception ends the build silently, keeping the rows already added.
		try {
			mapList = new ArrayList<UIPropery>();
			// A null or empty list yields an empty mapList and no rows.
			for (int i = 0; list != null && !list.isEmpty() && i < list.size(); i++) {
				mapList.add(list.get(i));
			}
			// Example: four items and no maxSelect give maxSelect 4.
			if(maxSelect==0){
				maxSelect=mapList.size();
			}

			for (int i = 0; i < mapList.size(); i++) {
				TableRow tableRow = new TableRow(getContext());
				// Each row takes the size of this form's own layout params, whatever its parent.
				TableRow.LayoutParams tableparams = new TableRow.LayoutParams(this.getLayoutParams());
				tableparams.setMargins(0, 0, 0, 0);
				tableRow.setLayoutParams(tableparams);
				// Padding here is in raw pixels, not dp.
				tableRow.setPadding(10, 0, 0, 0);
				JEREHCheckBox ckBox = new JEREHCheckBox(getContext());
				ckBox.setButtonDrawable(R.drawable.ui_checkbox_selector);
				ckBox.setPadding(20, 0, 0, 0);
				// Lookups in update and getValue depend on this id scheme: group id 200 gives
				// boxes 201, 202 and so on.
				ckBox.setId(this.getId() + (i + 1));
				ckBox.setValue(mapList.get(i).getKey().toString());
				ckBox.setText(UIUntils.getFormatUIText(mapList.get(i).getKeyValue()));
				ckBox.setChecked(mapList.get(i).getIsChecked());
				ckBox.setTextColor(Color.parseColor("#000000"));
				tableRow.addView(ckBox);
				this.addView(tableRow);
				// A divider follows each row except the last; list and mapList have the same size
				// here, since mapList copies list. Example: three items give row, divider, row,
				// divider, row.
				if(i<list.size()-1){
					TextView cTextView=new TextView(getContext());
					// The divider takes the form's current width and is one pixel high.
					cTextView.setWidth(this.getWidth());
					cTextView.setHeight(1);
					cTextView.setBackgroundResource(R.drawable.bg_margin_h);
					this.addView(cTextView);
				}
			}
		} catch (Exception e) {
		}
	}
	
	public void update(List<UIPropery> list) {
		try {
			// An empty list clears the model flags and unchecks the boxes on screen.
			if (list == null || list.isEmpty()) {
				for (int i = 0; mapList != null && !mapList.isEmpty() && i < mapList.size(); i++) {
					mapList.get(i).setIsChecked(false);
					mapList.get(i).setNotCanEdit(false);
					// A box that is not found is skipped, so clearing still resets every item's
					// flags.
					JEREHCheckBox ckBox0 = (JEREHCheckBox) findViewById(this.getId() + (i + 1));
					if (ckBox0 != null) {
						ckBox0.setChecked(false);
					}
				}
			} else {
				for (int i = 0; mapList != null && !mapList.isEmpty() && i < mapList.size(); i++) {
					JEREHCheckBox ckBox0 = (JEREHCheckBox) findViewById(this.getId() + (i + 1));
					if (ckBox0 != null) {
						ckBox0.setChecked(false);
					}
					// Keys match case-insensitively after formatting; each box is first unchecked,
					// a match sets the view only, and mapList updates on the next getValue.
					for (int j = 0; list != null && !list.isEmpty() && j < list.size(); j++) {
						if (JEREHCommonStrTools.getFormatStr(list.get(j).getKey()).equalsIgnoreCase(JEREHCommonStrTools.getFormatStr(mapList.get(i).getKey()))) {
							JEREHCheckBox ckBox1 = (JEREHCheckBox) findViewById(this.getId() + (i + 1));
							ckBox1.setChecked(list.get(j).getIsChecked());
						}
					}
					// Model flags are reset after the boxes are set, leaving the checked state in
					// the boxes only.
					mapList.get(i).setIsChecked(false);
					mapList.get(i).setNotCanEdit(false);
				}
			}
		} catch (Exception e) {
		}
	}
	
	public List<UIPropery> getValue() {
		// Needs init first; with mapList null this throws NullPointerException. Returns the same
		// list object the group holds.
		for (int i = 0; i < mapList.size(); i++) {
			JEREHCheckBox ckBox = (JEREHCheckBox) findViewById(this.getId() + (i + 1));
			mapList.get(i).setIsChecked(ckBox.isChecked());
		}
		return mapList;
	}
	
	public boolean isChecked() {
		try {
			int count=0;
			// Counts model flags, so call getValue first to include what the user has checked.
			for (int i = 0; i < mapList.size(); i++) {
				if(mapList.get(i).getIsChecked()){
					count++;
				}
			}
			// Example: minSelect 0 and maxSelect 2 with three items checked gives false.
			if(count>=minSelect&&count<=maxSelect){
				return true;
			}else{
				return false;
			}
		} catch (Exception e) {
		}
		// Reached only when counting throws, such as before init, and then fails the check.
		return false;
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
