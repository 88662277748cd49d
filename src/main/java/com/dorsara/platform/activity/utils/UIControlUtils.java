/*
 * Helpers for Android screens, grouped in one outer class and three nested ones. The outer class
 * shows a simple alert and changes background alpha through a tree of views: recursionViewAlpha,
 * execRecursionView and execAlpha call one another so that each container passes every child back
 * to execAlpha. UIDataControlUtils maps lists of areas, base codes, spinner values, products and
 * models into UIPropery value/label pairs for list and spinner widgets. UIStyleControlUtils and
 * UITextControlsUtils set visibility, background, focus, click, text, colour, size, hint, checked
 * state and password masking. Most of these pick a view type from an int tag, cast to it, and log
 * failures instead of throwing them.
 */
package com.dorsara.platform.activity.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.platform.ui.JEREHCheckBoxGroup;
import com.dorsara.platform.ui.JEREHEditText;
import com.dorsara.platform.ui.JEREHForm;
import com.dorsara.system.model.PhoneCommArea;
import com.dorsara.system.model.PhoneCommBaseCodeDetail;
import com.dorsara.system.model.PhoneCommModel;
import com.dorsara.system.model.PhoneCommProduct;
import com.dorsara.system.model.PhoneSpinnerValueEntity;
import com.dorsara.system.model.UIPropery;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;

public class UIControlUtils {
	/**
	 * Builds and shows the dialog in one call. The close button has a null listener, so tapping it
	 * only dismisses the dialog.
	 */
	public static void showAerlt(Context context, String msg){
		 new AlertDialog.Builder(context)
		  .setIcon(android.R.drawable.ic_dialog_alert)
		  .setTitle(R.string.general_tip)
		  .setMessage(msg)
		  .setNeutralButton(R.string.general_close, null)
		  .show();
	}
	
	/**
	 * Entry point for the alpha walk. The root's own background is set first, and then only the
	 * container types tested below recurse into their children. Drawable alpha runs from 0 (fully
	 * transparent) to 255 (opaque).
	 */
	public static void recursionViewAlpha(View v, int alpha){
    	try {
    		// Views without a background drawable are skipped here, but their children are still
    		// visited.
    		if(v.getBackground() != null){
				v.getBackground().setAlpha(alpha);
			}
			// An exception anywhere, such as a null view or a failed cast, is swallowed by the
			// empty catch. Views already visited keep the new alpha.
			if(v instanceof FrameLayout){
    			execRecursionView(v, 7, alpha);
    		}else if(v instanceof RelativeLayout){
    			execRecursionView(v, 1, alpha);
    		}else if(v instanceof LinearLayout){
    			execRecursionView(v, 2, alpha);
    		}else if(v instanceof JEREHForm){
    			execRecursionView(v, 0, alpha);
    		}else if(v instanceof TableLayout){
    			execRecursionView(v, 4, alpha);
    		}
		} catch (Exception ex) {
		}
    }
	
	/**
	 * view容器属性透明控制
	 * @param view
	 * @param viewTag 0-JEREHForm;1-RelativeLayout;2-LinearLayout;3-ScrollView;4-TableLayout;5-TableRow;7-FrameLayout;
	 * @param alpha
	 */
	public static void execRecursionView(View view, int viewTag, int alpha){
		// Mutual recursion: each child goes to execAlpha, which sets that child's background and
		// calls back here with the child's own tag. A tree of depth n therefore alternates the two
		// methods n times.
		try {
			// The tag must match the view's real class, or the cast throws and the empty catch
			// drops the whole call. For example, tag 5 with a LinearLayout changes nothing.
			switch (viewTag) {
			case 0:
				JEREHForm jerehForm = (JEREHForm)view;
				for (int i = 0; i < jerehForm.getChildCount(); i++) {
					execAlpha(jerehForm.getChildAt(i), alpha);
				}
				break;
			case 1:
				RelativeLayout relativeLayout = (RelativeLayout)view;
				for (int i = 0; i < relativeLayout.getChildCount(); i++) {
					execAlpha(relativeLayout.getChildAt(i), alpha);
				}
				break;
			case 2:
				LinearLayout linearLayout = (LinearLayout)view;
				for (int i = 0; i < linearLayout.getChildCount(); i++) {
					execAlpha(linearLayout.getChildAt(i), alpha);
				}
				break;
			case 3:
				ScrollView scrollView = (ScrollView)view;
				for (int i = 0; i < scrollView.getChildCount(); i++) {
					execAlpha(scrollView.getChildAt(i), alpha);
				}
				break;
			case 4:
				TableLayout tableLayout = (TableLayout)view;
				for (int i = 0; i < tableLayout.getChildCount(); i++) {
					execAlpha(tableLayout.getChildAt(i), alpha);
				}
				break;
			case 5:
				TableRow tableRow = (TableRow)view;
				for (int i = 0; i < tableRow.getChildCount(); i++) {
					execAlpha(tableRow.getChildAt(i), alpha);
				}
				break;
			case 7:
				FrameLayout frameLayout = (FrameLayout)view;
				for (int i = 0; i < frameLayout.getChildCount(); i++) {
					execAlpha(frameLayout.getChildAt(i), alpha);
				}
				break;
			// Any unknown tag, for example 6, treats the view as a leaf and sets only its own
			// background through execAlpha.
			default: 
				execAlpha(view, alpha);
			} 
		} catch (Exception ex) {}
	}

