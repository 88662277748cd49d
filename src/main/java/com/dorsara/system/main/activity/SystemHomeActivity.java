/*
 * Builds the home tab screen, picking one of two layouts from the stored HOME_PAGE preference and
 * filling it from two background loads. getTopNews fetches up to five news items on a worker
 * thread, then posts back through a Handler to turn their pictures and titles into an auto-playing
 * banner whose clicks open the matching news item. With the first layout, getIntegralExch also
 * fetches one exchange entry and reveals the exchange views when its date check passes. Button
 * callbacks from the base class store a TRADETYPE in the shared OBJECT_MAP before opening the
 * trade list, open other screens, or flip the stored layout choice and reopen the tab host.
 */
package com.dorsara.system.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.dorsara.platform.activity.CommProtypeSelectActivity;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.tools.JEREHPropertiesTools;
import com.dorsara.platform.tools.JEREHProperty;
import com.dorsara.platform.ui.AutoPlayManager;
import com.dorsara.platform.ui.ImageIndicatorView;
import com.dorsara.platform.ui.NetworkImageIndicatorView;
import com.dorsara.system.buss.activity.BbsThreadListActivity;
import com.dorsara.system.buss.activity.TradeInfoListActivity;
import com.dorsara.system.buss.datacontrol.OtherControlService;
import com.dorsara.system.buss.entity.ZfbNews;
import com.dorsara.system.helper.activity.GasStationListActivity;
import com.dorsara.system.helper.activity.IndustryInfoListActivity;
import com.dorsara.system.helper.activity.IndustryNewsViewActivity;
import com.dorsara.system.helper.activity.IntegralExchangeListActivity;
import com.dorsara.system.helper.activity.WeatherActivity;
import com.dorsara.system.helper.entity.CommIntegralExchange;
import com.dorsara.system.model.PhoneCommVipInfo;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主面板控制界面
 */
