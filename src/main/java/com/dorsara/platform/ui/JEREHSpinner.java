/*
 * Turns an EditText into a drop-down picker: tapping it opens a dialog of radio rows built from
 * mapList, and the chosen item's label becomes the field's text. The selection lives in each
 * UIPropery's checked flag, not in the widgets, and every getter scans for the first checked item.
 * Picking a row updates the flags and dismisses the dialog. The dismiss listener then runs
 * updateTextValue, which sets the text, refreshes the right-hand icon and, when onclick names a
 * method, calls it on delegateObject by reflection. The dialog is built once and reused until init
 * or initNoneSelect clears it.
 */
package com.dorsara.platform.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDpiTools;
import com.dorsara.system.model.UIPropery;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class JEREHSpinner extends EditText {
	
	/**
	 * 父集容器
	 */
	private Context context;

	/**
	 * dataSource
	 */
	private List<UIPropery> mapList;

	/**
	 * 字体颜色 textColor @ String
	 */
	private String textColor;

	/**
	 * 是否不能为空 notEnpty
	 */
	private boolean notEnpty;

	/**
	 * 是否显示 "是否"或者"星号" isShowIcon
	 */
	public boolean isShowIcon;

	/**
	 *  textName
	 */
	private String textName;
	
	/**
	 * enptyMsg 输入值为空时提示语句 enptyMsg @ String
	 */
	private String enptyMsg;

	/**
	 * 输入值错误时提示语句 errorMsg @ String
	 */
	private String errorMsg;

	/**
	 * 组件名称 name @ String
	 */
	private String name;

	/**
	 * 隐藏值 value @ String
	 */
	private String value;

	/**
	 * onclick @ String
	 */
	private String onclick;

	/**
	 * param
	 */
	private Integer param;

	/**
	 * delegateObject @ Object
	 */
	private Object delegateObject;

	/**
	 * 弹框对象 popDialog @ Dialog
	 */
	private Dialog popDialog;

	/**
	 * isViewMode
	 */
	private boolean isViewMode;

	/**
	 * 默认小图标
	 */
	private Drawable iconDefault;

	/**
	 * 填写正确小图标
	 */
	private Drawable iconIsTrue;
	

	/**
	 * isShowIcon defaults to true, while notEnpty and isViewMode default to false. delegateObject
	 * starts as the hosting context, so onclick names a method on that object unless
	 * setDelegateObject changes it.
	 */
	public JEREHSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		delegateObject = this.getContext();
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.JEREHUI);
		// 自定义属性读取
		textColor = UIUntils.getFormatUIText(a
				.getString(R.styleable.JEREHUI_textColor));
		notEnpty = a.getBoolean(R.styleable.JEREHUI_notEnpty, false);
		isShowIcon = a.getBoolean(R.styleable.JEREHUI_isShowIcon, true);
		textName=UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_textName));
		enptyMsg = UIUntils.getFormatUIText(a
				.getString(R.styleable.JEREHUI_enptyMsg));
		errorMsg = UIUntils.getFormatUIText(a
				.getString(R.styleable.JEREHUI_errorMsg));
		name = UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_name));
		onclick = UIUntils
				.getFormatUIText(a.getString(R.styleable.JEREHUI_onclick));
		param = JEREHCommNumTools.getFormatInt(a
				.getString(R.styleable.JEREHUI_param));
		isViewMode = a.getBoolean(R.styleable.JEREHUI_isViewMode, false);

		// Index 2 of getCompoundDrawables is the right-hand drawable, kept as the unfilled icon.
		// With icons off, every compound drawable is cleared and updateTextValue skips
		// updateChecked.
		if (isShowIcon) {
			iconDefault = this.getCompoundDrawables()[2];
			iconIsTrue = getResources().getDrawable(R.drawable.icon_is_true);
		} else {
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		this.setSingleLine(true);
		// 监听事件 设置控件内容点击变化背景
		this.setOnTouchListener(new OnTouchListener() {

			// Picks the view-mode or edit-mode background on every touch. Returning false leaves
			// the touch unhandled, so the click listener still runs.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (isViewMode) {
					JEREHSpinner.this
							.setBackgroundResource(R.drawable.ui_edittext_selector_view);
				} else {
					JEREHSpinner.this
							.setBackgroundResource(R.drawable.ui_edittext_selector);
				}
				return false;
			}
		});

		this.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker opens only while the view is clickable, so setClickable(false) makes
				// it read-only.
				if (isClickable()) {
					popWindows();
				}
			}
		});
	}

	/**
	 * Puts a placeholder with an empty key at index 0, so input item i sits at list index i+1.
	 * Clearing popDialog makes popWindows rebuild rows for the new list. The text is then
	 * refreshed from any items that arrive already checked.
	 */
	public void init(List<UIPropery> list) {
		try {
			popDialog = null;
			mapList = new ArrayList<UIPropery>();
			mapList.add(new UIPropery("", "--请选择--"));
			for (int i = 0; list != null && !list.isEmpty() && i < list.size(); i++) {
				mapList.add(list.get(i));
			}
			updateTextValue();
		} catch (Exception e) {
		}
	}

	/**
	 * Same as init but without the placeholder, so list positions match the input one to one.
	 */
	public void initNoneSelect(List<UIPropery> list) {
		try {
			popDialog = null;
			mapList = new ArrayList<UIPropery>();
			for (int i = 0; list != null && !list.isEmpty() && i < list.size(); i++) {
				mapList.add(list.get(i));
			}
			updateTextValue();
		} catch (Exception e) {
		}
	}

	/**
	 * Reuses the cached dialog if there is one. Otherwise it builds a label and a radio button per
	 * item; if the list is empty, it builds a single row that closes the dialog when tapped.
	 */
	public void popWindows() {
		try {
			if (popDialog != null) {
				popDialog.show();
			} else {
				ScrollView scrollView = new ScrollView(this.getContext());
				scrollView.setPadding(15, 15, 5, 20);
				scrollView.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT));

				TableLayout tab = new TableLayout(getContext());
				tab.setPadding(2, 3, 3, 2);
				tab.setLayoutParams(new TableLayout.LayoutParams(
						TableLayout.LayoutParams.FILL_PARENT,
						TableLayout.LayoutParams.WRAP_CONTENT));
				tab.setStretchAllColumns(false);
				tab.setBackgroundColor(Color.WHITE);
				tab.setColumnStretchable(0, true);
				tab.setBackgroundResource(R.drawable.ui_panl_selector);
				if (mapList != null && !mapList.isEmpty()) {
					for (int i = 0; i < mapList.size(); i++) {
						final int posistion = i;
						TableRow row = new TableRow(getContext());
						row.setBackgroundResource(R.drawable.ui_tablerow_selector);
						row.setLayoutParams(new TableRow.LayoutParams(
								TableRow.LayoutParams.FILL_PARENT,
								TableRow.LayoutParams.WRAP_CONTENT));

						JEREHTextView text = new JEREHTextView(getContext());
						text.setTouchDelegate(row.getTouchDelegate());
						text.setText(Html.fromHtml(mapList.get(i).getKeyValue()));
						// Ids derive from this view's id so setChecked and setterValues can look
						// the views up again. With id 100, item 0 gets text 102 and radio 103, and
						// item 1 gets text 104 and radio 106.
						text.setId(this.getId() + (i + 1) * 2);
						text.setWidth(JEREHDpiTools.dip2px(context, 210));
						text.setEllipsize(TextUtils.TruncateAt.MIDDLE);
						text.setSingleLine(true);
						text.setTextColor(Color.BLACK);
						text.setBackgroundColor(Color.TRANSPARENT);
						text.setTextSize(14);
						text.setPadding(15, 5, 0, 0);

						JEREHRadioButton ratio = new JEREHRadioButton(
								this.getContext());
						ratio.setTouchDelegate(row.getTouchDelegate());
						ratio.setId(this.getId() + (i + 1) * 3);
						// The radio button and the whole row both select the same position.
						ratio.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								setterValues(posistion);
							}
						});
						row.addView(text, 0);
						row.addView(ratio, 1);
						row.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								setterValues(posistion);
							}
						});
						tab.addView(row);
						View line = new View(getContext());
						line.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, 1));
						line.getLayoutParams().height = 1;
						line.setBackgroundColor(Color.parseColor("#e5e5e5"));
						tab.addView(line);
					}
				} else {
					TableRow row = new TableRow(getContext());
					row.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							popDialog.dismiss();
						}
					});
					row.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,
							TableRow.LayoutParams.WRAP_CONTENT));
					row.setPadding(2, 3, 0, 3);
					TextView text = new TextView(this.getContext());
					text.setTouchDelegate(row.getTouchDelegate());
					text.setText("没有任何可选信息");
					text.setWidth(290);
					text.setGravity(Gravity.CENTER);
					text.setHeight(50);
					text.setTextColor(Color.BLACK);
					row.addView(text);
					tab.addView(row);
				}
				scrollView.addView(tab);
				popDialog = new Dialog(getContext());
				// Any way of closing the dialog, including a selection, refreshes the text and
				// fires the onclick callback.
				popDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						updateTextValue();
					}
				});
				popDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				popDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				popDialog.setContentView(scrollView);
				// Scrolls down by sixty times the pixel size of 40dp before the dialog is shown.
				scrollView.scrollTo(0, JEREHDpiTools.dip2px(context, 40) * 60);
				popDialog.show();
				// Marks the current item's radio and focuses its label.
				setChecked();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Subtracts one to discount init's placeholder. After init, the first real item gives 0 and
	 * the placeholder gives -1. With nothing checked the result is -2, and it is -1 when mapList
	 * is null.
	 */
	public int getSpinnerSelectedPosistion() {
		try {
			int posistion = -1;
			for (int i = 0; i < mapList.size(); i++) {
				if (mapList.get(i).getIsChecked()) {
					posistion = i;
					break;
				}
			}
			return posistion - 1;
		} catch (Exception e) {
		}
		return -1;
	}

	/**
	 * Returns an empty string when nothing is checked or mapList is null; the placeholder also
	 * yields its empty key.
	 */
	public Object getSpinnerKey() {
		try {
			int selectPostion = -1;
			for (int i = 0; i < mapList.size(); i++) {
				if (mapList.get(i).getIsChecked()) {
					selectPostion = i;
					break;
				}
			}
			if (selectPostion!=-1){
				return mapList.get(selectPostion).getKey();
			}
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * Returns the first checked item itself, or null.
	 */
	public UIPropery getSpinnerValue() {
		try {
			int selectPostion = -1;
			for (int i = 0; i < mapList.size(); i++) {
				if (mapList.get(i).getIsChecked()) {
					selectPostion = i;
					break;
				}
			}
			return selectPostion!=-1 ? mapList.get(selectPostion) : null;
		} catch (Exception e) {
		}
		return null;
	}

	public String getSpinnerKeyValue() {
		try {
			int selectPostion = -1;
			for (int i = 0; i < mapList.size(); i++) {
				if (mapList.get(i).getIsChecked()) {
					selectPostion = i;
					break;
				}
			}
			return selectPostion!=-1 ? mapList.get(selectPostion).getKeyValue() : "";
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * Clears each flag it passes until a key parses to the given int, then checks that item; items
	 * after the match keep their flags. With no match every flag ends cleared. The text and
	 * callback are refreshed afterwards.
	 */
	public void setSpinnerKey(int key) {
		try {
			for (int i = 0; i < mapList.size(); i++) {
				mapList.get(i).setIsChecked(false);
				if (JEREHCommNumTools.getFormatInt(mapList.get(i).getKey()) == key) {
					mapList.get(i).setIsChecked(true);
					break;
				}
			}
			updateTextValue();
		} catch (Exception e) {
		}
	}

	/**
	 * Same walk as the int version, comparing keys as strings ignoring case.
	 */
	public void setSpinnerKey(String key) {
		try {
			for (int i = 0; i < mapList.size(); i++) {
				mapList.get(i).setIsChecked(false);
				if (JEREHCommonStrTools.getFormatStr(mapList.get(i).getKey())
						.equalsIgnoreCase(key)) {
					mapList.get(i).setIsChecked(true);
					break;
				}
			}
			updateTextValue();
		} catch (Exception e) {
		}
	}

	/**
	 * Keys that are neither String nor Integer change nothing.
	 */
	public void setSpinnerKey(Object key) {
		if (key instanceof String) {
			setSpinnerKey(JEREHCommonStrTools.getFormatStr(key));
		} else if (key instanceof Integer) {
			setSpinnerKey(JEREHCommNumTools.getFormatInt(key));
		}
	}

	/**
	 * Uses the same id arithmetic as popWindows; if a view is not found, the resulting exception
	 * is ignored.
	 */
	public void setChecked() {
		try {
			for (int i = 0; i < mapList.size(); i++) {
				if (mapList.get(i).getIsChecked()) {
					((JEREHRadioButton) popDialog.findViewById(this.getId()
							+ (i + 1) * 3)).setChecked(true);
					((JEREHTextView) popDialog.findViewById(this.getId()
							+ (i + 1) * 2)).setFocusable(true);
					((JEREHTextView) popDialog.findViewById(this.getId()
							+ (i + 1) * 2)).setFocusableInTouchMode(true);
					((JEREHTextView) popDialog.findViewById(this.getId()
							+ (i + 1) * 2)).requestFocusFromTouch();
					break;
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Clears every flag and radio button, then checks the chosen position in both and dismisses
	 * the dialog, whose listener updates the text.
	 */
	public void setterValues(int posistion) {
		try {
			for (int i = 0; i < mapList.size(); i++) {
				mapList.get(i).setIsChecked(false);
				((JEREHRadioButton) popDialog.findViewById(this.getId() + (i + 1) * 3)).setChecked(false);
			}
			mapList.get(posistion).setIsChecked(true);
			((JEREHRadioButton) popDialog.findViewById(this.getId() + (posistion + 1) * 3)).setChecked(true);
			popDialog.dismiss();
		} catch (Exception e) {
		}
	}

	/**
	 * Takes the first checked item's label, or an empty string when none is checked. The onclick
	 * method is called only when an item is checked, and it receives this view's id as an Integer.
	 * getMethod needs a public method with exactly that parameter type, and failures are ignored.
	 */
	public void updateTextValue() {
		try {
			String text = "";
			for (int i = 0; i < mapList.size(); i++) {
				if (mapList.get(i).getIsChecked()) {
					text = mapList.get(i).getIsChecked() ? mapList.get(i).getKeyValue() : "";
					if (onclick != null && !onclick.equalsIgnoreCase("")) {
						try {
							Method cMethod = delegateObject.getClass().getMethod(
									onclick,
									Class.forName("java.lang.Integer"));
							cMethod.invoke(delegateObject, this.getId());
						} catch (Exception e) {
							
						}
					}
					break;
				}
			}
			if (text.equalsIgnoreCase("")) {
				text = "";
			}
			// The label is parsed as HTML, as in the popup rows.
			this.setText(Html.fromHtml(text));
			if (isShowIcon) {
				updateChecked();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Shows iconIsTrue when the selected key is non-empty and iconDefault otherwise; with
	 * notEnpty, the same test runs through isChecked.
	 */
	public void updateChecked() {
		if (notEnpty) {
			this.setCompoundDrawablesWithIntrinsicBounds(null, null,
					isChecked() ? iconIsTrue : iconDefault, null);
		} else {
			if (!UIUntils.getFormatUIText(getSpinnerKey()).equalsIgnoreCase("")) {
				this.setCompoundDrawablesWithIntrinsicBounds(null, null,
						iconIsTrue, null);
			} else {
				this.setCompoundDrawablesWithIntrinsicBounds(null, null,
						iconDefault, null);
			}
		}
	}

	/**
	 * False only when notEnpty is set and the selected key is empty, as with the placeholder or no
	 * selection.
	 */
	public boolean isChecked() {
		if (notEnpty && UIUntils.getFormatUIText(getSpinnerKey()).equalsIgnoreCase("")) {
			return false;
		}
		return true;
	}

	public List<UIPropery> getMapList() {
		return mapList;
	}

	/**
	 * Unlike init, this replaces the list without clearing popDialog or refreshing the text.
	 */
	public void setMapList(List<UIPropery> mapList) {
		this.mapList = mapList;
	}

	public String getTextColor() {
		return textColor;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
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

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getTextName() {
		return textName;
	}

	public void setTextName(String textName) {
		this.textName = textName;
	}

	public Object getDelegateObject() {
		return delegateObject;
	}

	public void setDelegateObject(Object delegateObject) {
		this.delegateObject = delegateObject;
	}

	public String getOnclick() {
		return onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

}
