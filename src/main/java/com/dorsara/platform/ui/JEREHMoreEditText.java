/*
 * A text view that edits a list of UIPropery key/value pairs in a dialog and shows the non-empty
 * values joined by "/". init or setMapList supplies the list, and update overwrites keys and
 * values by index. Each tap rebuilds the dialog content, with one label and one JEREHEditText per
 * entry, and gives the edit fields ids derived from this view's id. The dialog is created once.
 * Its dismiss listener reads the edited values back into mapList through setterValues, then
 * rewrites the displayed text through updateTextValue. isOK reports whether every value is
 * non-empty.
 */
package com.dorsara.platform.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.system.model.UIPropery;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;

public class JEREHMoreEditText extends TextView {
	/**
	 * Null until init or setMapList is called; the position of each entry fixes the id of its edit
	 * field in the dialog.
	 */
	private List<UIPropery> mapList;
	private Dialog popDialog;
	private String textColor;
	private boolean notEnpty;
	private String relationName;
	private String enptyMsg;
	private String errorMsg;
	private String name;
	public JEREHMoreEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JEREHUI);
		textColor=UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_textColor));
		notEnpty=a.getBoolean(R.styleable.JEREHUI_notEnpty, false);
		relationName=UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_relationName));
		enptyMsg=UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_enptyMsg));
		errorMsg=UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_errorMsg));
		name=UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_name));
		a.recycle();		
		this.setFocusable(true);
		setSingleLine(true);
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false keeps the touch unconsumed, so the click listener still opens
				// the dialog.
				JEREHMoreEditText.this.setBackgroundResource(R.drawable.ui_edittext_selector);
				return false;
			}
		});
		setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				popWindows();
			}
		});
		
		
	}

	public void init(List<UIPropery> list) {
		// Copies only the references into a new list, so the UIPropery objects are shared with the
		// caller, and setterValues and update change them for the caller too.
		mapList=new ArrayList<UIPropery>();
		for (int i = 0; list!=null&&!list.isEmpty()&&i < list.size(); i++) {
			mapList.add(list.get(i));
		}
	}

	public void update(List<UIPropery> list){
		try{
		// Pairs entries by index over mapList's size; extra entries in list are ignored, and a
		// shorter list throws inside the try, which skips updateTextValue.
		for (int i = 0; mapList!=null&&!mapList.isEmpty()&&i < mapList.size(); i++) {
			mapList.get(i).setKey(list.get(i).getKey());
			mapList.get(i).setKeyValue(list.get(i).getKeyValue());
		}
		updateTextValue();
		}catch (Exception e) {
		}
	}

	public void popWindows() {
		try{
			// Built fresh on every open from the current mapList, so the fields always show the
			// latest stored values.
			ScrollView mianScrollView=new ScrollView(getContext());
			mianScrollView.setPadding(15, 5, 5, 15);
			mianScrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
			final TableLayout mainTableLayout=new TableLayout(getContext());
			mainTableLayout.setPadding(2, 2, 5, 2);
			mainTableLayout.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
			mainTableLayout.setStretchAllColumns(true);
			mainTableLayout.setBackgroundColor(Color.WHITE);
			mainTableLayout.setBackgroundResource(R.drawable.ui_panl_selector);
			mainTableLayout.setColumnStretchable(1, true);
			if(mapList!=null&&!mapList.isEmpty()){
				for (int i = 0; i < mapList.size(); i++) {
					TableRow tableRow=new TableRow(getContext());
					tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
					tableRow.setPadding(0, 3, 0, 3);
					TextView textView=new TextView(getContext());
					textView.setTextColor(Color.BLACK);
					textView.setText(JEREHCommonStrTools.getFormatStr(mapList.get(i).getKey())+":");
					JEREHEditText editText=new JEREHEditText(getContext());
					editText.setText(mapList.get(i).getKeyValue());
					// Ids derived from this view's id so setterValues can find the fields again
					editText.setId(getId()+(i+1));
					editText.setTextColor(Color.BLACK);
					tableRow.addView(textView, 0);
					tableRow.addView(editText, 1);
					mainTableLayout.addView(tableRow);
					// A one-pixel separator follows every row, including the last one, just above
					// the confirm button.
					View view=new View(getContext());
					view.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, 1));
					view.getLayoutParams().height=1;
					view.setBackgroundColor(Color.parseColor("#e5e5e5"));
					mainTableLayout.addView(view);
				}
			
			}
			Button btn=new Button(getContext());
			btn.setText("确定");
			btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissing fires the dismiss listener, which copies the edited values back.
					JEREHMoreEditText.this.popDialog.dismiss();
				}
			});
			mainTableLayout.addView(btn);
			mianScrollView.addView(mainTableLayout);
			// Created only once, so the dismiss listener is registered only once.
			if (popDialog == null) {
				popDialog = new Dialog(getContext());
				popDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						setterValues();
						updateTextValue();
						
					}
				});
				popDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				popDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			}
			// Replaces the previous content, so only the newly built edit fields are found by id
			// in setterValues.
			popDialog.setContentView(mianScrollView);
			popDialog.show();
		}catch (Exception e) {
		}
	}

	public List<UIPropery> getValue() {
		return mapList;
	}

	public boolean isOK() {
		try{
			for (int i = 0; i < mapList.size(); i++) {
				// Any entry whose formatted value is empty makes the result false; an empty list
				// gives true, and an exception, such as a null mapList, gives false.
				if (JEREHCommonStrTools.getFormatStr(mapList.get(i).getKeyValue()).equalsIgnoreCase("")) {
					return false;
				}
			}
			return true;
		}catch (Exception e) {
		}
		return false;
	}

	public void setterValues(){
		try{
			for (int i = 0; i < mapList.size(); i++) {
				// With a view id of 100 and three entries, the fields are read back from ids 101,
				// 102 and 103, matching the ids set in popWindows.
				JEREHEditText editText=(JEREHEditText)popDialog.findViewById(getId()+(i+1));
				mapList.get(i).setKeyValue(editText.getValue());
			}
		}catch (Exception e) {
		}
	}

	public void updateTextValue(){
		try{
			// The view takes focus before its text is replaced.
			requestFocus();
			requestFocusFromTouch();
			String text="";
			for (int i = 0; i < mapList.size(); i++) {
				// An empty value adds nothing, and every other value except the last adds a
				// trailing "/": values "a", "", "c" give "a/c", and values "a", "b", "" give
				// "a/b/".
				text=text+(mapList.get(i).getKeyValue().equalsIgnoreCase("")?"":mapList.get(i).getKeyValue()+(i==(mapList.size()-1)?"":"/"));
			}
			if(text.equalsIgnoreCase("")){
				text="";
			}
			JEREHMoreEditText.this.setText(text);
		}catch (Exception e) {
		}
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

	public void setMapList(List<UIPropery> mapList) {
		this.mapList = mapList;
	}

	public String getTextColor() {
		return textColor;
	}

	/**
	 * Takes a String, so it overloads TextView's int version rather than overriding it; it only
	 * stores the value and doesn't change the displayed color.
	 */
	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}

	public Dialog getPopDialog() {
		return popDialog;
	}

	public void setPopDialog(Dialog popDialog) {
		this.popDialog = popDialog;
	}

	public String getRelationName() {
		return relationName;
	}

	public void setRelationName(String relationName) {
		this.relationName = relationName;
	}
}
