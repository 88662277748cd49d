/*
 * Extends Button with behaviour read from the JEREHUI XML attributes: background images for
 * pressed and released states, an icon swapped while pressed, and a click callback given as a
 * method name plus an Integer parameter. A touch listener swaps icons and backgrounds and plays a
 * sound through MediaPlayerUtils. It returns false so the click listener still runs, and the click
 * listener calls the named method by reflection on detegeObject or, when that is null, on the
 * Context. Only the XML constructor installs these listeners; the Context-only constructor gives a
 * plain Button.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dorsara.platform.activity.utils.MediaPlayerUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;

public class UIButton extends Button {
	/**
	 * When true, the icon at iconIndex is replaced by toogleIconDraw on press and restored on
	 * every other touch event.
	 */
	protected boolean isShowToolgle;
	protected String toogleText;
	/**
	 * -1 means unset; the pressed/released background swap needs both downSrc and upSrc set.
	 */
	protected int downSrc;
	protected int upSrc;
	/**
	 * Not read from XML, so it stays 0 until a setter is called; the hover swap needs both hover
	 * values above 0.
	 */
	protected int hoverUpSrc;
	protected int hoverDownSrc;
	protected Drawable icon;
	protected Drawable toogleIconDraw;
	protected String onclick;
	protected Integer param;
	protected String text;
	protected Object detegeObject;
	protected Object objParam;
	/**
	 * Side of the swapped icon in getCompoundDrawables order: 0 left, 1 top, 2 right, 3 bottom.
	 */
	protected int iconIndex;
	protected int toogleIcon;

	public UIButton(Context context) {
		super(context);
	}

	public UIButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.JEREHUI);
		this.isShowToolgle = array.getBoolean(
				R.styleable.JEREHUI_isShowToolgle, false);

		this.downSrc = array.getResourceId(R.styleable.JEREHUI_downSrc, -1);
		this.upSrc = array.getResourceId(R.styleable.JEREHUI_upSrc, -1);
		// Takes the first non-null compound drawable, e.g. a button with only a top drawable gets
		// iconIndex 1. With no drawable, icon stays null and iconIndex stays 0.
		for (int i = 0; i < this.getCompoundDrawables().length; i++) {
			if (this.getCompoundDrawables()[i] != null) {
				iconIndex = i;
				icon = this.getCompoundDrawables()[i];
				break;
			}
		}
		this.toogleIcon = array.getResourceId(R.styleable.JEREHUI_toogleIcon,
				-1);
		// The toggle drawable is loaded only when the attribute is set; otherwise toogleIconDraw
		// stays null.
		if (toogleIcon != -1) {
			toogleIconDraw = this.getResources().getDrawable(toogleIcon);
		}
		onclick = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_onclick));
		// Parsed from the string attribute and passed unchanged as the callback's argument.
		param = JEREHCommNumTools.getFormatInt(array
				.getString(R.styleable.JEREHUI_param));
		text = UIUntils.getFormatUIText(this.getText());
		toogleText = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_toogleText));
		// Recycled only after the last attribute read; the TypedArray must not be used after this.
		array.recycle();

		this.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				// Every event other than ACTION_DOWN, including ACTION_MOVE, restores the default
				// icon.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (isShowToolgle) {
						toogleIcon();
					}
				} else {
					if (isShowToolgle) {
						toogleDefaultIcon();
					}
				}
				// Backgrounds change only on a focusable button; ACTION_MOVE leaves the pressed
				// background in place.
				if (downSrc != -1 && upSrc != -1 && UIButton.this.isFocusable()) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						MediaPlayerUtils.btnPlayer(UIButton.this.getContext());
						// The down background stays while pressed; upSrc is restored on release
						// or cancel.
						setBackgroundResource(downSrc);
					} else if (event.getAction() == MotionEvent.ACTION_UP
							|| event.getAction() == MotionEvent.ACTION_CANCEL) {
						setBackgroundResource(upSrc);
					}
				}
				if (hoverDownSrc > 0 && hoverUpSrc > 0
						&& UIButton.this.isFocusable()) {
					// Each ACTION_MOVE event plays the sound again and sets hoverDownSrc.
					if (event.getAction() == MotionEvent.ACTION_MOVE) {
						MediaPlayerUtils.btnPlayer(UIButton.this.getContext());
						setBackgroundResource(hoverDownSrc);
					} else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
						setBackgroundResource(hoverUpSrc);
					}
				}
				// Returning false leaves the event to Button's own handling, so pressed state and
				// the click listener still work.
				return false;
			}

		});
		this.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				if (onclick != null && !onclick.equalsIgnoreCase("")) {
					try {
						// detegeObject takes precedence; otherwise the method must be public on
						// the Context's class with a single Integer parameter. Any lookup or call
						// failure is caught and printed.
						if (detegeObject != null) {
							Method cMethod = detegeObject.getClass().getMethod(
									onclick,
									Class.forName("java.lang.Integer"));
							cMethod.invoke(detegeObject, param);
						} else {
							Method cMethod = getContext()
									.getClass()
									.getMethod(onclick,
											Class.forName("java.lang.Integer"));
							cMethod.invoke(getContext(), param);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		});
	}

	/**
	 * Replaces all four compound drawables, placing toogleIconDraw at iconIndex and clearing the
	 * other three; an iconIndex outside 0..3 changes nothing.
	 */
	public void toogleIcon() {
		if (iconIndex == 0) {
			this.setCompoundDrawablesWithIntrinsicBounds(this.toogleIconDraw,
					null, null, null);
		} else if (iconIndex == 1) {
			this.setCompoundDrawablesWithIntrinsicBounds(null,
					this.toogleIconDraw, null, null);
		} else if (iconIndex == 2) {
			this.setCompoundDrawablesWithIntrinsicBounds(null, null,
					this.toogleIconDraw, null);
		} else if (iconIndex == 3) {
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					this.toogleIconDraw);
		}
	}

	/**
	 * Restores only the stored icon at iconIndex and sets the other three sides to null.
	 */
	public void toogleDefaultIcon() {
		if (iconIndex == 0) {
			this.setCompoundDrawablesWithIntrinsicBounds(this.icon, null, null,
					null);
		} else if (iconIndex == 1) {
			this.setCompoundDrawablesWithIntrinsicBounds(null, this.icon, null,
					null);
		} else if (iconIndex == 2) {
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, this.icon,
					null);
		} else if (iconIndex == 3) {
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					this.icon);
		}

	}

	/**
	 * 获取按下图片
	 * 
	 * @return
	 */
	public int getDownSrc() {
		return downSrc;
	}

	/**
	 * 设置按下图片
	 * 
	 * @param downSrc
	 */
	public void setDownSrc(int downSrc) {
		this.downSrc = downSrc;
	}

	/**
	 * 获取弹起图片
	 * 
	 * @return
	 */
	public int getUpSrc() {
		return upSrc;
	}

	/**
	 * 设置弹起图片
	 * 
	 * @param upSrc
	 */
	public void setUpSrc(int upSrc) {
		this.upSrc = upSrc;
	}

	/**
	 * 获取按钮原装图标
	 * 
	 * @return
	 */
	public Drawable getIcon() {
		return icon;
	}

	/**
	 * 设置按钮图标
	 * 
	 * @param icon
	 */
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	/**
	 * 获取图片索引
	 * 
	 * @return
	 */
	public int getIconIndex() {
		return iconIndex;
	}

	/**
	 * 设置图片索引
	 * 
	 * @param iconIndex
	 */
	public void setIconIndex(int iconIndex) {
		this.iconIndex = iconIndex;
	}

	/**
	 * 获取切换图标ID。
	 * 
	 * @return
	 */
	public int getToogleIcon() {
		return toogleIcon;
	}

	/**
	 * 设置切换图标ID
	 * 
	 * @param toogleIcon
	 */
	public void setToogleIcon(int toogleIcon) {
		this.toogleIcon = toogleIcon;
	}

	/**
	 * 切换图标资源
	 * 
	 * @return
	 */
	public Drawable getToogleIconDraw() {
		return toogleIconDraw;
	}

	/**
	 * 设置切换图标资源
	 * 
	 * @param toogleIconDraw
	 */
	public void setToogleIconDraw(Drawable toogleIconDraw) {
		this.toogleIconDraw = toogleIconDraw;
	}

	/**
	 * 获取切换时显示的文本。
	 * 
	 * @return
	 */
	public String getToogleText() {
		return toogleText;
	}

	/**
	 * 设置切换时显示的文本。
	 * 
	 * @param toogleText
	 */
	public void setToogleText(String toogleText) {
		this.toogleText = toogleText;
	}

	/**
	 * 获取点击事件方法名
	 * 
	 * @return
	 */
	public String getOnclick() {
		return onclick;
	}

	/**
	 * 设置点击事件方法名
	 * 
	 * @param onclick
	 */
	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	/**
	 * 获取点击事件的参数
	 * 
	 * @return
	 */
	public Integer getParam() {
		return param;
	}

	/**
	 * 设置点击事件的参数
	 * 
	 * @param param
	 */
	public void setParam(Integer param) {
		this.param = param;
	}

	/**
	 * 是否显示切换
	 * 
	 * @return
	 */
	public boolean isShowToolgle() {
		return isShowToolgle;
	}

	/**
	 * 设置是否显示切换
	 * 
	 * @param isShowToolgle
	 */
	public void setShowToolgle(boolean isShowToolgle) {
		this.isShowToolgle = isShowToolgle;
	}

	/**
	 * 获取鼠标悬浮时按下的图标
	 * 
	 * @return
	 */
	public int getHoverDownSrc() {
		return hoverDownSrc;
	}

	/**
	 * 设置鼠标悬浮时按下的图标
	 * 
	 * @param hoverDownSrc
	 */
	public void setHoverDownSrc(int hoverDownSrc) {
		this.hoverDownSrc = hoverDownSrc;
	}

	/**
	 * 获取鼠标悬浮时弹起的图标
	 * 
	 * @return
	 */
	public int getHoverUpSrc() {
		return hoverUpSrc;
	}

	/**
	 * 设置鼠标悬浮时弹起的图标
	 * 
	 * @param hoverUpSrc
	 */
	public void setHoverUpSrc(int hoverUpSrc) {
		this.hoverUpSrc = hoverUpSrc;
	}

	/**
	 * 获取回调对象
	 * 
	 * @return
	 */
	public Object getDetegeObject() {
		return detegeObject;
	}

	/**
	 * 设置回调对象
	 * 
	 * @param detegeObject
	 */
	public void setDetegeObject(Object detegeObject) {
		this.detegeObject = detegeObject;
	}

	/**
	 * 获取对象参数
	 * 
	 * @return
	 */
	public Object getObjParam() {
		return objParam;
	}

	/**
	 * 设置对象参数
	 * 
	 * @param objParam
	 */
	public void setObjParam(Object objParam) {
		this.objParam = objParam;
	}
}
