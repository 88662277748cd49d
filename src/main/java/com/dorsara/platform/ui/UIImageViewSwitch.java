/*
 * Slideshow image view that loops three animations and swaps the picture each time the fade-out
 * ends. Fade-in (1000 ms) leads to fade-in-scale (6000 ms) and then fade-out (1000 ms), so each
 * picture gets 8000 ms of set animation time. After that the next id from picIds is shown, framed
 * with createFramedPhoto when sleek is true and sleekImg >= 0. The attribute constructor reads the
 * same XML attributes as the single-image view, shows the framed sleekImg and starts the loop. The
 * other constructors leave starting it to startAnim.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.valdafen.libpro.R;

public class UIImageViewSwitch extends JEREHImageView {
	/**
	 * Index into picIds of the picture on screen. The first fade-out advances it, so with three
	 * ids the pictures shown are indices 1, 2, 0, 1 and so on.
	 */
	protected int currentPic = 0;
	private Integer[] picIds;
	private boolean sleek;
	private int sleekImg;
	private int sleekSize;
	private String sleekColor;
	/**
	 * onclick, name, value, param and detegeObject are stored and exposed through accessors; no
	 * click listener is attached in this class.
	 */
	private String onclick;
	private String name;
	private String value;
	private Integer param;
	
	protected Object detegeObject;

	private Animation mFadeIn;
	private Animation mFadeInScale;
	private Animation mFadeOut;

	public UIImageViewSwitch(Context context) {
		super(context);
		this.context = context;
	}

	public UIImageViewSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 通过挂件方式
		this.context = context;
		
		// 获取image资源相关参数
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.JEREHUI);
		sleek = array.getBoolean(R.styleable.JEREHUI_sleek, false);
		sleekImg = array.getResourceId(R.styleable.JEREHUI_sleekImg, -1);
		sleekSize = array.getInt(R.styleable.JEREHUI_sleekSize, 0);
		sleekColor = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_sleekColor), "#ffffff");

		onclick = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_onclick));
		name = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_name));
		value = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_value));
		param = JEREHCommNumTools.getFormatInt(array
				.getString(R.styleable.JEREHUI_param));

		array.recycle();
		if (this.sleek && sleekImg >= 0) {
			try {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						sleekImg);
				this.setImageBitmap(JEREHCommonImageTools.createFramedPhoto(
						context, bitmap.getWidth(), bitmap.getHeight(), bitmap,
						sleekSize > 0 ? sleekSize : 5, sleekColor));
			} catch (Exception e) {
			} catch (OutOfMemoryError oome) {
			}
		}
		// The animation starts here, but picIds is never set by this constructor; until setPicIds
		// is called, the fade-out step keeps the current picture and restarts the fade-in.
		this.startAnim();
	}

	public UIImageViewSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * Stores the delegate and the picture ids but does not call startAnim, so no animation runs
	 * until the caller starts it.
	 */
	public UIImageViewSwitch(Context context, Object detegeObject, Integer[] picIds) {
		super(context);
		this.context = context;
		this.detegeObject = detegeObject;
		this.setPicIds(picIds);
	}

	/**
	 * initAnim must run before setListener, because the listeners are attached to the animation
	 * objects that initAnim creates. Each call loads fresh animation objects.
	 */
	public void startAnim() {
		// 初始化
		initAnim();
		// 设置事件监听器
		setListener();
		// 开始动画
		this.startAnimation(mFadeIn);
	}

	private void initAnim() {
		/* loadAnimation()取得动画对象 */
		mFadeIn = AnimationUtils
				.loadAnimation(this.context, R.anim.welcome_fade_in);
		// setDuration replaces the durations given in the animation resources.
		mFadeIn.setDuration(1000);
		mFadeInScale = AnimationUtils.loadAnimation(this.context,
				R.anim.welcome_fade_in_scale);
		mFadeInScale.setDuration(6000);
		mFadeOut = AnimationUtils.loadAnimation(this.context,
				R.anim.welcome_fade_out);
		mFadeOut.setDuration(1000);
	}

	private void setListener() {
		// 开始
		mFadeIn.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// 淡入结束后开始缩放动画
				UIImageViewSwitch.this.startAnimation(mFadeInScale);
			}
		});

		// 开始
		mFadeInScale.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// 缩放结束后开始淡出动画
				UIImageViewSwitch.this.startAnimation(mFadeOut);
			}
		});

		mFadeOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (picIds == null) {
					UIImageViewSwitch.this.startAnimation(mFadeIn);
					return;
				}
				// Wraps to 0 after the last id. picIds must hold at least one id, since an empty
				// array still resets the index to 0 and then reads picIds[0].
				if (currentPic >= picIds.length - 1) {
					currentPic = 0;
				} else {
					currentPic++;
				}

				// Framing checks sleekImg >= 0 even though the frame is drawn around
				// picIds[currentPic]. Decode errors here are swallowed, and the loop restarts with
				// the old picture.
				if (sleek && sleekImg >= 0) {
					try {
						Bitmap bitmap = BitmapFactory.decodeResource(
								getResources(), picIds[currentPic]);
						UIImageViewSwitch.this
								.setImageBitmap(JEREHCommonImageTools
										.createFramedPhoto(context,
												bitmap.getWidth(), bitmap
														.getHeight(), bitmap,
												sleekSize > 0 ? sleekSize : 5,
												sleekColor));
					} catch (Exception e) {
					} catch (OutOfMemoryError oome) {
					}
					UIImageViewSwitch.this
							.startAnimation(mFadeIn);
				} else {
					// This path sets the drawable directly with no catch, then restarts the
					// fade-in.
					UIImageViewSwitch.this.setImageDrawable(context
							.getResources().getDrawable(picIds[currentPic]));
					UIImageViewSwitch.this
							.startAnimation(mFadeIn);
				}

			}
		});
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public void setParam(Integer param) {
		this.param = param;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSleek(boolean sleek) {
		this.sleek = sleek;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getOnclick() {
		return onclick;
	}

	public Integer getParam() {
		return param;
	}

	public String getName() {
		return name;
	}

	public boolean isSleek() {
		return sleek;
	}

	public String getValue() {
		return value;
	}

	public void setSleekSize(int sleekSize) {
		this.sleekSize = sleekSize;
	}

	public void setSleekImg(int sleekImg) {
		this.sleekImg = sleekImg;
	}

	public int getSleekSize() {
		return sleekSize;
	}

	public int getSleekImg() {
		return sleekImg;
	}

	public String getSleekColor() {
		return sleekColor;
	}

	public void setSleekColor(String sleekColor) {
		this.sleekColor = sleekColor;
	}

	public Object getDetegeObject() {
		return detegeObject;
	}

	public void setDetegeObject(Object detegeObject) {
		this.detegeObject = detegeObject;
	}

	public Integer[] getPicIds() {
		return picIds;
	}

	/**
	 * Can be called after the loop has started. The next fade-out uses the new array, and if
	 * currentPic is at or beyond its last index it wraps to 0.
	 */
	public void setPicIds(Integer[] picIds) {
		this.picIds = picIds;
	}

}