	/**
	 * Same type dispatch as recursionViewAlpha, but it also covers ScrollView and TableRow. It
	 * returns 0 whether or not an exception occurred.
	 */
	public static int execAlpha(View v, int alpha) {
		try {
			// The background is changed before recursing, so a parent's alpha is set before any of
			// its children.
			if(v.getBackground() != null){
				v.getBackground().setAlpha(alpha);
			}
			if(v instanceof FrameLayout){
				execRecursionView(v, 7, alpha);
			}else if(v instanceof RelativeLayout){
				execRecursionView(v, 1, alpha);
			}else if(v instanceof LinearLayout){
				execRecursionView(v, 2, alpha);
			}else if(v instanceof ScrollView){
				execRecursionView(v, 3, alpha);
			}else if(v instanceof JEREHForm){
				execRecursionView(v, 0, alpha);
			}else if(v instanceof TableLayout){
				execRecursionView(v, 4, alpha);
			}else if(v instanceof TableRow){
				execRecursionView(v, 5, alpha);
			}
		} catch (Exception ex) {
		}
		return 0;
	}
	
	
	/**
	 * Non-static methods: callers need an instance of this nested class. Each mapper returns a new
	 * list and leaves the input unchanged.
	 */
	public static class UIDataControlUtils{
		/**
		 * 获取地区实体集合
		 * @param areaList
		 * @return
		 */
		public List<UIPropery> getUIProperyListByArea(List<PhoneCommArea> areaList){
			List<UIPropery> uiProperyList = new ArrayList<UIPropery>();
			// The null and empty test sits in the loop condition, so a null or empty input gives
			// an empty list instead of an exception.
			for(int i = 0 ; areaList != null && !areaList.isEmpty() && i < areaList.size() ; i++){
				uiProperyList.add(new UIPropery(areaList.get(i).getAreaId(), areaList.get(i).getAreaName()));
			}
			return uiProperyList;
		}
		
		/**
		 * 获取列表中的实体集合(基础数据)
		 * @param valueList
		 * @return
		 */
		public List<UIPropery> getUIProperyList(List<PhoneCommBaseCodeDetail> valueList){
			List<UIPropery> uiProperyList = new ArrayList<UIPropery>();
			for(int i = 0 ; valueList != null && !valueList.isEmpty() && i < valueList.size() ; i++){
				uiProperyList.add(new UIPropery(valueList.get(i).getValue(), valueList.get(i).getText()));
			}
			return uiProperyList;
		}
		
		/**
		 * Same value/text pairing as getUIProperyList, plus an integer taken from each entry's
		 * Redundancy1 through JEREHCommNumTools.getFormatInt.
		 */
		public List<UIPropery> getUIProperyListRedundancy1(List<PhoneCommBaseCodeDetail> valueList){
			List<UIPropery> uiProperyList = new ArrayList<UIPropery>();
			for(int i = 0 ; valueList != null && !valueList.isEmpty() && i < valueList.size() ; i++){
				UIPropery uiPropery = new UIPropery(valueList.get(i).getValue(), valueList.get(i).getText());
				uiPropery.setRedundancy1(JEREHCommNumTools.getFormatInt(valueList.get(i).getRedundancy1()));
				uiProperyList.add(uiPropery);
			}
			return uiProperyList;
		}
		
