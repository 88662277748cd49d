/*
 * A table row that reads an onclick method name and an integer param from the JEREHUI attributes
 * and, when a name is given, calls that public method on its Context by reflection each time the
 * row is clicked.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableRow;

import com.dorsara.platform.tools.JEREHCommNumTools;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;

public class JEREHTableRow extends TableRow{

	private String onclick;
	
	private Integer param;
	
	public JEREHTableRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The attributes are copied into fields and the TypedArray is recycled before the listener
		// is built, so the click handler reads only those fields.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JEREHUI);
		onclick = UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_onclick));
		param = JEREHCommNumTools.getFormatInt(a.getString(R.styleable.JEREHUI_param));
		a.recycle();
		if(onclick != null && !onclick.equalsIgnoreCase("")){
			try {
				this.setOnClickListener(new OnClickListener(){
					public void onClick(View arg0) {
						try {
							// The lookup runs on every click, so the Context must have a public
							// method of this name taking one Integer; a missing method or a
							// failing call only prints a stack trace.
							Method cMethod = getContext().getClass().getMethod(onclick, Class.forName("java.lang.Integer")); 
							cMethod.invoke(getContext(), param);
						} catch (Exception e) {
							e.printStackTrace();
						} 
					}
				});
			} catch (Exception e) {}
		}
	}
	
}
