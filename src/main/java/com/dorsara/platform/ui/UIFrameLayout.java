/*
 * Frame layout whose click calls a method named by the onclick attribute through reflection and
 * passes it the param attribute. The click listener is always installed, and the target is
 * detegeObject when set, otherwise the hosting Context.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dorsara.platform.tools.JEREHCommNumTools;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;

public class UIFrameLayout extends FrameLayout{

	protected String onclick;

	protected Integer param;

	protected Object detegeObject;

	public UIFrameLayout(final Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.JEREHUI);

		// 点击事件 onclick="testClick"
		onclick = UIUntils.getFormatUIText(typedArray.getString(R.styleable.JEREHUI_onclick));
		// 点击参数
		param = JEREHCommNumTools.getFormatInt(typedArray.getString(R.styleable.JEREHUI_param));
		typedArray.recycle();

		// 点击时通过反射调用 onclick 指定的方法
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View paramView) {
				// The method must be public and take one Integer. A missing name or method makes
				// getMethod throw, and any failure is printed and the click is ignored.
				try {
					if(detegeObject != null){
						Method cMethod = detegeObject.getClass()
								.getMethod(onclick,	Class.forName("java.lang.Integer"));
						cMethod.invoke(detegeObject, param);
					}else{
						Method cMethod = getContext().getClass()
								.getMethod(onclick,	Class.forName("java.lang.Integer"));
						cMethod.invoke(getContext(), param);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					return;
				}
			}
		});
	}

	public String getOnclick() {
		return onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public Integer getParam() {
		return param;
	}

	public void setParam(Integer param) {
		this.param = param;
	}

	public Object getDetegeObject() {
		return detegeObject;
	}

	/**
	 * Each click reads this field, so later clicks go to the new object.
	 */
	public void setDetegeObject(Object detegeObject) {
		this.detegeObject = detegeObject;
	}
	

}
