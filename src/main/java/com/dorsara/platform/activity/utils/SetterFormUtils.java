/*
 * Fills a form's widgets from a plain object's fields by reflection, the reverse direction of
 * GetterFormUtils. recursionView loops over a container's children and passes each to execSetter,
 * which either fills a recognized widget from the field named by its getName() or recurses back
 * with the container's tag. Values are turned into text by UIUntils.getFormatUIText, go through
 * the int or boolean helpers, or are handed as raw lists to widgets that take a List. No
 * validation or message collection happens here. Every exception is swallowed, so a widget without
 * a matching field keeps its current content.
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
import com.dorsara.platform.ui.JEREHTextView;
import com.dorsara.platform.ui.UICalender;
import com.dorsara.platform.ui.UIUntils;

import java.lang.reflect.Field;
import java.util.List;

public class SetterFormUtils {

	/**
	 * Source of every value; fields are looked up with getDeclaredField, so they must be declared
	 * on this object's own class, not inherited.
	 */
	public Object formObject;
	/**
	 * Among the shown calls, only JEREHFileUpload.update receives this activity.
	 */
	public Activity activity;

	/**
	 * Leaves formObject null, so every fill throws inside execSetter and is swallowed until
	 * formObject is assigned.
	 */
	public SetterFormUtils(){};
	/**
	 * Unlike the reader's constructor, this one does not touch errorMsg.
	 */
	public SetterFormUtils(Object formObject, Activity activity) {
		this.formObject = formObject;
		this.activity = activity;
	}

	/**
	 * viewTag uses the same codes as GetterFormUtils.recursionView: 0 for JEREHForm through 6 for
	 * ViewFlipper, and any other tag fills the view as a single widget. A tag that does not match
	 * the view's class makes the cast throw, and the catch leaves the whole subtree untouched.
	 */
	public void recursionView(View view, int viewTag) {
		try {
			switch (viewTag) {
			case 0:
				JEREHForm jerehForm = (JEREHForm) view;
				for (int i = 0; i < jerehForm.getChildCount(); i++) {
					execSetter(jerehForm.getChildAt(i));
				}
				break;
			case 1:
				RelativeLayout rtl = (RelativeLayout) view;
				for (int i = 0; i < rtl.getChildCount(); i++) {
					execSetter(rtl.getChildAt(i));
				}
				break;
			case 2:
				LinearLayout lrl = (LinearLayout) view;
				for (int i = 0; i < lrl.getChildCount(); i++) {
					execSetter(lrl.getChildAt(i));
				}
				break;
			case 3:
				ScrollView sfl = (ScrollView) view;
				for (int i = 0; i < sfl.getChildCount(); i++) {
					execSetter(sfl.getChildAt(i));
				}
				break;
			case 4:
				TableLayout tbl = (TableLayout) view;
				for (int i = 0; i < tbl.getChildCount(); i++) {
					execSetter(tbl.getChildAt(i));
				}
				break;
			case 5:
				TableRow trl = (TableRow) view;
				for (int i = 0; i < trl.getChildCount(); i++) {
					execSetter(trl.getChildAt(i));
				}
				break;
			case 6:
				ViewFlipper vfl = (ViewFlipper) view;
				for (int i = 0; i < vfl.getChildCount(); i++) {
					execSetter(vfl.getChildAt(i));
				}
				break;
			default:
				execSetter(view);
				break;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 赋值，并设置单选按钮(RadioButton)的状态
	 */
	@SuppressWarnings("unchecked")
	public void execSetter(View view2) {
		// Branch order matters: JEREHPhoneEditText is tested after JEREHEditText here, so a view
		// that is both gets setText in the JEREHEditText branch, not setValue.
		try {
			// 文本信息显示
			if (view2 instanceof JEREHTextView) {
				JEREHTextView wdtl = (JEREHTextView) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHTextView) view2).getName());
				field.setAccessible(true);
				wdtl.setText(UIUntils.getFormatUIText(field.get(formObject)));
			}
			// 字符串
			else if (view2 instanceof JEREHEditText) {
				JEREHEditText uiEditText = (JEREHEditText) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHEditText) view2).getName());
				field.setAccessible(true);
				// For the Positive_Num and Decimul text types, text is written only when
				// getFormatDouble of the field is above zero. A field holding 0 leaves the box as
				// it was, while 3.5 is shown. A null getTextType() throws here and is swallowed.
				if(uiEditText.getTextType().equalsIgnoreCase("Positive_Num")||uiEditText.getTextType().equalsIgnoreCase("Decimul")){
					if(JEREHCommNumTools.getFormatDouble(field.get(formObject))>0){
						uiEditText
						.setText(UIUntils.getFormatUIText(field.get(formObject)));
					}
				}else{
					uiEditText
					.setText(UIUntils.getFormatUIText(field.get(formObject)));
				}
			}
			// 多行文本框
			else if (view2 instanceof JEREHMoreEditText) {
				JEREHMoreEditText muieditText = (JEREHMoreEditText) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHMoreEditText) view2).getName());
				field.setAccessible(true);
				// The field must hold a List, or the cast throws and the widget stays unchanged;
				// the raw List cast is why unchecked warnings are suppressed on this method.
				muieditText.update((List) field.get(formObject));
			}
			// 定位组件
			else if (view2 instanceof JEREHLocationEditText) {
				JEREHLocationEditText locationEditText = (JEREHLocationEditText) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHLocationEditText) view2).getName());
				field.setAccessible(true);
				locationEditText.setText(UIUntils.getFormatUIText(field
						.get(formObject)));
				
			} else if (view2 instanceof JEREHAreaChiocePanel) {
				JEREHAreaChiocePanel uiAreaChiocePanel = (JEREHAreaChiocePanel) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHAreaChiocePanel) view2).getName());
				field.setAccessible(true);
				uiAreaChiocePanel.setText(UIUntils.getFormatUIText(field.get(formObject)));
			}
			// 日期
			else if (view2 instanceof JEREHDateEditText) {
				JEREHDateEditText dateEditText = (JEREHDateEditText) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHDateEditText) view2).getName());
				field.setAccessible(true);
				dateEditText
						.setText(UIUntils.getFormatUIText(field.get(formObject)));
			}
			// 日历
			else if (view2 instanceof UICalender) {
				UICalender calender = (UICalender) view2;
				Field field = formObject.getClass().getDeclaredField(
						((UICalender) view2).getName());
				field.setAccessible(true);
				calender.setText(UIUntils.getFormatUIText(field.get(formObject)));
			}
			else if (view2 instanceof JEREHPhoneEditText) {
				JEREHPhoneEditText jerehPhoneEditText = (JEREHPhoneEditText) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHPhoneEditText) view2).getName());
				field.setAccessible(true);
				jerehPhoneEditText.setValue(UIUntils.getFormatUIText(field.get(formObject)));
			}
			// 下拉列表
			else if (view2 instanceof JEREHSpinner) {
				JEREHSpinner normalSpinner = (JEREHSpinner) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHSpinner) view2).getName());
				field.setAccessible(true);
				// An int or Integer field gives the spinner its key as an int via getFormatInt,
				// and any other type gives it text, matching how the reader stores a spinner key.
				if (field.getType().getSimpleName().equalsIgnoreCase("Integer")
						|| field.getType().getSimpleName()
								.equalsIgnoreCase("int")) {
					normalSpinner.setSpinnerKey(JEREHCommNumTools.getFormatInt(field.get(formObject)));
				} else {

					normalSpinner.setSpinnerKey(UIUntils.getFormatUIText(field.get(formObject)));
				}
			}
			// 复选框
			else if (view2 instanceof JEREHCheckBox) {
				JEREHCheckBox checkbox = (JEREHCheckBox) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHCheckBox) view2).getName());
				field.setAccessible(true);
				// getFormatBoolean turns whatever the field holds into the checked state.
				checkbox.setChecked(JEREHCommonStrTools.getFormatBoolean(field
						.get(formObject)));
			}
			// 复选框组
			else if (view2 instanceof JEREHCheckBoxGroup) {
				JEREHCheckBoxGroup checkBoxGroup = (JEREHCheckBoxGroup) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHCheckBoxGroup) view2).getName());
				field.setAccessible(true);
				checkBoxGroup.update((List) field.get(formObject));
			}
			// 复选框组(包含输入框)
			else if (view2 instanceof JEREHCheckBoxGroupWithInput) {
				JEREHCheckBoxGroupWithInput checkBoxGroupWithInput = (JEREHCheckBoxGroupWithInput) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHCheckBoxGroupWithInput) view2).getName());
				field.setAccessible(true);
				checkBoxGroupWithInput.update((List) field.get(formObject));
			}
			// 单选框组
			else if (view2 instanceof JEREHRadioGroup) {
				JEREHRadioGroup uiradiogroup = (JEREHRadioGroup) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHRadioGroup) view2).getName());
				field.setAccessible(true);
				uiradiogroup.setValue(UIUntils.getFormatUIText(field.get(formObject)));
			}
			// 多选框组
			else if (view2 instanceof JEREHMoreOptionsSpinner) {
				JEREHMoreOptionsSpinner moreOptionsSpinner = (JEREHMoreOptionsSpinner) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHMoreOptionsSpinner) view2).getName());
				field.setAccessible(true);
				moreOptionsSpinner.update((List) field.get(formObject));
			}
			// 附件上传
			else if (view2 instanceof JEREHFileUpload) {
				JEREHFileUpload jereUpload = (JEREHFileUpload) view2;
				Field field = formObject.getClass().getDeclaredField(
						((JEREHFileUpload) view2).getName());
				field.setAccessible(true);
				// This is the one widget that receives the activity along with the list.
				jereUpload.update((List) field.get(formObject),activity);
			}
			// RelativeLayout
			else if (view2 instanceof RelativeLayout) {
				// Each container recurses with the code of the class just tested, so the cast in
				// recursionView succeeds.
				recursionView(view2, 1);
			}
			// LinearLayout
			else if (view2 instanceof LinearLayout) {
				recursionView(view2, 2);
			}
			// ViewFlipper
			else if (view2 instanceof ViewFlipper) {
				recursionView(view2, 6);
			}
			// ScroollView
			else if (view2 instanceof ScrollView) {
				recursionView(view2, 3);
			}
			// Form
			else if (view2 instanceof JEREHForm) {
				recursionView(view2, 0);
			}
			// TableLayout
			else if (view2 instanceof TableLayout) {
				recursionView(view2, 4);
			}
			// TableRow
			else if (view2 instanceof TableRow) {
				recursionView(view2, 5);
			}
		} catch (Exception e) {
		}
	}

}
