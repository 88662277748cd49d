/*
 * Walks an Android view tree and copies each recognized form widget's current value into the
 * same-named field of a plain form object by reflection, collecting validation messages along the
 * way. The caller builds it with the form object, which resets that object's errorMsg field, then
 * calls recursionView on the root with the tag matching the root's class, or calls execGetter
 * directly. recursionView loops over a container's children and hands each to execGetter, which
 * either reads a widget or, for a known container, recurses back into recursionView with that
 * container's tag. Values go through setFieldValue, which converts them to the field's numeric or
 * boolean type, and failed checks go through showWarming. Every exception is swallowed, so a
 * widget whose name has no matching field is silently skipped.
 */
package com.dorsara.platform.activity.utils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.ViewFlipper;

import com.dorsara.platform.db.DBUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.JEREHAreaChiocePanel;
import com.dorsara.platform.ui.JEREHCheckBox;
import com.dorsara.platform.ui.JEREHCheckBoxGroup;
import com.dorsara.platform.ui.JEREHCheckBoxGroupWithInput;
import com.dorsara.platform.ui.JEREHDateEditText;
import com.dorsara.platform.ui.JEREHEditText;
import com.dorsara.platform.ui.JEREHFileUpload;
import com.dorsara.platform.ui.JEREHForm;
import com.dorsara.platform.ui.JEREHLocationEditText;
import com.dorsara.platform.ui.JEREHMoreEditText;
import com.dorsara.platform.ui.JEREHMoreOptionsSpinner;
import com.dorsara.platform.ui.JEREHPhoneEditText;
import com.dorsara.platform.ui.JEREHRadioGroup;
import com.dorsara.platform.ui.JEREHSpinner;
import com.dorsara.platform.ui.UICalender;
import com.valdafen.libpro.R;

import java.lang.reflect.Field;

public class GetterFormUtils {

	/**
	 * Target of every write; each widget's name must match a field declared directly on this
	 * object's class, because getDeclaredField does not see inherited fields.
	 */
	public Object formObject;
	public Activity activity;

	public GetterFormUtils() {
	}

	public GetterFormUtils(Object formObject, Activity activity) {
		// Clears the message field through DBUtils before any traversal, so errorMsg only reflects
		// checks made after this instance was built.
		DBUtils.setFieldValue(formObject, "errorMsg", "");
		this.formObject = formObject;
		this.activity = activity;
	}

