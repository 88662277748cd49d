/*
 * Turns a UIEditText into a date or date-time field that is picked, not typed. The field is
 * unfocusable. A click opens a UICalenderScale picker, a long click clears the text, and the
 * picker writes the chosen value back through onCalenderChangeistener. XML attributes fill the
 * validation fields inherited from UIEditText, choose whether time is included and may prefill the
 * current date. getValue adds missing seconds to time values.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.valdafen.libpro.R;

import java.util.Date;

public class UICalender extends UIEditText {
    public boolean notEnpty;
    public boolean isTime;
    private boolean isDefaultDate;
    private UICalenderScale calender;
    private String dateType;
    private String dateFormat;

    public UICalender(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.JEREHUI);
        this.notEnpty = array.getBoolean(R.styleable.JEREHUI_notEnpty, false);
        this.isTime = array.getBoolean(R.styleable.JEREHUI_isTime, false);
        this.isDefaultDate = array.getBoolean(
                R.styleable.JEREHUI_isDefaultDate, false);
        // enptyMsg, errorMsg, textType and name are inherited from UIEditText and read from the
        // same JEREHUI attributes.
        this.enptyMsg = UIUntils.getFormatUIText(array
                .getString(R.styleable.JEREHUI_enptyMsg));
        this.errorMsg = UIUntils.getFormatUIText(array
                .getString(R.styleable.JEREHUI_errorMsg));
        this.textType = UIUntils.getFormatUIText(array
                .getString(R.styleable.JEREHUI_textType));
        this.name = UIUntils.getFormatUIText(array
                .getString(R.styleable.JEREHUI_name));
        this.dateType = UIUntils.getFormatUIText(array
                .getString(R.styleable.JEREHUI_dateType));
        this.dateFormat = UIUntils.getFormatUIText(array
                .getString(R.styleable.JEREHUI_dateFormat));
        // An empty attribute falls back to "simple" for dateType and "yyyy-MM-dd" for dateFormat.
        if (this.dateType.equalsIgnoreCase("")) {
            this.dateType = "simple";
        }

        if (this.dateFormat.equalsIgnoreCase("")) {
            this.dateFormat = "yyyy-MM-dd";
        }
        // Returns false so click and long-click handling still run.
        this.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }

        });
        // As an unfocusable view it takes no focus or keyboard input, so the text changes only
        // through the picker, a long click or setText.
        this.setFocusable(false);
        if (isDefaultDate) {
            if (isTime) {
                this.setText(JEREHCommonDateTools.getFormatDate(
                        "yyyy-MM-dd HH:mm:ss", new Date()));
            } else {
                this.setText(JEREHCommonDateTools.getFormatDate("yyyy-MM-dd",
                        new Date()));
            }
        }
        this.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    // Created once on the first click and reused; it gets this field so it can
                    // call onCalenderChangeistener.
                    if (calender == null) {
                        calender = new UICalenderScale(getContext(), UICalender.this, isTime);
                    }
                    if (!calender.isShowing()) {
                        calender.show();
                    }

                    if (isTime) {
                        // Uses the raw text, bypassing the seconds padding in getValue, with a
                        // fixed pattern independent of dateFormat.
                        calender.updateCalender(UICalender.super.getValue(),
                                "yyyy-MM-dd HH:mm:ss");
                    } else {
                        calender.updateCalender(UICalender.super.getValue(),
                                "yyyy-MM-dd");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        this.setOnLongClickListener(new OnLongClickListener() {

            // Returning false leaves the long click unconsumed, so releasing the finger can still
            // trigger the click listener and open the picker after the text is cleared.
            public boolean onLongClick(View agr0) {
                setText("");
                return false;
            }

        });
    }

    public void onCalenderChangeistener(String date) {
        this.setText(date);
    }

    @Override
    public String getValue() {
        // Date-only fields return the raw text unchanged.
        if (!isTime) {
            return super.getValue();
        } else {
            // For time fields without seconds a seconds part is appended, e.g. "2020-01-05 08:30"
            // becomes "2020-01-05 08:30:00"; text that already has seconds (the default, a picked
            // value) and empty text are returned as they are.
            if (super.getValue().split(":").length == 2) {
                return super.getValue() + ":00";
            } else {
                return super.getValue();
            }
        }
    }
}
