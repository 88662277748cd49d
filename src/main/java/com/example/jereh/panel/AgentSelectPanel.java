/*
 * Shows a single-choice dialog of agents from a paged, keyword-filtered list, built the same way
 * as the multi-select panel. Tapping a row records its position in currentLocation and calls
 * chioceItem at once, which closes the dialog and passes that entity to the caller's named method
 * by reflection. The close button dismisses without a callback, and a repeated init only re-shows
 * the existing dialog.
 */
package com.example.jereh.panel;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneBrandEntity;
import com.example.jereh.service.PanelInfoControlService;
import com.dorsara.platform.activity.JEREHBaseSelectPanel;
import com.dorsara.platform.activity.utils.UIControlUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：功能描述-经销商
 */
public class AgentSelectPanel  extends JEREHBaseSelectPanel {

	private EntityListAdapter adapter;

	/**
	 * Name of a public method on object taking one PhoneBrandEntity, invoked by chioceItem.
	 */
	protected String confimMethod;

	/**
	 * Shared by reference with the adapter and refilled in place by searchDatCallBack.
	 */
	protected List<PhoneBrandEntity> entityList = new ArrayList<PhoneBrandEntity>();

	public void init(final Context context, Object object, String confimMethod) {
		if (dialog != null) {
			dialog.show();
			return;
		}

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		this.ctx = context;
		this.object = object;
		this.confimMethod = confimMethod;

		view = LayoutInflater.from(ctx).inflate(
				R.layout.jereh_selected_list_layout, null);
		initButtonListener();

		initSearchOnClickListener();
		ListView listView = (ListView) view.findViewById(R.id.list);

		UIControlUtils.UITextControlsUtils.setUIText(view.findViewById(R.id.title),
				2, "选择供应商");

		view.findViewById(R.id.searchMenu).setVisibility(View.VISIBLE);

		adapter = new EntityListAdapter(ctx, entityList);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// Taps are ignored until rows are loaded; the position indexes entityList
				// directly, since the adapter was given that list.
				if (entityList != null && !entityList.isEmpty()) {
					currentLocation = position;
					chioceItem();
				}

			}
		});

		ImageButton closeBtn = (ImageButton) view.findViewById(R.id.closeBtn);
		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}

			}
		});
		dialog.setContentView(view);
		dialog.show();

		startSearchData();

	}
	
	@Override
	public void executeSearch(int currentPageIndex) {
		try {
			// The index is set on the old pageUtils before its index and size go to the service,
			// whose result replaces it.
			pageUtils.setPageIndex(currentPageIndex);
			String keyWord = UIControlUtils.UITextControlsUtils.getUIText(
					view.findViewById(R.id.search_text), 1);

			pageUtils = PanelInfoControlService.getAgentList(ctx,
					pageUtils.getPageIndex(), pageUtils.getPageSize(), keyWord);

		} catch (Exception e) {
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void searchDatCallBack() {
		try {
			super.searchDatCallBack();
			if (entityList != null) {
				entityList.clear();
			}
			List<PhoneBrandEntity> list = (List<PhoneBrandEntity>) pageUtils
					.getItem();
			if (list != null && !list.isEmpty()) {
				for (PhoneBrandEntity phoneBrandEntity : list) {
					entityList.add(phoneBrandEntity);
				}
			}

			UIControlUtils.UITextControlsUtils.setUIText(view.findViewById(R.id.pageInfo),
					2, pageUtils.getPageInfo("供应商"));
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}
	


	public void chioceItem() {
		try {
			// Dismissing first closes the dialog even when the reflective lookup or call fails;
			// failures are only printed.
			dialog.dismiss();
			// 获取相应的方法
			Method cMethod = object.getClass().getMethod(
					confimMethod,
					Class.forName("com.example.jereh.model.PhoneBrandEntity"));
			// Passes the entity at the position set by the last row tap.
			cMethod.invoke(object, entityList
					.get(currentLocation));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