public class SystemHomeActivity extends JEREHBaseActivity {
	private NetworkImageIndicatorView imageIndicatorView;
	private PhoneCommVipInfo vip; // Vip对象
	/**
	 * Banner captions, appended in the same loop and order as the image URLs, so banner position i
	 * matches titleList.get(i) and list.get(i).
	 */
	List<String> titleList = new ArrayList();
	List<ZfbNews> list; // 置顶新闻标题列表
	List<CommIntegralExchange> ielist; // 换购列表
	/**
	 * Layout choice read from HOME_PAGE: 1 selects system_home_page and enables the exchange load,
	 * and any other value selects sys_home_page; execRightBtnListener stores the opposite value.
	 */
	private int hpt = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Taken from the application object; when it is null, getTopNews sends 0 as the vip id.
		vip = ((CustomApplication) this.getApplication()).getVip();
		// 获取系统属性对象
		JEREHPropertiesTools propsHelper = new JEREHPropertiesTools(this,
				"vipInfo",
				Context.MODE_APPEND);
		SharedPreferences sharedPrefs = propsHelper.getSharePreferences();
		// When no preferences object comes back, hpt keeps its default of 1 and the first layout
		// is used.
		if (null != sharedPrefs) {
			hpt = sharedPrefs.getInt("HOME_PAGE", 1);
		}
		if (hpt == 1) {
			setContentView(R.layout.system_home_page);
		} else {
			setContentView(R.layout.sys_home_page);
		}
		// 隐藏返回按钮(返回上级按钮)
		View btn = findViewById(R.id.returnBtn);
		// The lookups in this method only work after setContentView, because the views come from
		// whichever layout was chosen above; INVISIBLE hides the button but keeps its space.
		btn.setVisibility(View.INVISIBLE);
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title),
				2, "\u81f4\u5bcc\u5e2e");
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.tvBtnSubmit),
				2, "\u5207\u6362\u4e3b\u9875");
		UIControlUtils.UIStyleControlUtils.setVisibility(
				findViewById(R.id.tvBtnSubmit), true);

		// Banner图片容器
		imageIndicatorView = (NetworkImageIndicatorView) this
				.findViewById(R.id.network_indicate_view);
		imageIndicatorView
				.setOnItemChangeListener(new ImageIndicatorView.OnItemChangeListener() {
					@Override
					public void onPosition(int position, int num) {
						// Runs on each banner change; titleList is filled only after the news load
						// posts back, and captions are read by the same position as the images.
						UIControlUtils.UIStyleControlUtils.setVisibility(
								imageIndicatorView.findViewById(R.id.titleView),
								true);
						UIControlUtils.UITextControlsUtils
								.setUIText(
										imageIndicatorView
												.findViewById(R.id.titleView),
										2,
										titleList.get(position));
					}
				});
		imageIndicatorView
				.setOnItemClickListener(new ImageIndicatorView.OnItemClickListener() {

					@Override
					public void OnItemClick(View view, int index) {
						// index is the clicked banner position, which maps into list because the
						// URL list was built from list in order; KEYID carries that item's news id
						// and FA names this screen.
						ActivityAnimationUtils
								.commonTransition(
										SystemHomeActivity.this,
										IndustryNewsViewActivity.class,
										4,
										new JEREHProperty(
												"KEYID", list
														.get(index).getNewId()),
										new JEREHProperty("FA",
												"SystemHomeActivity"));
					}
				});
		LinearLayout ll_exchange = (LinearLayout) findViewById(R.id.ll_exchange);
		ll_exchange.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ActivityAnimationUtils.commonTransition(
						SystemHomeActivity.this,
						IntegralExchangeListActivity.class,
						4);
			}
		});
		// The exchange entry is loaded only for the first layout; the news banner is loaded for
		// both.
		if (hpt == 1) {
			getIntegralExch(this);
		}
		getTopNews(this);
	}

	/**
	 * 访问网络获取置顶新闻
	 * 
	 * @param ctx
	 */
	public void getTopNews(final Context ctx) {
		// Created on the calling thread, which is the main thread when called from onCreate, so
		// callBack posted from the worker thread runs where views may be changed.
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				try {
					List<String> urlList = new ArrayList();
					// A null or empty result still sets up and starts the banner, just with no
					// URLs or titles.
					if (list != null && !list.isEmpty()) {
						for (ZfbNews n : list) {
							// Example: a titlePicUrl of a.jpg becomes rootUrl followed by
							// upload/a.jpg.
							urlList.add(PlatformConstans.rootUrl + "upload/"
									+ n.getTitlePicUrl());
							titleList.add(n.getTitle());  //标题集合
						}
					}
					imageIndicatorView.setupLayoutByImageUrl(urlList); //设置图片url数组,执行后开始下载图片
					imageIndicatorView.show();

					AutoPlayManager autoBrocastManager = new AutoPlayManager(
							imageIndicatorView);
					// Autoplay is switched on, limited to 15 rounds, and given 3000 and 5000
					// milliseconds as its interval values before loop starts it.
					autoBrocastManager.setBroadcastEnable(true);
					// 轮播15次
					autoBrocastManager.setBroadCastTimes(15);
					// 设置轮播
					autoBrocastManager
							.setBroadcastTimeIntevel(3 * 1000, 5 * 1000);
					autoBrocastManager.loop();
				} catch (Exception ex) {
					ex.getStackTrace();
				}
			}
		};
		Thread thread = new Thread() {
			public void run() {
				// Page size 5 caps the request at five items; pageUtils is then replaced by the
				// page object the service returns.
				JEREHPageUtils pageUtils = new JEREHPageUtils();
				pageUtils.setPageSize(5);
				pageUtils = OtherControlService.getNewsList(ctx, 1,
						pageUtils.getPageSize(), 0, 0, 1, "",
						vip == null ? 0 : vip.getVipId());
				// list is written here on the worker thread and read in callBack, which the post
				// below orders after this write.
				list = (List<ZfbNews>) pageUtils.getItem();
				handler.post(callBack);
			}
		};
		thread.start();
	}

	public void getIntegralExch(final Context ctx) {
		// Same pattern as getTopNews: fetch on a worker thread, then post the view changes back to
		// this Handler's thread.
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				try {
					// Only the first entry is checked, and the request asks for just one.
					if (ielist != null && !ielist.isEmpty()) {
						//当前日期与结束日期相差小于3天时显示换购入口
						int batetime = JEREHCommonDateTools.compareDate(
								JEREHCommonDateTools
										.getCurrentDate("yyyy-MM-dd"),
								JEREHCommonStrTools.getFormatStr(ielist.get(0)
										.getEndDate())
								, "yyyy-MM-dd");
						// Example: a compareDate result of 2 reveals the exchange block with its
						// header and line; 3 or more leaves them as the layout defines them.
						if (batetime < 3) {
							UIControlUtils.UIStyleControlUtils.setVisibility(
									findViewById(R.id.ll_exchange), true);
							UIControlUtils.UIStyleControlUtils.setVisibility(
									findViewById(R.id.ll_head_title), true);
							UIControlUtils.UIStyleControlUtils.setVisibility(
									findViewById(R.id.v_head_line), true);
						}
					}
				} catch (Exception ex) {
					ex.getStackTrace();
				}
			}
		};
		Thread thread = new Thread() {
			public void run() {
				JEREHPageUtils pageUtils = new JEREHPageUtils();
				// Page size 1 fetches a single exchange entry.
				pageUtils.setPageSize(1);
				pageUtils = OtherControlService.getIntExchList(ctx, 1,
						pageUtils.getPageSize(), "");
				ielist = (List<CommIntegralExchange>) pageUtils.getItem();
				handler.post(callBack);
			}
		};
		thread.start();
	}

	/**
	 * 父类回调方法，用于界面按钮、文本等点击事件处理
	 */
	public void OnClickedMethod(Integer typeId) {
		// typeId values not listed do nothing. Trade cases store TRADETYPE in the shared
		// OBJECT_MAP before opening TradeInfoListActivity: 5 stores 2, 6 stores 1, 7 stores 4 and
		// 8 stores 3.
		switch (typeId.intValue()) {
		case 5://卖信息
			PlatformConstans.OBJECT_MAP.put("TRADETYPE", 2);
			ActivityAnimationUtils.commonTransition(SystemHomeActivity.this,
					TradeInfoListActivity.class,
					4);
			break;
		case 6://买信息
			PlatformConstans.OBJECT_MAP.put("TRADETYPE", 1);
			ActivityAnimationUtils.commonTransition(SystemHomeActivity.this,
					TradeInfoListActivity.class,
					4);
			break;
		case 7://招营销
			PlatformConstans.OBJECT_MAP.put("TRADETYPE", 4);
			ActivityAnimationUtils.commonTransition(SystemHomeActivity.this,
					TradeInfoListActivity.class,
					4);
			break;
		case 8://招技术
			PlatformConstans.OBJECT_MAP.put("TRADETYPE", 3);
			ActivityAnimationUtils.commonTransition(SystemHomeActivity.this,
					TradeInfoListActivity.class,
					4);
			break;
		case 21://行情资讯
			Intent nm = new Intent(SystemHomeActivity.this, CommProtypeSelectActivity.class);
			// Request code 6 ties the returned result to the branch in onActivityResult.
			startActivityForResult(nm, 6);
			break;
		case 22://朋友圈
			ActivityAnimationUtils.commonTransition(SystemHomeActivity.this,
					BbsThreadListActivity.class,
					4);
			break;
		case 31://加油站
			ActivityAnimationUtils.commonTransition(SystemHomeActivity.this,
					GasStationListActivity.class,
					4);
			break;
		case 32://天气预报
			ActivityAnimationUtils.commonTransition(SystemHomeActivity.this,
					WeatherActivity.class,
					4);
			break;
		}
	}

	/**
	 * 父类回调方法，用于右侧按钮点击事件处理
	 */
	public void execRightBtnListener(Integer typeId) {
		JEREHPropertiesTools propsHelper = new JEREHPropertiesTools(this,
				"vipInfo",
				Context.MODE_APPEND);
		SharedPreferences sharedPrefs = propsHelper.getSharePreferences();
		// commit writes synchronously, so the new value is stored before SystemMainActivity opens
		// and its home tab reads HOME_PAGE again in onCreate.
		SharedPreferences.Editor editor = sharedPrefs.edit();
		// An hpt of 1 stores 2; any other value stores 1.
		editor.putInt("HOME_PAGE", hpt == 1 ? 2 : 1);
		editor.commit();
		ActivityAnimationUtils.commonTransition(SystemHomeActivity.this,
				SystemMainActivity.class, 4);
	}

	/**
	 * 父类回调方法，用于跳转
	 */
	public void jumpToActivity() {
		// 执行系统退出
		super.toQuitSystem(0);
	}

	/**
	 * Only request 6 with result code 10006 is handled; the returned ptid extra is formatted to an
	 * int and passed on as CPTID.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 6){//行情资讯
			if (resultCode == 10006) {
				int cptid = JEREHCommNumTools.getFormatInt(data
						.getExtras().getInt("ptid"));
				ActivityAnimationUtils.commonTransition(SystemHomeActivity.this,
						IndustryInfoListActivity.class,
						4,
						new JEREHProperty("CPTID", cptid));
				
			}
		}
	}
}