		/**
		 * 获取列表中的实体集合(常用数据)
		 * @param valueList
		 * @return
		 */
		public List<UIPropery> getUIProperyListCommon(List<PhoneSpinnerValueEntity> valueList){
			List<UIPropery> uiProperyList = new ArrayList<UIPropery>();
			for(int i = 0 ; valueList != null && !valueList.isEmpty() && i < valueList.size() ; i++){
				// Builds the label. With RedundancyStr2 "Beijing" and key value "BJ01", the label
				// is "Beijing(BJ01)". With an empty formatted RedundancyStr2, it is just "BJ01".
				String keyValue = "";
				if(!JEREHCommonStrTools.getFormatStr(valueList.get(i).getRedundancyStr2()).equals("")){
					keyValue = JEREHCommonStrTools.getFormatStr(valueList.get(i).getRedundancyStr2()) +
							"(" + JEREHCommonStrTools.getFormatStr(valueList.get(i).getKeyValue()) + ")";
				}else{
					keyValue = JEREHCommonStrTools.getFormatStr(valueList.get(i).getKeyValue());
				}
				// The key id becomes the value. All five redundancy strings are copied after
				// formatting, so the spinner item keeps its extra data next to the combined label.
				UIPropery uiPropery = new UIPropery(valueList.get(i).getKeyId(), keyValue);
				uiPropery.setRedundancyStr1(JEREHCommonStrTools.getFormatStr(valueList.get(i).getRedundancyStr1()));
				uiPropery.setRedundancyStr2(JEREHCommonStrTools.getFormatStr(valueList.get(i).getRedundancyStr2()));
				uiPropery.setRedundancyStr3(JEREHCommonStrTools.getFormatStr(valueList.get(i).getRedundancyStr3()));
				uiPropery.setRedundancyStr4(JEREHCommonStrTools.getFormatStr(valueList.get(i).getRedundancyStr4()));
				uiPropery.setRedundancyStr5(JEREHCommonStrTools.getFormatStr(valueList.get(i).getRedundancyStr5()));
				
				uiProperyList.add(uiPropery);
			}
			return uiProperyList;
		}
		
		/**
		 * 根据产品信息生成UI实体类
		 * @param productList
		 * @return
		 */
		public List<UIPropery> getUIProperyListByPro(List<PhoneCommProduct> productList){
			List<UIPropery> uiProperyList = new ArrayList<UIPropery>();
			for(int i = 0 ; productList != null && !productList.isEmpty() && i < productList.size() ; i++){
				uiProperyList.add(new UIPropery(productList.get(i).getProductId(), productList.get(i).getProductName()));
			}
			return uiProperyList;
		}
		
		/**
		 * 根据型号数据集合生成UI实体类
		 * @param modelList
		 * @return
		 */
		public List<UIPropery> getUIProperyListByModel(List<PhoneCommModel> modelList){
			List<UIPropery> uiProperyList = new ArrayList<UIPropery>();
			for(int i = 0 ; modelList != null && !modelList.isEmpty() && i < modelList.size() ; i++){
				uiProperyList.add(new UIPropery(modelList.get(i).getModelId(), modelList.get(i).getModelName()));
			}
			return uiProperyList;
		}

		/**
		 * 获取已选中的选项
		 * @param valueList
		 * @return
		 */
		public List<UIPropery> getCheckedList(List<UIPropery> valueList) {
			List<UIPropery> list = new ArrayList<UIPropery>();
			// No null check here, unlike the other mappers: valueList must not be null. Items keep
			// their input order, and only those whose getIsChecked is true are returned.
			for(int i = 0 ; i < valueList.size() ; i++){
				if(valueList.get(i).getIsChecked()){
					list.add(valueList.get(i));
				}
			}
			return list;
		}
		
