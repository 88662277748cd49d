/*
 * A drill-down picker over a tree of PhoneCommArea records. Tapping a branch row makes its area id
 * the new parentId and stores its "/"-split node path, then reloads; tapping a leaf row hands the
 * area to the host activity by reflection; the back button climbs one level using that path.
 * executeSearch refills pageUtils from CustCallsControlService using the search keyword, and
 * searchDatCallBack merges those items into list, which the adapter shares. The local path copies
 * pageUtils items into cacheList, and searchDatCallBackByLocal rebuilds list from it.
 */
package com.dorsara.platform.ui.view;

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

import com.dorsara.platform.activity.CommMachTypeSelectActivity;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.adapter.CommAreaSelectListAdapter;
import com.dorsara.platform.page.base.BasePage;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.JEREHImageButton;
import com.dorsara.platform.ui.pull.FooterView;
import com.dorsara.platform.ui.pull.PullToRefreshListView;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.dorsara.system.buss.datacontrol.CustCallsControlService;
import com.dorsara.system.model.PhoneCommArea;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CommAreaSelectView extends BasePage {

	private CommAreaSelectListAdapter adapter;

	private boolean isAllBySearch;
	
	private List<PhoneCommArea> list = new ArrayList<PhoneCommArea>();

	private int parentId;
	private String[] nodePath;
	private List<PhoneCommArea> cacheList = new ArrayList<PhoneCommArea>();

	/**
	 * Order matters: initPages inflates view and creates pageUtils, and initListView and the first
	 * load both use them; the search menu is set up last.
	 */
	public CommAreaSelectView(Context ctx ,ProgressBar menuPg ,boolean isOpenSearch) {
		this.ctx = ctx;
		this.menuPg = menuPg;
		initPages();
		initListView();
		startSearchData(false ,false);
		isOpenSearchMenu(isOpenSearch);
	}

	/**
	 * Inflates the layout, sets the title, uses a page size of 10, shows the menuPg spinner when
	 * one was given and wires the back button.
	 */
	public void initPages() {
		this.view = LayoutInflater.from(ctx).inflate(
				R.layout.common_list_view_area, null);
		UIControlUtils.UITextControlsUtils.setUIText(view.findViewById(R.id.top_title),
				2, "区域选择");

		tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
		this.pageUtils = new JEREHPageUtils();
		this.pageUtils.setPageSize(10);
		
		if(menuPg != null){
			menuPg.setVisibility(View.VISIBLE);
		}
		
		JEREHImageButton backBtn = (JEREHImageButton) view
				.findViewById(R.id.returnBtn);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Example: after tapping a row with node path "1/5/9", nodePath is ["1","5","9"];
				// back sets parentId to 5 and trims nodePath to ["1","5"]; the next back gives
				// parentId 1 and ["1"].
				if (nodePath != null && nodePath.length > 1) {
					parentId = JEREHCommNumTools
							.getFormatInt(nodePath[nodePath.length - 2]);
					startSearchData(false ,false);
					String[] newnp = new String[nodePath.length - 1];
					System.arraycopy(nodePath, 0, newnp, 0, nodePath.length - 1);
					nodePath = newnp;
				} else {
					// A missing or one-element path returns to the root, id 0.
					parentId = 0;
					startSearchData(false ,false);
				}
			}
		});

	}

	public void initListView() {

		this.pullListView = (PullToRefreshListView) view
				.findViewById(R.id.listview);

		this.listView = pullListView.getRefreshableView();

		this.footer = new FooterView(ctx, this);

		// The footer is added before setAdapter, which older Android versions require.
		listView.addFooterView(this.footer.getView());

		// The adapter is given the same list instance, so later changes to list show after
		// notifyDataSetChanged.
		this.adapter = new CommAreaSelectListAdapter(ctx, this.list, this);

		listView.setAdapter(this.adapter);

		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			public void onRefresh() {
				if(menuPg != null){
					menuPg.setVisibility(View.VISIBLE);
				}
				flushPage();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions past the end of the list (footer row, or any row while empty) and
				// null items are ignored.
				if (position < 0 || position >= CommAreaSelectView.this.list.size()
						|| CommAreaSelectView.this.list.get(position) == null) {
					return;
				}

				// Leaf rows end the selection; any other row becomes the level to load next.
				if (JEREHCommonStrTools.getFormatBoolean(CommAreaSelectView.this.list
						.get(position).isLeaf())) {
					
					execMethod(CommAreaSelectView.this.list.get(position));
					
				} else {
					parentId = CommAreaSelectView.this.list.get(position)
							.getAreaId();
					
					// The stored path is what lets the back button find this row's parent later.
					nodePath = CommAreaSelectView.this.list.get(position)
							.getNodePath().split("/");
					
					startSearchData(false ,false);
				}

			}
		});
	}
	
	/** Passes the chosen area to the host activity's selectCallback via reflection */
	public void execMethod(PhoneCommArea mt){
		// If ctx is not a CommMachTypeSelectActivity, the cast fails; that and any lookup or
		// invoke failure are caught and printed, so nothing is selected.
		try {

			Method cMethod = ((CommMachTypeSelectActivity) ctx).getClass()
					.getMethod("selectCallback",
							Class.forName("com.dorsara.system.model.PhoneCommArea"));

			cMethod.invoke(((CommMachTypeSelectActivity) ctx), mt);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Leaves cacheList empty when pageUtils has no items.
	 */
	public void executeSearchByLocal(int what, boolean isAll) {
		cacheList.clear();
		if (this.pageUtils.getItem() != null
				&& !this.pageUtils.getItem().isEmpty()) {
			List<PhoneCommArea> item = (List<PhoneCommArea>) this.pageUtils
					.getItem();
			cacheList.addAll(item);

		}
	}
	
	public void executeSearch(int what, boolean isAll) {
		String keyWord = UIControlUtils.UITextControlsUtils
				.getUIText(this.view.findViewById(R.id.search_text), 1);
		// Replaces pageUtils with the result for the current page index and size; isAll is kept so
		// the callback knows whether to append or replace.
		this.pageUtils = CustCallsControlService.getCustServiceCallsList(ctx,
				this.pageUtils.getPageIndex(), this.pageUtils.getPageSize(),
				keyWord);
		isAllBySearch = isAll;
	}

	/**
	 * isOtherType false clears the target list first, true appends to it. Items whose area id is
	 * already in list replace that entry in place; others are appended. Example: list ids [3,4],
	 * isOtherType true, page ids [4',7] give [3,4',7].
	 */
	public void dealDataCenter(boolean isCache, boolean isOtherType) {

		if (isCache) {
			if (!isOtherType) {
				cacheList.clear();
			}
			List<PhoneCommArea> item = (List<PhoneCommArea>) this.pageUtils
					.getItem();
			for (int i = 0; i < item.size(); i++) {
				if (isExists(item.get(i))) {
					update(item.get(i));
				} else {
					cacheList.add(item.get(i));
				}
			}
		} else {

			if (!isOtherType) {
				list.clear();
			}

			List<PhoneCommArea> item = (List<PhoneCommArea>) this.pageUtils
					.getItem();

			for (int i = 0; i < item.size(); i++) {
				if (isExists(item.get(i))) {
					update(item.get(i));
				} else {
					list.add(item.get(i));
				}
			}
		}
		
		// Both branches end by refreshing the adapter.
		adapter.setList(list);
		adapter.notifyDataSetChanged();
	}

	public void searchDatCallBack() {
		// Results are merged only when a page came back; the refresh time is set only when
		// pageUtils is non-null.
		if (this.pageUtils != null && this.pageUtils.getItem() != null) {
			dealDataCenter(false, isAllBySearch);
		}
		super.searchDatCallBack();
		tempImgPanelVisible();
		if(this.pageUtils != null){
			this.pullListView.setLastRefreshTime(JEREHCommonDateTools
					.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
		}
		
	}
	
	public void searchDatCallBackByLocal() {
		updateData(cacheList);
		super.searchDatCallBackByLocal();
		tempImgPanelVisible();
	}

	/**
	 * Because list is cleared first, duplicates inside tlist collapse onto the first position with
	 * the last value: ids [2,5,2'] give [2',5].
	 */
	public void updateData(List<PhoneCommArea> tlist) {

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
	 * tempImgPanel is the empty-state panel, shown only when list has no rows.
	 */
	public void tempImgPanelVisible() {
		if (this.list.size() > 0) {
			this.tempImgPanel.setVisibility(View.GONE);
		} else {
			this.tempImgPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Linear scan comparing area ids with ==; returns on the first match.
	 */
	public boolean isExists(PhoneCommArea obj) {
		boolean flag = false;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getAreaId() == obj.getAreaId()) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * Swaps the first entry with the same area id at its own index, keeping order; does nothing
	 * when none match.
	 */
	public void update(PhoneCommArea obj) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getAreaId() == obj.getAreaId()) {
				list.remove(i);
				list.add(i, obj);
				break;
			}
		}
	}

	/**
	 * Search listeners are only attached when the menu is opened.
	 */
	private void isOpenSearchMenu(boolean isOpen){
		if(isOpen){
			UIControlUtils.UIStyleControlUtils.setVisibility(this.view.findViewById(R.id.searchMenu), true);
			this.initSearchOnClickListener();
		}else{
			UIControlUtils.UIStyleControlUtils.setVisibility(this.view.findViewById(R.id.searchMenu), false);
		}
	}
	
	public void initSearchOnClickListener() {
		try{
			ImageButton imageBtn = (ImageButton) this.view.findViewById(R.id.searchBtn);
			final EditText nameEditText = (EditText) this.view.findViewById(R.id.search_text);

			imageBtn.setFocusable(false);
			imageBtn.setFocusableInTouchMode(false);
			imageBtn.requestFocus();

			nameEditText.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
				}
				// Clearing the text resets to page 1 and reloads; typing a keyword does nothing
				// until the search button is pressed.
				public void afterTextChanged(Editable s) {
					if (JEREHCommonStrTools.getFormatStr(nameEditText.getText()).equalsIgnoreCase("")) {
						
						pageUtils.setPageIndex(1);
						startSearchData(false ,false);
					} 
				}
			});

			imageBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// A non-empty keyword restarts from page 1; an empty one shows a prompt toast
					// at 18 text size instead.
					if (!JEREHCommonStrTools.getFormatStr(nameEditText.getText()).equalsIgnoreCase("")) {
						
						pageUtils.setPageIndex(1);
						startSearchData(false ,false);
					} else {
						((JEREHBaseActivity) ctx).commonToastDefined("请输入查询关键字", 18.0F);
					}
				}
			});
		}catch (Exception e) {
		}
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

}
