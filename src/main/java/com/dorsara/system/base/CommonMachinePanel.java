/*
 * A dialog that lists customer machines page by page and, when one is tapped, passes it by
 * reflection to a method named at init on a caller-supplied object. init builds the dialog once
 * and starts the base panel's search. executeSearch fetches a page into pageUtils, and
 * searchDatCallBack rebuilds machList and the label list in the same order, so a tapped row index
 * picks the matching machine in chioceMachine.
 */
package com.dorsara.system.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorsara.platform.activity.JEREHBaseSelectPanel;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.adapter.TextViewAdapter;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.system.buss.datacontrol.CustUserControlService;
import com.dorsara.system.buss.entity.CustMachine;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CommonMachinePanel extends JEREHBaseSelectPanel {

	/** 机器列表 */
	protected List<CustMachine> machList = new ArrayList<CustMachine>();

	/** 反射方法名 */
	protected String confimMethod;

	private TextViewAdapter adapter;

	/**
	 * 初始化
	 * 
	 * @param ctx
	 * @param object
	 * @param confimMethod
	 */
	public void init(Context ctx, Object object, String confimMethod,
			int servDivisionId, int machId) {
		// Once the dialog exists, a later init call only shows it again, keeping the context,
		// target object and method name from the first call.
		if (dialog != null) {
			dialog.show();
		} else {
			dialog = new Dialog(ctx);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			this.ctx = ctx;
			this.object = object;
			this.confimMethod = confimMethod;

			view = LayoutInflater.from(ctx).inflate(
					R.layout.jereh_selected_list_layout, null);

			// set button
			initButtonListener();
			initSearchOnClickListener();

			ListView listview = (ListView) view.findViewById(R.id.list);
			adapter = new TextViewAdapter(ctx, adapterStringList);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int location, long id) {

					// Taps are ignored while no machines are loaded, so currentLocation is set
					// only for a populated list.
					if ((machList != null) && !machList.isEmpty()) {
						currentLocation = location;
						chioceMachine();
					}
				}
			});
			UIControlUtils.UITextControlsUtils.setUIText(view
					.findViewById(R.id.title), 2,
					"设备列表");
			dialog.setContentView(view);
			dialog.show();
			startSearchData();// start search data
		}
	}

	public void executeSearch(int pageIndex) {
		try {
			pageUtils.setPageIndex(pageIndex);
			// pageUtils is replaced by the service's result; if the call throws, pageUtils keeps
			// the new page index but its old items.
			pageUtils = CustUserControlService.getCustMachineList(ctx,
					pageUtils.getPageIndex(), pageUtils.getPageSize(),
					UIControlUtils.UITextControlsUtils.getUIText(view
							.findViewById(R.id.search_text),
							1));
		} catch (Exception e) {
		}
	}

	public void searchDatCallBack() {
		try {
			super.searchDatCallBack();
			if (machList != null) {
				machList.clear();
			}
			if (adapterStringList != null) {
				adapterStringList.clear();
			}
			List<CustMachine> datList = (List<CustMachine>) pageUtils.getItem();
			if (datList != null && !datList.isEmpty()) {
				for (CustMachine mach : datList) {
					machList.add(mach);
					StringBuffer text = new StringBuffer();
					text.append(mach.getModelName());
					text.append("(" + mach.getProductName());
					// The serial number is added only when its formatted value is non-empty: model
					// X, product P and serial S give "X(P,S)", and with no serial the label is
					// "X(P)".
					if (!JEREHCommonStrTools.getFormatStr(mach.getSerialNo())
							.equals(""))
						text.append("," + mach.getSerialNo());
					text.append(")");
					adapterStringList.add(text.toString());
				}
			}
			UIControlUtils.UITextControlsUtils.setUIText(view
					.findViewById(R.id.pageInfo),
					2, pageUtils
							.getPageInfo("可选设备"));

			// The adapter receives the rebuilt label list and redraws.
			this.adapter.setList(adapterStringList);
			this.adapter.notifyDataSetChanged();

		} catch (Exception e) {
		}
	}

	/**
	 * 确认选择并回调
	 */
	public void chioceMachine() {
		try {
			dialog.dismiss();
			// getMethod finds only a public method with exactly one CustMachine parameter; if none
			// exists, the exception is printed after the dialog has already closed.
			Method cMethod = object.getClass().getMethod(confimMethod,
					CustMachine.class);
			cMethod.invoke(object, machList.get(currentLocation));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
