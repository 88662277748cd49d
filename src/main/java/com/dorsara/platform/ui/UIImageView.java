/*
 * Image view that can draw a frame around the pictures it shows, call a click handler by
 * reflection, and load network images through two caches. When sleek is set, each framing path
 * passes the bitmap to createFramedPhoto with width sleekSize, or 5 when sleekSize is 0 or less,
 * and colour sleekColor. The NoRate methods skip framing. setImageUrl resolves the address into
 * mPicUrl and calls loadImage, which tries the soft-reference map, then the image cache, and
 * otherwise hands a PhotosLoader to the executor. Downloaded bitmaps reach setBitmap on the UI
 * thread, and only while their URL still equals mPicUrl.
 */
package com.dorsara.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHImageViewCache;
import com.valdafen.libpro.R;

import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Executors;

public class UIImageView extends JEREHImageView {
	/**
	 * Frame flag. Only the attribute constructor reads it from XML; the other constructors leave
	 * it false until setSleek is called.
	 */
	private boolean sleek;
	/**
	 * Resource id of the initial picture. It is -1 when the XML attribute is absent, which the >=
	 * 0 checks treat as no picture. Constructors without attributes leave it at 0.
	 */
	private int sleekImg;
	private int sleekSize;
	private String sleekColor;
	private String onclick;
	private String name;
	private String value;
	private Integer param;
	
	/**
	 * Receiver of the reflective click call. When it is null, the view's Context receives the call
	 * instead.
	 */
	protected Object detegeObject;
	
	/**
	 * When true, setBitmap sends the syspic broadcast after each call.
	 */
	protected boolean isPicOk = false;

	public UIImageView(Context context) {
		super(context);
		this.context = context;
		
	}
	
	public UIImageView(Context context, AttributeSet attrs) {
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
		// A listener is attached only when the XML named a handler. The listener reads the onclick
		// field at click time, so a later setOnclick changes which method runs.
		if (onclick != null && !onclick.equalsIgnoreCase("")) {
			try {
				setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// The handler must be a public method taking one Integer, because
							// getMethod matches public methods by exact parameter type. param is
							// passed and may be null. Lookup or invocation failures are only
							// printed.
							if (detegeObject != null) {
								Method cMethod = detegeObject.getClass()
										.getMethod(onclick,
												Class.forName("java.lang.Integer"));
								cMethod.invoke(detegeObject, param);
							} else {
								Method cMethod = getContext().getClass()
										.getMethod(onclick,
												Class.forName("java.lang.Integer"));
								cMethod.invoke(getContext(), param);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} catch (Exception e) {
			}
		}
		
		// Shows the sleekImg resource framed at once. Decode failures and out-of-memory errors are
		// swallowed, so inflation still succeeds without a picture.
		if (this.sleek && sleekImg >= 0) {
			try {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						sleekImg);
				super.setImageBitmap(JEREHCommonImageTools.createFramedPhoto(
						context, bitmap.getWidth(), bitmap.getHeight(), bitmap,
						sleekSize > 0 ? sleekSize : 5, sleekColor));
			} catch (Exception e) {
			} catch (OutOfMemoryError oome) {
			}
		}
	}

