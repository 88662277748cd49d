/*
 * Shows a tabbed list of industry news whose tabs come from a code list loaded on a background
 * thread. onCreate reads the two filter ids from the intent, and getNewsTypeInfo fills plist off
 * the main thread. It then posts back to build the tab bar and an IndustryInfoListView for the
 * current filters. cptid (product type, set from CommProtypeSelectActivity) and cntid (news
 * category, set by the tabs) are the shared filter state. Tab changes and the selection result
 * both push these ids to the list view, refresh it and swap its view into contentView.
 */
package com.dorsara.system.helper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorsara.platform.activity.CommProtypeSelectActivity;
import com.dorsara.platform.activity.JEREHBasePullListActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.platform.ui.JEREHBaseViewWithScrollTab;
import com.dorsara.system.buss.view.IndustryInfoListView;
import com.dorsara.system.common.datacontrol.DropDownDataService;
import com.dorsara.system.model.CommonProduct;
import com.dorsara.system.model.PhoneCommBaseCodeDetail;
import com.dorsara.system.model.PhoneCommVipInfo;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 对外显示 行业资讯
 * 
 */
public class IndustryInfoListActivity extends JEREHBasePullListActivity {
	/**
	 * Stays null until the category load finishes and finds at least one entry.
	 */
	private IndustryInfoListView listView;
	private View view;
	private JEREHBaseViewWithScrollTab stpv;
	private List<View> views = new ArrayList<View>();
	/**
	 * Code lists keyed by code id, as returned by DropDownDataService; written on the worker
	 * thread.
	 */
	private Map<String, List<PhoneCommBaseCodeDetail>> map;
	/**
	 * Tab categories, filled on the worker thread and read on the main thread after the post; tab
	 * index i maps to plist.get(i).
	 */
	private List<CommonProduct> plist = new ArrayList<CommonProduct>();

	private LinearLayout contentView;

	private int cptid = 0;
	/**
	 * 0 means no category chosen yet; the load callback then substitutes the first category's id.
	 */
	private Integer cntid = 0;
	
	private PhoneCommVipInfo vip;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android rejects the window feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// May be null; the list view then receives vip id 0.
		vip = ((CustomApplication) getApplication()).getVip();
		view = LayoutInflater.from(this).inflate(
				R.layout.comm_list_activity_layout_industry, null);
		UIControlUtils.UITextControlsUtils.setUIText(view
				.findViewById(R.id.top_title), 2, "行业资讯");
		setContentView(view);
		contentView = (LinearLayout) view.findViewById(R.id.contentView);

		// Filled by callers such as IndustryNewsViewActivity so the list reopens on the same
		// product type and category.
		cptid = JEREHCommNumTools.getFormatInt(getIntent().getSerializableExtra("CPTID"));
		cntid = JEREHCommNumTools.getFormatInt(getIntent().getSerializableExtra("CNTID"));
		 getNewsTypeInfo();
		
