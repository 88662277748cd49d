/*
 * Shows a paged, pull-to-refresh list of PhoneMachTrade records, filtered by keyword, type, brand,
 * price and location. A fetch runs through executeSearch, which replaces pageUtils with the page
 * returned by TradeInfoControlService. searchDatCallBack then merges those items into list through
 * dealDataCenter, and the adapter redraws. A separate local path copies pageUtils items into
 * cacheList, and searchDatCallBackByLocal rebuilds list from them. Filters set from outside, or
 * cleared by the reset text, only take effect on the next fetch. Tapping a row hands the record to
 * a detail screen through the shared static OBJECT_MAP.
 */
package com.dorsara.system.buss.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.page.base.BasePage;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.tools.LruMemoryCache;
import com.dorsara.platform.ui.pull.FooterView;
import com.dorsara.platform.ui.pull.PullToRefreshListView;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.dorsara.system.buss.activity.TradeInfoDetailActivity;
import com.dorsara.system.buss.activity.TradeInfoListActivity;
import com.dorsara.system.buss.adapter.TradeListAdapter;
import com.dorsara.system.buss.datacontrol.TradeInfoControlService;
import com.dorsara.system.buss.entity.PhoneMachTrade;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;

public class TradeListView extends BasePage {
	/**
	 * Rows shown by the adapter, which is handed this same list object in initListView, so changes
	 * here only need notifyDataSetChanged.
	 */
	private List<PhoneMachTrade> list = new ArrayList<PhoneMachTrade>();

	private TradeListAdapter adapter;

	/**
	 * Holds items copied from pageUtils on the local search path until searchDatCallBackByLocal
	 * moves them into list.
	 */
	private List<PhoneMachTrade> cacheList = new ArrayList<PhoneMachTrade>();

	/**
	 * Carries the isAll flag from executeSearch to searchDatCallBack, where it decides whether
	 * list is cleared before merging.
	 */
	private boolean isAllBySearch;

	private int pid;

	private int tradeType;
	
	private int mtid;
	
	private int brandId;
	
	/**
	 * The price bounds stay null until the reset text sets them to 0, and they are passed to
	 * getTradeList in either state.
	 */
	private Long lowPrice;
	
	private Long highPrice;
	
	private Double lng;
	
	private Double lat;
	
	private String address;
	
	/**
	 * Set only by the longer constructor; row clicks and the three filter rows call into it.
	 */
	private TradeInfoListActivity act;
	
	/**
	 * Sets up the layout, list and search bar, then starts the first load at once, so every field
	 * the search needs must be assigned before startSearchData.
	 */
	public TradeListView(Context ctx, ProgressBar menuPg,
			boolean isOpenSearch, int pid, int tradeType) {
		super();
		this.showLoading = true;
		this.ctx = ctx;
		this.menuPg = menuPg;
		this.pid = pid;
		this.tradeType = tradeType;
		initPages();
		initListView();
		isOpenSearchMenu(isOpenSearch);
		startSearchData(false, false);
	}

	/**
	 * Same as the shorter constructor, but also stores the location and the owning activity used
	 * by getTradeList, row clicks and the filter rows.
	 */
	public TradeListView(Context ctx, ProgressBar menuPg,
			boolean isOpenSearch, int pid, int tradeType,Double lng,Double lat,String address,TradeInfoListActivity act) {
		super();
		this.showLoading = true;
		this.ctx = ctx;
		this.menuPg = menuPg;
		this.pid = pid;
		this.tradeType = tradeType;
		this.lat=lat;
		this.lng=lng;
		this.address=address;
		this.act=act;
		initPages();
		initListView();
		isOpenSearchMenu(isOpenSearch);
		startSearchData(false, false);
	}

	public void initPages() {
		view = LayoutInflater.from(ctx).inflate(
				R.layout.common_list_view_style1, null);
		tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
		pageUtils = new JEREHPageUtils();
		// Each fetch asks for 10 records per page.
		pageUtils.setPageSize(10);
		if (menuPg != null)
			menuPg.setVisibility(View.VISIBLE);
	}

	private LruMemoryCache mMemoryCache;

	/**
	 * Lru内存
	 */
	private void initLruCache() {
		// The cache budget is an eighth of the maximum heap in kilobytes; a 256 MB heap gives
		// 262144 / 8 = 32768.
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		int cacheSize = maxMemory / 8;
		mMemoryCache = new LruMemoryCache(cacheSize);
	}