		/**
		 * 根据基础数据创建下拉框数赋值集合
		 * @param valueList 基础信息
		 * @return
		 */
		public List<UIPropery> getUISpinnerProperyList(List<PhoneCommBaseCodeDetail> valueList){
			// Produces the same pairs as getUIProperyList, one UIPropery per base code detail,
			// with value as id and text as label.
			List<UIPropery> uiProperyList = new ArrayList<UIPropery>();
			for(int i = 0 ; valueList != null && !valueList.isEmpty() && i < valueList.size() ; i++){
				uiProperyList.add(new UIPropery(valueList.get(i).getValue(), valueList.get(i).getText()));
			}
			return uiProperyList;
		}
		
	}

	/**
	 * UI控件样式控制工具类
	 */
	public static class UIStyleControlUtils{
		/**
		 * 控制显示情况
		 * @param view
		 * @param isShow true=显示；false=隐藏;
		 */
		public static void setVisibility(View view, boolean isShow){
			// Hiding uses GONE rather than INVISIBLE, so a hidden view also gives up its layout
			// space.
			if(isShow){
				view.setVisibility(View.VISIBLE);
			}else{
				view.setVisibility(View.GONE);
			}
		}
		/**
		 * UI背景切换
		 * @param view
		 * @param bgId 背景资源
		 */
		public static void commonSwitchBackgound(View view, Integer bgId){
			try {
				// A null bgId fails when the Integer is unboxed. An unknown resource id makes
				// setBackgroundResource throw. Both are logged, not thrown.
				view.setBackgroundResource(bgId);
			} catch (Exception ex) {
				JEREHDebugTools.Sysout(UITextControlsUtils.class, "commonSwitchBackgound", 6, ex);
			}
		}
		
		/**
		 * 控制UI的获取当前焦点情况
		 * @param view
		 * @param isFocusabled true=可获取当前焦点；false=无法获取焦点;
		 */
		public static void setUIFocusabled(View view, boolean isFocusabled){
			try {
				// Failures are logged and the view keeps its previous focusable state.
				view.setFocusable(isFocusabled);
			} catch (Exception ex) {
				JEREHDebugTools.Sysout(UITextControlsUtils.class, "setUIFocusabled", 6, ex);
			}
		}
		
		/**
		 * 控制UI的响应事件
		 * @param view
		 * @param isFocusabled true=可响应点击事件；false=无法响应事件;
		 */
		public static void setUIClickbled(View view, boolean isFocusabled){
			try {
				// The parameter is named isFocusabled, but it sets clickability only. Focus is
				// left alone.
				view.setClickable(isFocusabled);
			} catch (Exception ex) {
				JEREHDebugTools.Sysout(UITextControlsUtils.class, "setUIClickbled", 6, ex);
			}
		}
	}
	
	
	/**
	 * UI文本控制方法
	 */
	public static class UITextControlsUtils{
		/**
		 * 获取UI文本
		 * @param uiTag 1=EditText;2=TextView;
		 */
		public static String getUIText(View view, int uiTag){
			// The default "" is returned for tags other than 1 and 2, and for a view whose cast
			// fails.
			String text = "";
			try {
				// Tag 1 and tag 2 read and trim the text the same way; only the cast type differs.
				// For example, "  abc " becomes "abc".
				switch (uiTag) {
				case 1:
					text = JEREHCommonStrTools.getFormatStr(((EditText) view).getText()).trim();
					break;
				case 2:
					text = JEREHCommonStrTools.getFormatStr(((TextView) view).getText()).trim();
					break;
				}
			} catch (Exception ex) {
				JEREHDebugTools.Sysout(UITextControlsUtils.class, "getUIText", 6, ex);
			}
			return text;
		}
		
		public static void clearUIText(View ... views){
			for(View view : views){
				// Tag 1 casts to EditText, so every view passed here must be an EditText. Any
				// other view is left as it is and the cast error is logged.
				setUIText(view, 1, "");
			}
		}
		
		/**
		 * 设置EditText的数据范围控制
		 * @param view
		 * @param maxValue
		 * @param minValue
		 */
		public static void setEditValueLimit(View view, double maxValue, double minValue){
			// There is no try block here: a view that is not a JEREHEditText throws
			// ClassCastException to the caller. Note the argument order is max before min.
			JEREHEditText conremarkEd = (JEREHEditText)view;
			conremarkEd.setMaxValue(maxValue);
			conremarkEd.setMinValue(minValue);
		}
		
