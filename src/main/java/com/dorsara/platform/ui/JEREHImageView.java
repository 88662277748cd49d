/*
 * A view that shows a picture for a URL by looking in a static map of soft references, then in a
 * singleton cache, and otherwise downloading it on a thread pool. A PhotoLoader task fetches the
 * bytes over HTTP GET, decodes them, stores the bitmap in both caches and posts a BitmapDisplayer
 * to the UI thread through the context cast to Activity. The displayer applies the bitmap only if
 * its URL still equals mPicUrl, so a view given a newer URL keeps the newer picture. Progress is
 * reported by calling loadOverCallback(Integer) on the context by reflection, with tag 1 after a
 * lookup and tag 2 for an empty URL or a failure.
 */
package com.dorsara.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHImageViewCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JEREHImageView extends ImageView {
	/**
	 * Null until setImageUrl(String) receives a non-empty URL; loadImage(String) uses it whenever
	 * neither cache holds the URL.
	 */
	protected ExecutorService executorService;
	protected Context context;
	/**
	 * The URL most recently requested; BitmapDisplayer compares against it to drop downloads for
	 * older URLs.
	 */
	protected String mPicUrl;
	protected String bigUrl;
	protected String smallUrl;

	public JEREHImageView(Context context) {
		super(context);
		this.context = context;
	}

	public JEREHImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public JEREHImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * 设置图片的URL
	 * @param url String类型对象
	 */
	public void setImageUrl(String url) {
		// A null or empty URL only reports tag 2; the pool and the current image are left
		// untouched.
		if (url == null || url.equalsIgnoreCase("")) {
			loadOverCallback(2);
		} else {
			// The pool is created on the first call with a non-empty URL and reused afterwards.
			if (executorService == null) {
				executorService = Executors.newFixedThreadPool(1000);
			}
			// mPicUrl is set before loading, so a download still running for an earlier URL is
			// ignored when it finishes.
			mPicUrl = JEREHCommonImageTools.realWholeImageUrl(url);
			loadImage(mPicUrl);
		}
	}

	/**
	 * 设置图片的位图
	 * @param bmap Bitmap类型对象
	 */
	public void setImageUrl(Bitmap bmap) {
		if (bmap != null) {
			loadImage(bmap);
		}
	}

	/**
	 *加载图片
	 */
	protected void loadImage(String url) {
		if (url == null || url.equals("")) {
			loadOverCallback(2);
		} else {
			try {
				// Lookup order is soft-reference map, then singleton cache, then network.
				if (PlatformConstans.IMAGE_OBJECT_MAP.get(url) != null) {
					if (PlatformConstans.IMAGE_OBJECT_MAP.get(url).get() != null && !PlatformConstans.IMAGE_OBJECT_MAP.get(url).get().isRecycled()) {
						this.setImageDrawable(new BitmapDrawable(PlatformConstans.IMAGE_OBJECT_MAP
								.get(url).get()));
					} else {
						// The soft reference was cleared or its bitmap recycled, so the cache is
						// tried and a usable hit goes back into the map.
						if (JEREHImageViewCache.getInstance().isBitmapExit(url)) {
							Bitmap bitmap = JEREHImageViewCache
									.getInstance().get(url);
							if (bitmap != null && !bitmap.isRecycled()) {
								PlatformConstans.IMAGE_OBJECT_MAP.put(url,
										new SoftReference<Bitmap>(bitmap));
							}

							this.setImageDrawable(new BitmapDrawable(bitmap));
						} else {
							executorService.submit(new PhotoLoader(url));
						}
					}
				} else {
					if (JEREHImageViewCache.getInstance().isBitmapExit(url)) {
						Bitmap bitmap = JEREHImageViewCache
								.getInstance().get(url);
						if (bitmap != null && !bitmap.isRecycled()) {
							PlatformConstans.IMAGE_OBJECT_MAP.put(url,
									new SoftReference<Bitmap>(bitmap));
						}

						this.setImageDrawable(new BitmapDrawable(bitmap));
					} else {
						executorService.submit(new PhotoLoader(url));
					}
				}
			} catch (Exception e) {
				loadOverCallback(2);
			}
			// Tag 1 follows a submitted download too, so it means the lookup finished, not that
			// the image is shown; the exception path sends tag 2 and then tag 1.
			loadOverCallback(1);
		}
	}

	/**
	 * 设置图片的位图
	 * 
	 * @param bmap
	 */
	protected void loadImage(Bitmap bmap) {
		setImageBitmap(bmap);
	}

	/*
	 * 重新显示图片
	 */
	public void setImageNewImage(Bitmap result) {
		setImageBitmap(result);
	}

	/**
	 *加载结束，回调函数
	 */
	public void loadOverCallback(int tag) {
		// getMethod finds only a public loadOverCallback taking Integer, not int, on the context;
		// a missing method or any failure is swallowed.
		try {
			Method cMethod = context.getClass().getMethod("loadOverCallback",
					new Class[] { Class.forName("java.lang.Integer") });
			cMethod.invoke(context, tag);
		} catch (Exception e) {
		}
	}

	/**
	 *从网络获取图片
	 *
	 */
	protected synchronized Bitmap getBitmapFromInputStream(Bitmap bitmap,
			URL url) {
		// Synchronized on the view, so downloads for one view run one at a time even across pool
		// threads; the result is the decoded bitmap or null on any failure, including
		// OutOfMemoryError.
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(1000 * 10);
			conn.setDoInput(true);
			conn.connect();

			byte[] imgData = null;
			is = conn.getInputStream();
			int length = conn.getContentLength();
			// A content length of -1 (unknown) reads until the end of the stream.
			if (length >= 0 || length == -1) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] temp = new byte[512];
				int readLen = 0;
				// Each read is capped by min(512, remaining), so a known length of 1300 reads 512,
				// 512 and 276 bytes and then stops.
				int remaining = length < 0 ? Integer.MAX_VALUE : length;
				while (remaining > 0
						&& (readLen = is.read(temp, 0, Math.min(temp.length, remaining))) > 0) {
					out.write(temp, 0, readLen);
					remaining -= readLen;
				}
				imgData = out.toByteArray();
				// decodeByteArray yields null for bytes it cannot decode, and that null is
				// returned.
				bitmap = BitmapFactory.decodeByteArray(imgData, 0,
						imgData.length);
			}
		} catch (IOException e) {
			bitmap = null;
		} catch (Exception e) {
			bitmap = null;
		} catch (OutOfMemoryError e) {
			bitmap = null;
		}
		finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return bitmap;
	}

	public void setImageDrawable(Bitmap bitmap) {
		super.setImageDrawable(new BitmapDrawable(bitmap));
	}

	public void setImageDrawable(int res) {
		// The resource is decoded into a new bitmap on every call, without caching.
		super.setImageDrawable(new BitmapDrawable(getResources(),
				BitmapFactory.decodeResource(getResources(), res)));
	}

	public void setBackgroundDrawable(int res) {
		super.setBackgroundDrawable(new BitmapDrawable(getResources(),
				BitmapFactory.decodeResource(getResources(), res)));
	}

	class PhotoLoader implements Runnable {
		String StringUrl;  

		PhotoLoader(String StringUrl) {
			this.StringUrl = StringUrl;
		}

		/**
		 * Runs on a pool thread; both outcomes are posted to the UI thread, so the host's callback
		 * and the view change never run on the pool thread.
		 */
		public void run() {
			URL url;
			Bitmap bmp = null;
			try {
				url = new URL(StringUrl);
				bmp = getBitmapFromInputStream(bmp, url);
				if (bmp != null) {
					// The bitmap is stored under the URL this loader downloaded.
					JEREHImageViewCache.getInstance().put(StringUrl, bmp, true);
					PlatformConstans.IMAGE_OBJECT_MAP.put(StringUrl, new SoftReference<Bitmap>(bmp));
					BitmapDisplayer bd = new BitmapDisplayer(bmp);
					bd.url = StringUrl;
					((Activity) context).runOnUiThread(bd);
				} else {
					LoadOverPlayer loadOverPlayer = new LoadOverPlayer(2);
					// 告诉主线程
					((Activity) context).runOnUiThread(loadOverPlayer);
				}
			} catch (MalformedURLException e) {
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Carries a tag to the UI thread so loadOverCallback runs there.
	 */
	class LoadOverPlayer implements Runnable {private int tag;
	public LoadOverPlayer(int tag) {this.tag = tag;}
	public void run() {loadOverCallback(tag);}
	}

	class BitmapDisplayer implements Runnable {
		Bitmap bitmap;
		String url;

		public BitmapDisplayer(Bitmap b) {
			bitmap = b;
		}

		public void run() {
			// A displayer with a null url skips the match and always shows its bitmap.
			if (bitmap != null && (url == null || url.equals(mPicUrl))) {
				JEREHImageView.this.setImageDrawable(new BitmapDrawable(bitmap));
			}
		}
	}

	public String getmPicUrl() {
		return mPicUrl;
	}

	public void setmPicUrl(String mPicUrl) {
		this.mPicUrl = mPicUrl;
	}

	public String getBigUrl() {
		return bigUrl;
	}

	public void setBigUrl(String bigUrl) {
		this.bigUrl = bigUrl;
	}

	public String getSmallUrl() {
		return smallUrl;
	}

	public void setSmallUrl(String smallUrl) {
		this.smallUrl = smallUrl;
	}

}
