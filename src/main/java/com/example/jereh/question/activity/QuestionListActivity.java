/*
 * Shows the logged-in network account's questionnaires in a pull-to-refresh list and opens one
 * when it is chosen. Loading runs on a background thread that stores the service result in a
 * shared field and posts a callback to a main-thread Handler. That callback fills the list the
 * adapter already holds and ends the refresh. Choosing a row, either by tapping it or through the
 * adapter's shortcut callback, puts the paper's head id into the shared object map under
 * QUESTION_PAPER_HEAD_ID and replaces this screen with the question view.
 */
package com.example.jereh.question.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.jereh.Cache.LoginCache;
import com.example.jereh.gzltandroid.BaseActivity;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneEsNetworkAcct;
import com.example.jereh.model.PhoneQuestionEntity;
import com.example.jereh.question.adapter.QuestionAdapter;
import com.example.jereh.service.UserCenterControlService;
import com.example.jereh.tool.MyProgressDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;

import java.util.ArrayList;
import java.util.List;

public class QuestionListActivity extends BaseActivity implements View.OnClickListener{

    private Context context;
    private PullToRefreshListView pullToRefreshListView;
    /**
     * The adapter is given this exact list instance, so later loads change it in place rather than
     * reassigning it, which keeps the view showing the new rows.
     */
    private ArrayList<PhoneQuestionEntity> questionList = new ArrayList<PhoneQuestionEntity>();
    private ListView mListView;
    private QuestionAdapter adapter;
    private int dir;
    /**
     * Starts false, so the first load from initForm appends to the empty list; a pull-down sets it
     * true, and every later load then clears the list before adding.
     */
    private boolean isDown;
    private PhoneEsNetworkAcct acct;
    /**
     * Written by the loader thread and read by the posted callback; only the latest call's result
     * is kept.
     */
    private DataControlResult result;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_paper_list_layout);
        UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "调查问卷");
        context= this;
        // The cached account's network id is read by every load, so a session has to exist before
        // this screen opens.
        acct = LoginCache.getAcctSession();
        initLayout();
        // Must run before initForm, because initForm starts the first load and the callback
        // updates the adapter and refresh view created here.
        initPullToRefreshListView();
        initForm();

    }

    private void initLayout() {
        pullToRefreshListView = (PullToRefreshListView)this.findViewById(R.id.mListView);
    }

    private void initForm() {
        findViewById(R.id.returnBtn).setOnClickListener(this);
        initListData();
    }
    void initPullToRefreshListView() {
        // 设定mPullRefreshListView
        mListView = pullToRefreshListView.getRefreshableView();
        questionList = new ArrayList<PhoneQuestionEntity>();
        adapter = new QuestionAdapter(questionList,context,this);
        // 加载listview
        mListView.setAdapter(adapter);
        // 关闭OverScroll效果
        mListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Subtracts one, treating row 0 as the list header, so tapping position 1 sends
                // the head id of questionList entry 0.
                PlatformConstans.OBJECT_MAP.put("QUESTION_PAPER_HEAD_ID",questionList.get(position - 1).getHeadId());
                ActivityAnimationUtils.commonTransition(QuestionListActivity.this,QuestionViewActivity.class, 4);
                finish();
            }
        });

        //上拉下拉
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setScrollingWhileRefreshingEnabled(true);
        // 为刷新事件设定监听器
        pullToRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    // 下拉刷新
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {

                        isDown = true;
                        dir = 0;
                        initListData();
                    }

                    // 上拉载入更多
                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {

                    }
                });
    }
    private void initListData(){
        //数据获取
        MyProgressDialog.show(this, "正在加载...");
        // Created on the calling main thread, so the callback posted from the worker runs on the
        // UI thread where views may be touched.
        final Handler handler = new Handler();
        final Runnable callBack = new Runnable() {
            //线程转成handler,必须用runable来回调
            @Override
            public void run() {
                MyProgressDialog.dismiss();
                // On a null result or null payload the progress dialog is still dismissed and the
                // refresh completed, but the list keeps its old contents.
                if (result != null && result.getResultObject() != null) {
                    List<PhoneQuestionEntity> list = (List<PhoneQuestionEntity>)result.getResultObject();
                    if (isDown){
                        questionList.clear();
                    }
                    // After a pull-down the list holds exactly the returned items; on the first
                    // load they are appended to the empty list.
                    questionList.addAll(list);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        MyProgressDialog.dismiss();
                        pullToRefreshListView.onRefreshComplete();
                    }
                }else{
                    pullToRefreshListView.onRefreshComplete();
                }
            }
        };
        final Thread thread = new Thread() {
            @Override
            public void run() {

                //获取问卷列表
                result = UserCenterControlService.getQuestionList(context, acct.getNetworkId());
                handler.post(callBack);
            }
        };
        thread.start();

    }
    public void onShortcutMenuClickListener(Integer tag, Integer loc) {

        // Uses loc directly as the index, with no header offset, so loc 0 selects the first
        // question paper.
        PlatformConstans.OBJECT_MAP.put("QUESTION_PAPER_HEAD_ID",questionList.get(loc).getHeadId());
        ActivityAnimationUtils.commonTransition(QuestionListActivity.this,QuestionViewActivity.class, 4);
        finish();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.returnBtn:
                finish();
                break;
            default:
                break;

        }
    }
}