	/**
	 * 获得活动中的所有用户输入信息
	 * 
	 * @param view
	 *            当前容器对象
	 * @param viewTag
	 *            标签：0为JEREHForm，1为RelativeLayout，2为LinearLayout，3为ScrollView，
	 *            4为TableLayout，5为TableRow，6为ViewFlipper，其他为单个组件
	 * @param setError
	 *            是否标记出错组件的背景
	 */
	public void recursionView(View view, int viewTag, boolean setError) {
		// A tag that does not match the view's real class makes the cast throw; the catch below
		// then ends the call and nothing under that view is read.
		try {
			switch (viewTag) {
			case 0:
				JEREHForm jerehForm = (JEREHForm) view;
				for (int i = 0; i < jerehForm.getChildCount(); i++) {
					execGetter(jerehForm.getChildAt(i), setError);
				}
				break;
			case 1:
				RelativeLayout rtl = (RelativeLayout) view;
				for (int i = 0; i < rtl.getChildCount(); i++) {
					execGetter(rtl.getChildAt(i), setError);
				}
				break;
			case 2:
				LinearLayout lrl = (LinearLayout) view;
				for (int i = 0; i < lrl.getChildCount(); i++) {
					execGetter(lrl.getChildAt(i), setError);
				}
				break;
			case 3:
				ScrollView sfl = (ScrollView) view;
				for (int i = 0; i < sfl.getChildCount(); i++) {
					execGetter(sfl.getChildAt(i), setError);
				}
				break;
			case 4:
				TableLayout tbl = (TableLayout) view;
				for (int i = 0; i < tbl.getChildCount(); i++) {
					execGetter(tbl.getChildAt(i), setError);
				}
				break;
			case 5:
				TableRow trl = (TableRow) view;
				for (int i = 0; i < trl.getChildCount(); i++) {
					execGetter(trl.getChildAt(i), setError);
				}
				break;
			case 6:
				ViewFlipper vfl = (ViewFlipper) view;
				for (int i = 0; i < vfl.getChildCount(); i++) {
					execGetter(vfl.getChildAt(i), setError);
				}
				break;
			// Any other tag treats the view itself as a single widget, so a caller can pass one
			// control instead of a container.
			default:
				execGetter(view, setError);
				break;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 执行解析和赋值工作
	 */
	public int execGetter(View view2, boolean setError) {
		// Branches are tested in order and only the first match runs, so a view that is both a
		// JEREHPhoneEditText and a JEREHEditText takes the phone branch.
		try {
			if (view2 instanceof JEREHPhoneEditText) {
				JEREHPhoneEditText uieditText = (JEREHPhoneEditText) view2;
				// getName() must equal a field name exactly; otherwise NoSuchFieldException jumps
				// to the catch and the validation below is skipped as well, so no warning is
				// recorded for that widget.
				Field field = formObject.getClass().getDeclaredField(
						((JEREHPhoneEditText) view2).getName());
				setFieldValue(formObject, field, uieditText.getValue());
				// A false isChecked() counts as a failed check and sends the widget's empty
				// message to showWarming.
				if (!uieditText.isChecked()) {
					showWarming(uieditText, setError, uieditText.getEnptyMsg());
				}
			}
			// 字符串
			else if (view2 instanceof JEREHEditText) {
				JEREHEditText uieditText = (JEREHEditText) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHEditText) view2).getName());
				setFieldValue(formObject, field, uieditText.getValue());
				if (!uieditText.isChecked()) {
					showWarming(uieditText, setError, uieditText.getEnptyMsg());
				}
			}
			// 多行文本框
			else if (view2 instanceof JEREHMoreEditText) {
				JEREHMoreEditText muieditText = (JEREHMoreEditText) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHMoreEditText) view2).getName());
				field.setAccessible(true);
				setFieldValue(formObject, field, muieditText.getValue());
				// Warns only when isNotEnpty() is true and isOK() is false; when isNotEnpty() is
				// false, this widget is never flagged, whatever its value.
				if (muieditText.isNotEnpty() && !muieditText.isOK()) {
					showWarming(muieditText, setError, muieditText.getEnptyMsg());
				}
			}
			// 定位组件
			else if (view2 instanceof JEREHLocationEditText) {
				JEREHLocationEditText locationEditText = (JEREHLocationEditText) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHLocationEditText) view2).getName());
				setFieldValue(formObject, field, locationEditText.getValue());
				if (locationEditText.isNotEnpty()) {
					// equalsIgnoreCase against "" is just an empty-string test; a null value would
					// throw here and be swallowed, so no warning is recorded.
					if (locationEditText.getValue().equalsIgnoreCase("")) {
						showWarming(locationEditText, setError,
								locationEditText.getEnptyMsg());
					}
				}
			} else if (view2 instanceof JEREHAreaChiocePanel) {
				JEREHAreaChiocePanel areaPanel = (JEREHAreaChiocePanel) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHAreaChiocePanel) view2).getName());
				setFieldValue(formObject, field, areaPanel.getValue());
				if (areaPanel.isNotEnpty()) {
					if (areaPanel.getValue().equalsIgnoreCase("")) {
						showWarming(areaPanel, setError,
								areaPanel.getEnptyMsg());
					}
				}
			}
			// 日期EDIT TEXT
			else if (view2 instanceof JEREHDateEditText) {
				JEREHDateEditText dateEditText = (JEREHDateEditText) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHDateEditText) view2).getName());
				setFieldValue(formObject, field, dateEditText.getValue());
				if (dateEditText.notEnpty) {
					if (dateEditText.getValue().equalsIgnoreCase("")) {
						showWarming(dateEditText, setError,
								dateEditText.getEnptyMsg());
					}
				}
			}
			// 日历
			else if (view2 instanceof UICalender) {
				UICalender caleder = (UICalender) view2;
				Field field = formObject.getClass().getDeclaredField(
						((UICalender) view2).getName());
				setFieldValue(formObject, field, caleder.getValue());
				if (caleder.notEnpty) {
					if (caleder.getValue().equalsIgnoreCase("")) {
						showWarming(caleder, setError, caleder.getEnptyMsg());
					}
				}
			}

			// 下拉列表
			else if (view2 instanceof JEREHSpinner) {
				JEREHSpinner normalSpinner = (JEREHSpinner) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHSpinner) view2).getName());
				// The key goes through setFieldValue, so an int field receives it converted by
				// getFormatInt.
				setFieldValue(formObject, field, normalSpinner.getSpinnerKey());
				// With no text name, nothing more is stored; otherwise getSpinnerKeyValue() also
				// goes into the field with that name. The key is already written by then, so a
				// missing second field only skips the check below.
				if(normalSpinner.getTextName()==null||normalSpinner.getTextName().equalsIgnoreCase("")){
					
				}else{
					field = formObject.getClass().getDeclaredField(normalSpinner.getTextName());
					setFieldValue(formObject, field, normalSpinner.getSpinnerKeyValue());
				}
				if (!normalSpinner.isChecked()) {
					showWarming(normalSpinner, setError, normalSpinner.getEnptyMsg());
				}
			}
			// 复选框
			else if (view2 instanceof JEREHCheckBox) {
				JEREHCheckBox checkbox = (JEREHCheckBox) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHCheckBox) view2).getName());
				field.setAccessible(true);
				// Bypasses setFieldValue and sets a Boolean directly, so the field must be boolean
				// or Boolean; any other type makes set throw and the value is dropped.
				field.set(formObject, checkbox.isChecked() ? true : false);
			}
			// 复选框组
			else if (view2 instanceof JEREHCheckBoxGroup) {
				JEREHCheckBoxGroup checkBoxGroup = (JEREHCheckBoxGroup) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHCheckBoxGroup) view2).getName());
				field.setAccessible(true);
				field.set(formObject, checkBoxGroup.getValue());
				if (checkBoxGroup.isNotEnpty() && !checkBoxGroup.isChecked()) {
					// Passes false instead of setError, so these groups never get the highlighted
					// background; only the message is recorded.
					showWarming(checkBoxGroup, false, checkBoxGroup.getEnptyMsg());
				}
			}
			// 复选框组（包含输入框）
			else if (view2 instanceof JEREHCheckBoxGroupWithInput) {
				JEREHCheckBoxGroupWithInput checkBoxGroup = (JEREHCheckBoxGroupWithInput) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHCheckBoxGroupWithInput) view2).getName());
				field.setAccessible(true);
				field.set(formObject, checkBoxGroup.getValue());
				if (checkBoxGroup.isNotEnpty() && !checkBoxGroup.isChecked()) {
					showWarming(checkBoxGroup, false, checkBoxGroup.getEnptyMsg());
				}
			}
			// 单选框组
			else if (view2 instanceof JEREHRadioGroup) {
				JEREHRadioGroup uiradiogroup = (JEREHRadioGroup) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHRadioGroup) view2).getName());
				field.setAccessible(true);
				setFieldValue(formObject, field, uiradiogroup.getValue());
				if (uiradiogroup.notEnpty) {
					if (uiradiogroup.getValue().equalsIgnoreCase("")) {
						showWarming(uiradiogroup, setError,
								uiradiogroup.getEnptyMsg());
					}
				}
			}
			// 多选框
			else if (view2 instanceof JEREHMoreOptionsSpinner) {
				JEREHMoreOptionsSpinner moreOptionsSpinner = (JEREHMoreOptionsSpinner) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHMoreOptionsSpinner) view2).getName());
				field.setAccessible(true);
				// getValue() is stored with no conversion, so the field's type must accept
				// whatever this widget returns.
				field.set(formObject, moreOptionsSpinner.getValue());
				if (moreOptionsSpinner.isNotEnpty()
						&& !moreOptionsSpinner.isChecked()) {
					showWarming(moreOptionsSpinner, setError,
							moreOptionsSpinner.getEnptyMsg());
				}
			} else if (view2 instanceof JEREHFileUpload) {
				JEREHFileUpload moreOptionsSpinner = (JEREHFileUpload) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHFileUpload) view2).getName());
				field.setAccessible(true);
				// Stores getMapList() as it is, and judges the widget by isOK() instead of by an
				// empty value.
				field.set(formObject, moreOptionsSpinner.getMapList());
				if (moreOptionsSpinner.isNotEnpty()
						&& !moreOptionsSpinner.isOK()) {
					showWarming(moreOptionsSpinner, setError,
							moreOptionsSpinner.getEnptyMsg());
				}
			} else if (view2 instanceof RelativeLayout) {
				// Each container recurses with the tag of the class just tested, so the cast in
				// recursionView succeeds. RelativeLayout, LinearLayout and ScrollView are tested
				// before JEREHForm, so a form extending one of them is walked under that tag,
				// which still visits every child.
				recursionView(view2, 1, setError);
			} else if (view2 instanceof LinearLayout) {
				recursionView(view2, 2, setError);
			} else if (view2 instanceof ScrollView) {
				recursionView(view2, 3, setError);
			} else if (view2 instanceof JEREHForm) {
				recursionView(view2, 0, setError);
			} else if (view2 instanceof TableLayout) {
				recursionView(view2, 4, setError);
			} else if (view2 instanceof TableRow) {
				recursionView(view2, 5, setError);
			} else if (view2 instanceof ViewFlipper) {
				recursionView(view2, 6, setError);
			}
		} catch (Exception e) {
		}
		// Always 0, whatever failed; callers can see problems only through errorMsg.
		return 0;

	}

	/**
	 * Records one failed check. It sets the ui_edittext_selector_3 background only when setError
	 * is true, and always hands DBUtils the message with a trailing newline for the errorMsg
	 * field, so several messages can be read line by line.
	 */
	public void showWarming(View v, boolean setError, String erroMsg) {
		if (setError) {
			v.setBackgroundResource(R.drawable.ui_edittext_selector_3);
		}
		;
		DBUtils.setFieldValueAppned(formObject, "errorMsg", erroMsg
				+ "\n");
	}

	/**
	 * Chooses a conversion by the field's simple type name, compared case-insensitively so that a
	 * wrapper and its primitive share a branch. A field declared Double price sends the value
	 * through getFormatDouble, while a String or List field receives the value unchanged. Any
	 * conversion or set failure is swallowed and leaves the field as it was.
	 */
	public void setFieldValue(Object obj, Field field, Object value) {
		try {
			// Form fields may be private; without this, set throws IllegalAccessException and the
			// value is lost.
			field.setAccessible(true);
			if (field.getType().getSimpleName().equalsIgnoreCase("Integer")
					|| field.getType().getSimpleName()
							.equalsIgnoreCase("int")) {
				field.set(formObject, JEREHCommNumTools.getFormatInt(value));
			} else if (field.getType().getSimpleName().equalsIgnoreCase(
					"Double")
					|| field.getType().getSimpleName()
							.equalsIgnoreCase("double")) {
				field.set(formObject, JEREHCommNumTools.getFormatDouble(value));
			} else if (field.getType().getSimpleName().equalsIgnoreCase("Float")
					|| field.getType().getSimpleName()
							.equalsIgnoreCase("float")) {
				field.set(formObject, JEREHCommNumTools.getFormatFloat(value));
			} else if (field.getType().getSimpleName().equalsIgnoreCase("Long")
					|| field.getType().getSimpleName()
							.equalsIgnoreCase("long")) {
				field.set(formObject, JEREHCommNumTools.getFormatLong(value));
			} else if (field.getType().getSimpleName().equalsIgnoreCase(
					"Boolean")
					|| field.getType().getSimpleName().equalsIgnoreCase(
							"boolean")) {
				field.set(formObject, JEREHCommonStrTools.getFormatBoolean(value));
			} else {
				field.set(formObject, value);
			}
		} catch (Exception e) {
		}
	}

}
