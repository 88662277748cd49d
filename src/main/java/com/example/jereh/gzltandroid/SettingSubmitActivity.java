/*
 * Edits the settings of a PhoneEsNetwork record and submits them as a PhoneEsNetworkUpdateHis
 * entity. onCreate reads the record from PlatformConstans.OBJECT_MAP, and setLayoutInfo fills both
 * the form and mainEntity; the dialogs and pickers then keep updating mainEntity. Photos live in
 * the shared Bimp.tempSelectBitmap list: initPicForm fills it from the server, camera and album
 * results add to it, GridAdapter draws it, and picSelectCallback uploads the new items on a worker
 * thread. On submit, checkForm copies the form into mainEntity and validates it, getPhoto may ask
 * for confirmation, and submitEntity saves on a worker thread before attenToast reports the
 * result.
 */
package com.example.jereh.gzltandroid;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jereh.gzltedong.R;
import com.example.jereh.mapview.MapForAddressActivity;
import com.example.jereh.model.PhoneBrandEntity;
import com.example.jereh.model.PhoneCommBaseType;
import com.example.jereh.model.PhoneEsNetwork;
import com.example.jereh.model.PhoneEsNetworkUpdateHis;
import com.example.jereh.panel.AgentMultiSelectPanel;
import com.example.jereh.service.MainInfoService;
import com.example.jereh.sweetalert.SweetAlertDialog;
import com.example.jereh.tool.MultiChoiceGridView;
import com.example.jereh.tool.SingleChoiceGridView;
import com.example.jereh.wheelview.WheelView;
import com.example.jereh.wheelview.adapter.NumericWheelAdapter;
import com.example.jereh.wheelview.adapter.WeekDayWheelAdapter;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.activity.utils.UIControlUtils.UITextControlsUtils;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.picpicker.activity.GalleryActivity;
import com.dorsara.platform.picpicker.activity.ImageFile;
import com.dorsara.platform.picpicker.utils.Bimp;
import com.dorsara.platform.picpicker.utils.FileUtils;
import com.dorsara.platform.picpicker.utils.ImageItem;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.platform.ui.GridViewForScroll;
import com.dorsara.system.common.datacontrol.BaseDataControlService;
import com.dorsara.system.model.LocalPointInfo;
import com.dorsara.system.model.PhoneCommAttachmentDetail;
import com.dorsara.system.model.PhoneCommBaseCodeDetail;
import com.dorsara.system.model.PhoneUploadFileInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SettingSubmitActivity extends JEREHBaseFormActivity implements OnClickListener {

    /**
     * Base folder for local image paths: initPicForm appends the file name directly, and the album
     * branch of onActivityResult inserts an extra "/" before it.
     */
    public static String SDPATH = Environment.getExternalStorageDirectory()
            + "/qlm_erp/picpicker/";

    /**
     * Kept so that anonymous listeners and the agent panel get this activity as their Context.
     */
    private Context ctx;
    private GridViewForScroll noScrollgridview;
    private GridAdapter adapter;
    private View parentView;
    private PopupWindow pop = null;
    private LinearLayout ll_popup;
    /**
     * Camera output file chosen by photo(); onActivityResult reads it back when request code 1
     * returns.
     */
    private Uri mOutPutFileUri;
    /**
     * Wheel views taken from whichever picker dialog is open; the time dialog sets hour and mins,
     * and the week dialog sets weekBegin and weekEnd.
     */
    private WheelView hour, mins, weekBegin, weekEnd, weekDay;
    private TextView networkStatusText;
    private LocalPointInfo pInfo;
    /**
     * Status id chosen in the single-option dialog; 0 means nothing was picked, and checkForm then
     * falls back to the record's own status.
     */
    private int networkStatusId;
    /**
     * Comma-joined service ids from the multi-option dialog; null means nothing was picked, and
     * checkForm then keeps the record's value.
     */
    private String serviceId;

    /**
     * The entity that is finally submitted; setLayoutInfo seeds it from the loaded record and each
     * picker overwrites single fields.
     */
    private PhoneEsNetworkUpdateHis mainEntity = new PhoneEsNetworkUpdateHis();
    private PhoneEsNetwork network;
    private Dialog singleOptionToast, mutiOptionToast;
    private SingleChoiceGridView singleChoiceGridView;
    private MultiChoiceGridView multiChoiceGridView;
    private TextView servicePorjectId;
    private AgentMultiSelectPanel agentPanel;
    private Dialog toast;
    private ImageView uploadImg;
    /**
     * Integer parsed from the upload result in picSelectCallback and stored as the logo reference
     * on mainEntity.
     */
    private int attachmentId;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// initLayout must run before setLayoutInfo: setLayoutInfo starts initPicForm, whose
		// refresh uses the adapter and views that initLayout creates.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_edit_layout);
		UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "设置");
		// The window's decor view, used only as the anchor view for showing the
		// photo popup.
		parentView = getWindow().getDecorView();
		ctx = this;
		// 隐藏键盘
		commHiddenKeyboard();
		initLayout();
		// The record is only loaded when the map entry is present and does not equal the empty
		// string; otherwise the form stays blank and network stays null.
		if (PlatformConstans.OBJECT_MAP.get("SETTING_NETWORK_ENTITY") != null
				&& !PlatformConstans.OBJECT_MAP.get("SETTING_NETWORK_ENTITY")
						.equals("")) {
			// 取传入的网点信息
			network = (PhoneEsNetwork) PlatformConstans.OBJECT_MAP
					.get("SETTING_NETWORK_ENTITY");
			setLayoutInfo(network);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Result code 10005 marks a return from the album picker, which was started with request
		// code 10005; the grid is refreshed and the upload runs whether or not an image was added.
		if (resultCode == 10005) {
			// The bitmap comes from the "data" extra, is saved under a timestamp name through
			// FileUtils, and that same name is used to build the item path.
			if (Bimp.tempSelectBitmap.size() < 9 && resultCode == -1) {
				String fileName = String.valueOf(System.currentTimeMillis());
				Bitmap bm = (Bitmap) data.getExtras().get("data");
				FileUtils.saveBitmap(bm, fileName);

				ImageItem takePhoto = new ImageItem();
				takePhoto.setBitmap(bm);
				takePhoto.setImagePath(SDPATH + "/" + fileName + ".JPEG");
				Bimp.tempSelectBitmap.add(takePhoto);
			}
			initPicView();
			// Uploads every item not yet marked as uploaded, with key 1.
			picSelectCallback(1l);
		}

		// Camera return: the photo is read from the file that photo() asked the camera to write.
		// picName still holds the name chosen there, so the path matches that file.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			try {
				Bitmap bm = JEREHCommonImageTools
						.getLoacalBitmap(mOutPutFileUri.toString());
				ImageItem takePhoto = new ImageItem();
				takePhoto.setBitmap(bm);
				takePhoto.setImagePath(PlatformConstans.FileLocation.PIC_PATH
						+ picName + ".JPEG");
				Bimp.tempSelectBitmap.add(takePhoto);
			} catch (Exception e) {
				e.printStackTrace();
			}
			initPicView();
			picSelectCallback(1l);
		}
		// The chosen point is read from the shared map rather than from the returned Intent.
		if (resultCode == 10012) {
			// 从地图选择返回
			pInfo = (LocalPointInfo) PlatformConstans.OBJECT_MAP
					.get("LOCAL_POINT_INFO_ENTITY");
			// The point's name is preferred when it is non-null and non-empty; otherwise its
			// address goes into the full-address field.
			if (pInfo.getName() != null && !pInfo.getName().equals("")) {
				// 选择街道名称，放在详细地址里
				UITextControlsUtils.setUIText(findViewById(R.id.fullAddress), 2,
						pInfo.getName());
			} else {
				UITextControlsUtils.setUIText(findViewById(R.id.fullAddress), 2,
						pInfo.getAddress());
			}
		}
	}

    /**
     * Binds the click handlers and builds the picture grid and the photo popup. initPicView runs
     * before initImagePopView, so the grid and the upload button must already be looked up by
     * then.
     */
    private void initLayout(){
        //服务项目
        servicePorjectId = (TextView) findViewById(R.id.servicePorjectId);
        networkStatusText = (TextView) findViewById(R.id.networkStatusId);
        uploadImg = (ImageView) findViewById(R.id.uploadPic);
        uploadImg.setOnClickListener(this);
        findViewById(R.id.register_button).setOnClickListener(this);
        noScrollgridview = (GridViewForScroll) findViewById(R.id.gridview);
        findViewById(R.id.register_button).setOnClickListener(this);
        findViewById(R.id.list_lay7).setOnClickListener(this);
        findViewById(R.id.dayBegin).setOnClickListener(this);
        findViewById(R.id.dayEnd).setOnClickListener(this);
        findViewById(R.id.list_lay10).setOnClickListener(this);
        findViewById(R.id.returnBtn).setOnClickListener(this);
        findViewById(R.id.weekSelect).setOnClickListener(this);
        // The service-project and status rows open dialogs built from cached base-code lists,
        // instead of going through the shared onClick switch.
        findViewById(R.id.servicePorjectId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attendMutiOptionToast();
            }
        });
        findViewById(R.id.list_lay11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attendSingleOptionToast();
            }
        });
        initPicView();
        initImagePopView();
    }

    /**
     * 设置内容
     *
     * @param info
     */
    public void setLayoutInfo(PhoneEsNetwork info) {
        // Clears and reloads the shared picture list in the background; the other fields are
        // filled at once.
        initPicForm(info.getAttachList());
        // Only slot 0 is set, with the record's service project id; slot 1 stays null and both go
        // to getBaseCodeSysn together with the view ids and code lists below.
        Object[] spinnerKeys = new Object[2];

        spinnerKeys[0] = info.getServicePorjectId();
        setFormObjectValue(info);

        // The record's values are copied into mainEntity so that any field the user never touches
        // is still sent unchanged by checkForm and submitEntity.
        mainEntity.setDayBegin(info.getDayBegin());
        mainEntity.setDayEnd(info.getDayEnd());
        mainEntity.setWeekBegin(info.getWeekBegin());
        mainEntity.setWeekEnd(info.getWeekEnd());
        mainEntity.setNetworkTypeId(info.getNetworkTypeId());
        mainEntity.setNetworkId(info.getNetworkId());
        mainEntity.setAgentId(info.getAgentId());
        mainEntity.setAgentName(info.getAgentName());
        mainEntity.setAddress(info.getAddress());
        mainEntity.setServRadius(info.getServRadius());
        mainEntity.setNetworkName(info.getNetworkName());
        mainEntity.setAuditStatus(info.getAuditStatus());
        mainEntity.setFullAddress(info.getFullAddress());
        mainEntity.setServicePorjectId(info.getServicePorjectId());
        mainEntity.setNetworkLogoUrl(info.getNetworkLogoUrl());
        UITextControlsUtils.setUIText(findViewById(R.id.refereeName), 2, info.getDisagreeResult());
        UITextControlsUtils
                .setUIText(findViewById(R.id.item0_status), 2, getStatus(info.getAuditStatus()));
        UITextControlsUtils.setUIText(findViewById(com.valdafen.libpro.R.id.linkman), 1, info.getLinkman());
        UITextControlsUtils.setUIText(findViewById(R.id.networkName), 1, info.getNetworkName());

        UITextControlsUtils
                .setUIText(findViewById(R.id.linkmanPhone), 1, info.getLinkmanPhone());
        UITextControlsUtils.setUIText(findViewById(R.id.lay10_text), 2, info.getAgentName());
        initSelectedList(info);

        // An empty or missing time shows "0:00" in the view, but mainEntity keeps the record's own
        // value until a time is picked.
        if (info.getDayBegin() != null && !info.getDayBegin().toString().equals("")) {
            UITextControlsUtils.setUIText(findViewById(R.id.dayBegin), 2, info.getDayBegin());
        } else {
            UITextControlsUtils.setUIText(findViewById(R.id.dayBegin), 2, "0:00");
        }
        if (info.getDayEnd() != null && !info.getDayEnd().toString().equals("")) {
            UITextControlsUtils.setUIText(findViewById(R.id.dayEnd), 2, info.getDayEnd());
        } else {
            UITextControlsUtils.setUIText(findViewById(R.id.dayEnd), 2, "0:00");
        }

        UITextControlsUtils.setUIText(findViewById(R.id.remark), 2, info.getRemark());
        UITextControlsUtils.setUIText(findViewById(R.id.servRadius), 1, info.getServRadius());
        UITextControlsUtils
                .setUIText(findViewById(R.id.servicePorjectId), 2, info.getServProShow());
        UITextControlsUtils
                .setUIText(findViewById(R.id.networkStatusId), 2, info.getNetworkStatusName());
        UITextControlsUtils.setUIText(findViewById(R.id.address), 2, info.getAddress());
        UITextControlsUtils.setUIText(findViewById(R.id.fullAddress), 1, info.getFullAddress());
        // Builds the weekday label from the week-begin id. The seven ids are the same ones
        // getWeekDayName returns, so a stored id shows the same label that the week dialog would
        // produce. Any other id leaves only the prefix character.
        StringBuilder sb = new StringBuilder();
        sb.append("周");
        switch (info.getWeekBegin()) {
            case 1000278:
                sb.append("一");
                break;
            case 1000279:
                sb.append("二");
                break;
            case 1000280:
                sb.append("三");
                break;
            case 1000281:
                sb.append("四");
                break;
            case 1000282:
                sb.append("五");
                break;
            case 1000364:
                sb.append("六");
                break;
            case 1000365:
                sb.append("日");
                break;
        }
        UITextControlsUtils.setUIText(findViewById(R.id.weekBegin), 2, sb.toString());
        // The same mapping for the week-end id, on a fresh builder.
        sb = new StringBuilder();
        sb.append("周");
        switch (info.getWeekEnd()) {
            case 1000278:
                sb.append("一");
                break;
            case 1000279:
                sb.append("二");
                break;
            case 1000280:
                sb.append("三");
                break;
            case 1000281:
                sb.append("四");
                break;
            case 1000282:
                sb.append("五");
                break;
            case 1000364:
                sb.append("六");
                break;
            case 1000365:
                sb.append("日");
                break;
        }
        UITextControlsUtils.setUIText(findViewById(R.id.weekEnd), 2, sb.toString());

        // Loads the base-code lists for the status and service-project views; the same two codes
        // feed attendSingleOptionToast and attendMutiOptionToast.
        int[] sIds = {R.id.networkStatus, R.id.servicePorject};
        String[] codeIds = {"CD110002", "CD200011"};
        super.getBaseCodeSysn(this, sIds, spinnerKeys, codeIds);

    }

    /**
     * Agents shown as preselected when the agent panel opens; initSelectedList rebuilds it from
     * the record.
     */
    List<PhoneBrandEntity> selectList = new ArrayList<>();

    /**
     * Rebuilds selectList from the record's comma-joined agent names and ids, pairing them by
     * position. For example, names "A,B," and ids "5,7," give two entries (5,"A") and (7,"B"),
     * because split drops trailing empty strings. Each id must parse as an int, and there must be
     * at least as many ids as names.
     */
    private void initSelectedList(PhoneEsNetwork agent) {
        if (agent != null && agent.getAgentName() != null && !agent.getAgentName().equals("")) {
            if (agent.getAgentId() != null && !agent.getAgentId().equals("")) {
                String[] strs = agent.getAgentName().split(",");
                String[] strId = agent.getAgentId().split(",");
                if (strs != null && strs.length > 0 && strId != null && strId.length > 0) {
                    List<PhoneBrandEntity> selecteds = new ArrayList<>();
                    for (int i = 0; i < strs.length; i++) {
                        PhoneBrandEntity entity = new PhoneBrandEntity();
                        entity.setAgentId(Integer.parseInt(strId[i]));
                        entity.setNetworkName(strs[i]);
                        selecteds.add(entity);
                    }
                    // The list is replaced only after every entry was built, so a parse failure
                    // leaves the previous selection in place.
                    selectList.clear();
                    selectList.addAll(selecteds);
                }
            }
        }


    }

    /**
     * 显示图片
     *
     * @param attachList
     */
    private void initPicForm(final List<PhoneCommAttachmentDetail> attachList) {
        // Cleared at once on the calling thread, so the grid shows no stale pictures while the
        // downloads run.
        Bimp.tempSelectBitmap.clear();
        if (attachList != null && !attachList.isEmpty()) {
            // The downloads happen off the UI thread; views are touched only in the runOnUiThread
            // block at the end.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (PhoneCommAttachmentDetail att : attachList) {
                        // The name is cut at its first dot; a name with no dot is used whole.
                        String imageName = att.getFileName();
                        // For example, "a.b.png" gives the image name "a", and the local path
                        // becomes SDPATH + "a" + file type.
                        if (imageName.indexOf(".") >= 0) {
                            imageName = imageName.substring(0, imageName.indexOf("."));
                        }
                        ImageItem item = new ImageItem();
                        item.setAttach(att);
                        item.setImagePath(SDPATH + imageName +att.getFileType());
                        item.setImageName(imageName);
                        // Full server URL for the attachment: rootUrl + "upload/" + path name +
                        // file name.
                        String url = PlatformConstans.rootUrl + "upload/"
                                + att.getPathName() + att.getFileName();
                        Bitmap bm = JEREHCommonImageTools.returnBitMap(url);
                        // The item is added even when the download returns null, so it keeps its
                        // place in the grid but has no bitmap.
                        if (bm != null) {
                            item.setBitmap(bm);
                        }
                        Bimp.tempSelectBitmap.add(item);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initPicView();
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Maps an audit status to its label: -1, 0, 1 and 2 each have one label, and any other value
     * gives an empty string. checkForm always submits -1.
     */
    public String getStatus(int status) {
        if (status == -1)
            return "待完善";
        else if (status == 0)
            return "待审核";
        else if (status == 1)
            return "通过";
        else if (status == 2)
            return "不通过";
        return "";

    }

    @SuppressWarnings("deprecation")
    public void initPicView() {
        // With at least one picture the grid replaces the single upload button; with none, only
        // the button is shown.
        if (Bimp.tempSelectBitmap.size() > 0) {
            noScrollgridview.setVisibility(View.VISIBLE);
            uploadImg.setVisibility(View.GONE);
        } else {
            noScrollgridview.setVisibility(View.GONE);
            uploadImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the bottom popup with camera, album and cancel actions, then sets up the picture grid
     * and its adapter. The adapter created here is the one later refreshed by initPicForm and
     * picSelectCallback.
     */
    public void initImagePopView() {
        pop = new PopupWindow(this);

        View view = getLayoutInflater()
                .inflate(R.layout.item_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

        pop.setWidth(LayoutParams.MATCH_PARENT);
        pop.setHeight(LayoutParams.WRAP_CONTENT);
        // An empty BitmapDrawable background lets the focusable popup close on outside touches.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view
                .findViewById(R.id.parent);
        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        // Tapping the dim area outside the button panel closes the popup, as cancel does.
        parent.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                photo();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(SettingSubmitActivity.this,
                        ImageFile.class);
                startActivityForResult(intent, 10005);
                overridePendingTransition(R.anim.activity_translate_in,
                        R.anim.activity_translate_out);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt3.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        noScrollgridview.setSelector(new ColorDrawable(0));// 设置GridView不被选中
        // update() starts the adapter's loading thread, which posts refresh messages to the grid.
        adapter = new GridAdapter(this);
        adapter.update();
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell at index size is the add tile drawn by GridAdapter and opens the photo
                // popup; any other cell opens the gallery at that index with request code 5.
                if (position == Bimp.tempSelectBitmap.size()) {
                    gotoPicPicker();
                } else {
                    Intent intent = new Intent(SettingSubmitActivity.this, GalleryActivity.class);
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    startActivityForResult(intent, 5);
                }
            }
        });

    }

    /**
     * Timestamp base name of the latest camera shot, shared by photo() and onActivityResult.
     */
    String picName = "";

    @SuppressLint("NewApi")
    public void photo() {

        // Creates PIC_PATH if needed and asks the camera to write a timestamp-named JPEG there
        // through EXTRA_OUTPUT; the result comes back with request code 1.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File dir = new File(PlatformConstans.FileLocation.PIC_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        picName = "" + System.currentTimeMillis();
        File file = new File(dir, picName + ".JPEG");
        mOutPutFileUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
        startActivityForResult(intent, 1);
    }

    public void gotoPicPicker() {

        // Shows the popup at the bottom of the decor view and slides its panel in.
        ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                R.anim.activity_translate_in));
        pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Grid adapter over Bimp.tempSelectBitmap. One extra trailing cell acts as the add tile.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void update() {
            loading();
        }

        public int getCount() {
            // One cell per picture plus the add tile, up to 9 cells. For example, 3 pictures give
            // 4 cells; at exactly 9 pictures there is no add tile.
            int count = (Bimp.tempSelectBitmap.size() != 9) ? Bimp.tempSelectBitmap
                    .size() + 1 : 9;
            return count;
        }

        /**
         * Items and ids are not used; clicks are resolved by position against the shared list.
         */
        public Object getItem(int arg0) {

            return null;
        }

        public long getItemId(int arg0) {

            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled through a ViewHolder stored in the view tag, so findViewById runs
            // only when a row is first inflated.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.item_published_grida_img,
                        parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The position equal to the list size is the add tile, so it gets the camera icon
            // instead of a picture.
            if (position == Bimp.tempSelectBitmap.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_chat_photo_pressed));
                if (position == 9) {
                    holder.image.setVisibility(View.GONE);

                }
            } else {
                holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position)
                        .getBitmap());
            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }

        /**
         * Created while the adapter is being built on the UI thread, so its messages are handled
         * there; each what=1 message refreshes the grid and resizes it to fit its rows.
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        setGridViewHeight(adapter, noScrollgridview);
                        break;
                }
                super.handleMessage(msg);
            }
        };

        /**
         * On a worker thread, moves Bimp.max up by one per step until it equals the list size,
         * posting a refresh for each step and one final refresh. For example, with max 0 and 2
         * pictures it posts three messages and leaves max at 2.
         */
        public void loading() {
            new Thread(new Runnable() {
                public void run() {
                    while (true) {
                        if (Bimp.max == Bimp.tempSelectBitmap.size()) {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                            break;
                        } else {
                            Bimp.max += 1;
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Byte size of a bitmap: getByteCount on API 12 and above, otherwise row bytes times height,
     * which give the same figure.
     */
    public long getBitmapsize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= 12) {
            return bitmap.getByteCount();
        }

        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * Reads the stream to its end into memory through copy.
     */
    public static byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        copy(input, output);
        return output.toByteArray();
    }

    /**
     * Same copy as copyLarge, but returns -1 when more than Integer.MAX_VALUE bytes were copied,
     * so the int result never overflows.
     */
    public static int copy(InputStream input, OutputStream output) throws IOException {
        long count = copyLarge(input, output);
        if (count > 2147483647L) {
            return -1;
        }
        return (int) count;
    }

    /**
     * Copies in 4096-byte chunks until read returns -1 and returns the total; the streams are left
     * open.
     */
    public static long copyLarge(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[4096];
        long count = 0;
        int n;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    /**
     * 上传尚未上传的图片
     *
     * @param keyId
     */
    @SuppressWarnings("deprecation")
    public void picSelectCallback(long keyId) {
        // Without a network connection nothing is uploaded and only the progress dialog is closed.
        if (new JEREHNetInfoUtils().checkNetInfoStatus(this)) {
            showSearchLoad();
            final long keyIdValue = keyId;
            // The Handler is bound to the calling thread, normally the UI thread, so callBack runs
            // there after the worker finishes.
            Handler handler = new Handler();
            Runnable callBack = new Runnable() {

                @Override
                public void run() {
                    try {
                        // Errors in the refresh are swallowed, so a failed redraw does not end the
                        // activity.
                        if (progressDoalog != null) {
                            progressDoalog.dismiss();
                        }
                        adapter.notifyDataSetChanged();
                        setGridViewHeight(adapter,noScrollgridview);
                    } catch (Exception ex) {
                    }

                }
            };

            Thread thread = new Thread() {
                @Override
                public void run() {

                    try {
                        List<PhoneUploadFileInfo> fInfos = new ArrayList<PhoneUploadFileInfo>();
                        List<ByteArrayInputStream> files = new ArrayList<ByteArrayInputStream>();

                        // Only items not marked as uploaded are sent. For a path "/d/123.JPEG" the
                        // file type is "JPEG" and the original name is "123.JPEG".
                        for (ImageItem image : Bimp.tempSelectBitmap) {

                            if (image.isUp())
                                continue;
                            PhoneUploadFileInfo fInfo = new PhoneUploadFileInfo();
                            fInfo.setFileType(image.getImagePath().substring(
                                    image.getImagePath().lastIndexOf(".") + 1));
                            fInfo.setOriginalName(image.getImagePath().substring(
                                    image.getImagePath().lastIndexOf("/") + 1));

                            try {
                                Bitmap bitmap = null;

                                // The bitmap in memory is copied if present; otherwise the image
                                // is reloaded from its path through Bimp.revitionImageSize.
                                if (image.getBitmap() != null) {
                                    bitmap = image.getBitmap().copy(
                                            image.getBitmap().getConfig(), false);
                                } else if (image.getImagePath() != null) {
                                    bitmap = Bimp.revitionImageSize(image.getImagePath());
                                }

                                ByteArrayInputStream ins = JEREHCommonStrTools.getFileInput(
                                        bitmap, 0);
                                // A stream and its info are added together only after both are
                                // built, so the two lists stay the same length and in matching
                                // order.
                                files.add(ins);
                                fInfos.add(fInfo);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The server reply is parsed as an int and kept as mainEntity's logo
                        // reference; an empty batch leaves that reference unchanged.
                        if (fInfos != null && fInfos.size() > 0) {
                            result = MainInfoService.picUpload(SettingSubmitActivity.this,
                                    files, keyIdValue, fInfos, 0);
                            attachmentId =  JEREHCommNumTools.getFormatInt(result.getResultObject());
                            mainEntity.setNetworkLogoUrl(attachmentId);
                        }
                    } catch (Exception ex) {
                        JEREHDebugTools.Sysout(SettingSubmitActivity.class, "picSelectCallback",
                                6, ex);
                    }
                    // Posted after the try block, so the dialog is closed and the grid redrawn
                    // even when the upload fails.
                    handler.post(callBack);
                }
            };
            thread.start();
        } else {
            if (progressDoalog != null)
                progressDoalog.dismiss();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.uploadPic:
                gotoPicPicker();
                break;
            case R.id.register_button:
                //提交
                if (checkForm()) {
                    getPhoto();
                }
                break;
            case R.id.returnBtn:
                jumpToActivity();
                break;
            case R.id.weekSelect:
                showWeekDoubleDialog(1);
                break;
            case R.id.dayBegin:
                showTimeDialog(1);
                break;
            case R.id.dayEnd:
                showTimeDialog(2);
                break;
            case R.id.list_lay10:
                selectAgent();
                break;
            case R.id.list_lay7:
                // Opens the address map with request code 0; the chosen point comes back through
                // the shared map in onActivityResult.
                showMap(null);
                break;
            default:
                break;
        }

    }

    public void showMap(Integer tag) {
        Intent intent = new Intent(this, MapForAddressActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * The panel is created once and reused. It gets the string "AgentSelected", which matches the
     * callback below, and on every open it is handed the current selectList.
     */
    public void selectAgent() {
        if (agentPanel != null) {
            agentPanel.show();
        } else {
            agentPanel = new AgentMultiSelectPanel();
            agentPanel.init(ctx, this, "AgentSelected");
        }
        agentPanel.setSelectedList(selectList);
    }

    /**
     * 供货商选择后回调
     *
     * @param entity
     */
    public void AgentSelected(PhoneBrandEntity entity) {
        // The selection is read from the shared map, not from the entity argument. The names and
        // ids are joined with a trailing comma; for example, agents (5,"A") and (7,"B") give "A,"
        // "B," as "A,B," and ids "5,7,", which initSelectedList can split back.
        if (PlatformConstans.OBJECT_MAP.get("SETTING_AGENT_SELECTED_LIST") != null
                && !PlatformConstans.OBJECT_MAP.get("SETTING_AGENT_SELECTED_LIST").equals("")) {
            List<PhoneBrandEntity> selecteds = (List<PhoneBrandEntity>) PlatformConstans.OBJECT_MAP
                    .get("SETTING_AGENT_SELECTED_LIST");
            agentPanel.setSelectedList(selecteds);
            StringBuilder sb = new StringBuilder();
            StringBuilder sbId = new StringBuilder();
            for (PhoneBrandEntity en : selecteds) {
                sb.append(en.getNetworkName()).append(",");
                sbId.append(en.getAgentId()).append(",");
            }
            mainEntity.setAgentId(sbId.toString());
            mainEntity.setAgentName(sb.toString());
            UITextControlsUtils.setUIText(findViewById(R.id.lay10_text), 2, sb.toString());
        }

    }

    @Override
    public void initLayoutData() {

    }

    /**
     * Shows the hour and minute wheels preset to the current time. OK formats the choice as HH:mm
     * (hour 9 and minute 5 give "09:05") and writes it to the begin time when tag is 1, or to the
     * end time otherwise, in both mainEntity and the view.
     */
    private void showTimeDialog(final int tag) {


        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.time_picker_layout);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        //初始化时间
        Calendar calendar = Calendar.getInstance();
        int curHour = calendar.get(Calendar.HOUR_OF_DAY);
        int curMin = calendar.get(Calendar.MINUTE);
        //加载时钟控件
        hour = (WheelView) window.findViewById(R.id.hour);
        initHour();
        mins = (WheelView) window.findViewById(R.id.mins);
        initMins();
        hour.setCurrentItem(curHour);
        mins.setCurrentItem(curMin);
        hour.setVisibleItems(7);
        mins.setVisibleItems(7);
        Button ok = (Button) window.findViewById(R.id.set);
        Button cancel = (Button) window.findViewById(R.id.cancel);

        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = String.format(Locale.CHINA, "%02d:%02d", hour.getCurrentItem(), mins
                        .getCurrentItem());
                if (tag == 1) {
                    mainEntity.setDayBegin(time);
                    UIControlUtils.UITextControlsUtils
                            .setUIText(findViewById(R.id.dayBegin), 2, time);
                } else {
                    mainEntity.setDayEnd(time);
                    UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.dayEnd), 2, time);
                }
                dialog.cancel();
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        LinearLayout cancelLayout = (LinearLayout) window.findViewById(R.id.view_none);
        // Touching the blank area of the dialog cancels it; returning false lets the touch pass
        // on.
        cancelLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                dialog.cancel();
                return false;
            }
        });
    }

    /**
     * Reuses the time-picker layout and puts two weekday wheels in its hour and minute slots. Both
     * start at index 3. OK converts each index through getWeekDayName into an id for mainEntity
     * and a label for the view.
     */
    private void showWeekDoubleDialog(final int tag) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.time_picker_layout);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);

        weekBegin = (WheelView) window.findViewById(R.id.hour);
        initWeekBegin();
        weekEnd = (WheelView) window.findViewById(R.id.mins);
        initWeekEnd();
        //设置默认选项
        weekBegin.setCurrentItem(3);
        weekEnd.setCurrentItem(3);

        weekBegin.setVisibleItems(7);
        weekEnd.setVisibleItems(7);
        Button ok = (Button) window.findViewById(R.id.set);
        Button cancel = (Button) window.findViewById(R.id.cancel);

        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneCommBaseType wBegin = getWeekDayName(weekBegin.getCurrentItem());
                mainEntity.setWeekBegin(wBegin.getTypeId());
                UIControlUtils.UITextControlsUtils
                        .setUIText(findViewById(R.id.weekBegin), 2, wBegin.getTypeName());
                PhoneCommBaseType wEnd = getWeekDayName(weekEnd.getCurrentItem());
                mainEntity.setWeekEnd(wEnd.getTypeId());
                UIControlUtils.UITextControlsUtils
                        .setUIText(findViewById(R.id.weekEnd), 2, wEnd.getTypeName());
                dialog.cancel();
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        LinearLayout cancelLayout = (LinearLayout) window.findViewById(R.id.view_none);
        cancelLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                dialog.cancel();
                return false;
            }
        });
    }

    /**
     * Turns a wheel index from 0 to 6 into a weekday label and its base-code id, using the same
     * ids that setLayoutInfo maps back to labels. Any other index returns the first label with id
     * 0.
     */
    public PhoneCommBaseType getWeekDayName(int num) {
        PhoneCommBaseType entity = new PhoneCommBaseType();
        String typeName = "周一";
        int typeId = 0;
        switch (num) {
            case 0:
                typeName = "周一";
                typeId = 1000278;
                break;
            case 1:
                typeName = "周二";
                typeId = 1000279;
                break;
            case 2:
                typeName = "周三";
                typeId = 1000280;
                break;
            case 3:
                typeName = "周四";
                typeId = 1000281;
                break;
            case 4:
                typeName = "周五";
                typeId = 1000282;
                break;
            case 5:
                typeName = "周六";
                typeId = 1000364;
                break;
            case 6:
                typeName = "周日";
                typeId = 1000365;
                break;
        }
        entity.setTypeId(typeId);
        entity.setTypeName(typeName);
        return entity;
    }

    /**
     * Initializes hour wheel
     */
    private void initHour() {
        // Hours 0 to 23, shown as two digits and wrapping, so the wheel index equals the hour.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 0, 23, "%02d");
        numericWheelAdapter.setLabel(" 时");
        hour.setViewAdapter(numericWheelAdapter);
        hour.setCyclic(true);
    }

    /**
     * Initializes weekBegin wheel
     */
    private void initWeekBegin() {
        // Seven cyclic entries; the wheel index, 0 to 6, is what getWeekDayName receives.
        WeekDayWheelAdapter weekDayWheelAdapter = new WeekDayWheelAdapter(this, 1, 7, "%02d");
        weekBegin.setViewAdapter(weekDayWheelAdapter);
        weekBegin.setCyclic(true);
    }

    /**
     * * Initializes weekEnd wheel
     */
    private void initWeekEnd() {
        WeekDayWheelAdapter weekDayWheelAdapter = new WeekDayWheelAdapter(this, 1, 7, "%02d");
        weekEnd.setViewAdapter(weekDayWheelAdapter);
        weekEnd.setCyclic(true);
    }

    /**
     * Initializes mins wheel
     */
    private void initMins() {

        // Minutes 0 to 59, shown as two digits and wrapping, so the index equals the minute.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 0, 59, "%02d");
        numericWheelAdapter.setLabel(" 分");
        mins.setViewAdapter(numericWheelAdapter);
        mins.setCyclic(true);
    }

    /**
     * Copies the form into mainEntity, fills gaps from the loaded record, then checks the required
     * fields in a fixed order: name, contact, phone, agent, address, full address, service
     * project, status. The first one that fails shows its message, and the result is false.
     */
    private boolean checkForm() {
        boolean valid = false;
        getFormObjectValue(mainEntity, false);
        mainEntity.setNetworkStatusId(networkStatusId);
        // A zero network id or weekday means nothing was set, so the loaded record's value is
        // used; this needs network to have been loaded in onCreate.
        if (mainEntity.getNetworkId() == 0) mainEntity.setNetworkId(network.getNetworkId());
        if (mainEntity.getWeekBegin() == 0) mainEntity.setWeekBegin(network.getWeekBegin());
        if (mainEntity.getWeekEnd() == 0) mainEntity.setWeekEnd(network.getWeekEnd());

        if (UIControlUtils.UITextControlsUtils.getUIText(findViewById(com.valdafen.libpro.R.id.linkman), 1) != null) {
            mainEntity.setLinkman(UIControlUtils.UITextControlsUtils.getUIText(
                    findViewById(com.valdafen.libpro.R.id.linkman), 1));
        }
        if (UIControlUtils.UITextControlsUtils.getUIText(findViewById(R.id.linkmanPhone), 1) != null) {
            mainEntity.setLinkmanPhone(UIControlUtils.UITextControlsUtils.getUIText(
                    findViewById(R.id.linkmanPhone), 1));
        }
        if (UIControlUtils.UITextControlsUtils.getUIText(findViewById(R.id.networkName), 1) != null) {
            mainEntity.setNetworkName(UIControlUtils.UITextControlsUtils.getUIText(
                    findViewById(R.id.networkName), 1));
        }
        if (UIControlUtils.UITextControlsUtils.getUIText(findViewById(R.id.remark), 1) != null) {
            mainEntity.setRemark(UIControlUtils.UITextControlsUtils.getUIText(findViewById(R.id.remark),
                    1));
        }
        if (UIControlUtils.UITextControlsUtils.getUIText(findViewById(R.id.servRadius), 1) != null) {
            mainEntity.setServRadius(UIControlUtils.UITextControlsUtils.getUIText(
                    findViewById(R.id.servRadius), 1));
        }
        if (UIControlUtils.UITextControlsUtils.getUIText(findViewById(R.id.address), 2) != null) {
            mainEntity.setAddress(UIControlUtils.UITextControlsUtils.getUIText(
                    findViewById(R.id.address), 2));
        }
        if (UIControlUtils.UITextControlsUtils.getUIText(findViewById(R.id.fullAddress), 1) != null) {
            mainEntity.setFullAddress(UIControlUtils.UITextControlsUtils.getUIText(
                    findViewById(R.id.fullAddress), 2));
        }
        if (serviceId == null) {
            mainEntity.setServicePorjectId(network.getServicePorjectId());
        } else {
            mainEntity.setServicePorjectId(serviceId);
        }
        if (networkStatusId == 0) {
            mainEntity.setNetworkStatusId(network.getNetworkStatusId());
        } else {
            mainEntity.setNetworkStatusId(networkStatusId);
        }

        // Location comes from the application's stored coordinates, not from the map pick.
        mainEntity.setLatitude(CustomApplication.getInstance().getLatitude());
        mainEntity.setLongitude(CustomApplication.getInstance().getLontitude());
        // Every submission is sent with audit status -1 and operation type 1.
        mainEntity.setAuditStatus(-1);
        mainEntity.setOptType(1);
        if (mainEntity.getNetworkName() != null && !mainEntity.getNetworkName().equals("")) {
            if (mainEntity.getLinkman() != null && !mainEntity.getLinkman().equals("")) {
                if (mainEntity.getLinkmanPhone() != null
                        && !mainEntity.getLinkmanPhone().equals("")) {
                    if (mainEntity.getAgentId() != null && !mainEntity.getAgentId().equals("")) {
                        if (mainEntity.getAddress() != null && !mainEntity.getAddress().equals("")) {
                            if (mainEntity.getFullAddress() != null
                                    && !mainEntity.getFullAddress().equals("")) {
                                if (mainEntity.getServicePorjectId() != null
                                        && !mainEntity.getServicePorjectId().equals("")) {
                                    if (mainEntity.getNetworkStatusId() == 0) {
                                        setToast("请选择营业状态");
                                    } else {
                                        valid = true;
                                    }
                                } else {
                                    setToast("请选择服务项目");
                                }
                            } else {
                                setToast("请输入详细地址");
                            }
                        } else {
                            setToast("请输入地址");
                        }
                    } else {
                        setToast("请选择供货商");
                    }
                } else {
                    setToast("请输入联系电话");
                }
            } else {
                setToast("请输入联系人");
            }
        } else {
            setToast("请输入店名");
        }
        return valid;
    }

    private void getPhoto() {
        // With no pictures, the user confirms before the form is saved without images; otherwise
        // it is saved at once.
        if (Bimp.tempSelectBitmap.size() == 0) {
            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("上传图片");
            sweetAlertDialog.setContentText("是否放弃上传图片");
            sweetAlertDialog.setCancelText("取消");
            sweetAlertDialog.setConfirmText("确定");
            sweetAlertDialog.showCancelButton(true);
            sweetAlertDialog.setCancelClickListener(null);
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    submitEntity();
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
            sweetAlertDialog.show();
        } else {
            submitEntity();
        }
    }

    /**
     * Saves mainEntity off the UI thread, then shows success or failure on the UI thread. Any
     * upload started by picSelectCallback is not awaited.
     */
    void submitEntity() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final DataControlResult result = MainInfoService.saveSettingInfo(
                        SettingSubmitActivity.this, mainEntity);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.getResultCode().equals(
                                PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
                            attenToast();
                        } else {
                            setToast("保存失败");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Set when a click handler has already started the jump, so the dismiss listener does not jump
     * again.
     */
    Boolean dismissSetJump = false;

    /**
     * Shows the "submitted for review" dialog. Leaving through the button, the backdrop or any
     * other dismissal calls jumpToActivity, and the flag stops a second call on dismissal.
     */
    public void attenToast() {
        View view = getLayoutInflater().inflate(R.layout.one_msg_toast, null);
        TextView mainMsg = (TextView) view.findViewById(R.id.msg);
        mainMsg.setText("设置已提交审核");
        //确定事件
        view.findViewById(R.id.btn).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        if (toast != null && toast.isShowing()) {
                            toast.dismiss();
                            dismissSetJump = true;
                        }
                        jumpToActivity();
                    }
                });
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_root);
        ll.getBackground().setAlpha(50);
        toast = new Dialog(this, R.style.DialogStyleNoTitle);
        toast.setContentView(view);
        toast.show();

        toast.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!dismissSetJump)
                    jumpToActivity();
            }
        });
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toast != null && toast.isShowing()) {
                    dismissSetJump = true;
                    toast.dismiss();
                    jumpToActivity();
                }

            }
        });
    }

    /**
     * Single-choice status dialog built from the cached list for code CD110002. The last entry of
     * that list is removed first, and the current status name, if any, is preselected.
     */
    public void attendSingleOptionToast() {

        //定义 自定义Toast View
        View view = getLayoutInflater().inflate(R.layout.single_option_toast, null);
        singleChoiceGridView = (SingleChoiceGridView) view.findViewById(R.id.single_choice_view);
        singleChoiceGridView.setNumColumns(1);
        final List<PhoneCommBaseCodeDetail> list = BaseDataControlService.getBaseDataListCache(this,
                "CD110002");
        list.remove(list.size() - 1);
        String[] type = new String[list.size()];
        Integer[] typeId = new Integer[list.size()];
        int i;
        for (i = 0; i < list.size(); i++) {
            type[i] = list.get(i).getText();
            typeId[i] = Integer.parseInt(list.get(i).getValue().toString());
        }
        singleChoiceGridView.setData(type, typeId);
        String statusName = networkStatusText.getText().toString();
        if (statusName != null && !statusName.equals("")) {
            for (i = 0; i < list.size(); i++) {
                if (list.get(i).getText().equals(statusName)) {
                    singleChoiceGridView.getAdapter().notifyPos(i);
                }
            }
        }
        //确定事件
        view.findViewById(R.id.btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int typePosition = singleChoiceGridView.getPayTypePosition();
                        // The id is read from the list entry at the chosen position, so the list
                        // and the grid data must keep the same order.
                        networkStatusId = Integer.parseInt(list.get(typePosition).getValue()
                                .toString());
                        UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id
                                .networkStatusId), 2, list.get(typePosition).getText());
                        if (singleOptionToast != null && singleOptionToast.isShowing()) {
                            singleOptionToast.dismiss();
                        }
                    }

                });
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_root);
        ll.getBackground().setAlpha(50);
        singleOptionToast = new Dialog(this, R.style.DialogStyleNoTitle);
        singleOptionToast.setContentView(view);
        singleOptionToast.show();
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (singleOptionToast != null && singleOptionToast.isShowing()) {
                    singleOptionToast.dismiss();
                }
            }
        });
    }

    /**
     * Multi-choice service dialog built from the cached list for code CD200011. An entry is
     * prechecked when its name equals one of the comma-separated names now shown in the field.
     */
    public void attendMutiOptionToast() {
        String[] service = servicePorjectId.getText().toString().split(",");
        //定义 自定义Toast View
        View view = getLayoutInflater().inflate(R.layout.muti_option_toast, null);
        multiChoiceGridView = (MultiChoiceGridView) view.findViewById(R.id.multi_choice_view);
        multiChoiceGridView.setNumColumns(1);
        final List<PhoneCommBaseCodeDetail> list = BaseDataControlService.getBaseDataListCache(this,
                "CD200011");
        String[] type = new String[list.size()];
        Integer[] typeId = new Integer[list.size()];
        int i;
        for (i = 0; i < list.size(); i++) {
            type[i] = list.get(i).getText();
            typeId[i] = Integer.parseInt(list.get(i).getValue().toString());
        }
        multiChoiceGridView.setData(type, typeId);
        //填值
        for (i = 0; i < list.size(); i++) {
            String check = type[i];
            for (int j = 0; j < service.length; j++) {
                if (check.equals(service[j])) {
                    multiChoiceGridView.getAdapter().notifyPos(i);
                }
            }
        }
        //确定事件
        view.findViewById(R.id.btn).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        StringBuilder sb = new StringBuilder();
                        StringBuilder sbName = new StringBuilder();
                        // Joins the chosen ids and names without a trailing comma; for example,
                        // ids 3 and 8 give "3,8". An empty selection gives an empty string, which
                        // checkForm rejects.
                        for (int i = 0; i < multiChoiceGridView.getTypeIdList().size(); i++) {
                            if (i == multiChoiceGridView.getTypeIdList().size() - 1) {
                                sb.append(multiChoiceGridView.getTypeIdList().get(i));
                                sbName.append(multiChoiceGridView.getTypeNameList().get(i));
                            } else {
                                sb.append(multiChoiceGridView.getTypeIdList().get(i)).append(",");
                                sbName.append(multiChoiceGridView.getTypeNameList().get(i)).append(",");
                            }
                        }
                        serviceId = sb.toString();
                        mainEntity.setServicePorjectId(serviceId);
                        UIControlUtils.UITextControlsUtils.setUIText(
                                findViewById(R.id.servicePorjectId), 2, sbName.toString());
                        if (mutiOptionToast != null && mutiOptionToast.isShowing()) {
                            mutiOptionToast.dismiss();
                        }
                    }
                });
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_root);
        ll.getBackground().setAlpha(50);
        mutiOptionToast = new Dialog(this, R.style.DialogStyleNoTitle);
        mutiOptionToast.setContentView(view);
        mutiOptionToast.show();

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mutiOptionToast != null && mutiOptionToast.isShowing()) {
                    mutiOptionToast.dismiss();
                }
            }
        });
    }
    /**
     * The base-class form hooks are left empty; this screen's flow runs through checkForm,
     * getPhoto and submitEntity instead.
     */
    @Override
    public void initFormObject() {

    }

    @Override
    public void executeSubmitFormData() {

    }

    @Override
    public boolean checkFormData() {
        // Always false; validation is done by checkForm.
        return false;
    }

    @Override
    public void saveFormDataAsDraft(Integer tg) {

    }

    @Override
    public void jumpToActivity() {
        // Resets the shared picture list and counter so that the next screen using Bimp starts
        // empty, then opens TabMainActivity and finishes this one.
        Bimp.tempSelectBitmap.clear();
        Bimp.max = 0;
        ActivityAnimationUtils.commonTransition(this, TabMainActivity.class, 4);
        finish();
    }
}
