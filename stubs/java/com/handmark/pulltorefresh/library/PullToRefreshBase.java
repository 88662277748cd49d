// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library, a modified 2.1 copy), not the maker's
// code: a container around a scrolling view. A finger pulled down at the top (Mode.PULL_FROM_START or BOTH) or up at
// the end (BOTH) starts a refresh and calls the matching OnRefreshListener2 method, as does setRefreshing; the refresh
// lasts until onRefreshComplete.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {
	public enum Mode {
		PULL_FROM_START, BOTH
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface RefreshStartListener {
		void startRefresh();
	}

	private final T refreshableView;
	private final float pullDistance;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> refreshListener;
	private RefreshStartListener refreshStartListener;
	private boolean refreshing, scrollingWhileRefreshing;
	private boolean readyForStart, readyForEnd;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		pullDistance = 3 * ViewConfiguration.get(context).getScaledTouchSlop();
		refreshableView = createRefreshableView(context);
		addView(refreshableView);
	}

	protected abstract T createRefreshableView(Context context);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	/** Shows or hides the refreshing sign. */
	protected abstract void showRefreshing(boolean refreshing);

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		refreshListener = listener;
	}

	public void setRefreshStartListener(RefreshStartListener listener) {
		refreshStartListener = listener;
	}

	public void setScrollingWhileRefreshingEnabled(boolean enabled) {
		scrollingWhileRefreshing = enabled;
	}

	/** Starts a pull-down refresh unless one is running. */
	public void setRefreshing(boolean doScroll) {
		// doScroll is ignored; the library, when it is true, calls the listener only after
		// scrolling the header into view.
		if (!refreshing) {
			startRefresh(true);
		}
	}

	public void onRefreshComplete() {
		refreshing = false;
		showRefreshing(false);
	}

	private void startRefresh(boolean fromStart) {
		refreshing = true;
		showRefreshing(true);
		if (refreshStartListener != null) {
			refreshStartListener.startRefresh();
		}
		if (refreshListener != null) {
			if (fromStart) {
				refreshListener.onPullDownToRefresh(this);
			} else {
				refreshListener.onPullUpToRefresh(this);
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		if (refreshing && !scrollingWhileRefreshing) {
			return true;
		}
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = e.getY();
			readyForStart = isReadyForPullStart();
			readyForEnd = isReadyForPullEnd();
		} else if (e.getActionMasked() == MotionEvent.ACTION_UP && !refreshing) {
			float dy = e.getY() - downY;
			// Three touch slops suffice; the library needs its header pulled past its height.
			if (dy > pullDistance && readyForStart) {
				startRefresh(true);
			} else if (-dy > pullDistance && readyForEnd && mode == Mode.BOTH) {
				startRefresh(false);
			}
		}
		return super.dispatchTouchEvent(e);
	}
}
