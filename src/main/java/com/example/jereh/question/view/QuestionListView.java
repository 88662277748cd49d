/*
 * Shows a pull-to-refresh list of question entries, ten per page, on top of BasePage, which
 * supplies the view, page-utility and progress fields used here. The constructor inflates the
 * layout, wires the list view and adapter, then starts the first search. Network results arrive in
 * searchDatCallBack and are merged into list by dealDataCenter. Local results are copied to
 * cacheList by executeSearchByLocal and moved into list by searchDatCallBackByLocal. The adapter
 * shares the same list instance, so every change ends with notifyDataSetChanged, and an
 * empty-state panel is shown whenever list is empty.
 */
package com.example.jereh.question.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.example.jereh.gzltandroid.TabMainActivity;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneQuestionEntity;
import com.example.jereh.question.adapter.QuestionAdapter;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.page.base.BasePage;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.pull.FooterView;
import com.dorsara.platform.ui.pull.PullToRefreshListView;
import com.dorsara.pull.lib.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class QuestionListView extends BasePage{
	
	private QuestionAdapter adapter;
	private List<PhoneQuestionEntity> list = new ArrayList<PhoneQuestionEntity>();
	private List<PhoneQuestionEntity> cacheList = new ArrayList<PhoneQuestionEntity>();
	/**
	 * Never assigned in this class, so it keeps its default of false and each network callback
	 * replaces list rather than appending to it.
	 */
	private boolean isAllBySearch;
	
	
	public QuestionListView(Context ctx,ProgressBar menuPg,boolean isOpenSearch){
		this.ctx = ctx;
		this.menuPg = menuPg;
		initPages();
		initListView();
		startSearchData(false, false);
	}

	public void initPages() {
		view = LayoutInflater.from(ctx).inflate(R.layout.common_list_view, null);
		tempImgPanel = (LinearLayout)view.findViewById(R.id.tempImgPanel);
		pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(10);
		// The progress bar is shown until a search finishes. It is null when the host gives none.
		if (menuPg != null)
			menuPg.setVisibility(View.VISIBLE);
	}

	public void initListView() {
		pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		listView.addFooterView(footer.getView());
		// The view passes itself as the click owner, so the adapter's reflective call lands in
		// onShortcutMenuClickListener below.
		adapter = new QuestionAdapter(list, ctx,this);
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
	}
	
	

	/**
	 * 列表项按钮点击回调（由适配器反射调用）
	 * @param t
	 * @param loc
	 */
	public void onShortcutMenuClickListener(Integer t,Integer loc){
		switch (t) {
		case 0:
			// Only tag 0 navigates, and it needs ctx to be a JEREHBaseActivity for this cast.
			// Every other tag is ignored.
			ActivityAnimationUtils.commonTransition((JEREHBaseActivity)ctx, TabMainActivity.class, 4);
			break;
		default:
			break;
		}
	}
	@Override
	public void executeSearchByLocal(int pageNumber, boolean isAll) {
		cacheList.clear();
		// Both checks cover a page utility with no result yet, in which case cacheList stays
		// empty.
		if(pageUtils.getItem()!=null){
			if (!pageUtils.getItem().isEmpty()) {
				List<PhoneQuestionEntity> item = (List<PhoneQuestionEntity>) pageUtils
						.getItem();
				cacheList.addAll(item);
			}
		}
	}
	@Override
	public void executeSearch(int pageNumber, boolean isAll) {
		
	}

	@Override
	public void dealDataCenter(boolean isCache,boolean isAll) {
		// isCache picks the target list. isAll false clears it first, while true appends to it.
		// For example, a page of 10 followed by an isAll call with 10 more leaves 20 entries, as
		// long as isExists reports no match. The adapter is pointed at list in both branches, so
		// cache results show only after updateData copies them.
		if (isCache) {
			if (!isAll) {
				cacheList.clear();
			}
			// The page item is cast without a check, so it must be a non-null list of
			// PhoneQuestionEntity.
			List<PhoneQuestionEntity> item = (List<PhoneQuestionEntity>) pageUtils
					.getItem();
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
			List<PhoneQuestionEntity> item = (List<PhoneQuestionEntity>) pageUtils
					.getItem();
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
		// Results are merged only when a result exists. The empty-state panel is updated even when
		// nothing arrived.
		if (pageUtils != null && pageUtils.getItem() != null) { 
			dealDataCenter(false,isAllBySearch);
		}
		super.searchDatCallBack();
		tempImgPanelVisible();
		if(pageUtils != null){
			pullListView.setLastRefreshTime(JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
		}
	}

	@Override
	public void searchDatCallBackByLocal() {
		updateData(cacheList);
		super.searchDatCallBackByLocal();
		tempImgPanelVisible();
	}
	
	public void updateData(List<PhoneQuestionEntity> tlist){
		// Replaces list entirely with the contents of tlist, applying the same isExists/update
		// rule as dealDataCenter.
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

	public void tempImgPanelVisible(){
		// The placeholder panel is hidden only while at least one entry is present.
		if(list.size()>0){
			tempImgPanel.setVisibility(View.GONE);
		}else{
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}

	
		

	public boolean isExists(PhoneQuestionEntity obj){
		for (int i = 0; i < list.size(); i++) {
		}
		return false;
	}
	
	public void update(PhoneQuestionEntity obj){
		for (int i = 0; i < list.size(); i++) {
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
