/*
 * Community screen that lists board threads by channel. Channels are fetched on a worker thread.
 * The callback then builds a scrolling tab bar of channel titles, picks the channel saved under
 * CNTID (or the first one), and shows a BbsListView for it. Switching tabs saves the new channel
 * under CNTID and refreshes the list. The post buttons pass the current channel under CHANNELID to
 * the submit form.
 */
package com.dorsara.system.buss.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorsara.platform.activity.JEREHBasePullListActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.ui.JEREHBaseViewWithScrollTab;
import com.dorsara.system.buss.datacontrol.OtherControlService;
import com.dorsara.system.buss.entity.PhoneBbsChannel;
import com.dorsara.system.buss.view.BbsListView;
import com.dorsara.system.main.activity.SystemMainActivity;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;

public class BbsThreadListActivity extends JEREHBasePullListActivity{

	private View view;
	private BbsListView listView;
	private List<View> views = new ArrayList<View>();
	private JEREHBaseViewWithScrollTab stpv;
	private List<PhoneBbsChannel> clist = new ArrayList<PhoneBbsChannel>();
	private LinearLayout contentView;
	private int channelid=0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		view = LayoutInflater.from(this).inflate(
				R.layout.comm_list_activity_layout_tabwithline, null);
		setContentView(view);
		contentView=(LinearLayout) view.findViewById(R.id.contentView);
		// A channelid of 0 means no channel has been chosen yet; the channel callback then falls
		// back to the first channel.
		channelid=JEREHCommNumTools.getFormatInt(PlatformConstans.OBJECT_MAP.get("CNTID"));
		UIControlUtils.UITextControlsUtils.setUIText(view.findViewById(R.id.top_title), 2, "社区");
		UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.tvBtnSubmit), true);
		UIControlUtils.UITextControlsUtils.setUIText(view.findViewById(R.id.tvBtnSubmit), 2, "我的帖子");
		// Both the operation layout and the add button open the posting form.
		LinearLayout lay=(LinearLayout) findViewById(R.id.operLay);
		lay.setVisibility(View.VISIBLE);
		lay.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				gotoUsedSub();
			}
			
		});
		Button btn=(Button) findViewById(R.id.btnAdd);
		btn.setText("发帖");
		btn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				gotoUsedSub();				
			}
			
		});
		initChannelInfo();
	}
	
	public void initChannelInfo(){
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			public void run() {
				// A null or empty channel list leaves the screen without tabs or a list.
				if(clist!=null&&!clist.isEmpty()){
					List<String> slist=new ArrayList<String>();
					if(channelid==0){
						channelid=clist.get(0).getChannelId();
					}
					int selected=0;
					// Finds the tab index of the current channel; it stays 0 if none matches. For
					// example, channel ids [3, 7, 9] with channelid 7 select index 1.
					for(int i=0;i<clist.size();i++){
						PhoneBbsChannel channel=clist.get(i);
						slist.add(channel.getChannelTitle());
						if(channel.getChannelId()==channelid){
							selected=i;
						}
					}
					stpv = new JEREHBaseViewWithScrollTab(BbsThreadListActivity.this,slist, views);
					LinearLayout tbLay = (LinearLayout) view.findViewById(R.id.tabLay);
					tbLay.addView(stpv.getView());
					// The list view is created once here; stvCallBack later reuses it with a new
					// channel id.
					listView=new BbsListView(BbsThreadListActivity.this,null,false,channelid);
					if (listView != null) {
						initContent(listView.getView());
					} 
					stpv.setSelected(selected);
				}		
			}
		};	
		Thread thread = new Thread() {
			public void run() {
				clist = OtherControlService.getBbsChannel(BbsThreadListActivity.this);
				handler.post(callBack);
			}
		};
		thread.start();
	}
	
	/**
	 * index is the tab position and maps directly into clist, so it must be below the channel
	 * count.
	 */
	public void stvCallBack(Integer index){
		channelid=clist.get(index).getChannelId();
		// Saving CNTID lets the screen reopen on the same channel.
		PlatformConstans.OBJECT_MAP.put("CNTID", channelid);
		listView.setCid(channelid);
		listView.excuteFlushPage();
		if (listView != null) {
			initContent(listView.getView());
		} 
	}
	
	public void initContent(View view) {
		// Replaces whatever content is shown with the given view; a null view or missing container
		// leaves the content unchanged.
		if (contentView!=null && view != null) {
			contentView.removeAllViews();
			contentView.removeAllViewsInLayout();
			contentView.addView(view);
		}
	}
	
	public void gotoUsedSub() {
		// BbsTheadSubmintActivity reads CHANNELID back as an Integer.
		PlatformConstans.OBJECT_MAP.put("CHANNELID", channelid);
		ActivityAnimationUtils.commonTransition(this,
				BbsTheadSubmintActivity.class,
				4);
	}
	
	public void execRightBtnListener(Integer tg) {
		// The right title button, labelled "我的帖子", opens the user's own thread list.
		ActivityAnimationUtils.commonTransition(this,
				BbsThreadMineListActivity.class,
				4);
	}

	@Override
	public void jumpToActivity() {
		ActivityAnimationUtils.commonTransition(this,
				SystemMainActivity.class,
				4);
	}
	
}
