package com.example.jereh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A pager fragment that builds its content on first show. Either override onCreateViewLazy (it runs
 * when the page first becomes visible, and the *Lazy hooks follow while it is visible), or override
 * onCreateView and call lazyLoad yourself.
 */
public abstract class LazyFragment extends Fragment {
	private LayoutInflater inflater;
	private Bundle savedInstanceState;
	private FrameLayout layout;
	private View contentView;
	private boolean isInit;
	private boolean isShown;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		this.savedInstanceState = savedInstanceState;
		layout = new FrameLayout(getActivity());
		// If the page is already visible when its view is made, such as the first page, it is
		// built now. Otherwise setUserVisibleHint builds it later.
		if (getUserVisibleHint()) {
			init();
		}
		return layout;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint can arrive before onCreateView; then layout is null, and onCreateView does the
		// building.
		if (isVisibleToUser && layout != null && !isInit) {
			init();
		}
		// The visible hooks run only once the page is built, visible and resumed.
		show(isVisibleToUser && isInit && isResumed());
	}

	private void init() {
		isInit = true;
		onCreateViewLazy(savedInstanceState);
	}

	/** Runs the start and resume hooks when the page comes into view, pause and stop when it leaves. */
	private void show(boolean shown) {
		// Repeated calls with the same state do nothing, so start/resume and pause/stop run once
		// per change.
		if (shown == isShown) {
			return;
		}
		isShown = shown;
		if (shown) {
			onFragmentStartLazy();
			onResumeLazy();
		} else {
			onPauseLazy();
			onFragmentStopLazy();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		show(isInit && getUserVisibleHint());
	}

	@Override
	public void onPause() {
		super.onPause();
		show(false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (isInit) {
			onDestroyViewLazy();
		}
		// Reset so that a fragment whose view is made again builds its content again.
		isInit = false;
		layout = null;
		contentView = null;
	}

	/** Subclasses that override onCreateView load their data here and call it themselves. */
	protected void lazyLoad() {
	}

	protected void onCreateViewLazy(Bundle savedInstanceState) {
	}

	protected void onDestroyViewLazy() {
	}

	protected void onFragmentStartLazy() {
	}

	protected void onFragmentStopLazy() {
	}

	protected void onResumeLazy() {
	}

	protected void onPauseLazy() {
	}

	protected void setContentView(int layoutResId) {
		// Inflating against layout with attachToRoot false gives the view its layout params;
		// setContentView adds it.
		setContentView(inflater.inflate(layoutResId, layout, false));
	}

	protected void setContentView(View view) {
		layout.removeAllViews();
		layout.addView(view);
		contentView = view;
	}

	public View findViewById(int id) {
		// This is null before any content is set and after the view is destroyed.
		return contentView == null ? null : contentView.findViewById(id);
	}

	public Context getContext() {
		return getActivity();
	}

	public Context getApplicationContext() {
		return getActivity().getApplicationContext();
	}
}