		/**
		 * 设置UI文本
		 * @param view
		 * @param uiTag 1=EditText;2=TextView;3=Button ;5=CheckBox ;6=RadioButton ;
		 * @param textStr
		 */
		public static void setUIText(View view, int uiTag, String textStr){
			try {
				// The text is shown literally, so markup such as "<b>" and entities such as
				// "&amp;" are not rendered, and line breaks are kept.
				CharSequence showText = textStr;
				// Tag 4 and unlisted tags do nothing.
				switch (uiTag) {
				case 1:
					((EditText) view).setText(showText);
					break;
				case 2:
					((TextView) view).setText(showText);
					break;
				case 3:
					((Button) view).setText(showText);
					break;
				case 5:
					((CheckBox) view).setText(showText);
					break;
				case 6:
					((RadioButton) view).setText(showText);
					break;
				}
			} catch (Exception ex) {
				JEREHDebugTools.Sysout(UITextControlsUtils.class, "setUIText", 6, ex);
			}
		}
		
		/**
		 * 设置UI文本（超文本）
		 * @param view
		 * @param uiTag 1=EditText;2=TextView;3=Button ;5=CheckBox ;6=RadioButton ;
		 * @param textStr
		 */
		public static void setUITextWithHtml(View view, int uiTag, String textStr){
			try {
				// Unlike setUIText, the string is parsed as HTML first. "<b>Total</b>" then shows
				// the word bold instead of showing the tags.
				Spanned showText = Html.fromHtml(textStr);
				switch (uiTag) {
				case 1:
					((EditText) view).setText(showText);
					break;
				case 2:
					((TextView) view).setText(showText);
					break;
				case 3:
					((Button) view).setText(showText);
					break;
				case 5:
					((CheckBox) view).setText(showText);
					break;
				case 6:
					((RadioButton) view).setText(showText);
					break;
				}
			} catch (Exception ex) {
				JEREHDebugTools.Sysout(UITextControlsUtils.class, "setUITextWithHtml", 6, ex);
			}
		}
		
		/**
		 * 设置文本颜色
		 * @param view
		 * @param uiTag 1=EditText;2=TextView;3=Button ;5=CheckBox ;6=RadioButton ;
		 * @param color
		 */
		public static void setUITextColor(View view, int uiTag, String color){
			// Each case has its own try block. A bad colour string makes Color.parseColor throw
			// IllegalArgumentException, which is logged, and the view keeps its old colour. Valid
			// forms include "#FF0000" and "#80FF0000".
			switch (uiTag) {
			case 1:
				try {
					((EditText) view).setTextColor(Color.parseColor(color));
				} catch (Exception ex) {
					JEREHDebugTools.Sysout(UITextControlsUtils.class, "setUITextColor", 6, ex);
				}
				break;
			case 2:
				try {
					((TextView) view).setTextColor(Color.parseColor(color));
				} catch (Exception ex) {
					JEREHDebugTools.Sysout(UITextControlsUtils.class, "setUITextColor", 6, ex);
				}
				break;
			case 3:
				try {
					((Button) view).setTextColor(Color.parseColor(color));
				} catch (Exception ex) {
					JEREHDebugTools.Sysout(UITextControlsUtils.class, "setUITextColor", 6, ex);
				}
				break;
			case 5:
				try {
					((CheckBox) view).setTextColor(Color.parseColor(color));
				} catch (Exception ex) {
					JEREHDebugTools.Sysout(UITextControlsUtils.class, "setUITextColor", 6, ex);
				}
				break;
			case 6:
				try {
					((RadioButton) view).setTextColor(Color.parseColor(color));
				} catch (Exception ex) {
					JEREHDebugTools.Sysout(UITextControlsUtils.class, "setUITextColor", 6, ex);
				}
				break;
			}
		}
		
