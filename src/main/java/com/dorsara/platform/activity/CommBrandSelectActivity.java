/*
 * Brand picker that shows brands in a grid, filtered by a first-letter tab bar and a keyword
 * search, and loaded 18 per page. Each new query clears items, installs a fresh page-1 pageUtils
 * and calls getBrands. Queries start from a tab change, an emptied or submitted search, or a pull
 * refresh. getBrands fetches on a worker thread and posts the result to the main thread. There it
 * is dropped if pageUtils has been replaced since, so stale pages never mix into a new query.
 * Tapping a brand returns its name and id with result 10004.
 */
package com.dorsara.platform.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.datacontrol.CommControlService;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.adapter.GridviewBrandAdapter;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.tools.LruMemoryCache;
import com.dorsara.platform.ui.JEREHBaseViewWithScrollTab;
import com.dorsara.platform.ui.pull.FooterView;
import com.dorsara.platform.ui.pull.view.PullToRefreshLayout;
import com.dorsara.system.model.CommBrand;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 品牌选择窗口
 * 
 */
@SuppressLint("HandlerLeak")
public class CommBrandSelectActivity extends JEREHBaseActivity {

	// 首字母滚动标签栏
	private JEREHBaseViewWithScrollTab stpv;

	/**
	 * Root view inflated in onCreate; getBrands and the search setup look up their widgets through
	 * it.
	 */
	private View view;

	// 装在GridView的适配器
	GridviewBrandAdapter adapter;

	// 品牌对象
	List<CommBrand> items;

	/**
	 * Image cache handed to the grid adapter; it must exist before the adapter is built.
	 */
	private LruMemoryCache mMemoryCache;

	GridView gridView;

	private ProgressBar progress;

	protected FooterView footer;

	/**
	 * Current paging state. getBrands also uses its object identity as a request token.
	 */
	protected JEREHPageUtils pageUtils = new JEREHPageUtils();

	private List<View> views = new ArrayList<View>();

	/**
	 * Tab labels; index 0 stands for all letters and maps to no filter.
	 */
	private String[] letters = new String[] { "所有", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
			"R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	/**
	 * Letter filter sent with each request; null means no letter filter.
	 */
	private String indexLetter;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = LayoutInflater.from(this).inflate(R.layout.common_list_view_brand, null);
		progress = (ProgressBar) view.findViewById(R.id.pg);
		this.commHiddenKeyboard(view);

		// The tab bar is given the letter labels and the empty views list.
		stpv = new JEREHBaseViewWithScrollTab(this, letters, views);
		LinearLayout tbLay = (LinearLayout) view.findViewById(R.id.tabLay);
		tbLay.addView(stpv.getView());
		UIControlUtils.UITextControlsUtils.setUIText(view.findViewById(R.id.top_title), 2, "品牌选择");
		PullToRefreshLayout ptrl = ((PullToRefreshLayout) view.findViewById(R.id.refresh_view));
		ptrl.setOnRefreshListener(new MyListener());
		gridView = (GridView) view.findViewById(R.id.content_view);

		setContentView(view);
		// Runs after setContentView because initGridView calls the activity's own findViewById.
		initGridView();
	}

	/**
	 * Example: index 3 sets the filter to "C", and index 0 clears it. The fresh pageUtils makes
	 * any reply still in flight get discarded.
	 */
	public void stvCallBack(Integer index) {
		indexLetter = letters[index];
		if (index == 0) {
			indexLetter = null;
		}
		items.clear();
		pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(1);
		getBrands();
	}

