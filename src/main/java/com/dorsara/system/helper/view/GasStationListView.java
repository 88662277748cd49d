/*
 * Builds a pull-to-refresh page that lists nearby gas-station points for a given coordinate
 * string, ten per page. The constructor inflates the shared list layout, wires the list, footer
 * and optional search bar, then starts the first search. executeSearch replaces pageUtils with the
 * service's result for the stored coordinates, and searchDatCallBack merges that page's items into
 * list, which the adapter renders. The local path copies pageUtils items into cacheList, and
 * searchDatCallBackByLocal pushes them to the screen. Rows are matched by location text, ignoring
 * case, so a repeated location replaces the earlier row instead of adding a new one.
 */
package com.dorsara.system.helper.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.page.base.BasePage;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.pull.FooterView;
import com.dorsara.platform.ui.pull.PullToRefreshListView;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.dorsara.system.helper.adapter.GasStationListAdapter;
import com.dorsara.system.helper.datacontrol.LocalPoiControlService;
import com.dorsara.system.model.LocalPointInfo;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;

public class GasStationListView extends BasePage {

	/**
	 * Rows shown on screen; the adapter is built on this same list, and every merge ends with
	 * setList(list) and a notify.
	 */
	private List<LocalPointInfo> list = new ArrayList<LocalPointInfo>();
	/**
	 * Items taken from the local path, held until searchDatCallBackByLocal copies them into list.
	 */
	private List<LocalPointInfo> cacheList = new ArrayList<LocalPointInfo>();
	private GasStationListAdapter adapter;
	/**
	 * Set by executeSearch so that searchDatCallBack knows whether to append the new page (true)
	 * or replace the list (false).
	 */
	private boolean isAllBySearch;
	private String latlng;//纬度,经度

	public GasStationListView(Context ctx, ProgressBar menuPg,String latlng,boolean isOpenSearch) {
		// Loading is turned on before any view exists, so the first search started below shows its
		// loading state.
		this.showLoading = true;
		this.ctx = ctx;
		this.menuPg = menuPg;
		this.latlng = latlng;
		initPages();
		initListView();
		isOpenSearchMenu(isOpenSearch);
		// The first search runs only after the list and adapter exist, because the callbacks write
		// into adapter and tempImgPanel.
		this.startSearchData(false, false);
	}
	
	public void initPages() {
		view = LayoutInflater.from(ctx).inflate(
				R.layout.common_list_view, null);
		tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
		pageUtils = new JEREHPageUtils();
		// Fixes ten items per request; executeSearch passes this size and the current page index
		// to the service.
		pageUtils.setPageSize(10);
		if (menuPg != null) {
			menuPg.setVisibility(View.VISIBLE);
		}
	}

