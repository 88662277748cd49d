/*
 * Home screen for tire sales with three entries and a back button. onCreate sets the title and
 * makes this activity the click listener of all four views, and onClick opens the matching screen
 * through the shared transition helper or closes this one.
 */
package com.example.jereh.tiresale.activity;

import android.os.Bundle;
import android.view.View;

import com.example.jereh.gzltandroid.BaseActivity;
import com.example.jereh.gzltedong.R;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;

/**
 * 轮胎销售: opens adding a sale, the sale records and the purchase records.
 */
public class TireSaleHomePageActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tire_sale_home_layout);
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "轮胎销售");
		findViewById(R.id.returnBtn).setOnClickListener(this);
		findViewById(R.id.lay1).setOnClickListener(this);
		findViewById(R.id.lay2).setOnClickListener(this);
		findViewById(R.id.lay3).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only these four ids are handled; any other click does nothing.
		switch (v.getId()) {
		case R.id.lay1:
			ActivityAnimationUtils.commonTransition(this, AddTireInfoActivity.class, 4);
			break;
		case R.id.lay2:
			ActivityAnimationUtils.commonTransition(this, TireSaleListActivity.class, 4);
			break;
		case R.id.lay3:
			ActivityAnimationUtils.commonTransition(this, TireBuyListActivity.class, 4);
			break;
		case R.id.returnBtn:
			// Back just finishes, so the screen that opened this one shows again.
			finish();
			break;
		}
	}
}
