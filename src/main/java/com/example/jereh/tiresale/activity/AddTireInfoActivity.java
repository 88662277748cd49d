/*
 * Lets the signed-in account build a list of tires by scanning barcodes, then scan a customer QR
 * code to sell them. A barcode scan (request 1) is checked against the current list for duplicates
 * and then looked up; a sellable tire goes into mList, which is copied into mainList, the list the
 * adapter displays. The customer-scan button appears once the list has a tire. A customer scan
 * (request 2) is parsed into mainEntity and checked by defiTireInfo; on success,
 * submitTireInfoToCustomer posts the sale, starts AutoReportService and hands mainEntity with its
 * tires to AddTireInfoConfirmActivity through PlatformConstans.OBJECT_MAP. All three server calls
 * use the same pattern: a worker thread calls the service, then posts the response back to the UI
 * thread through a Handler.
 */
package com.example.jereh.tiresale.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jereh.Cache.LoginCache;
import com.example.jereh.constants.GLModelContans;
import com.example.jereh.gzltandroid.BaseActivity;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneEsNetworkAcct;
import com.example.jereh.model.PhoneTireEntity;
import com.example.jereh.model.PhoneTireSaleEntity;
import com.example.jereh.model.TireInfoEntity;
import com.example.jereh.qrcode.activity.CaptureActivity;
import com.example.jereh.service.AutoReportService;
import com.example.jereh.service.TireSaleControlService;
import com.example.jereh.sweetalert.SweetAlertDialog;
import com.example.jereh.tiresale.adapter.AddTireInfoAdapter;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.ListViewForScroll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加轮胎信息
 */