	public UIImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	/**
	 * Decodes the sleekImg resource and shows it, framed when sleek is true. The else branch goes
	 * through the overridden setImageBitmap, which frames only when sleek is true.
	 */
	public void setImageSrc(String imgSrc) {
		if (this.sleek && sleekImg >= 0) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					sleekImg);
			super.setImageBitmap(JEREHCommonImageTools.createFramedPhoto(
					context, bitmap.getWidth(), bitmap.getHeight(), bitmap,
					sleekSize > 0 ? sleekSize : 5, sleekColor));
		} else {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					sleekImg);
			this.setImageBitmap(bitmap);
		}
	}

	/**
	 * When sleek is true the resource is decoded and framed. newSleekImg is not stored in
	 * sleekImg, so later setImageSrc calls still use the old id.
	 */
	public void setImageResource(int newSleekImg) {
		if (this.sleek && newSleekImg >= 0) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					newSleekImg);
			super.setImageBitmap(JEREHCommonImageTools.createFramedPhoto(
					context, bitmap.getWidth(), bitmap.getHeight(), bitmap,
					sleekSize > 0 ? sleekSize : 5, sleekColor));
		} else {
			super.setImageResource(newSleekImg);
		}
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		if (this.sleek && bitmap != null) {
			super.setImageBitmap(JEREHCommonImageTools.createFramedPhoto(
					context, bitmap.getWidth(), bitmap.getHeight(), bitmap,
					sleekSize > 0 ? sleekSize : 5, sleekColor));
		} else {
			super.setImageBitmap(bitmap);
		}
	}
	public void setImageBitmapNoRate(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
	}
	
	/**
	 * When sleek is true the drawable must be a BitmapDrawable, because it is cast to reach its
	 * bitmap. Otherwise it is passed on unchanged.
	 */
	public void setImageDrawableWithRate(Drawable drawable) {
		if (this.sleek && drawable != null) {
			BitmapDrawable bd = (BitmapDrawable) drawable;
			super.setImageBitmap(JEREHCommonImageTools.createFramedPhoto(
					context, bd.getBitmap().getWidth(), bd
							.getBitmap().getHeight(), bd
							.getBitmap(),
					sleekSize > 0 ? sleekSize : 5, sleekColor));
		} else {
			super.setImageDrawable(drawable);
		}
	}
	
	public void setImageResourceNoRate(int newSleekImg) {
			super.setImageResource(newSleekImg);
	}
	
	/**
	 * 当子view加载图片成功
	 */
	public void setBitmap(Bitmap bitmap) {
		// Both branches frame; the non-sleek branch uses width 0.
		if (bitmap != null) {
			if (this.sleek) {
				super.setImageBitmap(JEREHCommonImageTools.createFramedPhoto(
						context, bitmap.getWidth(), bitmap.getHeight(), bitmap,
						sleekSize > 0 ? sleekSize : 5, sleekColor));
			} else {
				this.setImageBitmap(JEREHCommonImageTools.createFramedPhoto(
						context, bitmap.getWidth(), bitmap.getHeight(), bitmap,
						0, sleekColor));
			}
		}
		
		// Broadcasts action android.intent.action.syspic with a boolean extra set to true and
		// keyed by mPicUrl. This runs even when the bitmap was null.
		if(isPicOk) {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.syspic");
			intent.putExtra(mPicUrl, true);
			context.sendBroadcast(intent);
		}
	}

	/**
	 * Framing here also requires sleekImg >= 0. With sleek true and sleekImg -1, the else branch
	 * still frames, because setImageBitmap is the overriding version that checks sleek.
	 */
	@Override
	public void setImageNewImage(Bitmap result) {
		if (result != null) {
			if (this.sleek && sleekImg >= 0) {
				super.setImageBitmap(JEREHCommonImageTools.createFramedPhoto(context,
						result.getWidth(), result.getHeight(), result,
						sleekSize > 0 ? sleekSize : 5, sleekColor));
			} else {
				setImageBitmap(result);
			}

		}
	}

	@Override
	public void setImageUrl(String url) {
		// 如果网络图片URL为空,直接不进行加载图片
		if (url == null || url.equalsIgnoreCase("")) {
			// Code 2 is passed on every failure path in this class; loadImage passes 1 for a
			// finished load.
			loadOverCallback(2);
		} else {
			// 给事件池增容
			if (executorService != null) {
				// shutdown stops the old pool from taking new tasks but lets downloads already
				// submitted finish, which is why PhotosLoader checks mPicUrl again before showing
				// its result.
				executorService.shutdown();
			}
			executorService = Executors.newFixedThreadPool(1000);
			// 真正显示的网络图片url
			mPicUrl = JEREHCommonImageTools.realWholeImageUrl(url);
			// 加载图片
			loadImage(mPicUrl);
		}
	}

	/**
	 * The Context must be an Activity, because each callback is posted through a cast to Activity.
	 */
	protected void loadImage(String url) {
		// 如果网络图片URL为空,直接不进行加载图片
		if (url == null || url.equals("")) {
			loadOverCallback(2);
		} else {
			try {
					//如果图片对象map当中含有此图片对象，则直接获取
					if (PlatformConstans.IMAGE_OBJECT_MAP.get(url) != null
							&& PlatformConstans.IMAGE_OBJECT_MAP.get(url).get() != null && !PlatformConstans.IMAGE_OBJECT_MAP.get(url).get().isRecycled()) {
						setBitmap(PlatformConstans.IMAGE_OBJECT_MAP.get(url).get());
					} else {
						// 判读当前缓存中是否存在此图片
						if (!JEREHImageViewCache.getInstance().isBitmapExit(url)) {
							// The early return means no code-1 callback is posted here. The
							// download path reports failure itself and reports success only by
							// displaying the bitmap.
							executorService.submit(new PhotosLoader(url));
							return;
						} else {
							// 如果缓存中存在此图片，则直接加载
							Bitmap mCurrentBitmap = JEREHImageViewCache.getInstance().get(url);
							// Only a usable bitmap is put back in the soft-reference map, so the
							// next load of this URL is served by the first check.
							if (mCurrentBitmap != null && !mCurrentBitmap.isRecycled()) {
								PlatformConstans.IMAGE_OBJECT_MAP.put(url, new SoftReference<Bitmap>(
												mCurrentBitmap));
							}
							setBitmap(mCurrentBitmap);
						}
				}
			} catch (Exception e) {
				// After a failure the code-2 callback is posted. Because execution continues past
				// the catch, the code-1 callback is posted as well.
				LoadOverPlayer loader = new LoadOverPlayer(2);
				// 设置加载出错信息
				((Activity) context).runOnUiThread(loader);
			} catch (java.lang.OutOfMemoryError e) {
				LoadOverPlayer loader = new LoadOverPlayer(2);
				// 设置加载出错信息
				((Activity) context).runOnUiThread(loader);
			}
			// 通知加载结束
			LoadOverPlayer callback = new LoadOverPlayer(1);
			((Activity) context).runOnUiThread(callback);
			return;
		}
	}

	/**
	 * 加载图片线程
	 */
	class PhotosLoader implements Runnable {
		/**
		 * The resolved address taken from mPicUrl when the task was submitted. It is the cache key
		 * and is compared with mPicUrl before display.
		 */
		String StringUrl;

		PhotosLoader(String StringUrl) {
			this.StringUrl = StringUrl;
		}

		@Override
		public void run() {
			try {
				Bitmap bmp = null;
				// 打开网络连接，解析InputStream
				URL url = new URL(this.StringUrl);
				// The null bmp is passed in and the returned value is used; a null return counts
				// as a failed load.
				bmp = getBitmapFromInputStream(bmp, url);
				if(bmp != null) {
					// Stored under the URL this loader was started with.
					JEREHImageViewCache.getInstance().put(StringUrl, bmp, true);//把图片存到网络图片缓存里
					PlatformConstans.IMAGE_OBJECT_MAP.put(StringUrl, new SoftReference<Bitmap>(bmp)); //把图片存到缓存对象Map中 
					// 把解析到的图片放到Runnable中
					final BitmapDisplayer bd = new BitmapDisplayer(bmp);
					// 运行在UI内
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Skips display when setImageUrl has since switched to another URL.
							// For example, after loading a and then b, a late result for a is
							// cached but never shown.
							if (StringUrl.equals(mPicUrl)) {
								bd.run();
							}
						}
					});
					bmp = null;
				} else {
					LoadOverPlayer loader = new LoadOverPlayer(2);
					// 设置加载出错信息
					((Activity) context).runOnUiThread(loader);
				}
				
			} catch (MalformedURLException e) {
				LoadOverPlayer loader = new LoadOverPlayer(2);
				// 设置加载出错信息
				((Activity) context).runOnUiThread(loader);
			} catch (Exception e) {
				LoadOverPlayer loader = new LoadOverPlayer(2);
				// 设置加载出错信息
				((Activity) context).runOnUiThread(loader);
			}
		}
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

	public boolean isPicOk() {
		return isPicOk;
	}

	public void setPicOk(boolean isPicOk) {
		this.isPicOk = isPicOk;
	}

	/**
	 * 在UI线程中显示图片
	 */
	class BitmapDisplayer implements Runnable {
		Bitmap bitmap;

		public BitmapDisplayer(Bitmap b) {
			bitmap = b;
		}

		/**
		 * Runs through runOnUiThread, so setBitmap and any syspic broadcast happen on the UI
		 * thread.
		 */
		public void run() {
			if (bitmap != null) {
				// 设置bitmap
				setBitmap(bitmap);
			}
		}
	}
}