		ImageView iv_s = (ImageView)view.findViewById(R.id.iv_s);
		iv_s.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(IndustryInfoListActivity.this,CommProtypeSelectActivity.class);
				// Request code 6 is the case handled in onActivityResult.
				startActivityForResult(intent, 6);
			}
		});
	}

	 
	//资讯分类
	public void getNewsTypeInfo() {
		// The dialog is dismissed in the callback whether or not any categories were found.
		super.showSearchLoad(getResources().getString(R.string.string_load_ing));
		final Handler handler = new Handler();
		Runnable callBack = new Runnable() {
			public void run() {
				// With no categories, no tabs or list view are built and listView stays null.
				if (null != plist && !plist.isEmpty()) {
					final List<String> slist = new ArrayList<String>();
					// Example: cntid 0 and a first entry with type id 5 give cntid 5, and the tab
					// at index 0 is selected.
					if(cntid==0&&plist!=null){
						cntid=plist.get(0).getProductTypeId();
					}
					int selected=0;
					for (int i = 0; i < plist.size(); i++) {
						CommonProduct cp = plist.get(i);
						slist.add(cp.getProductName());
						// If several entries share cntid, the last one wins; if none match,
						// selected stays 0 while cntid keeps its unmatched value.
						if(cp.getProductTypeId()==cntid){
							selected=i;
						}
					}
					
					// Tab labels are added in plist order, which stvCallBack relies on to turn a
					// tab index back into a type id.
					stpv = new JEREHBaseViewWithScrollTab(IndustryInfoListActivity.this, slist,views); 
					
					LinearLayout tbLay = ((LinearLayout) view.findViewById(R.id.tabLay));
					tbLay.addView(stpv.getView());
					listView = new IndustryInfoListView(IndustryInfoListActivity.this,IndustryInfoListActivity.this,null,false,
							cptid,cntid,(vip==null?0:vip.getVipId()));
					if(listView!=null){
						initContent(listView.getView());
					}
					stpv.setSelected(selected);
				}
				// Runs on both branches so the loading dialog never stays open.
				IndustryInfoListActivity.this.dismissDialog();
			}
		};
		// The code lookup runs off the main thread; the Handler was created on the calling (main)
		// thread, so callBack runs there.
		Thread thread = new Thread() {
			public void run() {
				map = DropDownDataService.getCodeMap(IndustryInfoListActivity.this,
						"CD040002");
				if (map != null && !map.isEmpty()) {
					for (int i = 0; i < map.size(); i++) {
						if (map.get("CD040002") != null
								&& !map.get("CD040002").isEmpty()) {
							for (int j = 0; j < map.get("CD040002").size(); j++) {
								PhoneCommBaseCodeDetail bc = map.get(
										"CD040002").get(j);
								CommonProduct cp = new CommonProduct();
								cp.setProductName(bc.getText());
								// The code value string becomes the category's int type id.
								cp.setProductTypeId(JEREHCommNumTools.getFormatInt(bc.getValue()));
								plist.add(cp);
							}
						}
					}
				}
				// Posted only after plist is filled, so the callback sees the complete list.
				handler.post(callBack);
			}
		};
		thread.start();
	}

	/**
	 * index is a tab position. Its plist entry's type id becomes cntid, then the list is refreshed
	 * with both filters.
	 */
	public void stvCallBack(Integer index){
			cntid = plist.get(index).getProductTypeId();
			JEREHDebugTools.Sysout(getClass(), "stvCallBack", 3, ">>>>>>" + index + ":" + cntid);
		listView.setPtid(cptid);
		listView.setNtid(cntid);
		listView.excuteFlushPage();
		if (listView != null) {
			initContent(listView.getView());
		}
	}
	
	/**
	 * Replaces whatever contentView holds with the given view; does nothing if either is null.
	 */
	public void initContent(View view){
		if(contentView!=null&&view!=null){
			contentView.removeAllViews();
			contentView.removeAllViewsInLayout();
			contentView.addView(view);
		}
		
	}
	
	 @Override
	 public void onActivityResult(int requestCode, int resultCode, android.content.Intent intent) {
	 	switch (requestCode) {
			case 6:
				//筛选其他   品种
				if (resultCode==10006){
					// Only result code 10006 carries a new ptid; any other result still refreshes
					// with the current cptid.
					cptid=intent.getExtras().getInt("ptid");
				}
				// listView is null if the categories never loaded, so there is nothing to refresh.
				if (listView != null) {
					listView.setPtid(cptid);
					listView.setNtid(cntid);
					listView.excuteFlushPage();
					initContent(listView.getView());
				}
				break;
	 	}
	 }

	public int getCptid() {
		return cptid;
	}

	public void setCptid(int cptid) {
		this.cptid = cptid;
	}

	public Integer getCntid() {
		return cntid;
	}

	public void setCntid(Integer cntid) {
		this.cntid = cntid;
	}
	

}
