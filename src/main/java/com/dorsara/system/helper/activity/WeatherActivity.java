/*
 * Shows the forecast for a city: either the application's city once location has found one, or a
 * city picked in the area selector. Creating the screen starts the shared location client or asks
 * it for a fresh fix, then calls getWeatherInfo. That method shows a loading dialog and fetches on
 * a background thread into the shared winfo field. It then posts a callback through a Handler that
 * dismisses the dialog and fills today's views and, when present, the next two days' views. Icons
 * are found by building a drawable field name and reading it through reflection.
 */
package com.dorsara.system.helper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.dorsara.platform.activity.CommAreaSelectActivity;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.system.helper.datacontrol.WeatherControlService;
import com.dorsara.system.model.WeatherForecastCityInfo;
import com.dorsara.system.model.WeatherForecastInfo;
import com.valdafen.libpro.R;

import java.lang.reflect.Field;

/**
 * 天气展示Activity
 * 
 * 
 */
public class WeatherActivity extends JEREHBaseActivity {
	/**
	 * Set only by onActivityResult; onCreate uses its own local variable of the same name.
	 */
	private String cityName;

	/**
	 * 定位都是通过LocationClient实现的
	 */
	LocationClient mLocationClient;
	/**
	 * Starts as an empty object. The fetch thread replaces it before posting the callback, which
	 * then reads it on the main thread.
	 */
	WeatherForecastCityInfo winfo = new WeatherForecastCityInfo();

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_view);
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title),
				2, "最近天气");

		// LocationClient由CustomApplication持有
		mLocationClient = ((CustomApplication) getApplication()).mLocationClient;

		// The client is shared through the application, so an already started one is only asked
		// for a new location rather than started again.
		if (!mLocationClient.isStarted()) {
			mLocationClient.start();
		} else {
			mLocationClient.requestLocation();
		}

		TextView city = (TextView) findViewById(R.id.city);
		city.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// These are shared static settings read by the selector, so they are set just
				// before launch to make this screen's choice apply. Request code 0 is the one
				// onActivityResult checks.
				PlatformConstans.AreaSelectParams.LIMIT_LEVEL = 2;
				PlatformConstans.AreaSelectParams.LIMIT_ISLEAF = true;
				Intent intent = new Intent(WeatherActivity.this,
						CommAreaSelectActivity.class);
				startActivityForResult(intent, 0);
			}
		});

		// 如果已经一次定位过，就去拿到城市
		String cityName = "";
		// When no city is known yet, the empty string is passed, and the fetch thread then uses
		// the application's city once location supplies one.
		if (JEREHCommonStrTools.getFormatStr(
				((CustomApplication) this.getApplication()).city)
				.length() > 0) {
			cityName = JEREHCommonStrTools.getFormatStr(
					((CustomApplication) this.getApplication()).city);
		}

		this.getWeatherInfo(cityName);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result of 10003 for this screen's request is handled; any other result leaves the
		// display unchanged. The picked name is shown at once, before the fetch finishes.
		if (requestCode == 0 && resultCode == 10003) {
			cityName = JEREHCommonStrTools.getFormatStr(data.getExtras()
					.getString("nodeName"));
			UIControlUtils.UITextControlsUtils
					.setUIText(findViewById(R.id.city), 2,
							cityName);
			this.getWeatherInfo(cityName);
		}
	}

	public void getWeatherInfo(String city) {
		showSearchLoad(getResources().getString(R.string.data_loading));
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			public void run() {
				try {
					// Dismissed first so that an exception later in this callback cannot leave the
					// dialog showing.
					dismissDialog();
					// A null or empty forecast list shows an error toast. Otherwise index 0 is
					// today, 1 is tomorrow and 2 is the day after, and the later two are read only
					// when the list has all three days.
					if (winfo == null || winfo.getWlist() == null
							|| winfo.getWlist().isEmpty()) {
						commonToast("天气数据获取失败，请稍后再试");
						return;
					} else {
						if (winfo.getWlist().get(0) != null) {
							WeatherForecastInfo wfi = (WeatherForecastInfo) winfo.getWlist().get(0);// 0代表是今天天气,1,是明天
							String tempStr = "";
							// With both values present, Fc 25 and Fd 18 give 25℃/18℃; an empty Fc
							// gives just 18℃. The same text goes to two views.
							if (!JEREHCommonStrTools.getFormatStr(wfi.getFc())
									.equals("")) {
								tempStr = JEREHCommonStrTools
										.getFormatStr(wfi.getFc())
										+ "℃"
										+ "/"
										+ JEREHCommonStrTools
												.getFormatStr(wfi.getFd())
										+ "℃";
							} else {
								tempStr = JEREHCommonStrTools
										.getFormatStr(wfi.getFd()) + "℃";
							}
							UIControlUtils.UITextControlsUtils.setUIText(
									findViewById(R.id.wtView), 2,
									tempStr);// 今天气温
							UIControlUtils.UITextControlsUtils.setUIText(
									findViewById(R.id.temp1), 2,
									tempStr);

							// FaName is preferred, then FbName; if both are empty the views get an
							// empty string.
							String weaStr = "";
							if (!JEREHCommonStrTools.getFormatStr(
									wfi.getFaName()).equals("")) {
								weaStr = wfi.getFaName();
							} else if (!JEREHCommonStrTools.getFormatStr(
									wfi.getFbName()).equals("")) {
								weaStr = wfi.getFbName();
							}
							UIControlUtils.UITextControlsUtils.setUIText(
									findViewById(R.id.wView), 2,
									weaStr);// 今天天气说明
							UIControlUtils.UITextControlsUtils.setUIText(
									findViewById(R.id.weather1),
									2, weaStr);
							// The day code wins over the night code: Fa 01 gives icon_w_day01, an
							// empty Fa with Fb 02 gives icon_w_night02, and both empty leave
							// icon_w_ so the image is skipped.
							String imgStr = "icon_w_";
							imgStr += !"".equals(JEREHCommonStrTools.getFormatStr(wfi.getFa())) ? "day"
									+ wfi.getFa()
									: !"".equals(JEREHCommonStrTools.getFormatStr(wfi.getFb())) ? "night"
											+ wfi.getFb() : "";// 今日图片
							if (!"icon_w_".equals(imgStr)) {
								// A name with no matching drawable throws NoSuchFieldException,
								// which the outer catch takes, so none of the later views in this
								// callback are updated.
								Field f = R.drawable.class
										.getDeclaredField(imgStr);
								int i = f.getInt(R.drawable.class);
								ImageView wImg = (ImageView) findViewById(R.id.wImg);
								wImg.setImageResource(i);
							}
							String windStr = "";
							if (!JEREHCommonStrTools.getFormatStr(
									wfi.getFeName()).equals("")) {
								windStr = wfi.getFeName();
							} else if (!JEREHCommonStrTools.getFormatStr(
									wfi.getFfName()).equals("")) {
								windStr = wfi.getFfName();
							}
							// The second part is appended to the first without a separator, using
							// FgName, else FhName, else nothing.
							windStr += !"".equals(JEREHCommonStrTools
									.getFormatStr(wfi.getFgName())) ? wfi
									.getFgName()
									: !"".equals(JEREHCommonStrTools
											.getFormatStr(wfi.getFhName())) ? wfi.getFhName()
											: "";
							// F0 is converted with the pattern yyyy-MM-dd HH:mm and shown with the
							// suffix 发布.
							String timeStr = JEREHCommonDateTools
									.convertDate(
											JEREHCommonStrTools.getFormatStr(winfo
													.getF0()), "yyyy-MM-dd HH:mm");
							UIControlUtils.UITextControlsUtils.setUIText(
									findViewById(R.id.wwView), 2,
									windStr);// 今天风力状态
							UIControlUtils.UITextControlsUtils.setUIText(
									findViewById(R.id.time), 2,
									timeStr + " 发布");
							// The city text is replaced with the name from the response, even
							// after a city was picked.
							UIControlUtils.UITextControlsUtils
									.setUIText(findViewById(R.id.city),
											2, winfo.getC3());// 城市
							// Unlike the later icons, an empty code hides this view, while a code
							// with no drawable ends the update through the outer catch.
							if (!JEREHCommonStrTools.getFormatStr(wfi.getFa())
									.equals("")) {
								Field df = R.drawable.class
										.getDeclaredField("icon_w_day"
												+ JEREHCommonStrTools
														.getFormatStr(wfi
																.getFa()));// 分时状态，当前是根据上午的图片判断
								int did = df.getInt(R.drawable.class);
								ImageView wdImg1 = (ImageView) findViewById(R.id.wdImg1);
								wdImg1.setImageResource(did);
							} else {
								ImageView wdImg1 = (ImageView) findViewById(R.id.wdImg1);
								// The view keeps its space but is not shown.
								wdImg1.setVisibility(View.INVISIBLE);
							}
							// A night or later-day icon is left as it is when its code has no drawable.
							// The later days are shown only when the list has all three days.
							setWeatherIcon(R.id.wnImg1, "icon_w_night"
									+ JEREHCommonStrTools
											.getFormatStr(wfi.getFb()));

							if (winfo.getWlist().size() > 2) {
							setWeatherIcon(R.id.wdImg2, "icon_w_day"
									+ JEREHCommonStrTools.getFormatStr(((WeatherForecastInfo) winfo
											.getWlist().get(1)).getFa()));// 明天图片状态
							setWeatherIcon(R.id.wnImg2, "icon_w_night"
									+ JEREHCommonStrTools.getFormatStr(((WeatherForecastInfo) winfo
											.getWlist().get(1)).getFb()));
							setWeatherIcon(R.id.wdImg3, "icon_w_day"
									+ JEREHCommonStrTools.getFormatStr(((WeatherForecastInfo) winfo
											.getWlist().get(2)).getFa()));// 后天图片状态
							setWeatherIcon(R.id.wnImg3, "icon_w_night"
									+ JEREHCommonStrTools.getFormatStr(((WeatherForecastInfo) winfo
											.getWlist().get(2)).getFb()));

							// Tomorrow's and the following day's temperature and description
							// follow the same rules as today's, read from entries 1 and 2.
							String temp2 = "";
							String weather2 = "";
							if (!JEREHCommonStrTools.getFormatStr(
									((WeatherForecastInfo) winfo.getWlist().get(1)).getFc()).equals("")) {
								temp2 = JEREHCommonStrTools
										.getFormatStr(((WeatherForecastInfo) winfo.getWlist().get(1))
												.getFc())
										+ "℃"
										+ "/"
										+ JEREHCommonStrTools
												.getFormatStr(((WeatherForecastInfo) winfo.getWlist()
														.get(1)).getFd())
										+ "℃";
							} else {
								temp2 = JEREHCommonStrTools
										.getFormatStr(((WeatherForecastInfo) winfo.getWlist().get(1))
												.getFd()) + "℃";
							}
							UIControlUtils.UITextControlsUtils.setUIText(
									findViewById(R.id.temp2), 2,
									temp2);

							WeatherForecastInfo wfi1 = (WeatherForecastInfo) winfo.getWlist().get(1);
							if (!JEREHCommonStrTools.getFormatStr(
									wfi1.getFaName()).equals("")) {
								weather2 = wfi1.getFaName();
							} else if (!JEREHCommonStrTools.getFormatStr(
									wfi1.getFbName()).equals("")) {
								weather2 = wfi1.getFbName();
							}
							UIControlUtils.UITextControlsUtils.setUIText(
									findViewById(R.id.weather2),
									2, weather2);// 明天天气状态

							String temp3 = "";
							String weather3 = "";
							if (!JEREHCommonStrTools.getFormatStr(
									((WeatherForecastInfo) winfo.getWlist().get(2)).getFc()).equals("")) {
								temp3 = JEREHCommonStrTools
										.getFormatStr(((WeatherForecastInfo) winfo.getWlist().get(2))
												.getFc())
										+ "℃"
										+ "/"
										+ JEREHCommonStrTools
												.getFormatStr(((WeatherForecastInfo) winfo.getWlist()
														.get(2)).getFd())
										+ "℃";
							} else {
								temp3 = JEREHCommonStrTools
										.getFormatStr(((WeatherForecastInfo) winfo.getWlist().get(2))
												.getFd()) + "℃";
							}
							UIControlUtils.UITextControlsUtils.setUIText(
									findViewById(R.id.temp3), 2,
									temp3);

							// wfi1 is reused here for the third entry.
							wfi1 = (WeatherForecastInfo) winfo.getWlist().get(2);
							if (!JEREHCommonStrTools.getFormatStr(
									wfi1.getFaName()).equals("")) {
								weather3 = wfi1.getFaName();
							} else if (!JEREHCommonStrTools.getFormatStr(
									wfi1.getFbName()).equals("")) {
								weather3 = wfi1.getFbName();
							}
							UIControlUtils.UITextControlsUtils.setUIText(
									findViewById(R.id.weather3),
									2, weather3);
							}
						}
					}
				} catch (Exception ex) {
					// Any exception ends the remaining view updates without a message to the user.
					ex.getStackTrace();
				}
			}
		};

		// This loop busy-waits with no sleep until the application has a city, and it never ends
		// if location never succeeds. An empty city argument is replaced by the city the loop
		// waited for.
		Thread thread = new Thread() {
			public void run() {
				// 等待定位得到城市后再查询天气
				do {
				} while (JEREHCommonStrTools.getFormatStr(
						((CustomApplication) getApplication()).city)
						.equalsIgnoreCase(""));
				// A non-empty city argument takes precedence, but the wait loop still runs first
				// even when one was given.
				winfo = WeatherControlService.getWeatherInfo(
						WeatherActivity.this,
						JEREHCommonStrTools.getFormatStr(city).length() > 0 ? city
								: JEREHCommonStrTools.getFormatStr(((CustomApplication) getApplication()).city));
				// The Handler was created on the thread that called getWeatherInfo, which is the
				// main thread for both callers here, so callBack touches views on that thread.
				handler.post(callBack);
			}
		};
		thread.start();
	}

	/**
	 * Sets the image of viewId to the drawable whose field has the given name. A name with no
	 * drawable is ignored, so unlike the inline lookups it never stops the update.
	 */
	private void setWeatherIcon(int viewId, String name) {
		try {
			Field f = R.drawable.class.getDeclaredField(name);
			((ImageView) findViewById(viewId)).setImageResource(f.getInt(R.drawable.class));
		} catch (NoSuchFieldException e) {
			// 没有对应图片时保留原图
		} catch (IllegalAccessException e) {
			// 同上
		}
	}

}
