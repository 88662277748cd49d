/*
 * Builds a pull-to-refresh page that lists points-exchange records, ten per page, with an optional
 * keyword filter. The constructor inflates the shared list layout, sets up a memory cache for the
 * adapter, wires the list and footer, starts the first search, then shows or hides the search bar.
 * executeSearch sends the current search field text and page position to the service and replaces
 * pageUtils with the result. searchDatCallBack then merges those items into list, matching rows by
 * exchange id. Tapping a row stores its id in a shared map and opens the detail activity from the
 * owning activity, which also receives the result.
 */
package com.dorsara.system.helper.view;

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
import com.dorsara.system.buss.datacontrol.OtherControlService;
import com.dorsara.system.helper.activity.IntegralExchangeListActivity;
import com.dorsara.system.helper.activity.IntegralExchangeViewActivity;
import com.dorsara.system.helper.adapter.IntegralExchangeListAdapter;
import com.dorsara.system.helper.entity.CommIntegralExchange;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class IntegralExchangeListView extends BasePage {

	private List<CommIntegralExchange> list = new ArrayList<CommIntegralExchange>();
	private List<CommIntegralExchange> cacheList = new ArrayList<CommIntegralExchange>();
	private IntegralExchangeListAdapter adapter;
	private boolean isAllBySearch;
	/**
	 * Built in initListView before the adapter, and handed to the adapter.
	 */
	private LruMemoryCache mMemoryCache;
	/**
	 * The owning activity; it is used to start the detail screen, to receive its result, and as
	 * the target of execMethod.
	 */
	private IntegralExchangeListActivity obj;

	public IntegralExchangeListView(Context ctx, IntegralExchangeListActivity obj, ProgressBar menuPg, boolean isOpenSearch) {
		this.showLoading = true;
		this.ctx = ctx;
		this.menuPg = menuPg;
		this.obj=obj;
		initPages();
		initListView();
		// The search runs before the search bar is configured; executeSearch reads the search_text
		// view directly, so it does not depend on the listeners set up later.
		this.startSearchData(false, false);
		isOpenSearchMenu(isOpenSearch);
	}
	
	public void initPages() {
		view = LayoutInflater.from(ctx).inflate(
				R.layout.common_list_view, null);
		tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
		pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(10);
		if (menuPg != null) {
			menuPg.setVisibility(View.VISIBLE);
		}
	}

	public void execMethod(int id){
		try{
			// Looks up a public setCntid(Integer) on the owning activity's class at runtime. id is
			// autoboxed for invoke, and any lookup or invocation failure is only printed.
			Method cMethod=obj.getClass().getMethod("setCntid", Class.forName("java.lang.Integer"));
			cMethod.invoke(obj,id);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 初始化缓存
	 */
	private void initLruCache() {
		// Runtime max memory is converted to kilobytes, so a 256 MB heap gives 262144 KB and a
		// cache of 32768 KB.
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		// Use 1/8th of the available memory for this memory cache.
		int cacheSize = maxMemory / 8;
		mMemoryCache = new LruMemoryCache(cacheSize);
	}
	
	public void initListView(){
		initLruCache();
		pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		listView.addFooterView(footer.getView());
		
		// The adapter receives both the memory cache and the same list object that every merge
		// below fills.
		adapter = new IntegralExchangeListAdapter(ctx,mMemoryCache,list);
		listView.setAdapter(adapter);
		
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
					// The detail activity receives the selected id through the shared OBJECT_MAP
					// under "KEYID"; the id must be put there before startActivityForResult.
					// Request code 0 returns the result to obj.
					PlatformConstans.OBJECT_MAP.put("KEYID", list.get(position).getExchId());
					Intent intent=new Intent(obj, IntegralExchangeViewActivity.class);
					obj.startActivityForResult(intent,0);
				}
			}
		});

	}
	
	@Override
	public void executeSearchByLocal(int page, boolean alData) {
		// cacheList is rebuilt from whatever pageUtils currently holds, so it is empty when there
		// are no items.
		this.cacheList.clear();
		if (pageUtils.getItem() != null && !pageUtils.getItem().isEmpty()) {
			List<CommIntegralExchange> cacheTemp = (List<CommIntegralExchange>) pageUtils.getItem();
			cacheList.addAll(cacheTemp);
		}
	}
	
	@Override
	public void executeSearch(int page, boolean alData) {
		// The current search field text is sent on every request, so paging and refresh keep the
		// same filter until the field changes.
		String search_text = UIControlUtils.UITextControlsUtils.getUIText(view
				.findViewById(R.id.search_text), 1);
		pageUtils = OtherControlService.getIntExchList(ctx, pageUtils.getPageIndex(),
				pageUtils.getPageSize(),search_text);
		// Stored for searchDatCallBack: true appends the new page, and false replaces the rows.
		isAllBySearch = alData;
	}

	@Override
	public void dealDataCenter(boolean isCache, boolean alData) {
		// With alData false the target list is cleared first. For example, page 1 with 10 items
		// gives 10 rows; page 2 with alData true adds its items, but any item whose exchange id is
		// already listed replaces that row at its index.
		if (isCache) {
			if (!alData) {
				this.cacheList.clear();
			}
			List<CommIntegralExchange> listTemp = (List<CommIntegralExchange>) pageUtils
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
			List<CommIntegralExchange> listTemp = (List<CommIntegralExchange>) pageUtils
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
		// When the service returned no paging object or no items, the existing rows stay, and only
		// the placeholder and the refresh label are updated.
		if (pageUtils != null && pageUtils.getItem() != null) {
			dealDataCenter(false, isAllBySearch);
		}
		super.searchDatCallBack();
		tempImgPanelVisible();
		if(pageUtils!=null){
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
	public void updateData(List<CommIntegralExchange> tlist) {
		// After list is cleared, isExists only sees items already copied in this loop, so a later
		// item with a repeated exchange id overwrites the earlier one in place.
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
		// The empty-state panel is visible only while list has no rows.
		if(list.size()>0){
			tempImgPanel.setVisibility(View.GONE);
		}else{
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}
	
	public boolean isExists(CommIntegralExchange obj) {
		boolean isFlag = false;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getExchId()==obj.getExchId()) {
				isFlag = true;
				break;
			}
		}
		return isFlag;
	}

	public void update(CommIntegralExchange obj) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getExchId()== obj.getExchId()) {
				// The matching row is replaced at the same index, so the list order is kept.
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

				// When the field is emptied, the list returns to page 1 with no filter, without
				// the button being pressed.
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
					// A non-empty keyword restarts from page 1; an empty keyword shows a prompt
					// instead, which requires ctx to be a JEREHBaseActivity.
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
	
	public void excuteFlushPage(){
		// The rows are cleared and the adapter notified before reloading, so the old entries
		// disappear at once and loading is shown again for the new request.
		this.list.clear();
		adapter.notifyDataSetChanged();
		showLoading = true;
		super.flushPage();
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
