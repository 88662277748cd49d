/*
 * A multi-select field built on EditText: tapping it opens a dialog with one checkbox row per
 * UIPropery item, and the checked items' keyValue strings are joined with "/" into the field text.
 * The item list, set by init or update, is shared by the dialog's checkboxes, the text and the
 * range check in isChecked. Checkbox changes are written back to that list through setterValues.
 * Closing the dialog runs updateTextValue, which refreshes the text and, when isShowIcon is set,
 * the right-hand status icon. init must run before the list is used; otherwise those methods catch
 * the exception and return or do nothing.
 */
package com.dorsara.platform.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDpiTools;
import com.dorsara.system.model.UIPropery;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;

public class JEREHMoreOptionsSpinner extends EditText {
	private String name;
	private String enptyMsg;
	private String errorMsg;
	private boolean notEnpty;
	public boolean isShowIcon;
	/**
	 * The live selection list; getValue and getMapList hand out this same list, and checkbox
	 * changes and update() change its items in place.
	 */
	private List<UIPropery> mapList;
	/**
	 * Smallest allowed checked count; isChecked also uses maxSelect as the largest.
	 */
	private int minSelect;
	private int maxSelect;
	private Dialog popDialog;
	private Drawable iconDefault;
	private Drawable iconIsTrue;
	private Drawable iconError;
	private String textColor;
	private Context context;

