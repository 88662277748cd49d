/*
 * An edit text that cannot take keyboard focus and, on click, opens a calendar picker to fill in a
 * date. The constructor reads validation settings into inherited fields and defaults the date type
 * and format. The picker is created on the first click and then reused. onCalenderChangeistener
 * writes a given date back as yyyy-MM-dd.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.valdafen.libpro.R;

public class JEREHDateEditText extends JEREHEditText {
	private String time = "08:00";
	private UICalenderScale calender;
	private String dateType;
	private String dateFormat;
	
	
	public JEREHDateEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		{
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JEREHUI);
			notEnpty = array.getBoolean(R.styleable.JEREHUI_notEnpty, false);
			enptyMsg = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_enptyMsg));
			errorMsg = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_errorMsg));
			textType = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_textType));
			name = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_name));
			dateType = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_dateType));
			dateFormat=UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_dateFormat));
			// An empty dateType falls back to "simple", and an empty dateFormat to yyyy-MM-dd.
			if(dateType.equalsIgnoreCase("")){
				dateType="simple";
			}
			if(dateFormat.equalsIgnoreCase("")){
				dateFormat="yyyy-MM-dd";
			}
		}
		this.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				setBackgroundResource(R.drawable.ui_edittext_selector);
				// Returning false leaves the event unconsumed, so the click listener still fires.
				return false;
			}
		});
		// With no focus, no soft keyboard opens, and the text changes only through the picker.
		this.setFocusable(false);
		this.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try {
					if(calender==null){
						calender=new UICalenderScale(getContext(), JEREHDateEditText.this,false);
					}
					if(!calender.isShowing()){
						calender.show();
					}
					// The current text is passed with the yyyy-MM-dd pattern on every click,
					// including when the picker is already showing.
					calender.updateCalender(getValue(), "yyyy-MM-dd");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public void onCalenderChangeistener(String date){
		// Converts date with the yyyy-MM-dd pattern before showing it.
		this.setText(JEREHCommonDateTools.convertDate(date, "yyyy-MM-dd"));
	}
	
}
