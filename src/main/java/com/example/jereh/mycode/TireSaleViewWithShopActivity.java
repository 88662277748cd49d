/*
 * Shows a pending sale that another screen left in PlatformConstans.OBJECT_MAP under
 * "TIRE_SALE_FROM_SHOP", listing its account and tires. The confirm button sends the sale ID on a
 * worker thread, stores the reply in a shared field and posts a callback to the main thread. On
 * success, a dialog appears, and tapping it returns to MyCodeActivity and closes this screen.
 */
package com.example.jereh.mycode;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jereh.gzltandroid.BaseActivity;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneTireSaleEntity;
import com.example.jereh.service.TireSaleControlService;
import com.example.jereh.tiresale.adapter.TireInfoAdapter;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.ListViewForScroll;

public class TireSaleViewWithShopActivity extends BaseActivity implements
		View.OnClickListener 
{
	private Context ctx;

	/**
	 * Starts empty, so if the map has no entry the screen shows nothing and submit sends sale ID
	 * 0.
	 */
	private PhoneTireSaleEntity entity = new PhoneTireSaleEntity();
	
	private Dialog toast;
	
	private DataControlResult result;

	private ListViewForScroll listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tire_sale_with_shop_info_view_layout);
		UIControlUtils.UITextControlsUtils.setUIText(
				findViewById(R.id.top_title),2,
				"购胎确认");
		findViewById(R.id.returnBtn).setOnClickListener(this);
		findViewById(R.id.btn).setOnClickListener(this);
		ctx = this;
		listView = (ListViewForScroll) findViewById(R.id.listView);
		// An entry that is absent or equal to "" is skipped; any other value is cast and must be a
		// PhoneTireSaleEntity.
		if (PlatformConstans.OBJECT_MAP.get("TIRE_SALE_FROM_SHOP") != null
				&& !PlatformConstans.OBJECT_MAP.get("TIRE_SALE_FROM_SHOP").equals(
						"")) {
			entity = (PhoneTireSaleEntity) PlatformConstans.OBJECT_MAP
					.get("TIRE_SALE_FROM_SHOP");
			setForm(entity);
		}
	}
	
	private void setForm(PhoneTireSaleEntity entity){
		UIControlUtils.UITextControlsUtils.setUIText(
				findViewById(R.id.item1),2,entity.getNetworkAcct());
		// The adapter is given tireList, not the entity's other list field.
		TireInfoAdapter adapter = new TireInfoAdapter(entity.getTireList(),ctx);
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
			this.finish();
			break;
		case R.id.btn: {
			submit();
			break;
		}
		}
	}

	void submit() {
		// Created on the main thread, so the posted callback runs there and can touch views.
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				// Reads result after the worker sets it; if the screen has been closed or the code
				// is anything but success, nothing is shown.
				if (!isFinishing() && result.getResultCode().equals(
						PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
					attenToast();
				} 
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				// result is written before the post, so the callback reads the reply from this
				// call.
				result = TireSaleControlService.submitTireInfoFromShop(ctx, entity.getSailId());
				handler.post(callBack);
			}
		};
		thread.start();
	}
	
	/**
	 * Builds a one-message dialog; setAlpha(50) on the 0–255 scale leaves the root background at
	 * about 20% opacity.
	 */
	public void attenToast() {
		View layout;
		layout = getLayoutInflater().inflate(R.layout.one_msg_toast, null);
		((TextView) layout.findViewById(R.id.msg)).setText("购胎结束，谢谢使用");
		// The button moves on and finishes without dismissing the dialog first.
		layout.findViewById(R.id.btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ActivityAnimationUtils.commonTransition(TireSaleViewWithShopActivity.this,MyCodeActivity.class, 4);
						TireSaleViewWithShopActivity.this.finish();
					}
				});
		LinearLayout ll = (LinearLayout) layout.findViewById(R.id.ll_root);
		ll.getBackground().setAlpha(50);
		toast = new Dialog(this, R.style.DialogStyleNoTitle);
		toast.setContentView(layout);
		toast.show();
		// Tapping the background acts only while the dialog is showing: it dismisses it, then
		// makes the same transition as the button.
		ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (toast != null) {
					if (toast.isShowing()) {
						toast.dismiss();
						ActivityAnimationUtils.commonTransition(TireSaleViewWithShopActivity.this,MyCodeActivity.class, 4);
						TireSaleViewWithShopActivity.this.finish();
					}
				}
			}
		});
	}
}
