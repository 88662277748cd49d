package com.example.jereh.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row whose top child (the surface) slides left to uncover the drag view lying under its
 * right end (give that view layout_gravity right).
 */
public class SwipeLayout extends FrameLayout {
	/**
	 * Only the right edge exists; addDrag does not read its edge argument.
	 */
	public static enum DragEdge {
		Right
	}

	private View dragView;
	private int touchSlop;
	private float downX;
	private float downY;
	private float startTranslation;
	private boolean dragging;

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** Lets the surface be pulled from the edge to show view; the row starts closed. */
	public void addDrag(DragEdge edge, View view) {
		dragView = view;
		// Resetting here lets a recycled row start closed.
		getSurfaceView().setTranslationX(0);
	}

	/** The row no longer slides and is closed. */
	public void clearDragEdge() {
		dragView = null;
		getSurfaceView().setTranslationX(0);
	}

	public View getSurfaceView() {
		// The last child is drawn on top in a FrameLayout, so it must be the surface.
		return getChildAt(getChildCount() - 1);
	}

	private void down(MotionEvent ev) {
		downX = ev.getX();
		downY = ev.getY();
		startTranslation = getSurfaceView().getTranslationX();
		dragging = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (dragView == null) {
			return false;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			down(ev);
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			float dx = Math.abs(ev.getX() - downX);
			// Take over only for a mostly horizontal move past the slop, so the list still scrolls
			// vertically; with a 16 px slop, dx 30 and dy 10 start a drag.
			if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
				dragging = true;
				// Keeps the parent list from taking the gesture once the row slides.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragView == null) {
			return super.onTouchEvent(ev);
		}
		View surface = getSurfaceView();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			down(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			// Measured from the translation at touch-down, so an open row slides on from where it
			// already is.
			float x = startTranslation + ev.getX() - downX;
			// Kept within [-drag width, 0]: with a 180 px drag view, -250 becomes -180 and 20
			// becomes 0.
			surface.setTranslationX(Math.max(-dragView.getWidth(), Math.min(0, x)));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// open when pulled past half of the drag view
			boolean open = surface.getTranslationX() < -dragView.getWidth() / 2f;
			// Snaps fully open or fully shut; a 180 px drag view opens when the surface is left of
			// -90.
			surface.animate().translationX(open ? -dragView.getWidth() : 0).setDuration(200);
			break;
		}
		return true;
	}
}
