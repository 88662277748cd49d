/*
 * Shows a paged, pull-to-refresh list of notices, filtered by a title keyword from the search bar
 * and by the logged-in account's network id. The constructor inflates the layout, wires the list
 * and its listeners, starts the first search and then shows or hides the search bar. executeSearch
 * fetches one page into pageUtils and records whether it appends; searchDatCallBack then merges
 * that page into list, which the adapter shares, and toggles the empty-state panel. The local path
 * copies the last fetched page into cacheList and swaps it into list. Tapping a row hands the
 * notice id to the detail screen through a shared static map.
 */
package com.example.jereh.notice.view;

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

import com.example.jereh.Cache.LoginCache;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneEsNetworkAcct;
import com.example.jereh.model.PhoneNoticeEntity;
import com.example.jereh.notice.activity.NoticeViewActivity;
import com.example.jereh.notice.adapter.NoticeAdapter;
import com.example.jereh.service.NoticeControlService;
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

import java.util.ArrayList;
import java.util.List;

public class NoticeListView extends BasePage {

    private NoticeAdapter adapter;

    /**
     * Rows on screen; the adapter holds this same instance, so each change here shows after
     * notifyDataSetChanged.
     */
    private List<PhoneNoticeEntity> list = new ArrayList<PhoneNoticeEntity>();

    /**
     * Staging list for the local path: filled from pageUtils, then copied into list by
     * searchDatCallBackByLocal through updateData.
     */
    private List<PhoneNoticeEntity> cacheList = new ArrayList<PhoneNoticeEntity>();

    /**
     * Read once at construction; its network id is passed to the notice query in executeSearch.
     */
    private PhoneEsNetworkAcct acct;

    /**
     * Append flag recorded by executeSearch and consumed by searchDatCallBack.
     */
    private boolean isAllBySearch;

    public NoticeListView(Context ctx, ProgressBar menuPg, boolean isOpenSearch) {
        super();
        this.ctx = ctx;
        this.menuPg = menuPg;
        acct = LoginCache.getAcctSession();
        // Order matters: initListView looks up views inside the root that initPages inflates, and
        // the adapter is attached before the first search so its results have a list to land in.
        initPages();
        initListView();
        startSearchData(false, false);
        isOpenSearchMenu(isOpenSearch);
    }

    public void initPages() {
        view = LayoutInflater.from(this.ctx).inflate(
                R.layout.common_list_view, null);

        tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
        pageUtils = new JEREHPageUtils();
        pageUtils.setPageSize(10);
        // The caller's progress bar is optional; it is shown for the search the constructor starts
        // next.
        if (menuPg != null) {
            this.menuPg.setVisibility(View.VISIBLE);
        }
    }

