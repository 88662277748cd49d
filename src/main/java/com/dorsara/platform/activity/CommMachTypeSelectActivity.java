/*
 * Device type picker. It inflates the shared list layout, sets the title and hands the list to
 * CommMachTypeListView wrapped in BaseListActivityView. selectCallback returns the chosen
 * category's name and id with result 10002, and jumpToActivity returns 10000 with no choice.
 */
package com.dorsara.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.dorsara.platform.activity.view.BaseListActivityView;
import com.dorsara.platform.ui.JEREHButton;
import com.dorsara.system.buss.view.CommMachTypeListView;
import com.dorsara.system.model.CommMachineTypeInfo;
import com.valdafen.libpro.R;

public class CommMachTypeSelectActivity extends JEREHBasePullListActivity {

	private View view;

	public JEREHButton menuRightBtn;

	private ProgressBar menuPg;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = LayoutInflater.from(this).inflate(R.layout.comm_list_activity_layout, null);
		super.setTopTitle(view, "设备类型选择", true);
		CommMachTypeListView rv = new CommMachTypeListView(this, menuPg, true);
		BaseListActivityView listview = new BaseListActivityView(this, view, rv);
		setContentView(listview.getView());
	}

	/**
	 * 选中设备类型
	 * 
	 * @param mt
	 */
	public void selectCallback(CommMachineTypeInfo mt) {
		Intent intent = this.getIntent();
		Bundle data = new Bundle();
		// Category name and id go under "mtname" and "mtid" with result code 10002.
		data.putString("mtname", mt.getCategoryName());
		data.putInt("mtid", mt.getCategoryId());
		intent.putExtras(data);
		this.setResult(10002, intent);
		this.finish();
	}

	@Override
	public void jumpToActivity() {
		// Leave with result 10000 and no type extras.
		Intent intent = this.getIntent();
		this.setResult(10000, intent);
		this.finish();

	}
}
