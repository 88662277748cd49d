/*
 * Pull-to-refresh list of complaints built on BasePage, which drives paging and the search
 * callbacks. The constructor inflates the page, builds the list with a footer and adapter, then
 * starts the first search. The adapter is built over the same list field, so changes to that list
 * appear after notifyDataSetChanged. Tapping a row stores the complaint id under
 * GLModelContans.COMPLAINT_LIST_KEYID in the shared object map and opens ComplaintViewActivity,
 * which reads that key.
 */
package com.example.jereh.complaint.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.example.jereh.complaint.activity.ComplaintViewActivity;
import com.example.jereh.complaint.adapter.ComplaintAdapter;
import com.example.jereh.constants.GLModelContans;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneComplaintEntity;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.page.base.BasePage;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.tools.LruMemoryCache;
import com.dorsara.platform.ui.pull.FooterView;
import com.dorsara.platform.ui.pull.PullToRefreshListView;
import com.dorsara.pull.lib.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉建议列表界面
 */
public class ComplaintListView extends BasePage
{

	private ComplaintAdapter adapter;

	private List<PhoneComplaintEntity> list = new ArrayList<PhoneComplaintEntity>();
	private List<PhoneComplaintEntity> cacheList = new ArrayList<PhoneComplaintEntity>();
	/**
	 * Created in initListView before anything else is set up there.
	 */
	private LruMemoryCache mMemoryCache;
	DataControlResult result;

	private int typeId = -1;

	private String confirmMsg;

	private boolean isAllBySearch;

	public void haveALook(int index)
	{

	}

	public ComplaintListView(Context ctx, ProgressBar menuPg, boolean isOpenSearch, int typeId)
	{
		super.showLoading = true;
		this.ctx = ctx;
		this.menuPg = menuPg;
		this.typeId = typeId;
		initPages();
		initListView();
		this.startSearchData(false, false);
	}

	public void initPages()
	{
		view = LayoutInflater.from(ctx).inflate(R.layout.common_list_view, null);
		tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
		pageUtils = new JEREHPageUtils();
		// Each page request asks for 10 rows.
		pageUtils.setPageSize(10);

		if (menuPg != null)
		{
			menuPg.setVisibility(View.VISIBLE);
		}

	}

	private void initLruCache()
	{
		// maxMemory is in bytes, so this yields kilobytes; with a 256 MB heap it gives 262144, and
		// one eighth gives a cache size of 32768.
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		int cacheSize = maxMemory / 8;
		mMemoryCache = new LruMemoryCache(cacheSize);
	}

	public void initListView()
	{
		initLruCache();
		pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		// The footer is added before setAdapter because older Android versions reject
		// addFooterView once an adapter is set.
		listView.addFooterView(footer.getView());
		// Adapter and page share the same list object, so changes made to list reach the screen
		// once the adapter is notified.
		adapter = new ComplaintAdapter(list, ctx);
		listView.setAdapter(adapter);
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener()
		{

			@Override
			public void onRefresh()
			{
				if (menuPg != null)
				{
					menuPg.setVisibility(View.VISIBLE);
				}
				flushPage();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// the footer row lies past the end of the list
				if (!list.isEmpty() && position < list.size() && list.get(position) != null)
				{
					// The key written here is the one ComplaintViewActivity reads in onCreate; ctx
					// must be a JEREHBaseActivity or this cast throws.
					PlatformConstans.OBJECT_MAP.put(GLModelContans.COMPLAINT_LIST_KEYID, list.get(position).getComplaintId());
					ActivityAnimationUtils.commonTransition((JEREHBaseActivity) ctx, ComplaintViewActivity.class,
							4);
				}
			}

		});
	}

	public void onShortcutMenuClickListener(Integer index, String msg)
	{

	}

	public void alertCallback(Integer tg)
	{

	}

	@Override
	public void executeSearch(int page, boolean isAll)
	{

	}

	@Override
	public void executeSearchByLocal(int page, boolean isAll)
	{

	}

	@Override
	public void dealDataCenter(boolean isCache, boolean isAll)
	{

	}

	@Override
	public void searchDatCallBack()
	{
		// dealDataCenter runs only when the page utility holds a result item, before the base
		// callback finishes the search.
		if (pageUtils != null && pageUtils.getItem() != null)
		{
			dealDataCenter(false, this.isAllBySearch);
		}
		super.searchDatCallBack();
		if (pageUtils != null)
		{
			if (menuPg != null)
			{
				menuPg.setVisibility(View.GONE);
			}
			// Stamps the pull header with the current time as e.g. "2000-01-31 09:05:00", per the
			// pattern given.
			pullListView.setLastRefreshTime(JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
		}
	}

	@Override
	public void searchDatCallBackByLocal()
	{
		super.searchDatCallBackByLocal();
	}

	public void excuteFlushPage()
	{
		// The adapter is notified first so the rows match the list before the base class reloads
		// the page.
		adapter.notifyDataSetChanged();
		this.showLoading = true;
		super.flushPage();
	}

	@Override
	public View getView()
	{
		return view;
	}

	public void setView(View view)
	{
		this.view = view;
	}

	@Override
	public Context getCtx()
	{
		return ctx;
	}

	public void setCtx(Context ctx)
	{
		this.ctx = ctx;
	}

	public int getTypeId()
	{
		return typeId;
	}

	public void setTypeId(int typeId)
	{
		this.typeId = typeId;
	}

}
