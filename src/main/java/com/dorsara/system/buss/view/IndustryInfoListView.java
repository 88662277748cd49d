/*
 * Displays a paginated list of news items in a pull-to-refresh list and opens a detail screen when
 * an item is tapped. Each remote search replaces pageUtils with the page that OtherControlService
 * returns for ptid, ntid, vipId and the search keyword. searchDatCallBack then merges that page
 * into list, which backs the adapter. Items are merged by news id: an item whose id is already
 * present replaces that entry in place, and any other item is appended. The empty placeholder
 * panel is shown while list is empty.
 */
package com.dorsara.system.buss.view;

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
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.page.base.BasePage;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.tools.JEREHProperty;
import com.dorsara.platform.tools.LruMemoryCache;
import com.dorsara.platform.ui.pull.FooterView;
import com.dorsara.platform.ui.pull.PullToRefreshListView;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.dorsara.system.buss.adapter.ZfbNewsListAdapter;
import com.dorsara.system.buss.datacontrol.OtherControlService;
import com.dorsara.system.buss.entity.ZfbNews;
import com.dorsara.system.helper.activity.IndustryNewsViewActivity;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 说明：行业资讯展示页面；
 */
public class IndustryInfoListView extends BasePage {

	/**
	 * Backing list shared with the adapter, which is handed this same list at construction and
	 * again through setList after each merge.
	 */
	private List<ZfbNews> list = new ArrayList<ZfbNews>();
	
	
	/**
	 * Filled from pageUtils items by executeSearchByLocal and then pushed into list by
	 * searchDatCallBackByLocal.
	 */
	private List<ZfbNews> cacheList = new ArrayList<ZfbNews>();
	private ZfbNewsListAdapter adapter;
	private LruMemoryCache mMemoryCache;
	
	private int ptid = 0; // 资讯父栏目ID
	private int ntid = 0; // 资讯子栏目ID
	/**
	 * Target whose setCntid(Integer) method execMethod calls by reflection.
	 */
	private Object obj;
	/**
	 * Carries the append-or-replace choice from executeSearch to the later searchDatCallBack.
	 */
	private boolean isAllBySearch;
	private int vipId;

	public IndustryInfoListView(Context ctx, Object obj, ProgressBar menuPg,
			boolean isOpenSearch, int ptid, int ntid, int vipId) {

		this.showLoading = true;
		this.ctx = ctx;
		this.menuPg = menuPg;
		this.ptid = ptid;
		this.ntid = ntid;
		this.obj = obj;
		this.vipId = vipId;

		// initPages must run before initListView, because initListView looks up its widgets on the
		// view that initPages inflates.
		initPages();
		initListView();

		// 启动远程服务数据
		startSearchData(false, false);

		this.isOpenSearchMenu(isOpenSearch);
	}

	public void initPages() {
		view = LayoutInflater.from(ctx).inflate(R.layout.common_list_view,
				null);

		tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
		pageUtils = new JEREHPageUtils();
		// Ten items per page, passed to the service as the page size in executeSearch.
		pageUtils.setPageSize(10);
		if (menuPg != null)
			menuPg.setVisibility(View.VISIBLE);
	}