	public void initListView(){
		pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		// The footer is added before setAdapter, because ListView on older Android releases
		// accepts footers only before an adapter is set.
		footer = new FooterView(ctx, this);
		listView.addFooterView(footer.getView());
		
		adapter = new GasStationListAdapter(ctx,list);
		listView.setAdapter(adapter);
		
	    // Pulling down shows the menu progress bar again, then reloads through flushPage.
	    pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            public void onRefresh() {
                if (menuPg != null) {
					menuPg.setVisibility(View.VISIBLE);
				}
                flushPage();
            }
        });
	    
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(position<list.size()&&list.get(position)!=null){
				}
			}
		});

	}
	
	@Override
	public void executeSearchByLocal(int page, boolean alData) {
		// The cache list is emptied first, so it holds only the items currently in pageUtils, or
		// nothing when pageUtils has none.
		this.cacheList.clear();
		if (pageUtils.getItem() != null && !pageUtils.getItem().isEmpty()) {
			List<LocalPointInfo> cacheTemp = (List<LocalPointInfo>) pageUtils.getItem();
			cacheList.addAll(cacheTemp);
		}
	}
	
	@Override
	public void executeSearch(int page, boolean alData) {
		// The request URL is the local geocoding base with the stored coordinates appended, along
		// with a fixed category keyword; the returned object replaces pageUtils, including its
		// page index and items.
		pageUtils = LocalPoiControlService.getPoiList(ctx,
				PlatformConstans.GeocodingApi.LOCAL_URL+latlng, pageUtils.getPageIndex(),pageUtils.getPageSize(),
				"加油站");
		isAllBySearch = alData;
	}

	@Override
	public void dealDataCenter(boolean isCache, boolean alData) {
		// isCache picks the target list: cacheList for cached data, list for live data. alData
		// false clears the target first, so page 1 with 10 items gives 10 rows, and a later page
		// with alData true appends to 20, except items whose location is already listed, which
		// replace that row in place.
		if (isCache) {
			if (!alData) {
				this.cacheList.clear();
			}
			List<LocalPointInfo> listTemp = (List<LocalPointInfo>) pageUtils
					.getItem();
			for (int i = 0; i < listTemp.size(); i++) {
				if (isExists(listTemp.get(i))) {
					update(listTemp.get(i));
				} else {
					cacheList.add(listTemp.get(i));
				}
			}
		} else {
			if (!alData) {
				this.list.clear();
			}
			List<LocalPointInfo> listTemp = (List<LocalPointInfo>) pageUtils
					.getItem();
			for (int i = 0; i < listTemp.size(); i++) {
				if (isExists(listTemp.get(i))) {
					update(listTemp.get(i));
				} else {
					list.add(listTemp.get(i));
				}
			}
		}
		adapter.setList(list);	
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void searchDatCallBack() {
		// Merging is skipped when the service returned no paging object or no items, which leaves
		// the rows already shown on screen.
		if (pageUtils != null && pageUtils.getItem() != null) {
			dealDataCenter(false, isAllBySearch);
		}
		super.searchDatCallBack();
		tempImgPanelVisible();
		if(pageUtils!=null){
			// The last-refresh label is stamped only when a paging object came back.
			pullListView.setLastRefreshTime(JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
		}
	}
	
	@Override
	public void searchDatCallBackByLocal() {
		updateData(this.cacheList);
		super.searchDatCallBackByLocal();
		tempImgPanelVisible();
	}

	/**
	 * 更新缓存数据到界面
	 */
	public void updateData(List<LocalPointInfo> tlist) {
		// Because list is cleared first, isExists only matches items added earlier in this loop;
		// if tlist holds two items with the same location, the second overwrites the first at its
		// index.
		this.list.clear();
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
	
	public void tempImgPanelVisible(){
		// The placeholder panel appears only when there are no rows to show.
		if(list.size()>0){
			tempImgPanel.setVisibility(View.GONE);
		}else{
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}
	
	public boolean isExists(LocalPointInfo obj) {
		boolean isFlag = false;
		for (int i = 0; i < list.size(); i++) {
			// Locations are compared ignoring case, so "A" and "a" count as the same point.
			if (list.get(i).getLocation().equalsIgnoreCase(obj.getLocation())) {
				isFlag = true;
				break;
			}
		}
		return isFlag;
	}

	public void update(LocalPointInfo obj) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getLocation().equalsIgnoreCase(obj.getLocation())) {
				// Removing and then inserting at the same index keeps the row's position in the
				// list.
				list.remove(i);
				list.add(i, obj);
				break;
			}
		}
	}
	
	/**
	 * 判断是否显示搜索内容
	 */
	private void isOpenSearchMenu(boolean isOpen) {
		if (isOpen) {
			UIControlUtils.UIStyleControlUtils.setVisibility(view
					.findViewById(R.id.searchMenu), true);
			initSearchOnClickListener();
		} else {
			UIControlUtils.UIStyleControlUtils.setVisibility(view
					.findViewById(R.id.searchMenu), false);
		}
	}
	
	public void initSearchOnClickListener() {
		try {
			final ImageButton imageBtn = (ImageButton) view
					.findViewById(R.id.searchBtn);
			final EditText nameEditText = (EditText) view
					.findViewById(R.id.search_text);
			imageBtn.setFocusable(false);
			imageBtn.setFocusableInTouchMode(false);
			imageBtn.requestFocus();
			nameEditText.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				// Clearing the field resets to page 1 and reloads, without the user pressing the
				// button.
				public void afterTextChanged(Editable s) {
					String searchKey = JEREHCommonStrTools
							.getFormatStr(nameEditText.getText());
					if (searchKey.equalsIgnoreCase("")) {
						pageUtils.setPageIndex(1);
						startSearchData(false, false);
					}
				}
			});
			imageBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String searchKey = JEREHCommonStrTools
							.getFormatStr(nameEditText.getText());
					// The button only searches when the field has text; otherwise the activity
					// shows a prompt asking for a keyword. This cast requires ctx to be a
					// JEREHBaseActivity.
					if (!searchKey.equalsIgnoreCase("")) {
						pageUtils.setPageIndex(1);
						startSearchData(false, false);
					} else {
						((JEREHBaseActivity) ctx)
								.commonToastDefined("请输入查询关键字", 18.0F);
					}
				}
			});
		} catch (Exception e) {

		}
	}
	
	@Override
	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}
	
	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}
	
}