	/**
	 * GridView初始化
	 */
	private void initGridView() {
		initLruCache();
		((RelativeLayout) findViewById(R.id.searchMenu)).setVisibility(View.VISIBLE);
		items = new ArrayList<CommBrand>();
		adapter = new GridviewBrandAdapter(this, items, mMemoryCache);
		gridView.setAdapter(adapter);
		gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Returning true consumes long presses, so they do nothing.
				return true;
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectCallback(items.get(position));
			}
		});
		initSearchOnClickListener();
		getBrands();
	}

	/**
	 * 搜索
	 */
	public void initSearchOnClickListener() {
		try {
			ImageButton imageBtn = (ImageButton) view.findViewById(R.id.searchBtn);
			final EditText nameEditText = ((EditText) view.findViewById(R.id.search_text));
			imageBtn.setFocusable(false);
			imageBtn.setFocusableInTouchMode(false);
			imageBtn.requestFocus();

			// 查询框监听事件
			nameEditText.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// 搜索内容为空时，再次发起搜索
					if (JEREHCommonStrTools.getFormatStr(nameEditText.getText()).equalsIgnoreCase("")) {
						items.clear();
						pageUtils = new JEREHPageUtils();
						pageUtils.setPageIndex(1);
						getBrands();
					}
				}
			});

			// 搜索按钮事件
			imageBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// An empty keyword only shows a toast, so the search button never sends a
					// blank search.
					if (!JEREHCommonStrTools.getFormatStr(nameEditText.getText()).equalsIgnoreCase("")) {
						items.clear();
						pageUtils = new JEREHPageUtils();
						pageUtils.setPageIndex(1);
						getBrands();
					} else {
						commonToastDefined("请输入查询关键字", 18f);
					}
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * 获取品牌列表信息
	 */
	public void getBrands() {

		// 获得搜索值
		final String keyWord = UIControlUtils.UITextControlsUtils.getUIText(view.findViewById(R.id.search_text), 1);
		// Page size is fixed at 18 on the current paging object before it is captured.
		pageUtils.setPageSize(18);
		// Capture the request's page object and letter so the worker uses the values in force when
		// the call began.
		final JEREHPageUtils requestPage = pageUtils;
		final String letter = indexLetter;
		final LinearLayout llb = (LinearLayout) view.findViewById(R.id.ll_bottom);
		final TextView bt_load = (TextView) view.findViewById(R.id.bt_load);
		// Show the loading text and spinner in the footer until callBack finishes.
		bt_load.setText(getResources().getString(R.string.loading));
		progress.setVisibility(View.VISIBLE);
		llb.setVisibility(View.VISIBLE);
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			public void run() {
				adapter.notifyDataSetChanged();
				if (pageUtils.isHaveNext()) {
					// Remaining rows = total minus size times index; for example 50 total, size 18
					// and page 1 leaves 32.
					int re = pageUtils.getTotalCount() - pageUtils.getPageSize() * pageUtils.getPageIndex();
					bt_load.setText("剩余" + re + "条，" + getResources().getString(R.string.click_to_load));
					// Each load installs a new footer listener that advances one page and loads
					// it.
					llb.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (pageUtils.isHaveNext()) {
								pageUtils.setPageIndex(pageUtils.getPageIndex() + 1);
								getBrands();
							}

						}
					});
				} else {
					// With no next page the footer is hidden.
					llb.setVisibility(View.GONE);
				}
				progress.setVisibility(View.GONE);
			}
		};
		Thread thread = new Thread() {
			public void run() {
				// Worker thread: fetch one page for the captured size, index, keyword and letter.
				// The returned object's getItem holds the brands.
				final JEREHPageUtils result = CommControlService.getBrandsPage(CommBrandSelectActivity.this, requestPage.getPageSize(),
						requestPage.getPageIndex(), keyWord, letter);
				// items is appended on the main thread, and only if paging was not reset meanwhile.
				handler.post(new Runnable() {
					public void run() {
						// A different pageUtils means a newer query started, so this reply is
						// ignored.
						if (pageUtils != requestPage) {
							return;
						}
						// The returned page object becomes the paging state, so its total and
						// next-page flag drive the footer.
						pageUtils = result;
						List<CommBrand> tlist = (List<CommBrand>) result.getItem();
						// Append to the list the adapter shows, on the main thread.
						items.addAll(tlist);
						callBack.run();
					}
				});
			}
		};
		thread.start();
	}

	/**
	 * 选中品牌回调
	 * 
	 * @param brand
	 */
	public void selectCallback(CommBrand brand) {
		Intent intent = this.getIntent();
		Bundle data = new Bundle();
		data.putString("brandName", brand.getBrandName());
		data.putInt("brandId", brand.getBrandId());
		intent.putExtras(data);
		// Result code 10004 carries brandName and brandId.
		this.setResult(10004, intent);
		this.finish();
	}

	/**
	 * 初始化缓存类
	 */
	private void initLruCache() {
		// Max heap in kilobytes, one eighth of it for the cache; a 262144 KB heap gives 32768.
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		int cacheSize = maxMemory / 8;
		mMemoryCache = new LruMemoryCache(cacheSize);
	}

	@Override
	public void jumpToActivity() {
		Intent intent = this.getIntent();
		// Leave with result 10000 and no brand extras.
		this.setResult(10000, intent);
		this.finish();

	}

	/**
	 * Both actions wait one second through a Handler. They then report completion to the layout
	 * right after starting the request, not when the data arrives.
	 */
	class MyListener implements PullToRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// 下拉刷新操作
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// Refresh restarts at page 1 and keeps the current keyword and letter filter.
					items.clear();
					pageUtils = new JEREHPageUtils();
					pageUtils.setPageIndex(1);
					getBrands();
					// 千万别忘了告诉控件刷新完毕了哦！
					pullToRefreshLayout.refreshFinish(0);
				}
			}.sendEmptyMessageDelayed(0, 1000);
		}

		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			// 加载操作
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// Load-more only advances when another page exists; otherwise it just ends the
					// gesture.
					if (pageUtils.isHaveNext()) {
						pageUtils.setPageIndex(pageUtils.getPageIndex() + 1);
						getBrands();
					}
					// 千万别忘了告诉控件加载完毕了哦！
					pullToRefreshLayout.loadmoreFinish(0);
				}
			}.sendEmptyMessageDelayed(0, 1000);
		}

	}

}