	public void initListView() {
		initLruCache();
		pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		listView.addFooterView(footer.getView());
		// The adapter shares the memory cache built just above, so initLruCache must run first.
		adapter = new TradeListAdapter(ctx, mMemoryCache, list);
		listView.setAdapter(adapter);
		pullListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onRefresh() {
						if (menuPg != null)
							menuPg.setVisibility(View.VISIBLE);
						flushPage();
					}
				});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions outside the list are skipped. The footer row added in initListView has
				// a position equal to list.size().
				if (position < list.size() && null != list.get(position)) {
					// The chosen record and pid travel to the detail screen through the static
					// OBJECT_MAP under the keys TRADE_INFO and CPTID, not through the intent.
					PlatformConstans.OBJECT_MAP.put("TRADE_INFO",
							list.get(position));
					PlatformConstans.OBJECT_MAP.put("CPTID", pid);
					Intent jumpIntent = new Intent(act,
							TradeInfoDetailActivity.class);
					act.startActivityForResult(jumpIntent, 0);
				}
			}
		});
		
		TextView tv_reset = (TextView) view.findViewById(R.id.tv_reset);
		tv_reset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears every filter and the keyword text before reloading, so the next
				// getTradeList call goes out with zero ids and zero prices.
				mtid=0;
				brandId=0;
				lowPrice=0l;
				highPrice=0l;

				UIControlUtils.UITextControlsUtils.setUIText(view
						.findViewById(R.id.search_text), 1, "");
				excuteFlushPage();
			}
		});
	}

	@Override
	public void executeSearchByLocal(int page, boolean isAll) {
		// The local path fills only cacheList; list changes later, in searchDatCallBackByLocal.
		cacheList.clear();
		if (null != pageUtils.getItem() && !pageUtils.getItem().isEmpty()) {
			List<PhoneMachTrade> item = (List<PhoneMachTrade>) pageUtils
					.getItem();
			cacheList.addAll(item);
		}
	}

	@Override
	public void executeSearch(int page, boolean isAll) {
		String keyWord = UIControlUtils.UITextControlsUtils.getUIText(view
				.findViewById(R.id.search_text), 1);
		// The source is picked in order: an ISCOL entry in OBJECT_MAP gives the collected list,
		// tradeType 0 gives the user's own list, and any other type gives the filtered,
		// location-aware list.
		if (null != PlatformConstans.OBJECT_MAP.get("ISCOL")) {
			// The page index and size are read from the old pageUtils before the returned object
			// replaces it.
			pageUtils = TradeInfoControlService.getColTradeList(ctx, pageUtils
					.getPageIndex(), pageUtils.getPageSize(), keyWord, pid);
		} else {
			if (tradeType == 0) {
				pageUtils = TradeInfoControlService.getMyTradeList(ctx,
						pageUtils.getPageIndex(), pageUtils.getPageSize(),
						keyWord, pid);
			} else {
				pageUtils = TradeInfoControlService.getTradeList(ctx,
						pageUtils.getPageIndex(), pageUtils.getPageSize(),
						keyWord, pid, tradeType, mtid, brandId, lowPrice, highPrice,lng,lat,address);
			}
		}
		isAllBySearch = isAll;
	}

	@Override
	public void dealDataCenter(boolean isCache, boolean isAll) {
		// If isAll is false, the target list is emptied first, so the page replaces the old rows;
		// if true, rows are merged in.
		if (isCache) {
			if (!isAll)
				cacheList.clear();
			List<PhoneMachTrade> item = (List<PhoneMachTrade>) pageUtils
					.getItem();
			// Duplicate checks and replacements work on list even in the cache branch; only new
			// ids are appended to cacheList.
			for (int i = 0; i < item.size(); i++) {
				if (isExists(item.get(i))) {
					update(item.get(i));
				} else {
					cacheList.add(item.get(i));
				}
			}
		} else {
			if (!isAll)
				list.clear();
			List<PhoneMachTrade> item = (List<PhoneMachTrade>) pageUtils
					.getItem();
			// Merge by tradeId: with list holding ids 1,2 and isAll true, a page of 2,3 replaces 2
			// in place and appends 3, giving 1,2,3.
			for (int i = 0; i < item.size(); i++) {
				if (isExists(item.get(i))) {
					update(item.get(i));
				} else {
					list.add(item.get(i));
				}
			}
		}
		adapter.setList(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void searchDatCallBack() {
		// Items are merged only when the fetch returned a pageUtils with items, so a failed fetch
		// keeps the current rows.
		if (pageUtils != null && pageUtils.getItem() != null) {
			dealDataCenter(false, isAllBySearch);
		}
		super.searchDatCallBack();
		tempImgPanelVisible();
		if (null != pageUtils)
			pullListView.setLastRefreshTime(JEREHCommonDateTools
					.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
	}

	@Override
	public void searchDatCallBackByLocal() {
		// Rebuilds the visible rows from cacheList before the base callback runs, then updates the
		// placeholder.
		updateData(cacheList);
		super.searchDatCallBackByLocal();
		tempImgPanelVisible();
	}

	/**
	 * Empties list and refills it from tlist; a tradeId repeated inside tlist replaces the earlier
	 * row at its position instead of adding a second row.
	 */
	public void updateData(List<PhoneMachTrade> tlist) {
		list.clear();
		for (int i = 0; i < tlist.size(); i++) {
			if (isExists(tlist.get(i))) {
				update(tlist.get(i));
			} else {
				list.add(tlist.get(i));
			}
		}
		adapter.setList(list);
		adapter.notifyDataSetChanged();

	}

	public void tempImgPanelVisible() {
		if (list.size() > 0) {
			// The placeholder is shown only while no rows are loaded.
			tempImgPanel.setVisibility(View.GONE);
		} else {
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Linear scan comparing tradeId against every loaded row, stopping at the first match.
	 */
	public boolean isExists(PhoneMachTrade obj) {
		boolean found = false;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getTradeId() == obj.getTradeId()) {
				found = true;
				break;
			}
		}
		return found;
	}

	public void update(PhoneMachTrade obj) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getTradeId() == obj.getTradeId()) {
				// Removing and re-inserting at index i keeps the row in the same position while
				// swapping in the new object.
				list.remove(i);
				list.add(i, obj);
				break;
			}
		}
	}

	/**
	 * Shows or hides the search menu, the filter row and the divider line together.
	 */
	public void initSearch(boolean open) {
		UIControlUtils.UIStyleControlUtils.setVisibility(view
				.findViewById(R.id.searchMenu), open);
		UIControlUtils.UIStyleControlUtils.setVisibility(view
				.findViewById(R.id.rl_searchFilter), open);
		UIControlUtils.UIStyleControlUtils.setVisibility(view
				.findViewById(R.id.v_line), open);
	}

	/**
	 * 查询信息输入框
	 * 
	 * @param isOpen
	 *            true：显示 false:不显示
	 */
	private void isOpenSearchMenu(boolean isOpen) {
		// Closing hides only the menu and the filter row, while opening wires up the listeners;
		// v_line is left as it is.
		if (isOpen)
			initSearchOnClickListener();
		else {
			UIControlUtils.UIStyleControlUtils.setVisibility(view
					.findViewById(R.id.searchMenu), false);
			UIControlUtils.UIStyleControlUtils.setVisibility(view
					.findViewById(R.id.rl_searchFilter), false);
		}
	}

	/**
	 * 设置相关查询控件，查询操作
	 */
	public void initSearchOnClickListener() {
		// Any exception while looking up or wiring these views is caught and ignored, so a layout
		// missing one of them leaves the later listeners unset.
		try {
			ImageButton imageBtn = (ImageButton) view
					.findViewById(R.id.searchBtn);
			final EditText nameEditText = (EditText) view
					.findViewById(R.id.search_text);
			nameEditText.setHint("可输入品牌或设备类型进行筛选");
			imageBtn.setFocusable(false);
			imageBtn.setFocusableInTouchMode(false);
			imageBtn.requestFocus();
			nameEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Erasing the keyword reloads from page 1 right away, so the unfiltered list
					// comes back without pressing the button.
					if (JEREHCommonStrTools.getFormatStr(
							nameEditText.getText()).equalsIgnoreCase("")) {
						pageUtils.setPageIndex(1);
						startSearchData(false, false);
					}
				}
			});
			imageBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty keyword shows a toast instead of searching, which needs ctx to be a
					// JEREHBaseActivity or the cast fails.
					if (JEREHCommonStrTools.getFormatStr(
							nameEditText.getText()).equalsIgnoreCase("")) {
						((JEREHBaseActivity) ctx).commonToastDefined("请输入查询关键字",
								18.0F);
					} else {
						pageUtils.setPageIndex(1);
						startSearchData(false, false);
					}
				}
			});
			
			LinearLayout ll_searchMt = (LinearLayout) view
			.findViewById(R.id.ll_searchMt);
			
			LinearLayout ll_searchBrand = (LinearLayout) view
			.findViewById(R.id.ll_searchBrand);
			
			LinearLayout ll_searchPrice = (LinearLayout) view
			.findViewById(R.id.ll_searchPrice);
			
			// The three filter rows pass codes 1, 2 and 3 to act.searchType, which is expected to
			// set the matching filter fields.
			ll_searchMt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					act.searchType(1);
				}
			});
			ll_searchBrand.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					act.searchType(2);
				}
			});
			
			ll_searchPrice.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					act.searchType(3);
				}
			});
		} catch (Exception e) {
		}
	}
	
	public void excuteFlushPage() {
		// Clearing and notifying before the flush makes the old rows disappear at once rather than
		// staying until the new page arrives.
		list.clear();
		adapter.notifyDataSetChanged();
		this.showLoading=true;
		super.flushPage();
	}

	@Override
	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	@Override
	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public int getTradeType() {
		return tradeType;
	}

	public void setTradeType(int tradeType) {
		this.tradeType = tradeType;
	}

	public int getMtid() {
		return mtid;
	}

	/**
	 * Filter setters only store the value; nothing reloads here, and the value is read by the next
	 * executeSearch.
	 */
	public void setMtid(int mtid) {
		this.mtid = mtid;
	}

	public int getBrandId() {
		return brandId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public Long getLowPrice() {
		return lowPrice;
	}

	public void setLowPrice(Long lowPrice) {
		this.lowPrice = lowPrice;
	}

	public Long getHighPrice() {
		return highPrice;
	}

	public void setHighPrice(Long highPrice) {
		this.highPrice = highPrice;
	}

	public Double getLng() {
		return lng;
	}

	public void setLng(Double lng) {
		this.lng = lng;
	}

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

		
}
