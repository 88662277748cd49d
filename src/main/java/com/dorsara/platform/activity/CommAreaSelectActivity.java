/*
 * Lets the user pick an area by drilling down a tree, one level per screen. It starts at parentId
 * 0 and loads the children of parentId on a background thread. A Handler posts the new list back
 * to the adapter. Tapping a leaf, or an area that reaches the shared
 * PlatformConstans.AreaSelectParams.LIMIT_LEVEL, returns the area's names with result 10003.
 * Tapping any other area drills into it. jumpToActivity climbs one level using the saved nodePath,
 * or leaves with 10000 once at the top.
 */
package com.dorsara.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorsara.platform.activity.datacontrol.CommControlService;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.adapter.CommAreaSelectListAdapter;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.system.model.PhoneCommArea;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;

public class CommAreaSelectActivity extends JEREHBaseActivity {

	private CommAreaSelectListAdapter adapter;

	/**
	 * Area whose children are listed. It starts at the int default 0, which jumpToActivity treats
	 * as the top level.
	 */
	private int parentId;

	/**
	 * The tapped area's node path split on "/". jumpToActivity uses its second-to-last segment as
	 * the parent for going up.
	 */
	private String[] nodePath;

	/**
	 * Current level's areas. getAreaInfo replaces the whole list rather than appending to it.
	 */
	private List<PhoneCommArea> list = new ArrayList<PhoneCommArea>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_list_view_area);
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "区域选择");
		ListView listView = (ListView) findViewById(R.id.listview);
		adapter = new CommAreaSelectListAdapter(this, list, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (list.get(position) != null && !list.isEmpty()) {
					// A leaf is returned at once because it has no children to drill into.
					if (JEREHCommonStrTools.getFormatBoolean(list.get(position).isLeaf())) {
						selectCallback(list.get(position));
					} else {
						// A null LIMIT_LEVEL means no depth limit. With LIMIT_LEVEL 2, a tapped
						// area at level 2 or deeper is returned; one at level 1 is opened instead.
						if (PlatformConstans.AreaSelectParams.LIMIT_LEVEL != null
								&& PlatformConstans.AreaSelectParams.LIMIT_LEVEL <= list.get(position).getLevelId()) {
							selectCallback(list.get(position));
						} else {
							// Keep the tapped area as the new parent and keep its path so
							// jumpToActivity can climb back, then reload.
							parentId = list.get(position).getAreaId();
							nodePath = list.get(position).getNodePath().split("/");
							getAreaInfo();
						}
					}
				}
			}
		});

		// First load uses parentId 0, the top level.
		getAreaInfo();
	}

	/**
	 * 地区列表查询
	 */
	public void getAreaInfo() {
		// The Handler binds to the calling thread's Looper, so callBack and the adapter update run
		// on that thread.
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			public void run() {
				adapter.setList(list);
				adapter.notifyDataSetChanged();
			}
		};
		Thread thread = new Thread() {
			public void run() {
				list = CommControlService.getAreaList(CommAreaSelectActivity.this, parentId);
				handler.post(callBack);
			}
		};
		thread.start();
	}

	/**
	 * 选中地区回调
	 * 
	 * @param area
	 */
	public void selectCallback(PhoneCommArea area) {
		Intent intent = this.getIntent();
		Bundle data = new Bundle();
		data.putString("areaName", area.getNodeFullName());
		data.putString("nodeName", area.getAreaName());
		intent.putExtras(data);
		// Returns the full node name as areaName and the area's own name as nodeName under result
		// code 10003.
		this.setResult(10003, intent);
		this.finish();
		// Clear the static limits so the next picker opened starts with no level or leaf
		// restriction.
		PlatformConstans.AreaSelectParams.LIMIT_LEVEL = null;
		PlatformConstans.AreaSelectParams.LIMIT_ISLEAF = false;
	}

	@Override
	public void jumpToActivity() {
		// At the top level, leave with result 10000 without adding extras, and also reset the
		// shared limits.
		if (parentId == 0) {
			Intent intent = this.getIntent();
			this.setResult(10000, intent);
			this.finish();
			PlatformConstans.AreaSelectParams.LIMIT_LEVEL = null;
			PlatformConstans.AreaSelectParams.LIMIT_ISLEAF = false;
		} else {
			if (nodePath != null && nodePath.length > 1) {
				// Example: nodePath ["1","5","12"] sets parentId to the int value of "5" and
				// shortens nodePath to ["1","5"].
				parentId = JEREHCommNumTools.getFormatInt(nodePath[nodePath.length - 2]);
				String[] newnp = new String[nodePath.length - 1];
				System.arraycopy(nodePath, 0, newnp, 0, nodePath.length - 1);
				nodePath = newnp;
			} else {
				// A missing or single-segment path falls back to the top level.
				parentId = 0;
			}
			getAreaInfo();
		}
	}
}
