/*
 * Shows notices as a paged pull-to-refresh list, with an optional keyword search bar, and opens a
 * detail screen when a row is tapped. The constructor inflates the layout, wires the list and
 * search bar, then starts the first load through the BasePage flow. executeSearch replaces
 * pageUtils with the page returned by NoticeControlService, and searchDatCallBack merges that page
 * into list. Merging matches notices by seqId: a known id is replaced in place and a new one is
 * appended. The adapter holds the same list instance, so every change to it is followed by
 * notifyDataSetChanged.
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
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.page.base.BasePage;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.pull.FooterView;
import com.dorsara.platform.ui.pull.PullToRefreshListView;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.dorsara.system.helper.activity.NoticeViewActivity;
import com.dorsara.system.helper.adapter.NoticeListAdapter;
import com.dorsara.system.helper.datacontrol.NoticeControlService;
import com.dorsara.system.model.PhoneCommNotice;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;

public class NoticeListView extends BasePage {
	/**
	 * Built once in initListView over the same list object that the merge methods change.
	 */
	private NoticeListAdapter adapter;

	/**
	 * Rows on screen; the adapter and every merge method share this instance.
	 */
	private List<PhoneCommNotice> list = new ArrayList<PhoneCommNotice>();
	/**
	 * Rows from the local search path, later copied into list by searchDatCallBackByLocal.
	 */
	private List<PhoneCommNotice> cacheList = new ArrayList<PhoneCommNotice>();
	/**
	 * Set by executeSearch so searchDatCallBack can tell dealDataCenter whether to append or
	 * replace.
	 */
	private boolean isAllBySearch;
	
	/**
	 * The order matters: initPages inflates view, which initListView and isOpenSearchMenu read, so
	 * ctx and menuPg must be set first.
	 */
	public NoticeListView(Context ctx, ProgressBar menuPg, boolean isOpenSearch) {
		this.ctx = ctx;
		this.menuPg = menuPg;
		
		initPages();
		initListView();
		isOpenSearchMenu(isOpenSearch);
		startSearchData(false, false);
	}

	public void initPages() {
		view = LayoutInflater.from(ctx).inflate(R.layout.common_list_view,
				null);
		tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);

		pageUtils = new JEREHPageUtils();
		// Each request asks for 10 notices.
		pageUtils.setPageSize(10);
		if(menuPg != null)
			menuPg.setVisibility(View.VISIBLE);
	}

	public void initListView() {
		pullListView = (PullToRefreshListView) view
				.findViewById(R.id.listview);
		listView =  pullListView.getRefreshableView();

		// ----给ListView设置底部-----
		footer = new FooterView(ctx, this);
		// The footer is added before setAdapter, which older Android list views require.
		listView.addFooterView(footer.getView());

		// ----给listView设置适配器-----
		adapter = new NoticeListAdapter(ctx, list);
		listView.setAdapter(adapter);

		// ----刷新-----
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// ----把加载数据的Pg显示出来-----
				if(menuPg != null)
					menuPg.setVisibility(View.VISIBLE);

				// flushPage comes from BasePage and reloads the data.
				flushPage();
			}
		});

		// ----对listView的item进行监听-----
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions at or beyond list.size() belong to the footer row, which is not a
				// notice.
				if (position < 0 || position >= list.size() || list.get(position) == null) {
					return;
				}
				
				// The selected notice reaches NoticeViewActivity through the static OBJECT_MAP
				// under this key, not through the Intent.
				PlatformConstans.OBJECT_MAP.put("NOTICE_APPLICATION", list.get(position));
				// ctx is cast to JEREHBaseActivity, so this page must be built with such an
				// activity.
				ActivityAnimationUtils.commonTransition((JEREHBaseActivity) ctx, NoticeViewActivity.class, 4);
			}
		});
	}

	@Override
	public void executeSearchByLocal(int page, boolean isAll) {
		// Rebuilds cacheList from the page pageUtils already holds; a null or empty item leaves it
		// empty.
		cacheList.clear();
		
		if (pageUtils.getItem() != null && !pageUtils.getItem().isEmpty()) {
			List<PhoneCommNotice> item = (List<PhoneCommNotice>) pageUtils.getItem();
			cacheList.addAll(item);
		}
	}
	
	@Override
	public void executeSearch(int page, boolean isAll) {
		String keyWord = UIControlUtils.UITextControlsUtils.getUIText(view.findViewById(R.id.search_text), 1);
		// pageUtils is replaced by the returned object, whose item holds the fetched notices.
		pageUtils = NoticeControlService.getNoticeList(ctx, pageUtils.getPageIndex(), pageUtils.getPageSize(), keyWord);
		isAllBySearch = isAll;
	}

	@Override
	public void dealDataCenter(boolean isCache, boolean isAll) {
		List<PhoneCommNotice> item;
		if (isCache) {
			if (!isAll) {
				cacheList.clear();
			}
			
			item = (List<PhoneCommNotice>) pageUtils.getItem();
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
			item = (List<PhoneCommNotice>) pageUtils.getItem();
			for (int i = 0; i < item.size(); i++) {
				if (isExists(item.get(i))) {
					update(item.get(i));
				} else {
					list.add(item.get(i));
				}
			}
		}
		// The adapter always gets list, even after the cache branch.
		adapter.setList(list);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void searchDatCallBack() {
		// With no page data the merge is skipped, but the empty panel and refresh time still
		// update.
		if(pageUtils != null && pageUtils.getItem() != null) {
			dealDataCenter(false, this.isAllBySearch);
		}
		
		super.searchDatCallBack();
		tempImgPanelVisible();
		if(pageUtils != null)
			pullListView.setLastRefreshTime(JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
	}
	
	@Override
	public void searchDatCallBackByLocal() {
		updateData(cacheList);

		super.searchDatCallBackByLocal();
		tempImgPanelVisible();
	}
	
	public void updateData(List<PhoneCommNotice> tlist) {
		// list is cleared first, so isExists only catches repeats inside tlist; a later repeat
		// replaces the earlier one at its position.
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
		// The placeholder panel shows only when there are no rows.
		if (list.size() > 0) {
			tempImgPanel.setVisibility(View.GONE);
		} else {
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}

	public boolean isExists(PhoneCommNotice obj) {
		// Linear scan by seqId, so merging a page costs list size times page size.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getSeqId() == obj.getSeqId()) {
				return true;
			}
		}
		return false;
	}

	public void update(PhoneCommNotice obj) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getSeqId() == obj.getSeqId()) {
				// Removing and re-adding at i keeps the row's position; only the first match is
				// replaced.
				list.remove(i);
				list.add(i, obj);
				break;
			}
		}
	}
	
	private void isOpenSearchMenu(boolean isOpen) {
		if(isOpen) {
			// Listeners are attached only when the search bar is shown.
			UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.searchMenu), true);
			//添加查询按钮触发查询事件
			initSearchOnClickListener();
		} else {
			UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.searchMenu), false);
		}
	}
	
	public void initSearchOnClickListener() {
		// Any exception here leaves the search bar without listeners.
		try {
			final ImageButton imageBtn = (ImageButton) view.findViewById(R.id.searchBtn);
			final EditText nameEditText = (EditText) view.findViewById(R.id.search_text);
			imageBtn.setFocusable(false);
			imageBtn.setFocusableInTouchMode(false);
			imageBtn.requestFocus();

			nameEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					// Clearing the box reloads from page 1 with the now empty keyword.
					if(JEREHCommonStrTools.getFormatStr(nameEditText.getText()).equalsIgnoreCase("")) {
						pageUtils.setPageIndex(1);
						startSearchData(false, false);
					}
				}
			});

			imageBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A non-empty keyword restarts from page 1; an empty one only shows a toast.
					if (!JEREHCommonStrTools.getFormatStr(nameEditText.getText())
							.equalsIgnoreCase("")) {
						
						pageUtils.setPageIndex(1);
						startSearchData(false, false);
					} else {
						((JEREHBaseActivity) ctx).commonToastDefined("请输入查询关键字", 18f);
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

	@Override
	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}
}
