/*
 * Walks the user through one questionnaire one question at a time and submits all the answers at
 * the end. The paper's head id comes from the shared object map, its questions are fetched on a
 * background thread, and a main-thread callback shows the first one. Each press of the bottom
 * button turns the current selection into answer entities, then either shows the next question or
 * sends the collected answers; a success dialog then leads back to the list. The question counter,
 * answer list and single/multi flag are shared between the button handler and initChoiceForm,
 * which must run once per question, in order.
 */
package com.example.jereh.question.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jereh.Cache.LoginCache;
import com.example.jereh.gzltandroid.BaseActivity;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneEsNetworkAcct;
import com.example.jereh.model.PhoneQuestionTitleEntity;
import com.example.jereh.service.UserCenterControlService;
import com.example.jereh.tool.MultiChoiceGridView;
import com.example.jereh.tool.MyProgressDialog;
import com.example.jereh.tool.SingleChoiceGridView;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;

import java.util.ArrayList;
import java.util.List;

public class QuestionViewActivity extends BaseActivity implements View.OnClickListener{



    private PhoneEsNetworkAcct acct;
    /**
     * Grows across all questions: the single-choice path adds one entry per press, the
     * multi-choice path adds one per selected option, and the whole list is sent on the final
     * press.
     */
    private List<PhoneQuestionTitleEntity> answerList;
    /**
     * Shared by the detail fetch and the submit call; each worker overwrites it before posting its
     * callback.
     */
    private DataControlResult result;
    private List<PhoneQuestionTitleEntity> list;
    private Button btn;
    private Object headId;
    private PhoneQuestionTitleEntity entity;
    private Context ctx;
    private SingleChoiceGridView singleChoiceView;
    private MultiChoiceGridView multiChoiceGridView;
    /**
     * Counts the questions already shown: initChoiceForm increments it, so while question k
     * (0-based) is on screen it equals k+1 and also serves as the index of the next question.
     */
    private int postion = 0;
    /**
     * Decides which grid the button reads; initChoiceForm sets it from the question's type name.
     */
    private Boolean isSingle = true;
    private Dialog toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_view_layout);
        UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "调查问卷");
        findViewById(R.id.returnBtn).setOnClickListener(this);
        ctx = getApplicationContext();
        acct = LoginCache.getAcctSession();
        // Set by the list screen before it opens this one, and passed unchanged to both the detail
        // fetch and the submit.
        headId = PlatformConstans.OBJECT_MAP.get("QUESTION_PAPER_HEAD_ID");
        answerList = new ArrayList<PhoneQuestionTitleEntity>();
        // The fetch callback dismisses this dialog on both its success and failure paths.
        MyProgressDialog.show(this, "正在加载...");
        // The callback cannot run until onCreate returns, because it is posted to this main
        // thread; by then the grids and btn below are assigned, which initChoiceForm needs.
        getEntityInfo(headId);
        initChoiceLayout();
        btn = (Button)findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSingle){
                    PhoneQuestionTitleEntity anSingle = new PhoneQuestionTitleEntity();
                    anSingle.setOptionId(singleChoiceView.getPayTypeInt());
                    anSingle.setItemId(singleChoiceView.getItemId());
                    // The role type is a fixed constant and the role type id is the account's
                    // network id; the multi-choice answers get the same pair.
                    anSingle.setRoleType(1000288);
                    anSingle.setRoleTypeId(acct.getNetworkId());
                    answerList.add(anSingle);
                }else{
                    // An empty multi-choice selection shows a toast and returns before the counter
                    // check, so nothing is added and the same question stays on screen.
                    if (multiChoiceGridView.getTypeIdList().size() <= 0){
                        setToast("请至少选择一项内容");
                        return;
                    }
                    for(int typeId: multiChoiceGridView.getTypeIdList()){
                        PhoneQuestionTitleEntity anMulti = new PhoneQuestionTitleEntity();
                        anMulti.setOptionId(typeId);
                        anMulti.setItemId(multiChoiceGridView.getItemId());
                        anMulti.setRoleTypeId(acct.getNetworkId());
                        anMulti.setRoleType(1000288);
                        answerList.add(anMulti);
                    }
                }
                // With 3 questions, the first is shown from onCreate (postion 1); presses at
                // postion 1 and 2 show questions 2 and 3, and the press at postion 3 submits.
                if (postion < list.size()){
                    initChoiceForm(list.get(postion));
                }else{
                    submitInfo(answerList);
                }

            }
        });

    }

    private void initChoiceLayout() {
        singleChoiceView = (SingleChoiceGridView)findViewById(R.id.single_choice_view);
        singleChoiceView.setNumColumns(1);
        multiChoiceGridView = (MultiChoiceGridView)findViewById(R.id.multi_choice_view);
        multiChoiceGridView.setNumColumns(1);
    }

    private void getEntityInfo(final Object headId){
        final Handler handler = new Handler();
        final Runnable callBack = new Runnable() {
            //线程转成handler,必须用runable来回调
            @Override
            public void run() {
                // When the code is not success or the payload is null, the progress dialog is
                // closed and no question is shown.
                if (PlatformConstans.CodeFactroy.CODE_SUCCESS.equals(result.getResultCode()) &&result.getResultObject() != null) {

                    list = (List<PhoneQuestionTitleEntity>) result.getResultObject();
                    MyProgressDialog.dismiss();
                    findViewById(R.id.ll_gone).setVisibility(View.VISIBLE);
                    // An empty question list closes the screen and shows a toast instead of a
                    // question.
                    if (list.size() > 0){
                        initChoiceForm(list.get(postion));
                    }else{
                        finish();
                        setToast("该调查问卷无内容");
                    }
                } else {
                    MyProgressDialog.dismiss();
                }
            }
        };
        final Thread thread = new Thread() {
            @Override
            public void run() {
                result = UserCenterControlService.getQuestionDetailInfo(ctx,headId);
                handler.post(callBack);
            }
        };
        thread.start();
    }

    private void submitInfo(final List<PhoneQuestionTitleEntity> answerList){

        MyProgressDialog.show(this,"正在提交。。。");
        final Handler handler = new Handler();
        final Runnable callBack = new Runnable() {
            //线程转成handler,必须用runable来回调
            @Override
            public void run() {
                MyProgressDialog.dismiss();
                // The server's result message is passed as the points value for the completion
                // dialog.
                if (result != null && PlatformConstans.CodeFactroy.CODE_SUCCESS.equals(result.getResultCode())) {
                    MyProgressDialog.dismiss();
                    attenToast(result.getResultMessage());
                } else {
                    // Falls back to a fixed failure text when there is no result or no message.
                    setToast(result != null && result.getResultMessage() != null ? result.getResultMessage() : "提交失败");
                }
            }
        };
        final Thread thread = new Thread() {
            @Override
            public void run() {
                result = UserCenterControlService.submitQuestionInfo(ctx,answerList,headId);
                handler.post(callBack);
            }
        };
        thread.start();
    }
    public void attenToast(String points) {
        View view= getLayoutInflater().inflate(R.layout.one_msg_toast, null);
        TextView msg = (TextView) view.findViewById(R.id.msg);
        msg.setGravity(Gravity.CENTER);
        // A points value of "0" drops the points line; any other value is appended to the thanks
        // text as the awarded amount.
        if (!points.equals("0")){
            msg.setText("已完成调查问卷\n感谢您的参与\n送您" + points + "积分");
        }else{
            msg.setText("已完成调查问卷\n感谢您的参与");
        }

        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's button goes back to the questionnaire list and closes this screen.
                ActivityAnimationUtils.commonTransition(QuestionViewActivity.this,QuestionListActivity.class, 4);
                finish();
            }
        });
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_root);
        // setAlpha takes 0 to 255, so 50 leaves the root background about one fifth opaque.
        ll.getBackground().setAlpha(50);
        toast = new Dialog(this, R.style.DialogStyleNoTitle);
        toast.setContentView(view);
        toast.show();
        //点击空白地带关闭Dialog
        ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the dimmed root area only dismisses the dialog; this screen stays open.
                if (toast != null && toast.isShowing()) {
                    toast.dismiss();
                }
            }
        });
    }
    private void initChoiceForm(PhoneQuestionTitleEntity entity) {

        // Checked before the increment, so it is true when the question about to be shown is the
        // last, and the button gets the finishing style; for example, with 3 questions the third
        // call sees 2+1 == 3.
        if (postion+1 == list.size()){
            btn.setBackgroundResource(com.valdafen.libpro.R.drawable.bg_btn_login_selector);
            btn.setText("完成");
            btn.setTextColor(Color.parseColor("#ffffff"));
        }else{
            btn.setBackgroundResource(com.valdafen.libpro.R.drawable.bg_edittext_mach_select);
            btn.setText("下一题");
            btn.setTextColor(Color.parseColor("#145DA1"));
        }
        postion ++;
        // Uses the value after the increment, so the title is numbered from 1, reading like
        // 2.Title(TypeName).
        String s = postion + "." + entity.getQuestionTitle();
        String questionTypeName=entity.getQuestionTypeName();
        UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.title), 2, s + "("+questionTypeName + ")" );
        List<PhoneQuestionTitleEntity> options = entity.getList();
        String[] type = new String[options.size()];
        Integer[] typeId = new Integer[options.size()];
        // Builds parallel arrays, labels such as 1)OptionTitle and the option ids at the same
        // index, which are handed to the active grid together.
        for (int i = 0; i < options.size(); i++) {
            type[i] = i+1 + ")" +options.get(i).getOptionTitle();
            typeId[i] = options.get(i).getOptionId();
        }
        // Any type name other than 多选 is handled as single choice.
        if (entity.getQuestionTypeName().equals("多选")){
            isSingle = false;
            singleChoiceView.setVisibility(View.GONE);
            multiChoiceGridView.setVisibility(View.VISIBLE);
            multiChoiceGridView.setData(type,typeId);
            multiChoiceGridView.setItemId(entity.getItemId());
        }else{
            isSingle = true;
            singleChoiceView.setItemId(entity.getItemId());
            singleChoiceView.setVisibility(View.VISIBLE);
            multiChoiceGridView.setVisibility(View.GONE);
            singleChoiceView.setData(type,typeId);
            singleChoiceView.setItemId(entity.getItemId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.returnBtn:
                // Opens the list screen explicitly, because the list screen finished itself when
                // it opened this one.
                ActivityAnimationUtils.commonTransition(QuestionViewActivity.this,QuestionListActivity.class,4);
                finish();
                break;
        }
    }
}