public class AddTireInfoActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The application context rather than the activity; the service calls and the adapter receive
     * it.
     */
    private Context ctx;

    /**
     * 自定义后台返回结果
     */
    private DataControlResult result;

    /**
     * 自定义对话框
     */
    private Dialog toast;

    /**
     * 当前登录成功后的账号
     */
    private PhoneEsNetworkAcct acct;

    /**
     * 轮胎列表
     */
    private List<PhoneTireEntity> mainList = new ArrayList<PhoneTireEntity>();

    /**
     * 缓存列表
     */
    private List<PhoneTireEntity> mList = new ArrayList<PhoneTireEntity>();

    /**
     * 适配器
     */
    private AddTireInfoAdapter adapter;

    /**
     * 列表
     */
    private ListViewForScroll listView;

    /**
     * 选择对像实体
     */
    private PhoneTireSaleEntity mainEntity = new PhoneTireSaleEntity();

    /**
     * 轮胎号具体信息
     */
    private String tireno;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_tire_info_layout);

        // ctx must be set before initLayout builds the adapter with it, and acct supplies the
        // network id that each tire lookup sends.
        ctx = this.getApplicationContext();
        acct = LoginCache.getAcctSession();
        initLayout();
    }


    /**
     * 初始化布局文件
     */
    private void initLayout() {
        UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "添加轮胎");
        findViewById(R.id.lay1).setOnClickListener(this);
        findViewById(R.id.returnBtn).setOnClickListener(this);
        findViewById(R.id.btn).setOnClickListener(this);
        // The customer-scan button stays hidden until tireInfoAddListRefresh adds the first tire,
        // so a customer scan cannot start with an empty list.
        findViewById(R.id.btn).setVisibility(LinearLayout.GONE);
        listView = (ListViewForScroll) findViewById(R.id.list);
        // The adapter is given mainList itself, so the refresh methods change mainList in place
        // instead of replacing it. The last argument 1 selects the adapter's mode here; the
        // confirm screen passes 2.
        adapter = new AddTireInfoAdapter(this, mainList, ctx,1);
        listView.setAdapter(adapter);
    }




    /**
     * 根据条码号，获取轮胎信息
     */
    void getTireInfoFromCode(final String tireNo) {

        // The Handler is created on the calling thread, which is the UI thread here, so the posted
        // callback runs there while the network call runs on the new thread.
        final Handler handler = new Handler();
        final Runnable callBack = new Runnable() {
            public void run() {
                // result is one field shared by all three lookups. Each worker sets it on the UI
                // thread just before its callback runs, so the callback reads its own response.
                if (result.getResultCode().equals(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
                    if (result.getResultObject() != null) {
                        PhoneTireEntity entity = (PhoneTireEntity) result.getResultObject();
                        if (entity.getStatus() == 1) {//添加轮胎信息
                            // A tire with isTrans 1 is not added yet: attenToast asks the user,
                            // and only its second button adds it.
                            if (entity.getIsTrans() == 1) {
                                //需用户确认后再添加
                                attenToast(entity);
                            } else {
                                tireInfoAddListRefresh(entity);
                            }
                        } else if (entity.getStatus() == -1) {//轮胎不存在
                            // Nothing is added; the message is shown in the error dialog.
                            attachRepetition("不存在此胎");

                        } else if (entity.getStatus() == 0) {//轮胎已经被销售
                            attachRepetition("轮胎已销售");

                        }
                    }
                } else {
                    // A failure code shows the server message. A success code with a null object
                    // shows nothing.
                    setToast(result.getResultMessage());
                }
            }
        };
        Thread thread = new Thread() {
            public void run() {
                // The lookup is scoped to the logged-in account's network id.
                final DataControlResult r = TireSaleControlService.getTireInfoByCode(ctx, tireNo, acct.getNetworkId());
                handler.post(new Runnable() {
                    public void run() {
                        result = r;
                        callBack.run();
                    }
                });
            }
        };
        thread.start();
    }

    /**
     * 绑定客户和轮胎之间关系
     */
    void submitTireInfoToCustomer() {

        // Runs only from defiTireInfo's callback, after the customer passed the server check.
        final Handler handler = new Handler();
        final Runnable callBack = new Runnable() {
            public void run() {
                if (result.getResultCode().equals(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
                    if (result.getResultObject() != null) {
                        PhoneTireSaleEntity entity = (PhoneTireSaleEntity) result.getResultObject();
                        //销售单号，供后台service使用
                        PlatformConstans.OBJECT_MAP.put("TIRE_SALE_CONFIRM_SAILID", entity.getSailId());
                        //后台service启动
                        final Intent intent = new Intent(AddTireInfoActivity.this, AutoReportService.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        GLModelContans.isConfirm = false;
                        startService(intent);

                        // mainEntity holds the customer parsed from the QR code. The current tires
                        // are attached to it so the confirm screen can read both under
                        // TIRE_SALE_CONFIRM_INFO in its onCreate.
                        mainEntity.setTireList(mainList);
                        PlatformConstans.OBJECT_MAP.put("TIRE_SALE_CONFIRM_INFO", mainEntity);
                        ActivityAnimationUtils.commonTransition(AddTireInfoActivity.this, AddTireInfoConfirmActivity.class, 4);
                        // Finishing removes this screen from the back stack, so leaving the
                        // confirm screen does not return to the scanned list.
                        finish();
                    } else {
                        setToast("客户不存在");
                    }
                } else {
                    setToast(result.getResultMessage());
                }
            }
        };
        Thread thread = new Thread() {
            public void run() {
                // Sends every tire currently shown, together with the customer entity.
                final DataControlResult r = TireSaleControlService.submitTireInfoAndCustomerInfoByCode(ctx, mainEntity, mainList);
                handler.post(new Runnable() {
                    public void run() {
                        result = r;
                        callBack.run();
                    }
                });
            }
        };
        thread.start();
    }


    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    public void onClick(View v) {

        // Both scan entries open CaptureActivity with different titles. onActivityResult tells
        // their results apart only by request code 1 or 2.
        switch (v.getId()) {
            case R.id.lay1:
                Intent intent = new Intent();
                intent.setClass(this, CaptureActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("title", "扫描轮胎条码");
                startActivityForResult(intent, 1);
                break;
            case R.id.btn:
                Intent intent2 = new Intent();
                intent2.setClass(this, CaptureActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent2.putExtra("title", "扫描二维码");
                startActivityForResult(intent2, 2);
                break;

            case R.id.returnBtn:
                finish();
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1://扫描条形码
                // -1 is Activity.RESULT_OK. A cancelled scan leaves the list and the customer
                // unchanged.
                if (resultCode == -1) {
                    String result = data.getExtras().getString("result");
                    if (result != null) {
                        try {
                            // Duplicates are found by exact string match on tire number. For
                            // example, scanning code A twice shows the repeat dialog the second
                            // time and skips the server lookup.
                            for (int i = 0; i < mainList.size(); i++) {
                                //判断扫描轮胎的编号是否已经存在
                                if (result.equals(mainList.get(i).getTireNo())) {
                                    attachRepetition("该轮胎信息重复");
                                    return;
                                }
                            }
                            getTireInfoFromCode(result);
                        } catch (Exception e) {
                            setToast("轮胎信息错误");
                        }
                    }
                }
                break;
            case 2://扫描二维码
                if (resultCode == -1) {
                    String result = data.getExtras().getString("result");
                    if (result != null) {
                        try {
                            // The QR text is read as comma-separated key:value pairs. For example,
                            // "mbrId:12,roleType:5,mbrMobile:555" gives the map {mbrId=12,
                            // roleType=5, mbrMobile=555}. A piece without a colon is skipped, and
                            // for "a:b:c" only a=b is stored.
                            String[] reList1 = result.split(",");
                            Map<String, String> map = new HashMap<String, String>();
                            PhoneTireSaleEntity saleEntity;
                            if (reList1 != null) {
                                for (int i = 0; i < reList1.length; i++) {
                                    String[] reList2 = reList1[i].split(":");
                                    if (reList2 == null || reList2.length < 2) {
                                        continue;
                                    }
                                    map.put(reList2[0], reList2[1]);
                                }
                                saleEntity = new PhoneTireSaleEntity();
                                // A missing or non-numeric mbrId makes parseInt throw, and the
                                // catch then shows the customer-format error.
                                saleEntity.setRoleTypeId(Integer.parseInt(map.get("mbrId")));
                                // Without a roleType entry, the scan ends silently: no toast, no
                                // check and no change to mainEntity.
                                if (map.get("roleType") != null) {
                                    // roleType 1000288 always ends the flow with a toast. The
                                    // mobile comparison only decides which of the two messages is
                                    // shown.
                                    if (map.get("roleType").equals("1000288")) {//判断客户角色，服务店不能作为销售对象

                                        if (map.get("mbrMobile").equals(acct.getNetworkAcct())) {
                                            setToast("销售对象不能是自己");
                                            return;
                                        }
                                        setToast("销售对象不能是服务店");
                                        return;
                                    } else {
                                        // Any other roleType must parse as an int, or the catch
                                        // shows the format error.
                                        saleEntity.setRoleType(Integer.parseInt(map.get("roleType")));
                                    }
                                    saleEntity.setMbrMobile(map.get("mbrMobile"));
                                    saleEntity.setNetworkId(acct.getNetworkId());
                                    saleEntity.setSailStatus(1000311L);
                                    // mainEntity is replaced only after every check passes, so a
                                    // rejected scan keeps the previous customer.
                                    mainEntity = saleEntity;

                                    defiTireInfo();
                                }
                            }
                        } catch (Exception e) {
                            setToast("客户信息格式错误");
                        }
                    }
                }
                break;
        }

    }


    /**
     * 校验客户信息
     */
    void defiTireInfo() {

        // Asks the server whether the customer in mainEntity may buy. Only status 1 can lead on to
        // submitTireInfoToCustomer.
        final Handler handler = new Handler();
        final Runnable callBack = new Runnable() {
            public void run() {
                if (result.getResultCode().equals(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
                    if (result.getResultObject() != null) {
                        TireInfoEntity entity = (TireInfoEntity) result.getResultObject();
                        int status = entity.getStatus();
                        int isPoint = entity.getIsPoint();
                        // Statuses 0 and 2 only show a toast. Any status other than 0, 1 or 2 does
                        // nothing.
                        if (status == 0) {
                            Toast.makeText(AddTireInfoActivity.this, "车主信息未审核，不可购买", Toast.LENGTH_SHORT).show();
                        } else if (status == 2) {
                            Toast.makeText(AddTireInfoActivity.this, "车主信息审核未通过，不可购买", Toast.LENGTH_SHORT).show();
                        } else if (status == 1) {//审核通过
                            // With isPoint 1 the sale can still go ahead, but only through the
                            // dialog's confirm listener, which calls submitTireInfoToCustomer.
                            if (isPoint == 1) {//同一个帐号
                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(AddTireInfoActivity.this, SweetAlertDialog.NORMAL_TYPE);
                                sweetAlertDialog.setTitleText("检测为同一账号，不产生积分");
                                sweetAlertDialog.setContentText(null);
                                sweetAlertDialog.setCancelText("取消");
                                sweetAlertDialog.setConfirmText("确定");
                                sweetAlertDialog.showCancelButton(true);
                                sweetAlertDialog.setCancelClickListener(null);
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        submitTireInfoToCustomer();
                                    }

                                });
                                sweetAlertDialog.show();
                            } else {
                                //提交轮胎与客户信息
                                submitTireInfoToCustomer();
                            }


                        }

                    } else {
                        setToast("客户不存在");
                    }
                } else {
                    // Unlike the other callbacks, a failure with a null message shows nothing at
                    // all.
                    if (result.getResultMessage() != null) {
                        setToast(result.getResultMessage());
                    }
                }
            }
        };
        Thread thread = new Thread() {
            public void run() {

                final DataControlResult r = TireSaleControlService.defiTireInfo(ctx, mainEntity);
                handler.post(new Runnable() {
                    public void run() {
                        result = r;
                        callBack.run();
                    }
                });
            }
        };
        thread.start();
    }


    /**
     * 显示错误提示
     */
    public void attachRepetition(final String tire) {
        // Builds the one-message layout with the failure icon and shows it as a dialog. Both its
        // button and a tap on its root close it.
        View view = (View) this.getLayoutInflater().inflate(R.layout.one_msg_toast,
                null);
        TextView msg = (TextView) view.findViewById(R.id.msg);
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.reg_false);
        msg.setText(tire);
        view.findViewById(R.id.btn).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        toast.dismiss();
                    }
                });
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_root);
        // Drawable alpha runs from 0 to 255, so 50 leaves the root background mostly transparent.
        ll.getBackground().setAlpha(50);
        toast = new Dialog(this, R.style.DialogStyleNoTitle);
        toast.setContentView(view);
        toast.show();
        ll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (toast != null && toast.isShowing()) {
                    toast.dismiss();
                }
            }
        });
    }

    /**
     * 自定义对话框
     */
    Dialog dialog;


    /**
     * Handles a tire whose lookup returned isTrans 1. btn1 drops the tire and reopens the scanner
     * with request code 1, so the next scan goes through the same duplicate check and lookup. btn2
     * adds the tire to the list.
     */
    public void attenToast(final PhoneTireEntity entity) {
        View view = (View) this.getLayoutInflater().inflate(R.layout.tire_sale_no_score_toast,
                null);

        view.findViewById(R.id.btn1).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Intent intent = new Intent();
                        intent.setClass(AddTireInfoActivity.this, CaptureActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // No title extra is passed here, unlike the scan entries in onClick.
                        startActivityForResult(intent, 1);
                    }
                });

        view.findViewById(R.id.btn2).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        tireInfoAddListRefresh(entity);
                    }
                });
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_root);
        ll.getBackground().setAlpha(50);
        dialog = new Dialog(this, R.style.DialogStyleNoTitle);
        dialog.setContentView(view);
        dialog.show();
        ll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * 列表刷新
     *
     * @param entity 新增内容
     */
    private void tireInfoAddListRefresh(PhoneTireEntity entity) {
        // mList is the master copy. mainList, which the adapter holds, is cleared and refilled
        // from it, so the adapter sees the change in the same list object.
        mList.add(entity);
        mainList.clear();
        mainList.addAll(mList);

        adapter.notifyDataSetChanged();

        // Adding any tire makes the customer-scan button available.
        findViewById(R.id.btn).setVisibility(LinearLayout.VISIBLE);
    }

    /**
     * 列表刷新:删除列表现有数据
     *
     * @param loc 删除位置
     */
    private void tireInfoDeleteListRefresh(int loc) {
        // loc indexes mList, whose order matches mainList after every refresh. For example, with
        // three tires, loc 1 removes the middle one.
        mList.remove(loc);
        mainList.clear();
        mainList.addAll(mList);
        adapter.notifyDataSetChanged();
        // Removing the last tire hides the customer-scan button again, matching the state after
        // initLayout.
        if (mainList.size() > 0) {
            findViewById(R.id.btn).setVisibility(LinearLayout.VISIBLE);
        } else {
            findViewById(R.id.btn).setVisibility(LinearLayout.GONE);
        }
    }


    /**
     * 删除记录
     *
     * @param t
     * @param loc
     */
    public void onShortcutMenuClickListener(Integer t, final Integer loc) {
        // t is not used. loc is unboxed to int, so the index form of List.remove runs, not removal
        // by value.
        tireInfoDeleteListRefresh(loc);
    }

}