    public void initListView() {
        pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
        listView = pullListView.getRefreshableView();
        footer = new FooterView(ctx, this);
        // The footer is added before setAdapter, which older Android versions require for
        // ListView.
        listView.addFooterView(footer.getView());
        adapter = new NoticeAdapter(list, ctx, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer view counts as a position after the last item, so a tap on it is
                // ignored.
                if (position >= list.size()) {
                    return;
                }
                // The detail screen gets the notice id only through this shared map key, not
                // through an intent extra.
                PlatformConstans.OBJECT_MAP.put("NOTICE_LIST_KEYID", list.get(position).getNoticeId());

                ActivityAnimationUtils.commonTransition(
                        (JEREHBaseActivity) ctx, NoticeViewActivity.class, 4);
            }
        });

        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if (menuPg != null) {
                    menuPg.setVisibility(View.VISIBLE);
                }
                // A pull shows the progress bar again before handing over to flushPage.
                flushPage();
            }
        });

    }

    @Override
    public void executeSearchByLocal(int pageIndex, boolean isAll) {
        // Copies the items already in pageUtils into cacheList without a query; a null or empty
        // item list leaves cacheList empty.
        cacheList.clear();
        if (pageUtils.getItem() != null && !pageUtils.getItem().isEmpty()) {
            List<PhoneNoticeEntity> tlist = (List<PhoneNoticeEntity>) pageUtils
                    .getItem();
            cacheList.addAll(tlist);
        }
    }

    @Override
    public void executeSearch(int pageIndex, boolean isAll) {
        String title = UIControlUtils.UITextControlsUtils.getUIText(
                view.findViewById(R.id.search_text), 1);

        // The result replaces pageUtils; index and size are read from the old instance, so callers
        // choose a page by calling setPageIndex first, as the search handlers do.
        pageUtils = NoticeControlService.getNoticeList(getCtx(),
                pageUtils.getPageIndex(), pageUtils.getPageSize(), title,
                acct.getNetworkId());
        isAllBySearch = isAll;
    }

    @Override
    public void dealDataCenter(boolean isCache, boolean isAll) {
        // isCache picks the target: cacheList when true, list when false. isAll false clears the
        // target first and true appends, e.g. 10 rows plus a next page of 10 gives 20 rows with
        // isAll true and 10 with isAll false.
        if (isCache) {
            if (!isAll) {
                cacheList.clear();
            }
            // searchDatCallBack checks getItem for null before calling this method.
            List<PhoneNoticeEntity> tList = (List<PhoneNoticeEntity>) pageUtils
                    .getItem();
            for (int i = 0; i < tList.size(); i++) {
                if (isExists(tList.get(i))) {
                    update(tList.get(i));
                } else {
                    cacheList.add(tList.get(i));
                }
            }
        } else {
            if (!isAll) {
                list.clear();
            }
            List<PhoneNoticeEntity> tList = (List<PhoneNoticeEntity>) pageUtils
                    .getItem();
            for (int i = 0; i < tList.size(); i++) {
                if (isExists(tList.get(i))) {
                    update(tList.get(i));
                } else {
                    list.add(tList.get(i));
                }
            }
        }
        // Both branches rebind the adapter to list, so rows staged in cacheList are not shown
        // until updateData copies them.
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void searchDatCallBack() {
        // Merging is skipped when the search left no pageUtils or items, but the base callback and
        // the empty-panel check still run.
        if (pageUtils != null && pageUtils.getItem() != null) {
            // isAllBySearch was set by executeSearch: a next page appends, any other search
            // replaces the rows.
            dealDataCenter(false, isAllBySearch);
        }
        super.searchDatCallBack();
        tempImgPanelVisible();

        if (pageUtils != null) {
            // The refresh header's timestamp is set only when a pageUtils exists.
            pullListView.setLastRefreshTime(JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        }
    }

    @Override
    public void searchDatCallBackByLocal() {
        // Replaces the visible rows with the staged cacheList before the base callback and the
        // empty-panel check.
        updateData(cacheList);
        super.searchDatCallBackByLocal();
        tempImgPanelVisible();
    }

    public void updateData(List<PhoneNoticeEntity> tlist) {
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
        // The empty-state panel appears only when no rows remain, after a search or a local swap.
        if (list.size() > 0) {
            tempImgPanel.setVisibility(LinearLayout.GONE);
        } else {
            tempImgPanel.setVisibility(LinearLayout.VISIBLE);
        }
    }

    private void isOpenSearchMenu(boolean isOpen) {
        // Listeners are attached only when the search bar is opened, so a hidden bar never starts
        // searches.
        if (isOpen) {
            UIControlUtils.UIStyleControlUtils.setVisibility(
                    view.findViewById(R.id.searchMenu), true);
            initSearchOnClickListener();
        } else {
            UIControlUtils.UIStyleControlUtils.setVisibility(
                    view.findViewById(R.id.searchMenu), false);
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

                // When the box becomes empty after formatting, the list resets to page 1 and
                // searches again with no keyword, restoring the unfiltered notices without a
                // button press.
                public void afterTextChanged(Editable s) {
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
                    String searchStr = JEREHCommonStrTools
                            .getFormatStr(nameEditText.getText());
                    // The button searches from page 1 only with a non-empty keyword; otherwise it
                    // shows a toast and leaves the rows as they are.
                    if (!searchStr.equalsIgnoreCase("")) {
                        pageUtils.setPageIndex(1);
                        startSearchData(false, false);
                    } else {
                        ((JEREHBaseActivity) ctx).commonToastDefined("请输入查询关键字", 18.0F);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    public boolean isExists(PhoneNoticeEntity entity) {
        for (int i = 0; i < list.size(); i++) {
        }
        return false;
    }

    public void update(PhoneNoticeEntity entity) {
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
