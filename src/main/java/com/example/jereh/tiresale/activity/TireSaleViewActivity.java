/*
 * Shows the details of one tire sale or purchase record. onCreate picks the title texts from
 * GLModelContans.isBuyOrSale, where 1 gives purchase wording and any other value gives sale
 * wording. It then reads the record key from PlatformConstans.OBJECT_MAP. If a key is present, a
 * progress dialog is shown and getInfo fetches the record on a worker thread. The result is posted
 * back through a Handler so that setInfo fills the header fields and the item list on the main
 * thread.
 */
package com.example.jereh.tiresale.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.example.jereh.constants.GLModelContans;
import com.example.jereh.gzltandroid.BaseActivity;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneTireSaleEntity;
import com.example.jereh.service.TireSaleControlService;
import com.example.jereh.tiresale.adapter.TireInfoAdapter;
import com.example.jereh.tool.MyProgressDialog;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.ui.ListViewForScroll;

/**
 * 销售信息查看页面
 * 
 *
 */
public class TireSaleViewActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Application context, used later to build the item list adapter.
	 */
	private Context ctx;
	/**
	 * Written by the worker thread and read by the posted callback. The post happens after the
	 * assignment, so the callback sees the fetched value.
	 */
	private DataControlResult result;
	private ListViewForScroll listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tire_sale_info_view_layout);
		if(GLModelContans.isBuyOrSale==1){
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2,
					"购买详情");
		
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.lay2_title), 2,
					"订单状态");
		
		}else{
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2,
				"销售详情");
		
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.lay2_title), 2,
					"销售状态");
		}
		
		findViewById(R.id.returnBtn).setOnClickListener(this);
		ctx = getApplicationContext();
		listView = (ListViewForScroll) findViewById(R.id.listView);
		listView.setFocusable(false);
		// Loading starts only when a key exists and is not an empty string. Otherwise no dialog is
		// shown and the fields keep their layout contents.
		if (PlatformConstans.OBJECT_MAP.get("TIRE_SALE_INFO_KEYID") != null && !PlatformConstans.OBJECT_MAP.get("TIRE_SALE_INFO_KEYID").equals("")) {
			Object keyId = PlatformConstans.OBJECT_MAP.get("TIRE_SALE_INFO_KEYID");
			MyProgressDialog.show(this, "正在加载。。。");
			getInfo(keyId);
		}
	}
	
	/**
	 * 获取销售信息
	 */
	void getInfo(final Object keyId){
		// getInfo is called from onCreate, so this Handler is bound to the main thread, and the
		// callback can update views.
		final Handler handler=new Handler();
		Runnable callBack=new Runnable() {
			
			@Override
			public void run() {
				// On a non-success code or null object nothing is shown and the dialog set up in
				// onCreate is dismissed.
				if(result.getResultCode().equals(PlatformConstans.CodeFactroy.CODE_SUCCESS)){
					if(result.getResultObject()!=null){
						PhoneTireSaleEntity entity = (PhoneTireSaleEntity) result.getResultObject();
						setInfo(entity);
					}else{
						MyProgressDialog.dismiss();
					}
				}else{
					MyProgressDialog.dismiss();
				}
			}
		};
		Thread thread=new Thread(){
			@Override
			public void run(){
				// The service call runs here, off the main thread.
				result = TireSaleControlService.getTireSaleInfo(TireSaleViewActivity.this, keyId);
				handler.post(callBack);
			}
		};
		thread.start();
	}
	
	private void setInfo(PhoneTireSaleEntity entity) {
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item1), 2,
				"NO."+entity.getSailNo());
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item2), 2,
				entity.getSailStatusName());
		// The sale time is formatted with the pattern yyyy-MM-dd HH:mm.
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.item3), 2,
				JEREHCommonDateTools.convertDate(entity.getSailTime(),"yyyy-MM-dd HH:mm"));
		// On a successful load with an entity the dialog is closed here.
		MyProgressDialog.dismiss();
		
		// The list rows come from the entity's item list, rendered by TireInfoAdapter.
		TireInfoAdapter adapter = new TireInfoAdapter(entity.getList(),ctx);
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.returnBtn:
			finish();
			break;
		default:
			break;
		}
	}

}
