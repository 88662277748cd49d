/*
 * An edit text that cannot take keyboard focus and, on click, opens a dialog with a date picker
 * and a 24-hour time picker. It writes the confirmed choice back as yyyy-MM-dd HH:mm. The picker's
 * change listener keeps the chosen time in the time field, which is read when the user confirms.
 * With the isDefaultDate attribute set, the constructor fills in the current date and time.
 */
package com.dorsara.platform.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.valdafen.libpro.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class JEREHDateTimeEditText extends JEREHEditText {
	private String time = "08:00";
	private boolean isDefaultDate;
	
	public JEREHDateTimeEditText(final Context context, AttributeSet attrs){
		super(context,attrs);
		{
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JEREHUI); 
			isDefaultDate=array.getBoolean(R.styleable.JEREHUI_isDefaultDate, false);
		}
		this.setOnClickListener( new OnClickListener(){
			public void onClick(View v){
				Context ctx = context;
				// A view made non-clickable opens no dialog.
				if(!isClickable()){
					return;
				}
				// Any exception, such as text that does not parse as yyyy-MM-dd, is swallowed and
				// no dialog appears.
				try{
	                AlertDialog.Builder dateDoalog = new AlertDialog.Builder(ctx);
	                dateDoalog.setTitle("选择日期");
	                View contentView = LayoutInflater.from(ctx).inflate(R.layout.jereh_date_layout,null);
	                final DatePicker date = (DatePicker) contentView.findViewById(R.id.date_picker);
	                // When the field holds text, its leading yyyy-MM-dd part presets the date
	                // picker; DateFormat.parse stops after the pattern, so a trailing time is
	                // ignored.
	                if(!JEREHCommonStrTools.getFormatStr(getText()).equalsIgnoreCase("")){
	                	DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			            Date dt1  = df.parse(JEREHCommonStrTools.getFormatStr(getText()));  
			            // Date.getYear counts from 1900, hence the +1900; getMonth is zero-based,
			            // which matches what DatePicker.updateDate expects.
			            date.updateDate(dt1.getYear()+1900, dt1.getMonth(), dt1.getDate()); 
	                }
	                final TimePicker timePicker = (TimePicker) contentView.findViewById(R.id.time_picker);
		            final int hour = timePicker.getCurrentHour();
		            final int min = timePicker.getCurrentMinute();
		            // Seeds time from the picker so confirming without touching the time still
		            // gives a value. Hour and minute are not zero-padded, so 9 and 5 become "9:5".
		            time=timePicker.getCurrentHour()+":"+timePicker.getCurrentMinute();
		            timePicker.setIs24HourView(true);
		            // Puts back the hour and minute read before the switch to 24-hour view.
		            timePicker.setCurrentHour(hour);
		            timePicker.setCurrentMinute(min);
		            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

						@Override
						public void onTimeChanged(TimePicker view,
								int hourOfDay, int minute) {
							time=hourOfDay+":"+minute;
						}
					});
	                dateDoalog.setView(contentView);
	                dateDoalog.setPositiveButton(
	                       R.string.general_confirm, new DialogInterface.OnClickListener() {
	                           public void onClick(DialogInterface dialog, int which) {
	                               // DatePicker months are zero-based, hence the +1. The joined
	                               // text, for instance ending in time "9:5", goes through
	                               // convertDate with the yyyy-MM-dd HH:mm pattern.
	                               String text=String.valueOf(date.getYear())+"-"+String.valueOf(date.getMonth()+1)+"-"+String.valueOf(date.getDayOfMonth())+" "+time;
	                               setText(JEREHCommonDateTools.convertDate(text, "yyyy-MM-dd HH:mm"));
	                           }
	                       });
	                // The neutral button has no listener, so it only closes the dialog.
	                dateDoalog.setNeutralButton(R.string.general_cancel, null);
	                dateDoalog.show();
				}catch(Exception e){
				}
			}
		});
		this.setFocusable(false);
		// isDefaultDate is read only here, so calling setDefaultDate after construction does not
		// change the text.
		if(this.isDefaultDate){
			this.setText(JEREHCommonDateTools.getFormatDate("yyyy-MM-dd HH:mm", new Date()));
		}
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public boolean isDefaultDate() {
		return isDefaultDate;
	}

	public void setDefaultDate(boolean isDefaultDate) {
		this.isDefaultDate = isDefaultDate;
	}

}
