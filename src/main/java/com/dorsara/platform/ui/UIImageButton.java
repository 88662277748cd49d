/*
 * Image button that swaps between two image resources while pressed and plays a button sound on
 * press. On click it calls a method named by the onclick attribute through reflection, passing the
 * param attribute. The target is detegeObject when set, otherwise the hosting Context.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.dorsara.platform.activity.utils.MediaPlayerUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;

public class UIImageButton extends ImageButton {

	// 选择图片
	private int downSrc;
	// 非选择图片
	private int upSrc;

	private String onclick;

	private Integer param;

	private Object detegeObject;

	public UIImageButton(final Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.JEREHUI);

		// 按下时的按钮图片 downSrc = "@xxxx"
		downSrc = typedArray.getResourceId(R.styleable.JEREHUI_downSrc, -1);

		// 抬起时的按钮图片 upSrc = "@xxxx"
		upSrc = typedArray.getResourceId(R.styleable.JEREHUI_upSrc, -1);

		// 点击事件 onclick="testClick"
		onclick = UIUntils.getFormatUIText(typedArray
				.getString(R.styleable.JEREHUI_onclick));

		// 点击参数
		param = JEREHCommNumTools.getFormatInt(typedArray
				.getString(R.styleable.JEREHUI_param));

		typedArray.recycle();

		// 按下/抬起时切换图片
		if ((downSrc != -1) && (upSrc != -1)) {

			// Installed only when both downSrc and upSrc resolve, since -1 marks a missing
			// attribute.
			this.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// A button that is not focusable keeps its image and plays no sound.
					if (UIImageButton.this.isFocusable()) {
						// ACTION_DOWN shows downSrc and plays the sound, while every other action,
						// including move, up and cancel, shows upSrc.
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							//添加按钮音乐
							MediaPlayerUtils.btnPlayer(getContext());
							UIImageButton.this.setImageResource(downSrc);
						} else {
							UIImageButton.this.setImageResource(upSrc);
						}
					}
					// Returning false leaves the event to ImageButton, so the click listener still
					// fires.
					return false;
				}
			});
		}

		// 如果设置了点击事件 执行点击事件
		if (onclick != null && !onclick.equalsIgnoreCase("")) {
			try {

				// Registered only when onclick is non-empty at construction. setOnclick can rename
				// the target later but cannot add this listener.
				setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View paramView) {
						try {
							// Resolves a public method taking one Integer by name. Lookup or
							// invoke failures are printed and ignored.
							if (detegeObject != null) {
								Method cMethod = detegeObject.getClass().getMethod(onclick,	Class.forName("java.lang.Integer"));
								cMethod.invoke(detegeObject, param);
							} else {
								Method cMethod = getContext().getClass().getMethod(onclick, Class.forName("java.lang.Integer"));
								cMethod.invoke(getContext(), param);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
							return;
						}
					}
				});
			} catch (Exception ex) {
			}
		}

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

	/**
	 * A new image takes effect only if the touch listener was installed at construction.
	 */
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

	public Object getDetegeObject() {
		return detegeObject;
	}

	public void setDetegeObject(Object detegeObject) {
		this.detegeObject = detegeObject;
	}
	
}
