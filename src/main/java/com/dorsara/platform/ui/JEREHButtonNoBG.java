/*
 * A button that takes a method name and an Integer argument from its layout attributes, plays a
 * sound when pressed, and on each click calls that named method on its hosting Context through
 * reflection. The attributes are read once in the XML constructor; the click listener reads the
 * fields at click time.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dorsara.platform.activity.utils.MediaPlayerUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;

public class JEREHButtonNoBG extends Button {
	private String onclick;
	private Integer param;

	public JEREHButtonNoBG(Context context) {
		super(context);
	}

	public JEREHButtonNoBG(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.JEREHUI);
		// 为文按钮设置事件处理方法及参数
		onclick = UIUntils.getFormatUIText(a
				.getString(R.styleable.JEREHUI_onclick));
		param = JEREHCommNumTools.getFormatInt(a
				.getString(R.styleable.JEREHUI_param));
		a.recycle();

		

		setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The sound plays only while the button is focusable; the up branch does nothing.
				if ( isFocusable()) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						MediaPlayerUtils.btnPlayer(getContext());
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
					}
				}
				// Returning false leaves the event unconsumed, so the normal click handling still
				// runs.
				return false;
			}

		});
		// The listener is registered only if the attribute held a non-empty name at inflation, so
		// a later setOnclick cannot add one.
		if (onclick != null&&!onclick.equalsIgnoreCase("")) {
			try {
				setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						try {
							// getMethod finds only public methods, and the parameter must be
							// declared as Integer, not int; otherwise the exception is printed and
							// the click does nothing.
							Method cMethod = getContext().getClass().getMethod(
									onclick, new Class[] { Class
											.forName("java.lang.Integer") });
							cMethod.invoke(getContext(), new Object[] { param });

						} catch (Exception e) {
							e.printStackTrace();
						}

					}

				});
			} catch (Exception e) {
			}

		}
	}

	/**
	 * @return the onclick
	 */
	public String getOnclick() {
		return onclick;
	}

	/**
	 * @param onclick
	 *            the onclick to set
	 */
	public void setOnclick(String onclick) {
		// With a listener present, the new name is used from the next click.
		this.onclick = onclick;
	}

	/**
	 * @return the param
	 */
	public Integer getParam() {
		return param;
	}

	/**
	 * @param param the param to set
	 */
	public void setParam(Integer param) {
		this.param = param;
	}

}