		/**
		 * 设置文本大小
		 * @param view
		 * @param uiTag 1=EditText;2=TextView;3=Button ;5=CheckBox ;6=RadioButton ;
		 * @param size
		 */
		public static void setUITextSize(View view, int uiTag, float size){
			// setTextSize(float) takes the value in scaled pixels (sp), so 14 means 14sp and
			// follows the user's font scale. Tags 4 and unknown tags change nothing.
			switch (uiTag) {
			case 1:
				try {
					((EditText) view).setTextSize(size);
				} catch (Exception ex) {
					JEREHDebugTools.Sysout(UITextControlsUtils.class, "setUITextSize", 6, ex);
				}
				break;
			case 2:
				try {
					((TextView) view).setTextSize(size);
				} catch (Exception ex) {
					JEREHDebugTools.Sysout(UITextControlsUtils.class, "setUITextSize", 6, ex);
				}
				break;
			case 3:
				try {
					((Button) view).setTextSize(size);
				} catch (Exception ex) {
					JEREHDebugTools.Sysout(UITextControlsUtils.class, "setUITextSize", 6, ex);
				}
				break;
			case 5:
				try {
					((CheckBox) view).setTextSize(size);
				} catch (Exception ex) {
					JEREHDebugTools.Sysout(UITextControlsUtils.class, "setUITextSize", 6, ex);
				}
				break;
			case 6:
				try {
					((RadioButton) view).setTextSize(size);
				} catch (Exception ex) {
					JEREHDebugTools.Sysout(UITextControlsUtils.class, "setUITextSize", 6, ex);
				}
				break;
			}
		}
		
		/**
		 * 设置文本暗示
		 * @param view
		 * @param uiTag 1=EditText;2=TextView;6=RadioButton ;
		 * @param hint
		 */
		public void setUITextHint(View view, int uiTag, String hint){
			// An instance method, unlike its static siblings, so it is called on a
			// UITextControlsUtils object. Only tags 1, 2 and 6 are handled; a Button (tag 3) or
			// CheckBox (tag 5) gets no hint.
			switch (uiTag) {
			case 1:
				try {
					((EditText) view).setHint(hint);
				} catch (Exception ex) {
					JEREHDebugTools.Sysout(UITextControlsUtils.class, "setUITextHint", 6, ex);
				}
				break;
			case 2:
				try {
					((TextView) view).setHint(hint);
				} catch (Exception ex) {
					JEREHDebugTools.Sysout(UITextControlsUtils.class, "setUITextHint", 6, ex);
				}
				break;
			case 6:
				try {
					((RadioButton) view).setHint(hint);
				} catch (Exception ex) {
					JEREHDebugTools.Sysout(UITextControlsUtils.class, "setUITextHint", 6, ex);
				}
				break;
			}
		}
		
		/**
		 * 控制点击状态
		 * @param view
		 * @param isChecked false=未选中；true=已选中；
		 */
		public static void setCheckBoxIsChecked(View view, boolean isChecked){
			// A view that is not a CheckBox is logged and left unchanged. Setting the checked
			// state can fire any change listener already attached to the box.
			try {
				((CheckBox) view).setChecked(isChecked);
			} catch (Exception ex) {
				JEREHDebugTools.Sysout(UITextControlsUtils.class, "setCheckBoxIsChecked", 6, ex);
			}
		}
		
		/**
		 * 控制复选框组的选中状态
		 * @param view
		 * @param valueList 已选中的选项
		 */
		public static void setCBGroupChecked(View view, List<UIPropery> valueList){
			try {
				// The list is handed to the group's update method as it is. Any cast or update
				// failure is logged instead of thrown.
				JEREHCheckBoxGroup cGroup = (JEREHCheckBoxGroup) view;
				cGroup.update(valueList);
			} catch (Exception ex) {
				JEREHDebugTools.Sysout(UITextControlsUtils.class, "setCBGroupChecked", 6, ex);
			}
		}
		
		/**
		 * 切换文本的密文或明文显示
		 * @param view
		 * @param uiTag 1=EditText;2=TextView;
		 * @param show true=明文；false=密文；
		 */
		public static void setUIMethod(View view, int uiTag, boolean show){
			// No try block: a wrong tag for the view's class throws ClassCastException to the
			// caller. Tags other than 1 and 2 do nothing. true selects the plain-text method and
			// false the password method, which masks each character.
			switch (uiTag) {
			case 1:
				((EditText)view).setTransformationMethod(show ? 
						HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
				break;
			case 2:
				((TextView)view).setTransformationMethod(show ? 
						HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
				break;
			}
		}
	}
}