	/**
	 * Looks up a public setCntid taking Integer on obj and calls it with index boxed to Integer.
	 * Any exception, including a null obj or a missing method, is printed and otherwise ignored.
	 */
	public void execMethod(int index) {
		try {
			Method cMethod = obj.getClass().getMethod("setCntid",
					Class.forName("java.lang.Integer"));
			cMethod.invoke(obj, index);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	private void initLruCache(){
		// maxMemory is in bytes, so this is kilobytes. For example, 256 MB gives 262144, and one
		// eighth of that, 32768, becomes the cache size.
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);  
		  
        int cacheSize = maxMemory / 8;  
  
        mMemoryCache = new LruMemoryCache(cacheSize); 
	}

	public void initListView() {
		initLruCache();
		
		pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		// The footer is added before setAdapter, which older Android list views require for
		// footers to be shown.
		listView.addFooterView(footer.getView());
		adapter = new ZfbNewsListAdapter(ctx, mMemoryCache, list);
		listView.setAdapter(adapter);
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			public void onRefresh() {
				if (menuPg != null)
					menuPg.setVisibility(View.VISIBLE);
				flushPage();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The footer row sits at position list.size(), so this bound stops footer taps
				// from opening a detail screen.
				if (position < list.size() && list.get(position) != null) {
					ActivityAnimationUtils.commonTransition(
							(JEREHBaseActivity) ctx, IndustryNewsViewActivity.class,
							4,
							new JEREHProperty[] {
									new JEREHProperty("KEYID",
											list.get(position).getNewId()),
									new JEREHProperty("CPTID", ptid),
									new JEREHProperty("CNTID", ntid) });
				}
			}
		});
	}
	
	/**
	 * Leaves cacheList empty when pageUtils has no item list or an empty one; otherwise it copies
	 * the current page into cacheList.
	 */
	public void executeSearchByLocal(int flag,boolean isAll){
		cacheList.clear();
		if(pageUtils.getItem()!=null){
			if(pageUtils.getItem().isEmpty()){
				return;
			}
		}else{
			return;
		}
		List<ZfbNews> item = (List<ZfbNews>) pageUtils.getItem();
		cacheList.addAll(item);
	}

	/**
	 * Reads the keyword from the search box and requests the current page index. The returned
	 * object replaces pageUtils, so the next page number and items come from it.
	 */
	public void executeSearch(int flag,boolean isAll) {
		String keyWord = UIControlUtils.UITextControlsUtils.getUIText(
				view.findViewById(R.id.search_text), 1);
		pageUtils = OtherControlService.getNewsList(ctx,
				pageUtils.getPageIndex(), pageUtils.getPageSize(), ptid, ntid,
				0, keyWord, vipId);
		isAllBySearch = isAll;
	}

	/**
	 * When isAll is false, the target list is cleared first, so the page replaces the content;
	 * when true, the page is appended. For example, with list ids [1,2] and incoming [2,3], isAll
	 * true gives [1,2',3] and false gives [2,3].
	 */
	public void dealDataCenter(boolean isCache, boolean isAll) {
		if (isCache) {
			if (!isAll) {
				cacheList.clear();
			}
			List<ZfbNews> item = (List<ZfbNews>) pageUtils.getItem();
			for (int i = 0; i < item.size(); i++) {
				if (isExists(item.get(i))) {
					update(item.get(i));
				} else {
					cacheList.add(item.get(i));
				}
			}
		} else {
			if (!isAll) {
				list.clear();
			}
			List<ZfbNews> item = (List<ZfbNews>) pageUtils.getItem();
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

	/**
	 * Merges only when a result with items exists, and the refresh time is stamped only when
	 * pageUtils is non-null.
	 */
	public void searchDatCallBack() {
		if (pageUtils != null) {
			if (pageUtils.getItem() != null) {
				this.dealDataCenter(false, isAllBySearch);
			}
		}
		super.searchDatCallBack();
		this.tempImgPanelVisible();
		if (pageUtils != null) {
			pullListView.setLastRefreshTime(JEREHCommonDateTools
					.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
		}
	}
	
	public void searchDatCallBackByLocal(){
		updateData(cacheList);
		super.searchDatCallBackByLocal();
		this.tempImgPanelVisible();
	}
	
	/**
	 * Because list is cleared before the loop, duplicates within tlist collapse onto their first
	 * position with the last copy kept. For example, ids [5,6,5'] become [5',6].
	 */
	public void updateData(List<ZfbNews> tlist){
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
			tempImgPanel.setVisibility(View.GONE);
		} else {
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Linear scan of list comparing getNewId with ==; it returns at the first match.
	 */
	public boolean isExists(ZfbNews obj) {
		boolean flag = false;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getNewId() == obj.getNewId()) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * Replaces the first entry with the same id at the same index; when no entry matches, list is
	 * left unchanged.
	 */
	public void update(ZfbNews obj) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getNewId() == obj.getNewId()) {
				list.remove(i);
				list.add(i, obj);
				break;
			}
		}
	}

	/**
	 * 是否显示搜索条
	 */
	private void isOpenSearchMenu(boolean isOpen) {
		if (isOpen) {
			UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.searchMenu),
					true);
			initSearchOnClickListener();
		} else {
			UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.searchMenu),
					false);
		}
	}

	/*
	 * 初始化查询事件 /
	 */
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
					// Clearing the search box resets to page 1 and reloads the list without a
					// keyword.
					if (JEREHCommonStrTools.getFormatStr(nameEditText.getText())
							.equalsIgnoreCase("")) {
						pageUtils.setPageIndex(1);
						startSearchData(false, false);
					}
				}

			});

			imageBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// An empty keyword shows a toast asking for a search term instead of
					// searching.
					if (JEREHCommonStrTools.getFormatStr(nameEditText.getText())
							.equalsIgnoreCase("")) {
						((JEREHBaseActivity) ctx).commonToastDefined("请输入查询关键字", 18);
					} else {
						pageUtils.setPageIndex(1);
						startSearchData(false, false);
					}
				}

			});
		} catch (Exception e) {
		}
	}

	/**
	 * Empties the list and refreshes the adapter before the base flush, so old rows disappear
	 * while the reload is pending.
	 */
	public void excuteFlushPage() {
		list.clear();
		adapter.notifyDataSetChanged();
		showLoading = true;
		super.flushPage();
	}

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

	public int getPtid() {
		return ptid;
	}

	public void setPtid(int ptid) {
		this.ptid = ptid;
	}

	public int getNtid() {
		return ntid;
	}

	public void setNtid(int ntid) {
		this.ntid = ntid;
	}
}
