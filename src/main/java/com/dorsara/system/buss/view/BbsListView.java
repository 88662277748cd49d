/*
 * Builds a pull-to-refresh list of forum threads for one category id, optionally filtered by a
 * search keyword, and keeps it in step with pages returned by OtherControlService. The constructor
 * inflates the layout, wires the list, adapter and search bar, then calls startSearchData for the
 * first load. executeSearch stores the returned page in pageUtils and remembers whether it should
 * be appended. searchDatCallBack then merges that page into list, the one list the adapter shows,
 * matching threads by thread id so a repeated thread replaces its old row instead of adding a
 * second one. The local pair, executeSearchByLocal and searchDatCallBackByLocal, does the same
 * from items already held in pageUtils, staged through cacheList.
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
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.page.base.BasePage;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.tools.LruMemoryCache;
import com.dorsara.platform.ui.pull.FooterView;
import com.dorsara.platform.ui.pull.PullToRefreshListView;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.dorsara.system.buss.activity.BbsThreadDetailActivity;
import com.dorsara.system.buss.adapter.BbsThreadListAdapter;
import com.dorsara.system.buss.datacontrol.OtherControlService;
import com.dorsara.system.buss.entity.PhoneBbsThread;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;

public class BbsListView extends BasePage {

	/**
	 * 属性定义开始-----------------------------------------------------***
	 */
	// 列表对象
	private BbsThreadListAdapter adapter; // 数据适配器
	/**
	 * Every merge edits this one object in place, and the adapter is built on it in initListView,
	 * so the adapter always reads the current rows.
	 */
	private List<PhoneBbsThread> list = new ArrayList<PhoneBbsThread>(); // 主界面显示数据对象
	/**
	 * Staging list for the local path: executeSearchByLocal fills it from pageUtils, and
	 * searchDatCallBackByLocal copies it into list.
	 */
	private List<PhoneBbsThread> cacheList = new ArrayList<PhoneBbsThread>(); // 查询数据缓存列表
	private LruMemoryCache mMemoryCache; 
	/**
	 * Written by executeSearch from its isAll argument and read by searchDatCallBack, so the
	 * callback knows whether to append the page or replace the list.
	 */
	private boolean isAllBySearch; // 本次网络查询是否追加数据
	/**
	 * 属性定义结束-----------------------------------------------------***
	 */

	// 非配置参数数据获取对象
	private int cid; // 分类新闻id

	
	/**
	 * <p>
	 * 三位一体 构造方法
	 * </p>
	 * 
	 * @param ctx
	 * @param menuPg
	 * @param isOpenSearch
	 * @param cid
	 */
	public BbsListView(Context ctx, ProgressBar menuPg, boolean isOpenSearch,
			int cid) {
		// The calls must run in this order: initPages creates view and pageUtils, initListView and
		// isOpenSearchMenu look up widgets in view, and the first search reads both.
		showLoading = true;
		this.ctx = ctx;
		this.menuPg = menuPg;
		this.cid = cid;
		initPages();
		initListView();
		isOpenSearchMenu(isOpenSearch);
		startSearchData(false, false);
	}

	/**
	 * <p>
	 * 加载UI
	 * </p>
	 */
	public void initPages() {
		view = LayoutInflater.from(ctx).inflate(R.layout.common_list_view,
				null);
		tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
		pageUtils = new JEREHPageUtils();
        // Ten threads per page; executeSearch passes this size and the current page index to the
        // service.
        pageUtils.setPageSize(10);
        
        if(menuPg != null){
        	menuPg.setVisibility(View.VISIBLE);
        }
	}
	
	
	private void initLruCache(){
		//获取应用程序最大可用内存
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		//设置图片缓存占用1/8的内存空间
		int cacheSize = maxMemory / 8;
		// The size is in kilobytes. A 256 MB heap gives maxMemory 262144 and a cache of 32768, one
		// eighth of the heap.
		mMemoryCache = new LruMemoryCache(cacheSize);
	}

	/**
	 * <p>
	 * 初始化列表
	 * </p>
	 * return: void
	 */
	public void initListView() {
		
		// The cache is created first because the adapter built below takes it as an argument.
		initLruCache();
		pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		listView.addFooterView(footer.getView());
		adapter = new BbsThreadListAdapter(ctx, list, mMemoryCache);
		listView.setAdapter(adapter);
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if(menuPg != null){
					menuPg.setVisibility(View.VISIBLE);
				}
				
				flushPage();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A position outside the thread rows, such as the footer row or any row of an
				// empty list, returns without opening anything.
				if (position >= list.size() || list.get(position) == null) {
					return;
				}
				// The chosen thread goes into the shared OBJECT_MAP under the key BBS_THREAD
				// before the detail activity is started.
				PlatformConstans.OBJECT_MAP
						.put("BBS_THREAD", list.get(position));
				ActivityAnimationUtils.commonTransition(
						(JEREHBaseActivity) ctx,
						BbsThreadDetailActivity.class, 4);
			}
		});
	}

	/**
	 * <p>
	 * 获取本地数据
	 * </p>
	 * 
	 * @see com.dorsara.platform.page.base.BasePage#executeSearchByLocal(int,
	 *      boolean)
	 */
	@Override
	public void executeSearchByLocal(int firstIndex, boolean isAll) {
		// Clearing first means a null or empty page leaves cacheList empty, so the local callback
		// then shows no rows and the placeholder.
		cacheList.clear();

		if (pageUtils.getItem() == null || pageUtils.getItem().isEmpty()) {
			return;
		}

		List<PhoneBbsThread> item = (List<PhoneBbsThread>) pageUtils.getItem();
		cacheList.addAll(item);
	}

	/**
	 * <p>
	 * 网络请求数据
	 * </p>
	 * 
	 * @see com.dorsara.platform.page.base.BasePage#executeSearch(int,
	 *      boolean)
	 */
	@Override
	public void executeSearch(int firstIndex, boolean isAll) {
		String keyWord = UIControlUtils.UITextControlsUtils.getUIText(view
				.findViewById(R.id.search_text), 1);
		
		
		// Page index and size are read from the old pageUtils before the field is replaced by the
		// returned object, whose items searchDatCallBack later merges.
		pageUtils = OtherControlService
				.getBbsThreadList(ctx, pageUtils.getPageIndex(), pageUtils
						.getPageSize(), keyWord, cid);
		isAllBySearch = isAll;
	}

	/**
	 * <p>
	 * 抽取转化实体，并填充表格
	 * </p>
	 * 
	 * @see com.dorsara.platform.page.base.BasePage#dealDataCenter(boolean,
	 *      boolean)
	 */
	@Override
	public void dealDataCenter(boolean isCache, boolean isAll) {
		// With isAll false the target list is cleared first, and with isAll true the page is
		// appended. Either way, a thread whose id is already in list replaces that row in place.
		// For example, list ids 1,2 plus a page with ids 2,3 and isAll true gives 1, the new 2,
		// then 3.
		if (isCache) {
			if (!isAll) {
				cacheList.clear();
			}
			List<PhoneBbsThread> item = (List<PhoneBbsThread>) pageUtils.getItem();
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
			List<PhoneBbsThread> item = (List<PhoneBbsThread>) pageUtils.getItem();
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
	 * <p>
	 * 网络请求后，填充显示表格
	 * </p>
	 * 
	 * @see com.dorsara.platform.page.base.BasePage#searchDatCallBack()
	 */
	@Override
	public void searchDatCallBack() {
		// A null pageUtils or a null item list skips the merge and leaves the rows already shown.
		if (pageUtils != null && pageUtils.getItem() != null) {
			dealDataCenter(false, isAllBySearch);
		}

		super.searchDatCallBack();
		
		tempImgPanelVisible();
		// The last refresh time is stamped only when pageUtils is not null.
		if(pageUtils != null){
			pullListView.setLastRefreshTime(JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
		}
	}
	
	/**
	 * <p>
	 * 本地异步调用成功后，填充表格数据方法，从缓存中获取数据，重写此方法
	 * </p>
	 * 
	 * @see com.dorsara.platform.page.base.BasePage#searchDatCallBackByLocal()
	 */
	@Override
	public void searchDatCallBackByLocal() {
		// list is rebuilt from cacheList before the base callback and the placeholder check run.
		updateData(cacheList);
		super.searchDatCallBackByLocal();
		
		tempImgPanelVisible();
	}

	/**
	 * 批量更新表格
	 * 
	 * @param tlist
	 */
	public void updateData(List<PhoneBbsThread> tlist) {
		// Because list is cleared first, isExists only finds repeats inside tlist. For example,
		// ids 5,7,5 give two rows, and the first row holds the second 5's object.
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

	/**
	 * <p>
	 * 默认图片是否显示
	 * </p>
	 * return: void
	 */
	public void tempImgPanelVisible() {
		// The placeholder panel is shown only when no thread rows remain.
		if (list.size() > 0) {
			tempImgPanel.setVisibility(View.GONE);
		} else {
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * <p>
	 * 判断是否存在
	 * </p>
	 * return: boolean
	 */
	public boolean isExists(PhoneBbsThread obj) {
		// Scans list in order by thread id and stops at the first match; an empty list returns
		// false.
		boolean rtn = false;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getThreadId() == obj.getThreadId()) {
				rtn = true;
				break;
			}
		}
		return rtn;
	}

	/**
	 * <p>
	 * 更新界面实体
	 * </p>
	 * return: void
	 */
	public void update(PhoneBbsThread obj) {
		// The matching row is swapped for obj at the same index, so the row keeps its place. If
		// nothing matches, list is left unchanged.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getThreadId() == obj.getThreadId()) {
				list.remove(i);
				list.add(i, obj);
				break;
			}
		}
	}

	/**
	 * <p>
	 * 判断是否开启查询导航栏
	 * </p>
	 * 
	 * @param isOpen
	 */
	private void isOpenSearchMenu(boolean isOpen) {
		// The text and button listeners are installed only when the search bar is shown.
		if (isOpen) {
			UIControlUtils.UIStyleControlUtils.setVisibility(view
					.findViewById(R.id.searchMenu), true);
			initSearchOnClickListener();
		} else {
			UIControlUtils.UIStyleControlUtils.setVisibility(view
					.findViewById(R.id.searchMenu), false);
		}
	}

	/**
	 * <p>
	 * 查询功能
	 * </p>
	 */
	public void initSearchOnClickListener() {
		try {
			ImageButton imageBtn = (ImageButton) view
					.findViewById(R.id.searchBtn);
			final EditText nameEditText = (EditText) view
					.findViewById(R.id.search_text);

			// With focus disabled on the button, the requestFocus call below cannot move focus
			// onto it.
			imageBtn.setFocusable(false);
			imageBtn.setFocusableInTouchMode(false);
			imageBtn.requestFocus();
			nameEditText.addTextChangedListener(new TextWatcher() {
				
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
					// Typing a keyword never starts a search. Only when the formatted text becomes
					// empty does paging reset to 1 and the list reload with an empty keyword.
					if (!JEREHCommonStrTools
							.getFormatStr(nameEditText.getText()).equalsIgnoreCase(
									"")) {
						return;
					}
					pageUtils.setPageIndex(1);
					startSearchData(false, false);
				}
			});
			imageBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty keyword shows a toast and stops. Otherwise paging restarts at 1 and
					// a non-appending search begins.
					if (!JEREHCommonStrTools
							.getFormatStr(nameEditText.getText()).equalsIgnoreCase(
									"")) {
					} else {
						((JEREHBaseActivity) ctx).commonToastDefined("请输入查询关键字",18);
						return;
					}

					pageUtils.setPageIndex(1);
					startSearchData(false, false);
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * list is emptied and the adapter redrawn first, so the old rows disappear at once. The
	 * loading flag is then set before the base flushPage is called.
	 */
	public void excuteFlushPage() {
		list.clear();
		adapter.notifyDataSetChanged();
		showLoading = true;
		super.flushPage();
	}

	/* ----------------------- 属性set get -----------------------* */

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
	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}
	
}
