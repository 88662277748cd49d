/*
 * Lists tire sale orders in a pull-to-refresh list and lets the user filter them by year and month
 * or by a typed keyword, view one, or cancel one. Each load goes through initData, which calls
 * TireSaleControlService.getTireSaleList on a new thread and posts a callback through a Handler to
 * the thread that started it. That callback refills the list that the adapter shares and switches
 * between the list, the empty panel and the no-network panel. The status sent with every query
 * comes from setPosition. After onDestroy the adapter is null, so late callbacks and timers do
 * nothing.
 */
package com.example.jereh.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jereh.Cache.LoginCache;
import com.example.jereh.constants.GLModelContans;
import com.example.jereh.gzltedong.R;
import com.example.jereh.listener.NewsFragementRefreshListener;
import com.example.jereh.model.PhoneTireSaleEntity;
import com.example.jereh.service.TireSaleControlService;
import com.example.jereh.sweetalert.SweetAlertDialog;
import com.example.jereh.tiresale.activity.TireSaleViewActivity;
import com.example.jereh.tiresale.adapter.TireSaleSwipeMenuHistoryAdapter;
import com.example.jereh.tool.MyProgressDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 车轮销售列表
 */
public class TireSaleListFragment extends LazyFragment implements
        AbsListView.OnScrollListener, View.OnClickListener {

    private static final String TAG = "NewsFragment";
    private View view;
    ListView mListView;
    PullToRefreshListView pullToRefreshListView;
    private TireSaleSwipeMenuHistoryAdapter adapter;
    /**
     * The adapter's backing list. initPullToRefreshListView replaces this initial instance before
     * the adapter is built, and loads then refill that list in place.
     */
    ArrayList<PhoneTireSaleEntity> newList = new ArrayList<PhoneTireSaleEntity>();
    /**
     * Set by the pull listeners to the sailId of the first or last row.
     */
    private long offset = 0;
    protected LinearLayout tempImgPanel;
    NewsFragementRefreshListener newsFragementRefreshListener;
    private boolean isDown;
    private TextView notify_view_text;
    public static final int SET_NEWSLIST = 0;
    FrameLayout content_layout;
    TextView detail_loading;
    private int position;
    private LinearLayout no_network;
    /**
     * Sent as the status argument of every list query. It stays 0 unless setPosition was called
     * first.
     */
    private long status;
    /**
     * Written by the loading thread and read by the callback posted to the main thread.
     */
    private DataControlResult result;
    public Dialog dialog;
    private int lastVisibleItemPosition;
    private String typeId;
    /**
     * Tracks whether the month panel is open, so the selectMonth button can toggle it.
     */
    private boolean isShowing = false;
    /**
     * Zero means no month is chosen, and a month-filtered load then sends null as its filter.
     */
    private int monthSelected = 0;
    /**
     * Starting year shown in the year label. The arrow buttons change it by one.
     */
    private int yearSelected = 2016;
    private TextView dateSelectedTextView;
    private TextView yearShowText;
    private EditText nameEditText;
    /**
     * Search text captured when the search button is pressed, for the type 2 query.
     */
    private String keyword;

    private boolean scrollFlag = false; // 标记是否滑动  

    /**
     * Builds the view and wires it in order: list and adapter, first load, month panel, then
     * search box. The load's callback needs mListView and the adapter, which
     * initPullToRefreshListView creates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.news_fragment_list, null);
        GLModelContans.isBuyOrSale = 2;
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.mListView);
        tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
        // initPullToRefreshListView later sets the mode to BOTH, so that mode is the one that
        // stays.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        content_layout = (FrameLayout) view
                .findViewById(com.valdafen.libpro.R.id.content_layout);
        no_network = (LinearLayout) view.findViewById(R.id.no_network);
        // Tapping the no-network panel puts the list into the refreshing state, so it reloads
        // through the pull listeners.
        no_network.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pullToRefreshListView.setRefreshing(true);
            }
        });

        detail_loading = (TextView) view.findViewById(R.id.detail_loading);
        notify_view_text = (TextView) view
                .findViewById(R.id.notify_view_text);
        initPullToRefreshListView();
        lazyLoad();
        initLayout();
        initSearchOnClickListener();
        return view;
    }


    /**
     * Marks the load as a pull-down and fetches the unfiltered list (type 0). onCreateView calls
     * it directly.
     */
    protected void lazyLoad() {
        isDown = true;
        initData(0);
    }

    /**
     * Sends search-button taps to onClick, which reads the text box and runs a keyword query.
     */
    public void initSearchOnClickListener() {
        ImageButton imageBtn = (ImageButton) view
                .findViewById(R.id.searchBtn);
        nameEditText = (EditText) view
                .findViewById(R.id.search_text);
        nameEditText.setHint("输入查询订单号");
        imageBtn.setOnClickListener(this);
    }

    /**
     * Month cells are looked up by the tags "m1" to "m12", so each tag must exist in the layout or
     * setOnClickListener throws. Clicks on the cells, the month button and both arrows all go to
     * onClick.
     */
    private void initLayout() {
        dateSelectedTextView = (TextView) view.findViewById(R.id.dateShowText);
        yearShowText = (TextView) view.findViewById(R.id.yearShowText);
        yearShowText.setText(yearSelected + "年");
        dateSelectedTextView.setVisibility(View.GONE);
        view.findViewById(R.id.searchMenu).setVisibility(View.VISIBLE);
        view.findViewById(R.id.monthSelectPanel).setVisibility(View.GONE);
        isShowing = false;
        view.findViewById(R.id.selectMonth).setOnClickListener(this);
        for (int i = 0; i < 12; i++) {
            TextView txView = (TextView) view.findViewWithTag("m" + (i + 1));
            txView.setOnClickListener(this);
        }
        view.findViewById(R.id.arrowLeft).setOnClickListener(this);
        view.findViewById(R.id.arrowRight).setOnClickListener(this);
    }

    /**
     * type 1 filters by the chosen year and month, type 2 by keyword, and any other value loads
     * everything. Without an account session, nothing is fetched and no callback is posted.
     */
    private void initData(final int type) {
        final Handler handler = new Handler();
        final Runnable callBack = new Runnable() {
            @Override
            public void run() {
                // The adapter is null only after onDestroy, so a load that finishes after that
                // leaves the views alone.
                if (adapter != null) {
                    if (result == null
                            || result.getResultObject() == null) {
                        // Reached when there is no result or the result has no object; a null
                        // result is reported with the network message.
                        String message = result == null ? "当前网络不可用，请检查您的网络设置"
                                : result.getResultMessage();
                        setNotify(message);
                        // The message decides the panel: text containing the word for network
                        // hides the list and shows the retry panel, while any other message keeps
                        // the list visible.
                        if (message.contains("网络")) {
                            mListView.setVisibility(View.GONE);
                            no_network.setVisibility(View.VISIBLE);
                        } else {
                            mListView.setVisibility(View.VISIBLE);
                            no_network.setVisibility(View.GONE);
                        }
                    } else {
                        // Only restores the list if an earlier failure hid it.
                        if (mListView.getVisibility() == View.GONE) {
                            mListView.setVisibility(View.VISIBLE);
                            no_network.setVisibility(View.GONE);
                        }
                        // The result object is assumed to be a list of PhoneTireSaleEntity.
                        List<PhoneTireSaleEntity> list = (List<PhoneTireSaleEntity>) result
                                .getResultObject();
                        // An empty result shows the placeholder panel instead of rows.
                        if (list.size() > 0) {
                            tempImgPanel.setVisibility(View.GONE);
                        } else {
                            tempImgPanel.setVisibility(View.VISIBLE);
                        }
                        // The list is cleared and refilled rather than replaced, because the
                        // adapter holds this same object.
                        newList.clear();
                        newList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    // Ends the pull indicator for both success and failure, and makes sure the
                    // content area is shown.
                    pullToRefreshListView.onRefreshComplete();
                    content_layout.setVisibility(View.VISIBLE);
                }
            }
        };

        Thread thread = new Thread() {
            @Override
            public void run() {
                if (LoginCache.getAcctSession() != null) {
                    if (type == 1) {
                        if (monthSelected == 0) {
                            result = TireSaleControlService
                                    .getTireSaleList(getActivity(), status,
                                            LoginCache.getAcctSession()
                                                    .getNetworkId(), 1L, null);
                        } else if (monthSelected < 10) {
                            // Months below 10 are padded with a zero. For example, year 2016 with
                            // month 3 sends "2016.03".
                            result = TireSaleControlService
                                    .getTireSaleList(getActivity(), status,
                                            LoginCache.getAcctSession()
                                                    .getNetworkId(), 1L, yearSelected + ".0" + monthSelected);
                        } else {
                            // Two-digit months go in as they are. For example, 2016 with month 11
                            // sends "2016.11".
                            result = TireSaleControlService
                                    .getTireSaleList(getActivity(), status,
                                            LoginCache.getAcctSession()
                                                    .getNetworkId(), 1L, yearSelected + "." + monthSelected);
                        }
                    } else if (type == 2){
                        result = TireSaleControlService
                                .getTireSaleList(getActivity(), status,
                                        LoginCache.getAcctSession()
                                                .getNetworkId(), 1L, keyword);
                     }else {
                        result = TireSaleControlService
                                .getTireSaleList(getActivity(), status,
                                        LoginCache.getAcctSession()
                                                .getNetworkId(), 1L, null);
                    }
                    // Hands the result to the main-thread callback through the Handler created in
                    // initData.
                    handler.post(callBack);
                }

            }
        };
        thread.start();
    }

    /**
     * Creates the adapter over a new newList and allows pulls from both ends. Both pulls call
     * initData(0), so any pull reloads the unfiltered list and drops a month or keyword filter.
     */
    void initPullToRefreshListView() {
        mListView = pullToRefreshListView.getRefreshableView();
        newList = new ArrayList<PhoneTireSaleEntity>();
        adapter = new TireSaleSwipeMenuHistoryAdapter(this,
                newList, getActivity());
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(this);
        mListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        pullToRefreshListView
                .setRefreshStartListener(new PullToRefreshBase.RefreshStartListener() {
                    @Override
                    public void startRefresh() {
                    }
                });
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // Lets the user keep scrolling the list while a refresh is running.
        pullToRefreshListView.setScrollingWhileRefreshingEnabled(true);
        pullToRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        isDown = true;
                        if (newList != null && newList.size() > 0) {
                            offset = newList.get(0).getSailId();
                        }
                        initData(0);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        isDown = false;
                        if (newList != null && newList.size() > 0) {
                            offset = newList.get(newList.size() - 1)
                                    .getSailId();
                        }
                        initData(0);
                    }

                });
    }

    /**
     * 短命令列表监听 location 列表的位置 menuType 选择的命令
     */
    public void onShortcutMenuClickListener(Integer menuType,
                                            final Integer location) {
        // location must be a valid index into newList, and menu types other than 0 and 1 do
        // nothing.
        switch (menuType) {
            case 0:
                // Stores the row's sailId in the shared OBJECT_MAP under "TIRE_SALE_INFO_KEYID",
                // then opens TireSaleViewActivity.
                PlatformConstans.OBJECT_MAP.put("TIRE_SALE_INFO_KEYID", newList.get(location).getSailId());
                ActivityAnimationUtils.commonTransition(getActivity(),
                        TireSaleViewActivity.class, 4);
                break;
            case 1:
                // Asks for confirmation. Only the confirm button sends the cancel request.
                final int sailId = newList.get(location).getSailId();
                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("提示");
                sweetAlertDialog.setContentText("是否取消该订单？");
                sweetAlertDialog.setCancelText("取消");
                sweetAlertDialog.setConfirmText("确定");
                sweetAlertDialog.showCancelButton(true);
                sweetAlertDialog.setCancelClickListener(null);
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The id is taken when the dialog opens, so a reload in between does not
                        // change which order is cancelled.
                        submitEntity(sailId);
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
                sweetAlertDialog.show();
                break;
        }
    }

    /**
     * Sends the cancel request on a new thread. On success it reloads the unfiltered list,
     * dismisses MyProgressDialog and shows a toast. Any other result code shows the network
     * message.
     */
    void submitEntity(final int keyId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final DataControlResult result = TireSaleControlService
                        .cancelTireInfo(
                                getActivity(), keyId);
                // getActivity() is null once the fragment has detached, so a cancel that finishes
                // after leaving the screen posts nothing.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (result
                                        .getResultCode()
                                        .equals(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
                                    initData(
                                            0);
                                    MyProgressDialog
                                            .dismiss();
                                    Toast.makeText(
                                            getActivity(),
                                            "取消成功",
                                            Toast.LENGTH_SHORT)
                                            .show();
                                } else {
                                    Toast.makeText(
                                            getActivity(),
                                            "当前网络不可用，请检查您的网络设置",
                                            Toast.LENGTH_SHORT)
                                            .show();
                                }
                            }
                        });
            }
        }).start();
    }

    /**
     * Shows the message at once. About 1000 ms later it slides the text up by its own height over
     * 200 ms and hides it.
     */
    private void setNotify(String message) {
        notify_view_text.setText(message);
        notify_view_text.setVisibility(View.VISIBLE);
        new Timer().schedule(new TimerTask() {

            @Override
            public void run() {
                // A Timer thread runs this, so the change is moved to the UI thread. A null
                // adapter means the fragment was destroyed, and then nothing happens.
                if (adapter != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TranslateAnimation mHiddenAction = new TranslateAnimation(
                                    Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, -1.0f);
                            mHiddenAction.setDuration(200);
                            notify_view_text.startAnimation(mHiddenAction);
                            notify_view_text.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }, 1000);
    }

    /**
     * Clearing the adapter is the signal that initData's callback and setNotify's timer check
     * before touching views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 仅在手指拖动滚动时标记为滑动
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            scrollFlag = true;
        } else {
            scrollFlag = false;
        }
    }

    /**
     * Updates lastVisibleItemPosition only while scrollFlag is set, that is, while a finger drags
     * the list.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (scrollFlag) {
            if (firstVisibleItem > lastVisibleItemPosition) {

            } else if (firstVisibleItem < lastVisibleItemPosition) {
                if (view.getFirstVisiblePosition() < 4) {
    
                }
            }
            // Saves the first visible index for the next call to compare. For example, 5 followed
            // by 7 takes the first branch, because the list moved toward later rows.
            if (firstVisibleItem != lastVisibleItemPosition) {
                lastVisibleItemPosition = firstVisibleItem;
            }
        }
    }

    /**
     * Position 0 selects status 1000312 and any other position 1000311. Because onCreateView
     * starts the first load, this must be called before the view is created for that load to use
     * it.
     */
    public void setPosition(int position) {
        this.position = position;
        if (position == 0) {
            status = 1000312L;
        } else {
            status = 1000311L;
        }
    }

    /**
     * Reloads from code in the same way as a pull-down or a tap on the no-network panel.
     */
    public void refreshData() {
        pullToRefreshListView.setRefreshing(true);
    }

    public NewsFragementRefreshListener getNewsFragementRefreshListener() {
        return newsFragementRefreshListener;
    }

    public void setNewsFragementRefreshListener(
            NewsFragementRefreshListener newsFragementRefreshListener) {
        this.newsFragementRefreshListener = newsFragementRefreshListener;
    }

    /**
     * Every click first clears all twelve month highlights, including search and arrow clicks.
     */
    @Override
    public void onClick(View v) {
        for (int i = 0; i < 12; i++) {
            TextView txView = (TextView) view.findViewWithTag("m" + (i + 1));
            txView.setBackgroundColor(Color.parseColor("#ffffff"));
            txView.setTextColor(Color.parseColor("#333333"));
        }
        // A month cell's tag is parsed after its first character, so "m7" gives 7. The matching
        // cell is highlighted and the panel closes.
        if (v.getTag() != null && v.getTag().toString().contains("m")) {
            monthSelected = Integer.parseInt(v.getTag().toString().substring(1));
            if (monthSelected > 0 && monthSelected < 13) {
                TextView m = (TextView) view.findViewWithTag("m" + monthSelected);
                m.setTextColor(Color.parseColor("#ffffff"));
                m.setBackgroundColor(Color.parseColor("#145DA1"));
            }
            view.findViewById(R.id.monthSelectPanel).setVisibility(View.GONE);
            isShowing = false;
        }
        switch (v.getId()) {
            // Runs a keyword query (type 2) with the current text box contents.
            case R.id.searchBtn:
                keyword = nameEditText.getText().toString();
                initData(2);
                break;
            case R.id.selectMonth:
                // Both branches toggle the panel and reload with the current year and month
                // filter.
                if (isShowing) {
                    view.findViewById(R.id.monthSelectPanel).setVisibility(View.GONE);
                    isShowing = false;
                    yearShowText.setText(yearSelected + "年");
                    initData(1);
                } else {
                    view.findViewById(R.id.monthSelectPanel).setVisibility(View.VISIBLE);
                    isShowing = true;
                    yearShowText.setText(yearSelected + "年");
                    initData(1);
                }
                break;
            // The arrows change the year and reset the month to 0 but do not reload. The next
            // month pick or month-button tap loads that year with no month filter until a month is
            // chosen.
            case R.id.arrowLeft:
                yearSelected = yearSelected - 1;
                monthSelected = 0;
                yearShowText.setText(yearSelected + "年");
                break;
            case R.id.arrowRight:
                yearSelected = yearSelected + 1;
                monthSelected = 0;
                yearShowText.setText(yearSelected + "年");
                break;
            // Other views, such as month cells, reload with the filter. For example, tapping "m3"
            // in 2016 queries "2016.03".
            default:
                initData(1);
        }
    }
}
