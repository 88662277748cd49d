/*
 * Shows the tires and the customer handed over in OBJECT_MAP under TIRE_SALE_CONFIRM_INFO while
 * AutoReportService waits for the customer to confirm. onCreate reads that entity, fills the list
 * and the mobile field, and registers a stop listener with AutoReportService. When the listener
 * fires, the screen stops the service, reads the result stored under TIRE_SALE_STATUS and shows it
 * in a dialog. Each way out of the dialog finishes the screen: btn1 goes to the point mall web
 * page, and the others go to TabMainActivity. dismissSetJump marks the dismissals these handlers
 * make, so only a dismissal from elsewhere makes the dismiss listener navigate.
 */
package com.example.jereh.tiresale.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.example.jereh.constants.GLModelContans;
import com.example.jereh.gzltandroid.BaseActivity;
import com.example.jereh.gzltandroid.TabMainActivity;
import com.example.jereh.gzltandroid.WebViewActivity;
import com.example.jereh.gzltedong.R;
import com.example.jereh.listener.OnStopServiceListener;
import com.example.jereh.model.PhoneMatchStatus;
import com.example.jereh.model.PhoneTireSaleEntity;
import com.example.jereh.service.AutoReportService;
import com.example.jereh.tiresale.adapter.AddTireInfoAdapter;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.ListViewForScroll;

/**
 *轮胎销售客户确认
 */
public class AddTireInfoConfirmActivity extends BaseActivity implements View.OnClickListener{


    private AddTireInfoAdapter adapter;

    /**
     列表
     */
    private ListViewForScroll listView;

    /**
     * 选择对像实体
     */
    private PhoneTireSaleEntity mainEntity;

    /**
     * 自定义对话框
     */
    Dialog dialog;

    /**
     * The activity itself, passed to the adapter.
     */
    private Context ctx;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_tire_confirm_layout);
        ctx=this;
        // AddTireInfoActivity stores this entity just before it opens this screen. initLayout and
        // initForm both dereference it.
        mainEntity=(PhoneTireSaleEntity) PlatformConstans.OBJECT_MAP.get("TIRE_SALE_CONFIRM_INFO");
        initLayout();
        initForm();

        // The listener is handed to AutoReportService statically. When the service calls
        // stopService, this screen stops the service and shows the stored result.
        AutoReportService.setListener(new OnStopServiceListener() {
            @Override
            public void stopService() {
                try {
                    Intent intent = new Intent(AddTireInfoConfirmActivity.this, AutoReportService.class);
                    AddTireInfoConfirmActivity.this.stopService(intent);
                    // Any exception while stopping the service or building the dialog is caught
                    // and ignored, so the screen stays in its waiting state.
                    PhoneMatchStatus entity = (PhoneMatchStatus) PlatformConstans.OBJECT_MAP.get("TIRE_SALE_STATUS");
                    attenToast(entity);
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * 初始化form
     */
    private void initForm() {
        // The mobile is shown only when it is non-null and non-empty; otherwise the field keeps
        // its layout text.
        if (mainEntity.getMbrMobile() != null && !mainEntity.getMbrMobile().equals("")) {
            UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.customerNo), 2, mainEntity.getMbrMobile());
        }
    }





    /**
     * 初始化布局文件
     */
    private void initLayout() {
        UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "客户待确认");
        UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.btn1), 3, "等待客户确认");
        findViewById(R.id.returnBtn).setOnClickListener(this);
        // btn1 becomes a non-clickable "waiting" label and btn2 is hidden, so returnBtn is the
        // only action until the result dialog appears.
        findViewById(R.id.btn1).setClickable(false);
        findViewById(R.id.btn2).setVisibility(LinearLayout.GONE);

        listView = (ListViewForScroll) findViewById(R.id.list);
        // The confirm screen uses adapter mode 2, where the add screen uses mode 1, over the tire
        // list attached by the add screen.
        adapter = new AddTireInfoAdapter(this, mainEntity.getTireList(), ctx,2);
        listView.setAdapter(adapter);
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

        switch(v.getId()){
            //返回键
            case R.id.returnBtn:
              //停止后台服务
                Intent intent = new Intent(this, AutoReportService.class);
                // Stopping the service when the user backs out ends the wait for the customer's
                // confirmation.
                stopService(intent);
                finish();
                break;
        }
    }





    /**
     * 确认结果，提示信息
     */
    public void attenToast(PhoneMatchStatus entity) {

        View view = this.getLayoutInflater().inflate(R.layout.tire_sale_success_toast,
                null);

        // The point rows appear only when the current point value is positive. For example,
        // currentPoint 0 hides both count rows.
        if (entity.getCurrentPoint() > 0) {
            UIControlUtils.UITextControlsUtils.setUIText(view.findViewById(R.id.item2), 2, entity.getCurrentPoint() + "");
            UIControlUtils.UITextControlsUtils.setUIText(view.findViewById(R.id.item3), 2, entity.getTotalPoint() + "");
        } else {
            view.findViewById(R.id.countitem1).setVisibility(LinearLayout.GONE);
            view.findViewById(R.id.countitem2).setVisibility(LinearLayout.GONE);
        }
        view.findViewById(R.id.btn1).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                            // The flag marks this dismissal so the dismiss listener does not
                            // navigate as well; this handler navigates itself.
                            dismissSetJump=true;
                        }
                     //成功，调用积分商城
                        PlatformConstans.OBJECT_MAP.put("WEB_VIEW_TITLE", "积分商城");//标题
                        // WebViewActivity's title and URL are passed through OBJECT_MAP.
                        PlatformConstans.OBJECT_MAP.put("WEB_VIEW_URL", GLModelContans.pointMallUrl);
                        ActivityAnimationUtils.commonTransition(AddTireInfoConfirmActivity.this, WebViewActivity.class, 4);
                        finish();
                    }
                });

        view.findViewById(R.id.btn2).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                            dismissSetJump=true;
                        }
                        ActivityAnimationUtils.commonTransition(AddTireInfoConfirmActivity.this, TabMainActivity.class, 4);
                        finish();
                    }
                });

        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_root);
        ll.getBackground().setAlpha(50);
        dialog = new Dialog(this, R.style.DialogStyleNoTitle);
        dialog.setContentView(view);
        dialog.show();
        // The listener navigates only while dismissSetJump is still false, which is the case when
        // the dialog closes by any path other than these handlers.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
               if(!dismissSetJump){
                   ActivityAnimationUtils.commonTransition(AddTireInfoConfirmActivity.this, TabMainActivity.class, 4);
                   finish();
               }
            }
        });
        ll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dismissSetJump=true;
                    dialog.dismiss();
                    // dismissSetJump is set first, so only the call below navigates and calls
                    // finish; the dismiss listener does not.
                    ActivityAnimationUtils.commonTransition(AddTireInfoConfirmActivity.this, TabMainActivity.class, 4);
                    finish();
                }
            }
        });
    }

    /**
     * Starts false and is set true by the dialog's handlers before they navigate. It is never
     * reset.
     */
    Boolean dismissSetJump=false;



}
