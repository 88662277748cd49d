/*
 * A two-pane picker for machine categories. The left list shows product types, loaded on a worker
 * thread. The right pull-to-refresh list shows the categories under the current productId and
 * parentId. Tapping a non-leaf category drills down by setting parentId and nodePath, and the back
 * button climbs one level. Tapping a leaf counts the click in the local database and hands the
 * item to the hosting activity through reflection. executeSearch replaces pageUtils with the
 * fetched page, and searchDatCallBack merges that page into list, matching entries by categoryId.
 * The handlers share productId, parentId, nodePath and pageUtils.
 */
package com.dorsara.system.buss.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.dorsara.platform.activity.CommMachTypeSelectActivity;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.page.base.BasePage;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.pull.FooterView;
import com.dorsara.platform.ui.pull.PullToRefreshListView;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.dorsara.system.buss.adapter.CommMachTypeListAdapter;
import com.dorsara.system.buss.adapter.CommProductTypeListAdapter;
import com.dorsara.system.buss.datacontrol.OtherControlService;
import com.dorsara.system.model.CommMachineTypeInfo;
import com.dorsara.system.model.CommonMachineType;
import com.dorsara.system.model.CommonProduct;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CommMachTypeListView extends BasePage {
	/**
	 * Adapter for the right list; it renders the same list object that the merge methods mutate.
	 */
	private CommMachTypeListAdapter adapter;
	private CommProductTypeListAdapter pAdapter;
	/**
	 * Rows shown in the right list; isExists and update always scan this list.
	 */
	private List<CommMachineTypeInfo> list = new ArrayList<CommMachineTypeInfo>();
	/**
	 * Holds rows gathered by the local-search path until searchDatCallBackByLocal copies them into
	 * list.
	 */
	private List<CommMachineTypeInfo> cacheList = new ArrayList<CommMachineTypeInfo>();
	private int productId;
	private int parentId;
	private List<CommonProduct> plist = new ArrayList<CommonProduct>();
	/**
	 * Path of category ids, taken from the tapped item's node path split on "/", with the last
	 * element being the current parent.
	 */
	private String[] nodePath;
	private ListView lv;
	/**
	 * Remembers executeSearch's isAll flag so searchDatCallBack can later choose between appending
	 * and replacing.
	 */
	private boolean isAllBySearch;

	public CommMachTypeListView(Context ctx, ProgressBar menuPg,boolean isOpenSearch) {
		showLoading = true;
		this.ctx = ctx;
		this.menuPg = menuPg;
		// initPages must run first because every later step looks up widgets in the view it
		// inflates; initListView creates the adapter that initLeftListView's excuteFlushPage
		// needs.
		initPages();//初始化界面控件信息
		getProductTypeInfo();
		initListView();
		isOpenSearchMenu(isOpenSearch);
	}

	public void initPages() {
		view = LayoutInflater.from(ctx).inflate(R.layout.common_list_view_double, null);
		tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);

		pageUtils = new JEREHPageUtils();
		// Each request asks for 10 rows per page.
		pageUtils.setPageSize(10);

		//显示加载条
		if (menuPg != null) {
			menuPg.setVisibility(View.VISIBLE);
		}
		
		Button backBtn = (Button) view.findViewById(R.id.backBtn);
		
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears the visible rows and returns to page 1 before the parent level is
				// reloaded.
				excuteFlushPage();
				pageUtils.setPageIndex(1);
				if (nodePath != null && nodePath.length > 1) {
					// With nodePath ["3","7","12"], parentId becomes 7, the search runs, and
					// nodePath is then trimmed to ["3","7"], so a second press would load parent
					// 3.
					parentId = JEREHCommNumTools.getFormatInt(nodePath[nodePath.length - 2]);
					startSearchData(false, false);

					String[] newnp = new String[nodePath.length - 1];
					System.arraycopy(nodePath, 0, newnp, 0, nodePath.length - 1);
					nodePath = newnp;
				} else {
					// A path of zero or one element means the next level up is the root, which
					// parentId 0 selects.
					parentId = 0;
					startSearchData(false, false);
				}
			}
		});
	}


	/**
	 * @Description 初始化左边listview
	 */
	public void initLeftListView() {
		excuteFlushPage();
		lv = (ListView) view.findViewById(R.id.listview1);
		// Runs only after the product types have arrived, since the adapter wraps the plist filled
		// by getProductTypeInfo.
		pAdapter = new CommProductTypeListAdapter(ctx, plist);
		lv.setAdapter(pAdapter);
		pAdapter.setSelectedId(productId);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (plist.get(position) != null && !plist.isEmpty()) {
					// Picking a product type restarts navigation at that product's root, page 1.
					productId = plist.get(position).getProductTypeId();
					parentId = 0;
					pageUtils.setPageIndex(1);
					pAdapter.setSelectedId(productId);
					pAdapter.notifyDataSetChanged();
					excuteFlushPage();
					startSearchData(false,false);
				}
			}
		});
		// Performs the first category load once the product list is ready.
		startSearchData(false, false);
	}

	

	/**
	 * 初始化listview
	 */
	public void initListView() {
		pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		//初始化footer
		footer = new FooterView(ctx, this);
		listView.addFooterView(footer.getView());

		adapter = new CommMachTypeListAdapter(ctx, list);
		listView.setAdapter(adapter);



		//下拉重载事件
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				if (menuPg != null) {
					menuPg.setVisibility(View.VISIBLE);
				}
				flushPage();
			}

		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position also counts the footer view added in initListView, which is
				// skipped.
				if (position < list.size() && list.get(position) != null) {
					if(JEREHCommonStrTools.getFormatBoolean(list.get(position).getIsLeaf())){
						// Looks up the stored row for this category; an existing row has its click
						// count raised by one, otherwise a new leaf row is built from the item
						// with a count of 1.
						CommonMachineType ocmt=(CommonMachineType)JEREHDBService.singleLoadBySQL(ctx, CommonMachineType.class, "select * from Common_Machine_Type where category_Id = "+list.get(position).getCategoryId());
						CommonMachineType cmt=new CommonMachineType();
						if(ocmt!=null){
							cmt=ocmt;
							cmt.setClickedNum(ocmt.getClickedNum()+1);
						}else{
							cmt.setCategoryId(list.get(position).getCategoryId());
							cmt.setCategoryName(list.get(position).getCategoryName());
							cmt.setLevelId(list.get(position).getLevelId());
							cmt.setNodeFullName(list.get(position).getNodeFullName());
							cmt.setClickedNum(1);
							cmt.setIsLeaf(true);
						}
						JEREHDBService.saveOrUpdate(ctx, cmt);
						// Leaves end the selection: the chosen item is passed back to the
						// activity.
						execMethod(list.get(position));
					}else{
						// A non-leaf drills down: its category becomes the parent and its product
						// and node path become the current ones.
						showLoading=true;
						pageUtils.setPageIndex(1);
						productId = list.get(position).getProductId();
						parentId = list.get(position).getCategoryId();
						nodePath = list.get(position).getNodePath().split("/");
						startSearchData(false,false);
					}
					
				}
			}
		});
	}
	
	/**
	 * @Description 通过反射回调选择页面的selectCallback方法
	 * @param mt
	 */
	public void execMethod(CommMachineTypeInfo mt){
		Method cMethod;
		try {
			// Finds a public selectCallback(CommMachineTypeInfo) on the context's class; a context
			// that is not a CommMachTypeSelectActivity, or a missing method, raises an exception
			// that is only printed.
			cMethod = ((CommMachTypeSelectActivity) ctx).getClass().getMethod("selectCallback",Class.forName("com.dorsara.system.model.CommMachineTypeInfo"));
			cMethod.invoke((CommMachTypeSelectActivity) ctx, mt);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches product types off the UI thread, then posts initLeftListView to a Handler on the
	 * constructing thread so that widget work happens there.
	 */
	public void getProductTypeInfo() {
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			public void run() {
				initLeftListView();
			}
		};
		Thread thread = new Thread() {
			public void run() {
				plist = OtherControlService.getProtypeInfo(ctx);
				handler.post(callBack);
			}
		};
		thread.start();
	}


	@Override
	public void executeSearchByLocal(int page, boolean isAll) {
		// Copies the items of the current pageUtils into cacheList; a null or empty item list
		// leaves cacheList empty.
		cacheList.clear();
		if (pageUtils.getItem() == null || pageUtils.getItem().isEmpty()) {
			return;
		}
		List<CommMachineTypeInfo> item = (List<CommMachineTypeInfo>) pageUtils
		.getItem();
		cacheList.addAll(item);
	}


	@Override
	public void executeSearch(int page, boolean isAll) {
		// Reads the keyword from the search box, so every reload, including drill-down and back,
		// is filtered by whatever text is currently there.
		String keyWord = UIControlUtils.UITextControlsUtils.getUIText(view.findViewById(R.id.search_text), 1);
		// pageUtils is replaced by the returned object, which carries the items that
		// searchDatCallBack merges later.
		pageUtils = OtherControlService.getMachtypeList(ctx,
				pageUtils.getPageIndex(), pageUtils.getPageSize(), productId,parentId, keyWord);
		isAllBySearch = isAll;
		
	}

	@Override
	public void dealDataCenter(boolean isCache, boolean isAll) {
		// isAll false replaces the target list, and true appends to it. Example: with list
		// categoryIds [1,2] and a new page [2,3] and isAll true, entry 2 is replaced in place and
		// 3 is appended, giving [1,2',3].
		if (isCache) {
			if (!isAll) {
				cacheList.clear();
			}
			List<CommMachineTypeInfo> item =(List<CommMachineTypeInfo>) pageUtils.getItem();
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
			List<CommMachineTypeInfo> item =(List<CommMachineTypeInfo>) pageUtils.getItem();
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
		// Merging runs only when the fetch produced items; the list refresh and the empty-state
		// panel update happen in either case.
		if(pageUtils!=null&&pageUtils.getItem()!=null){
			dealDataCenter(false,isAllBySearch);
		}
		super.searchDatCallBack();
		this.tempImgPanelVisible();
		if(pageUtils!=null){
			pullListView.setLastRefreshTime(JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
		}
		
		
		// Back is offered only below the root level.
		if(parentId>0){
			UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.backBtn), true);
		}else{
			UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.backBtn), false);
		}
		
	}

	@Override
	public void searchDatCallBackByLocal() {
		updateData(cacheList);
		super.searchDatCallBackByLocal();
		this.tempImgPanelVisible();
	}

	/**
	 * Rebuilds list from tlist; when tlist repeats a categoryId, the later item overwrites the
	 * earlier one in place.
	 */
	public void updateData(List<CommMachineTypeInfo> tlist) {
		list.clear();
		for (int i = 0; i < tlist.size(); i++) {
			if (this.isExists(tlist.get(i))) {
				update(tlist.get(i));
			} else {
				list.add(tlist.get(i));
			}
		}
		adapter.setList(list);
		adapter.notifyDataSetChanged();
	}

	public void tempImgPanelVisible() {
		// The placeholder panel is visible exactly when list is empty.
		if (list.size() > 0) {
			tempImgPanel.setVisibility(View.GONE);
		} else {
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * @Description 列表中是否已有相同categoryId的项
	 * @param obj
	 * @return boolean
	 */
	public boolean isExists(CommMachineTypeInfo obj) {
		// A linear scan comparing categoryId with ==, so the cost grows with the list size on
		// every merged row.
		boolean isEx = false;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getCategoryId() == obj.getCategoryId()) {
				isEx = true;
				break;
			}
		}
		return isEx;
	}

	/**
	 * @Description 用obj替换列表中categoryId相同的项
	 * @param obj
	 * @return void
	 */
	public void update(CommMachineTypeInfo obj) {
		// Swaps the first match at the same index so the order is kept; when there is no match,
		// nothing changes.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getCategoryId() == obj.getCategoryId()) {
				list.remove(i);
				list.add(i, obj);
				break;
			}
		}
	}
	
	/**
	 * @Description 是否开启搜索框
	 * @param isOpen
	 * @return void
	 */
	private void isOpenSearchMenu(boolean isOpen){
		if(isOpen){
			UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.searchMenu), true);
			this.initSearchOnClickListener();
			
		}else{
			UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.searchMenu), false);
		}
	}
	
	public void initSearchOnClickListener(){
		try{
			final ImageButton imageBtn = (ImageButton) view.findViewById(R.id.searchBtn);
			final EditText nameEditText = (EditText) view.findViewById(R.id.search_text);
			
			// Keeps the search button from taking focus from the text field.
			imageBtn.setFocusable(false);  
			imageBtn.setFocusableInTouchMode(false);  
			imageBtn.requestFocus();
			
			nameEditText.addTextChangedListener(new TextWatcher(){ 

				@Override 
				public void onTextChanged(CharSequence s, int start, int before, 
						int count) {}

				@Override 
				public void beforeTextChanged(CharSequence s, int start, int count,int after) { }

				@Override 
				public void afterTextChanged(Editable s) { 
					// Clearing the box reloads page 1 unfiltered, because executeSearch then reads
					// an empty keyword.
					if(JEREHCommonStrTools.getFormatStr(nameEditText.getText()).equalsIgnoreCase("")){
						pageUtils.setPageIndex(1);
						startSearchData(false,false);
					}
				}
			});
			
			imageBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// An explicit search requires a non-empty keyword; otherwise a toast asks the
					// user to enter one.
					if(!JEREHCommonStrTools.getFormatStr(nameEditText.getText()).equalsIgnoreCase("")){
						pageUtils.setPageIndex(1);
						startSearchData(false,false);
					}else{
						((JEREHBaseActivity) ctx).commonToastDefined("请输入查询关键字", 18f);
					}
				}
			});
		}catch (Exception ex){
		}
	}
	
	public void excuteFlushPage(){
		// Empties the right list at once so stale rows are not shown while the next load runs, and
		// sets showLoading.
		list.clear();
		adapter.notifyDataSetChanged();
		showLoading = true;
	}

	// ~~~~~~~~~~~~~~~~~~~~~~~~getter和setter~~~~~~~~~~~~~~~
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
