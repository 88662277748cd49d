package com.dorsara.platform.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.dorsara.platform.tools.JEREHPageUtils;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the paged picker dialogs (view from jereh_selected_list_layout). A subclass builds the
 * dialog and view, loads a page in executeSearch (worker thread) and shows it in
 * searchDatCallBack (UI thread); the choice is handed to object by reflection.
 */
public abstract class JEREHBaseSelectPanel {

	protected Context ctx;

	/** Receiver of the choice */
	protected Object object;

	protected Dialog dialog;

	protected View view;

	protected JEREHPageUtils pageUtils = new JEREHPageUtils();

	/** Position of the chosen row */
	protected int currentLocation;

	protected List<String> adapterStringList = new ArrayList<String>();

	/** Loads page pageIndex into pageUtils; runs on a worker thread */
	public abstract void executeSearch(int pageIndex);

	/** Previous / next page buttons */
	public void initButtonListener() {
		view.findViewById(R.spinner.upBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The index moves only when that page exists, so it stays within pageUtils' range.
				if (pageUtils.isHaveUp()) {
					pageUtils.setPageIndex(pageUtils.getPageIndex() - 1);
					startSearchData();
				}
			}
		});
		view.findViewById(R.spinner.nextBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pageUtils.isHaveNext()) {
					pageUtils.setPageIndex(pageUtils.getPageIndex() + 1);
					startSearchData();
				}
			}
		});
	}

	/** The search button reloads from the first page with the text in search_text */
	public void initSearchOnClickListener() {
		view.findViewById(R.id.searchBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Page numbers start at 1.
				pageUtils.setPageIndex(1);
				startSearchData();
			}
		});
	}

	public void startSearchData() {
		// The Handler binds to the calling thread, so call this from the UI thread for
		// searchDatCallBack to touch views.
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				searchDatCallBack();
			}
		};
		new Thread() {
			@Override
			public void run() {
				// executeSearch must update pageUtils so that isHaveUp and isHaveNext describe the
				// loaded page.
				executeSearch(pageUtils.getPageIndex());
				handler.post(callBack);
			}
		}.start();
	}

	/** Shows the page buttons that lead somewhere */
	public void searchDatCallBack() {
		// INVISIBLE keeps the buttons' space, so the row does not shift.
		view.findViewById(R.spinner.upBtn).setVisibility(pageUtils.isHaveUp() ? View.VISIBLE : View.INVISIBLE);
		view.findViewById(R.spinner.nextBtn).setVisibility(pageUtils.isHaveNext() ? View.VISIBLE : View.INVISIBLE);
	}

	public void show() {
		dialog.show();
	}
}
