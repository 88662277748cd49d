/*
 * Linear layout that acts as a button declared in XML. On touch it calls
 * MediaPlayerUtils.btnPlayer and swaps between two background drawables. On click it calls a
 * public method, named by the onclick attribute, on its context and passes the integer param
 * attribute. Both drawables default to android.R.drawable.btn_star when unset.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dorsara.platform.activity.utils.MediaPlayerUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;

public class JEREHLinearLayout extends LinearLayout {
	private String onclick;
	private int downSrc;
	private int upSrc;
	private Integer param;

	public JEREHLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.JEREHUI);
		this.downSrc = array.getResourceId(R.styleable.JEREHUI_downSrc,
				android.R.drawable.btn_star);
		this.upSrc = array.getResourceId(R.styleable.JEREHUI_upSrc,
				android.R.drawable.btn_star);
		this.onclick = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_onclick));
		this.param = JEREHCommNumTools.getFormatInt(array
				.getString(R.styleable.JEREHUI_param));
		array.recycle();

		this.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A layout that is not focusable keeps its background and calls no player.
				// Returning false lets the click listener still receive the tap.
				if (JEREHLinearLayout.this.isFocusable()) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						MediaPlayerUtils.btnPlayer(
								JEREHLinearLayout.this.getContext());
						JEREHLinearLayout.this.setBackgroundResource(downSrc);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						JEREHLinearLayout.this.setBackgroundResource(upSrc);
					}
				}
				return false;
			}
		});
		// The listener is installed only when a name is given at inflation; a later setOnclick
		// changes the name used at click time but cannot add the listener.
		if (this.onclick != null && !this.onclick.equalsIgnoreCase("")) {
			try {
				this.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						try {
							// Needs a public method with exactly one Integer parameter on the
							// context's class; a missing method or a failure inside it is printed,
							// not thrown.
							Method cMethod = JEREHLinearLayout.this
									.getContext()
									.getClass()
									.getMethod(onclick,
											Class.forName("java.lang.Integer"));
							cMethod.invoke(JEREHLinearLayout.this.getContext(),
									param);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} catch (Exception ex) {
			}
		}
	}
	
	/**
	 * Leaves onclick null and both drawables 0, and sets no listeners.
	 */
	public JEREHLinearLayout(Context context) {
		super(context);
	}

	public String getOnclick() {
		return onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public int getDownSrc() {
		return downSrc;
	}

	public void setDownSrc(int downSrc) {
		this.downSrc = downSrc;
	}

	public int getUpSrc() {
		return upSrc;
	}

	public void setUpSrc(int upSrc) {
		this.upSrc = upSrc;
	}

	public Integer getParam() {
		return param;
	}

	public void setParam(Integer param) {
		this.param = param;
	}

}
