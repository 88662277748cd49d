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

/**
 * Button that, when clicked, calls a public method named by the onclick attribute and passes it
 * param. It can also swap its text and icon on each click and switch background images on touch.
 */
public class JEREHButton extends Button {
	private String onclick;
	private Integer param;
	private String text;
	private int downSrc;
	private int upSrc;
	/** 切换标记 */
	private boolean isShowToolgle;
	/** 切换文字 */
	private String toogleText;
	/** 按钮图标 */
	private Drawable icon;
	/** 按钮图标 */
	private int toogleIcon;
	/** 按钮图标 */
	private Drawable toogleIconDraw;
	/** 按钮图标位置 0:左，1：上 2：右 3：下 */
	private int iconIndex;
	private int hoverDownSrc;
	private int hoverUpSrc;
	/**
	 * When set, this object receives the click call instead of the Context.
	 */
	protected Object detegeObject;

	public JEREHButton(Context context) {
		super(context);
	}

	public JEREHButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		isShowToolgle = false;
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.JEREHUI);
		// A value of -1 means the attribute is absent. The touch background swap runs only when
		// both downSrc and upSrc are set.
		downSrc = (a.getResourceId(R.styleable.JEREHUI_downSrc, -1));
		upSrc = (a.getResourceId(R.styleable.JEREHUI_upSrc, -1));
		// 扫描所有方位的图标，找出配置的图标
		for (int iindex = 0; iindex < getCompoundDrawables().length; iindex++) {
			if (getCompoundDrawables()[iindex] != null) {
				iconIndex = iindex;
				icon = getCompoundDrawables()[iindex];
				break;
			}
		}
		toogleIcon = (a.getResourceId(R.styleable.JEREHUI_toogleIcon, -1));
		if (toogleIcon != -1) {
			toogleIconDraw = getResources().getDrawable(toogleIcon);
		}
		// 为文按钮设置事件处理方法及参数
		onclick = UIUntils.getFormatUIText(a
				.getString(R.styleable.JEREHUI_onclick));
		param = JEREHCommNumTools.getFormatInt(a
				.getString(R.styleable.JEREHUI_param));
		// Captures the label from layout so a second toggle click can restore it.
		text = UIUntils.getFormatUIText(getText());
		toogleText = UIUntils.getFormatUIText(a
				.getString(R.styleable.JEREHUI_toogleText));
		a.recycle();

		// Returns false so the click listener below still fires after the background change.
		setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (downSrc != -1 && upSrc != -1 && isFocusable()) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						MediaPlayerUtils.btnPlayer(getContext());
						setBackgroundResource(downSrc);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						setBackgroundResource(upSrc);
					}
				}
				// The constructor never sets the hover resources, so they stay 0 and this branch
				// is off until the setters are called.
				if (hoverDownSrc > 0 && hoverUpSrc > 0 && isFocusable()) {
					if (event.getAction() == MotionEvent.ACTION_MOVE) {
						MediaPlayerUtils.btnPlayer(getContext());
						setBackgroundResource(hoverDownSrc);
					} else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
						setBackgroundResource(hoverUpSrc);
					}
				}
				return false;
			}

		});
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// With no onclick name, a click does nothing at all, not even the toggle.
				if (null != onclick && !onclick.equalsIgnoreCase("")) {
					// Toggling needs a non-empty toogleText. Each click flips the state: the first
					// shows toogleText, the next shows the saved text again.
					if (!toogleText.equalsIgnoreCase("")) {
						if (!isShowToolgle) {
							isShowToolgle = true;
							if (toogleIcon != -1) {
								toogleIcon();
							}
							setText(toogleText);
						} else {
							isShowToolgle = false;
							if (toogleIcon != -1) {
								toogleIcon();
							}
							setText(text);
						}
					}
					// getMethod finds only public methods, and the method must take exactly one
					// Integer. detegeObject takes priority over the Context. Any failure, such as
					// a missing method, is printed and swallowed, so the click then has no effect.
					try {
						if (null != detegeObject) {
							Method cMethod = detegeObject.getClass()
									.getMethod(
											onclick,
											new Class[] { Class
													.forName("java.lang.Integer") });
							cMethod.invoke(detegeObject, new Object[] { param });
						} else {
							Method cMethod = getContext().getClass()
									.getMethod(
											onclick,
											new Class[] { Class
													.forName("java.lang.Integer") });
							cMethod.invoke(getContext(), new Object[] { param });
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

		});
	}

	/**
	 * Puts toogleIconDraw while isShowToolgle is set, else icon, on the side given by iconIndex and
	 * clears the other three sides. An iconIndex
	 * outside 0 to 3 leaves the drawables unchanged.
	 */
	public void toogleIcon() {
		Drawable shown = isShowToolgle ? toogleIconDraw : icon;
		if (iconIndex == 0) {
			this.setCompoundDrawablesWithIntrinsicBounds(shown, null, null, null);
		} else if (iconIndex == 1) {
			this.setCompoundDrawablesWithIntrinsicBounds(null, shown, null, null);
		} else if (iconIndex == 2) {
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, shown, null);
		} else if (iconIndex == 3) {
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, shown);
		}
	}

	/**
	 * @return the downSrc
	 */
	public int getDownSrc() {
		return downSrc;
	}

	/**
	 * @param downSrc
	 *            the downSrc to set
	 */
	public void setDownSrc(int downSrc) {
		this.downSrc = downSrc;
	}

	/**
	 * @return the upSrc
	 */
	public int getUpSrc() {
		return upSrc;
	}

	/**
	 * @param upSrc
	 *            the upSrc to set
	 */
	public void setUpSrc(int upSrc) {
		this.upSrc = upSrc;
	}

	/**
	 * @return the icon
	 */
	public Drawable getIcon() {
		return icon;
	}

	/**
	 * @param icon
	 *            the icon to set
	 */
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	/**
	 * @return the iconIndex
	 */
	public int getIconIndex() {
		return iconIndex;
	}

	/**
	 * @param iconIndex
	 *            the iconIndex to set
	 */
	public void setIconIndex(int iconIndex) {
		this.iconIndex = iconIndex;
	}

	/**
	 * @return the toogleIcon
	 */
	public int getToogleIcon() {
		return toogleIcon;
	}

	/**
	 * @param toogleIcon
	 *            the toogleIcon to set
	 */
	public void setToogleIcon(int toogleIcon) {
		this.toogleIcon = toogleIcon;
	}

	/**
	 * @return the toogleIconDraw
	 */
	public Drawable getToogleIconDraw() {
		return toogleIconDraw;
	}

	/**
	 * @param toogleIconDraw
	 *            the toogleIconDraw to set
	 */
	public void setToogleIconDraw(Drawable toogleIconDraw) {
		this.toogleIconDraw = toogleIconDraw;
	}

	/**
	 * @return the toogleText
	 */
	public String getToogleText() {
		return toogleText;
	}

	/**
	 * @param toogleText
	 *            the toogleText to set
	 */
	public void setToogleText(String toogleText) {
		this.toogleText = toogleText;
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
		this.onclick = onclick;
	}

	/**
	 * @return the param
	 */
	public Integer getParam() {
		return param;
	}

	/**
	 * @param param
	 *            the param to set
	 */
	public void setParam(Integer param) {
		this.param = param;
	}

	/**
	 * @return the isShowToolgle
	 */
	public boolean isShowToolgle() {
		return isShowToolgle;
	}

	/**
	 * @param isShowToolgle
	 *            the isShowToolgle to set
	 */
	public void setShowToolgle(boolean isShowToolgle) {
		this.isShowToolgle = isShowToolgle;
	}

	/**
	 * @return the hoverDownSrc
	 */
	public int getHoverDownSrc() {
		return hoverDownSrc;
	}

	/**
	 * @param hoverDownSrc
	 *            the hoverDownSrc to set
	 */
	public void setHoverDownSrc(int hoverDownSrc) {
		this.hoverDownSrc = hoverDownSrc;
	}

	/**
	 * @return the hoverUpSrc
	 */
	public int getHoverUpSrc() {
		return hoverUpSrc;
	}

	/**
	 * @param hoverUpSrc
	 *            the hoverUpSrc to set
	 */
	public void setHoverUpSrc(int hoverUpSrc) {
		this.hoverUpSrc = hoverUpSrc;
	}

	/**
	 * @return the detegeObject
	 */
	public Object getDetegeObject() {
		return detegeObject;
	}

	/**
	 * @param detegeObject
	 *            the detegeObject to set
	 */
	public void setDetegeObject(Object detegeObject) {
		this.detegeObject = detegeObject;
	}

}
