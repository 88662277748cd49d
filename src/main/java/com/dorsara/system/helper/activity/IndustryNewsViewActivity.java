/*
 * Shows one news item in detail. The item id, the list's category ids and an "FA" source marker
 * are read from the intent. The item is fetched on a worker thread and the result is posted back
 * to fill the title, date, view count and HTML body. A view is also reported after a successful
 * fetch. On leaving, the screen goes to SystemMainActivity when FA is non-empty; otherwise it
 * returns to IndustryInfoListActivity with CPTID and CNTID so the list reopens on the same
 * category.
 */
package com.dorsara.system.helper.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;

import com.dorsara.platform.activity.JEREHBaseDetailsActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.config.SystemConfig;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHProperty;
import com.dorsara.platform.ui.UIWebView;
import com.dorsara.system.buss.datacontrol.OtherControlService;
import com.dorsara.system.buss.entity.ZfbNews;
import com.dorsara.system.main.activity.SystemMainActivity;
import com.valdafen.libpro.R;

import java.util.Date;

/**
 * 新闻消息查看
 * 
 */
public class IndustryNewsViewActivity extends JEREHBaseDetailsActivity {

	/**
	 * Written by the worker thread and read by the main-thread callback after the post.
	 */
	private ZfbNews news;
	String fromActivity;
	/**
	 * Formatted once, when the activity object is constructed.
	 */
	public String date = JEREHCommonDateTools.getFormatDate("yyyy-MM-dd HH:mm:ss", new Date());
	AlertDialog.Builder dateDoalog;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_view_content);
		super.isShowNetworkStatus();
		initLayoutData();
		initFormObject();
	}
	// 返回资讯列表时使用的分类
	int cptid=0;
	/**
	 * Kept only to hand back to the list screen in jumpToActivity.
	 */
	int cntid=0;
	public void initLayoutData() {
		// Exceptions are swallowed, so a missing view leaves the header unchanged.
		try {
			UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.top_title), true);
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title),
					2, "行业资讯");
			
			UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.returnBtn), true);
		} catch (Exception e) {
		}
	}

	@Override
	public void initFormObject() {
		try {
			int newsId = JEREHCommNumTools.getFormatInt(this.getIntent().getSerializableExtra("KEYID"));
			cptid = JEREHCommNumTools.getFormatInt(this.getIntent().getSerializableExtra("CPTID"));
			cntid = JEREHCommNumTools.getFormatInt(this.getIntent().getSerializableExtra("CNTID"));
			// Compared with "" in jumpToActivity to choose where the back navigation goes.
			fromActivity = JEREHCommonStrTools.getFormatStr(getIntent().getSerializableExtra("FA"));
			getDetails(newsId);
		} catch (Exception e) {
		}
	}

	public void getDetails(int keyId) {
		// The callback dismisses this dialog first, even when the fetch returned null.
		super.showSearchLoad("拼命加载中……");
		final Handler handler = new Handler();
		Runnable callBack = new Runnable() {
			public void run() {
				dismissDialog();
				// A null result leaves the page empty apart from the header.
				if (news != null) {
					UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.title),
							2,
							JEREHCommonStrTools.getFormatStr(news.getTitle()));
					UIControlUtils.UITextControlsUtils.setUIText(
							findViewById(R.id.comfirmDate),
							2,
							JEREHCommonDateTools.convertDate(news.getCreateDate(),
									"yyyy-MM-dd"));
					UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.viewed),
							2,
							"已被浏览 " + JEREHCommonStrTools.getFormatStr(news.getViewCount()) + " 次");
					UIWebView cview = (UIWebView) findViewById(R.id.contentWebView);
					// The configured root URL is the base for relative links. Each <img gets an
					// inline max-width so images fit the view; for example <img src="a.png">
					// becomes <img style="max-width:100%" src="a.png">.
					cview.execLoadData(
							SystemConfig.get("sys.url.root"),
							news.getNewContent().trim()
									.replace("<img", "<img style=\"max-width:100%\""));
				}
			}
		};
		Thread thread = new Thread() {
			public void run() {
				news = OtherControlService.getNewsDetail(IndustryNewsViewActivity.this, keyId);
				// A view is reported only when the fetched item has an id.
				if (news != null && news.getNewId() != null) {
					OtherControlService.submitViewed(IndustryNewsViewActivity.this,
							"1400101", news.getNewId().intValue());
				}
				// Posted whether or not the fetch succeeded.
				handler.post(callBack);
			}
		};
		thread.start();
	}

	@Override
	public void jumpToActivity() {

		// Clears the shared KEYID entry in PlatformConstans.OBJECT_MAP before leaving.
		PlatformConstans.OBJECT_MAP.put("KEYID", null);
		if(!fromActivity.equals("")){
			ActivityAnimationUtils.commonTransition(this,
					SystemMainActivity.class, 4);
		} else{
			ActivityAnimationUtils.commonTransition(this,
					IndustryInfoListActivity.class, 4,
					new JEREHProperty("CPTID", Integer.valueOf(cptid)),
					new JEREHProperty("CNTID",Integer.valueOf(cntid)));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