	public JEREHMoreOptionsSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JEREHUI);
		textColor = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_textColor));
		notEnpty = array.getBoolean(R.styleable.JEREHUI_notEnpty, false);
		isShowIcon = array.getBoolean(R.styleable.JEREHUI_isShowIcon, true);
		// With no attribute set, a required field needs at least one checked item and an optional
		// one needs none.
		minSelect = array.getInt(R.styleable.JEREHUI_minSelect, notEnpty ? 1 : 0);
		// Zero here means no limit was given; init replaces it with the item count.
		maxSelect = array.getInt(R.styleable.JEREHUI_maxSelect, 0);
		enptyMsg = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_enptyMsg));
		errorMsg = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_errorMsg));
		name = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_name));

		if (isShowIcon) {
			// Index 2 of getCompoundDrawables is the right-hand drawable, captured before
			// updateChecked replaces it, so the layout's own icon can be restored when the text is
			// empty.
			iconDefault = JEREHMoreOptionsSpinner.this.getCompoundDrawables()[2];
			iconIsTrue = getResources().getDrawable(R.drawable.icon_is_true);
			iconError = getResources().getDrawable(R.drawable.icon_is_error);
		}

		// 默认只能为一行
		this.setSingleLine(true);
		this.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				JEREHMoreOptionsSpinner.this.setBackgroundResource(R.drawable.ui_edittext_selector);
				// Returning false lets the touch carry on to normal click handling, so the click
				// listener below still opens the dialog.
				return false;
			}
		});

		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindows();
			}
		});
	}

	/**
	 * Takes a new list holding the same UIPropery objects as the argument; a null or empty
	 * argument gives an empty list.
	 */
	public void init(List<UIPropery> list) {
		try {
			mapList = new ArrayList<UIPropery>();
			for (int i = 0; list != null && !list.isEmpty() && i < list.size(); i++) {
				mapList.add(list.get(i));
			}
			// For example, five items with no maxSelect attribute give maxSelect 5. Once maxSelect
			// is non-zero, later init calls keep it.
			if (maxSelect == 0) {
				maxSelect = mapList.size();
			}
			updateTextValue();
		} catch (Exception e) {
		}
	}

	/**
	 * Only changes items already present. Each item takes the check and edit flags of the entry
	 * whose trimmed key matches case-insensitively, and the last match wins. Items with no match
	 * end up unchecked and editable.
	 */
	public void update(List<UIPropery> list) {
		try {
			for (int i = 0; mapList != null && !mapList.isEmpty() && i < mapList.size(); i++) {
				boolean checked = false;
				boolean notCanEdit = false;
				for (int j = 0; list != null && !list.isEmpty() && j < list.size(); j++) {
					if (JEREHCommonStrTools.getFormatStr(list.get(j).getKey()).equalsIgnoreCase(
							JEREHCommonStrTools.getFormatStr(mapList.get(i).getKey()))) {
						checked = list.get(j).getIsChecked();
						notCanEdit = list.get(j).isNotCanEdit();
					}
				}
				mapList.get(i).setIsChecked(checked);
				mapList.get(i).setNotCanEdit(notCanEdit);
			}
			updateTextValue();
		} catch (Exception e) {
		}
	}

	/**
	 * Builds a new view tree on every call and reuses the one Dialog after the first call. The
	 * dismiss listener that refreshes the text is attached only when this method creates the
	 * dialog.
	 */
	public void popWindows() {
		try {
			ScrollView scrollView = new ScrollView(getContext());
			scrollView.setPadding(15, 5, 5, 15);
			scrollView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			final TableLayout tableLayout = new TableLayout(getContext());
			tableLayout.setPadding(2, 2, 3, 2);
			tableLayout.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			tableLayout.setStretchAllColumns(false);// 设置内容自适应
			tableLayout.setBackgroundColor(Color.WHITE);
			tableLayout.setBackgroundResource(R.drawable.ui_panl_selector);

			if (mapList != null && !mapList.isEmpty()) {
				if ((minSelect > 0 && maxSelect > minSelect) || (minSelect > 0 && maxSelect == 0)
						|| (minSelect == 0 && maxSelect > 0)) {
				}
				for (int i = 0; i < mapList.size(); i++) {
					TableRow tableRow = new TableRow(getContext());
					tableRow.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
					tableRow.setPadding(2, 3, 0, 3);
					final JEREHCheckBox box = new JEREHCheckBox(getContext());
					// A locked item's box can't be clicked directly, but the row click below can
					// still call setChecked on it.
					box.setClickable(!mapList.get(i).isNotCanEdit());
					box.setText(mapList.get(i).getKeyValue());
					// Box ids are the spinner's id plus 1 to n, so with id 1000 the boxes get
					// 1001, 1002 and so on. setterValues finds them again with the same formula.
					box.setId(JEREHMoreOptionsSpinner.this.getId() + (i + 1));
					box.setChecked(mapList.get(i).getIsChecked());
					box.setTextColor(Color.BLACK);
					box.setWidth(JEREHDpiTools.dip2px(context, 290));

					box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							// Any change to a locked box ends with it checked. A row click that
							// unchecks it is turned back to checked.
							if (!box.isClickable()) {
								box.setChecked(true);
							}
							// Copies every box's state back into mapList on each change, so the
							// list matches the dialog before it closes.
							setterValues();
						}
					});
					tableRow.addView(box);
					tableRow.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							box.setChecked(!box.isChecked());
						}
					});
					tableLayout.addView(tableRow);

					View view = new View(getContext());
					// A 1-pixel line added after each row as a divider.
					view.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, 1));
					view.getLayoutParams().height = 1;
					view.setBackgroundColor(Color.parseColor("#e5e5e5"));
					tableLayout.addView(view);
				}
			} else {
				TableRow tableRow = new TableRow(getContext());
				tableRow.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				tableRow.setPadding(2, 3, 0, 3);
				TextView textTip = new TextView(getContext());
				textTip.setText("没有任何可选信息");
				textTip.setWidth(JEREHDpiTools.dip2px(context, 290));
				textTip.setGravity(Gravity.CENTER);
				textTip.setHeight(JEREHDpiTools.dip2px(context, 50));
				textTip.setTextColor(Color.BLACK);
				tableRow.addView(textTip);
				tableLayout.addView(tableRow);
			}
			Button btn = new Button(getContext());
			btn.setText("确定");
			btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissing fires the dismiss listener, which rewrites the field text from
					// mapList.
					popDialog.dismiss();
				}
			});
			tableLayout.addView(btn);
			scrollView.addView(tableLayout);
			if (popDialog != null) {
				popDialog.setContentView(scrollView);
				popDialog.show();
			} else {
				popDialog = new Dialog(getContext());
				popDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						updateTextValue();
					}
				});
				popDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				popDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				popDialog.setContentView(scrollView);
				popDialog.show();
			}
		} catch (Exception e) {
		}
	}

	public List<UIPropery> getValue() {
		return mapList;
	}

	/**
	 * Counts checked items and tests minSelect <= count <= maxSelect. For example, with min 1 and
	 * max 3, two checked gives true and none gives false. A null list ends in the catch and gives
	 * false.
	 */
	public boolean isChecked() {
		try {
			int i = 0;
			for (int j = 0; j < mapList.size(); j++) {
				if (mapList.get(j).getIsChecked()) {
					i++;
				}
			}
			if (i >= minSelect && i <= maxSelect) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Relies on popDialog showing the boxes built by popWindows with the same item count and ids.
	 */
	public void setterValues() {
		for (int i = 0; i < mapList.size(); i++) {
			JEREHCheckBox box = (JEREHCheckBox) popDialog.findViewById(JEREHMoreOptionsSpinner.this.getId() + (i + 1));
			mapList.get(i).setIsChecked(box.isChecked());
		}
	}

	public void updateTextValue() {
		try {
			String text = "";
			for (int i = 0; i < mapList.size(); i++) {
				// separator only between checked items
				text += mapList.get(i).getIsChecked() ? ((text.length() == 0 ? "" : "/") + mapList.get(i).getKeyValue()) : "";
			}
			if (text.equalsIgnoreCase("")) {
				text = "";
			}
			setText(text);
			if (isShowIcon) {
				updateChecked();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * A required field with text shows the true icon only when the checked count is within range,
	 * and otherwise the error icon. An optional field with text shows the true icon. Empty text
	 * restores the layout's original right drawable.
	 */
	public void updateChecked() {
		if (notEnpty) {
			if (!UIUntils.getFormatUIText(getText()).equalsIgnoreCase("")) {
				setCompoundDrawablesWithIntrinsicBounds(null, null, isChecked() ? iconIsTrue : iconError, null);
			} else {
				setCompoundDrawablesWithIntrinsicBounds(null, null, iconDefault, null);
			}
		} else {
			if (!UIUntils.getFormatUIText(getText()).equalsIgnoreCase("")) {
				setCompoundDrawablesWithIntrinsicBounds(null, null, iconIsTrue, null);
			} else {
				setCompoundDrawablesWithIntrinsicBounds(null, null, iconDefault, null);
			}
		}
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

	public List<UIPropery> getMapList() {
		return mapList;
	}

	/**
	 * Replaces the list without updating maxSelect or the shown text; call updateTextValue to
	 * refresh them.
	 */
	public void setMapList(List<UIPropery> mapList) {
		this.mapList = mapList;
	}

	public String getTextColor() {
		return textColor;
	}

	/**
	 * Only stores the string; TextView's int-based setTextColor overloads are separate methods.
	 */
	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}

	public Dialog getPopDialog() {
		return popDialog;
	}

	/**
	 * A dialog set here is reused by popWindows without the dismiss listener that refreshes the
	 * text.
	 */
	public void setPopDialog(Dialog popDialog) {
		this.popDialog = popDialog;
	}

}
