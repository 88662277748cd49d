/*
 * Lists trade entries for the trade type cached in OBJECT_MAP under "TRADETYPE" (1 to 4 set the
 * title and button labels). The entries are filtered by a product-type tab, a location, a machine
 * type, a brand and a price range. onCreate starts or refreshes the application's shared
 * LocationClient and watches the locAddr label. Its first non-empty text creates the
 * TradeListView, and later changes push new coordinates and address into that list and reload it.
 * initProductTypeInfo fetches product types on a worker thread and posts tab building back through
 * a Handler. stvCallBack maps the tab index to a product type id. The selector activities report
 * back through onActivityResult, keyed on result codes, and set the list's filters before flushing
 * it. Filter and tab callbacks reach a list only after one has been created.
 */
package com.dorsara.system.buss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.dorsara.platform.activity.CommAreaSelectActivity;
import com.dorsara.platform.activity.CommBrandSelectActivity;
import com.dorsara.platform.activity.CommMachTypeSelectActivity;
import com.dorsara.platform.activity.CommPriceRangeSelectActivity;
import com.dorsara.platform.activity.JEREHBasePullListActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.JEREHBaseViewWithScrollTab;
import com.dorsara.system.buss.datacontrol.OtherControlService;
import com.dorsara.system.buss.view.TradeListView;
import com.dorsara.system.main.activity.SystemMainActivity;
import com.dorsara.system.model.CommonProduct;
import com.valdafen.libpro.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TradeInfoListActivity extends JEREHBasePullListActivity {

	private JEREHBaseViewWithScrollTab stpv;
	
	private View view;
	
	private List<View> views = new ArrayList<View>();
	
	private LinearLayout contentView;
	
	private TradeListView listView;
	
	/**
	 * Taken from the application object, not created here.
	 */
	LocationClient mLocationClient;
		
	private String mtname;
	
	private String address;
	
	private Integer tradeType;
	
	private Integer brandId;
	
	private Double lng;
	private Double lat;
	
	private List<CommonProduct> plist = new ArrayList<CommonProduct>();
	
	/**
	 * Selected product type id. 0 means none was preselected, so the first loaded type is used.
	 */
	private int cptid = 0;
	
	private Integer mtid = 0;
	
	/**
	 * Tracks whether the search panel is open, which drives the submit button label.
	 */
	private boolean isOpened = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		view = LayoutInflater.from(this).inflate(R.layout.comm_list_activity_layout_bottom, null);
		//显示筛选按钮
		UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.tvBtnSubmit), true);
		UIControlUtils.UITextControlsUtils.setUIText(view.findViewById(R.id.tvBtnSubmit), 2, "筛选");
		// A caller can preselect a product-type tab through the "CPTID" map entry.
		cptid = JEREHCommNumTools.getFormatInt(PlatformConstans.OBJECT_MAP.get("CPTID"));
		setContentView(view);
		((CustomApplication) getApplication()).addrTextView = new WeakReference<TextView>((TextView) view.findViewById(R.id.locAddr));
		mLocationClient = ((CustomApplication) getApplication()).mLocationClient;
        // Starts the client on first use; otherwise asks the running client for a fresh location.
        if (!mLocationClient.isStarted()) {
        	mLocationClient.start();
        } else {
        	mLocationClient.requestLocation();
        }
        ((TextView) view.findViewById(R.id.locAddr)).addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Empty text is ignored, so no list exists until an address appears.
				if (!JEREHCommonStrTools.getFormatStr(((TextView) view.findViewById(R.id.locAddr)).getText()).equalsIgnoreCase("")) {
					// An address containing "/" clears the coordinates. Any other address takes
					// the application's current longitude and latitude.
					if (JEREHCommonStrTools.getFormatStr(((TextView) view.findViewById(R.id.locAddr)).getText()).contains("/")) {
						lng = null;
		    			lat = null;
					} else {
						lng = ((CustomApplication) getApplication()).getLontitude();
		    			lat = ((CustomApplication) getApplication()).getLatitude();
					}
					// Later changes update the existing list and reload it. The first change
					// creates the list with the address field, which is set only by an area pick,
					// rather than the label text.
					if (listView != null) {
						listView.setLng(lng);
						listView.setLat(lat);
						listView.setAddress(JEREHCommonStrTools.getFormatStr(((TextView) view.findViewById(R.id.locAddr)).getText()));
						listView.excuteFlushPage();
					} else {
						listView = new TradeListView(TradeInfoListActivity.this, null, true, cptid,
								tradeType, lng, lat, address, TradeInfoListActivity.this);
						//初始化页面内容
						if (listView != null) {
							initContent(listView.getView());
						}
					}
    			}
			}
		});
        ((RelativeLayout) view.findViewById(R.id.locLay)).setVisibility(View.VISIBLE);
        TextView cloc = (TextView) view.findViewById(R.id.changeLocView);
        cloc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(TradeInfoListActivity.this, CommAreaSelectActivity.class);
				// The area pick comes back through result code 10003 in onActivityResult.
				startActivityForResult(intent, 0);
			}
		});
		//内容层
		contentView = (LinearLayout) view.findViewById(R.id.contentView);
		Button btn1 = (Button) findViewById(R.id.typeBtn1);
		Button btn2 = (Button) findViewById(R.id.typeBtn2);
		// For a value outside 1 to 4, or a missing one, the title and buttons keep their layout
		// defaults.
		tradeType = (Integer) PlatformConstans.OBJECT_MAP.get("TRADETYPE");
		if (tradeType != null && tradeType.intValue() == 1) {
			UIControlUtils.UITextControlsUtils.setUIText(view.findViewById(R.id.top_title), 2, "出售信息");
			btn1.setText("发布出售");
			// These buttons only write TRADETYPE into the shared map and start nothing here.
			btn1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//设置MAP缓存的交易类型
					PlatformConstans.OBJECT_MAP.put("TRADETYPE", 1);
				}
			});
			btn2.setText("发布求购");
			btn2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//设置MAP缓存的交易类型
					PlatformConstans.OBJECT_MAP.put("TRADETYPE", 2);
				}
			});
		} else if (tradeType != null && tradeType.intValue() == 2) {
			UIControlUtils.UITextControlsUtils.setUIText(view.findViewById(R.id.top_title), 2, "求购信息");
			btn1.setText("发布出售");
			btn1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//设置MAP缓存的交易类型
					PlatformConstans.OBJECT_MAP.put("TRADETYPE", 1);
				}
			});
			btn2.setText("发布求购");
			btn2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//设置MAP缓存的交易类型
					PlatformConstans.OBJECT_MAP.put("TRADETYPE", 2);
				}
			});
		} else if (tradeType != null && tradeType.intValue() == 3) {
			UIControlUtils.UITextControlsUtils.setUIText(view.findViewById(R.id.top_title), 2, "租赁信息");
			btn1.setText("发布出租");
			btn1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//设置MAP缓存的交易类型
					PlatformConstans.OBJECT_MAP.put("TRADETYPE", 3);
				}
			});
			btn2.setText("发布求租");
			btn2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//设置MAP缓存的交易类型
					PlatformConstans.OBJECT_MAP.put("TRADETYPE", 4);
				}
			});
		} else if (tradeType != null && tradeType.intValue() == 4) {
			UIControlUtils.UITextControlsUtils.setUIText(view.findViewById(R.id.top_title), 2, "求租信息");
			btn1.setText("发布出租");
			btn1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//设置MAP缓存的交易类型
					PlatformConstans.OBJECT_MAP.put("TRADETYPE", 3);
				}
			});
			btn2.setText("发布求租");
			btn2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//设置MAP缓存的交易类型
					PlatformConstans.OBJECT_MAP.put("TRADETYPE", 4);
				}
			});
		}
		initProductTypeInfo();
	}
	
	public void initProductTypeInfo() {
		// The loading dialog stays up until the posted runnable dismisses it, which happens even
		// when no types were loaded.
		showSearchLoad(getResources().getString(R.string.string_load_ing));
		final Handler handler = new Handler();
		final Runnable mr = new Runnable() {

			@Override
			public void run() {

				// Runs on the thread that created the handler, which is the UI thread when called
				// from onCreate, so views can be changed.
				if (!(plist == null || plist.isEmpty())) {
					List<String> slist = new ArrayList<String>();
					// The first entry is dropped, so tab i matches plist.get(i) in stvCallBack.
					// For example, a result of [A, B, C] shows tabs B and C, and tab 0 maps to B.
					plist.remove(0);
					// With no preselection the first remaining type wins. Otherwise the last entry
					// whose id equals cptid is selected, and with no match tab 0 stays selected.
					if (cptid == 0 && plist != null && !plist.isEmpty() ) {
						cptid = plist.get(0).getProductTypeId();
					}
					int selected = 0;
					for (int i = 0; i < plist.size(); i++) {
						CommonProduct cp = plist.get(i);
						slist.add(cp.getProductName());
						if (cp.getProductTypeId() == cptid) {
							selected = i;
						}
					}
					stpv = new JEREHBaseViewWithScrollTab(TradeInfoListActivity.this, slist, views);
					LinearLayout tbLay = (LinearLayout) view.findViewById(R.id.tabLay);
					tbLay.addView(stpv.getView());
					stpv.setSelected(selected);
				}
				dismissDialog();
			}
		};

		Thread thread = new Thread() {

			public void run() {
				// plist is replaced wholesale on the worker thread and read on the UI thread only
				// after the post.
				plist = OtherControlService.getProtypeInfo(TradeInfoListActivity.this);
				handler.post(mr);
			}
		};
		thread.start();
	}

	public void stvCallBack(Integer tg) {
		// tg indexes plist after its head was removed.
		cptid = plist.get(tg).getProductTypeId();
		// Without a list only cptid changes, and it is passed to the list when the list is built
		// in the text watcher.
		if (listView != null) {
			listView.setPid(cptid);
			listView.setTradeType(tradeType);
			//刷新列表
			listView.excuteFlushPage();
			//初始化页面内容
			initContent(listView.getView());
		}
	}

	public void initContent(View view) {
		if (contentView != null && view != null) {
			contentView.removeAllViews();
			contentView.removeAllViewsInLayout();
			contentView.addView(view);
		}
	}
	
	/**
	 * Indexes 1, 2 and 3 open the machine type, brand and price range selectors. Any other index,
	 * or null, does nothing.
	 */
	public void searchType(Integer index) {
		if (index != null) {
			//1 机型 2 品牌 3 价格区间
			switch (index) {
			case 1: {
				Intent intent = new Intent(this, CommMachTypeSelectActivity.class);
				startActivityForResult(intent, 2);
				break;
			}
			case 2: {
				Intent intent = new Intent(this, CommBrandSelectActivity.class);
				startActivityForResult(intent, 4);
				break;
			}
			case 3: {
				Intent intent = new Intent(this, CommPriceRangeSelectActivity.class);
				startActivityForResult(intent, 7);
				break;
			}
			default:
				break;
			}
		}
	}
	
	/**
	 * Each call flips the search panel and swaps the label between "筛选" and "关闭". It does nothing
	 * before a list exists.
	 */
	public void execRightBtnListener(Integer tg) {
		if (listView != null) {
			if (isOpened) {
				listView.initSearch(false);
				isOpened = false;
				UIControlUtils.UITextControlsUtils.setUIText(view.findViewById(R.id.tvBtnSubmit), 2, "筛选");
			} else {
				listView.initSearch(true);
				isOpened = true;
				UIControlUtils.UITextControlsUtils.setUIText(view.findViewById(R.id.tvBtnSubmit), 2, "关闭");
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatches on resultCode, not requestCode: 10002 machine type, 10003 area, 10004 brand,
		// 10007 price range.
		if (resultCode == 10002) {
			Bundle bundle = data.getExtras();
			mtid = bundle.getInt("mtid");
			if (listView != null) {
				listView.setMtid(mtid);
				listView.excuteFlushPage();
			}
		} else if (resultCode == 10003) {
			Bundle bundle = data.getExtras();
			String areaName = bundle.getString("areaName");
			// The area is stored and written to locAddr. This branch calls no flush itself.
			address = areaName;
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.locAddr), 2,
					areaName);
		} else if (resultCode == 10004) {
			Bundle bundle = data.getExtras();
			brandId = bundle.getInt("brandId");
			if (listView != null) {
				listView.setBrandId(brandId);
				listView.excuteFlushPage();
			}
		} else if (resultCode == 10007) {
			Bundle bundle = data.getExtras();
			// Bundle.getLong returns 0 for a missing key, so an absent bound becomes 0.
			Long lowPrice = bundle.getLong("lowPrice");
			Long highPrice = bundle.getLong("highPrice");
			if (listView != null) {
				listView.setLowPrice(lowPrice);
				listView.setHighPrice(highPrice);
				listView.excuteFlushPage();
			}
		}
	}
	
	@Override
	public void jumpToActivity() {
		// Back navigation opens SystemMainActivity with transition 4 instead of calling the base
		// implementation.
		ActivityAnimationUtils.commonTransition(TradeInfoListActivity.this, SystemMainActivity.class, 4);
	}

}
