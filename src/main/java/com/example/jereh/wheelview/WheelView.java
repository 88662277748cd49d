/*
 * Measures itself from the adapter's first item: its measured height becomes itemHeight, and the
 * wheel is itemHeight × visibleItems plus padding. Each draw asks the adapter for the views around
 * currentItem and reuses them as convert views through itemViews. It draws them straight onto the
 * canvas, shifted by scrollOffset. A drag feeds its pixel distance to doScroll; a fling runs a
 * Scroller whose positions computeScroll turns into differences for doScroll. doScroll keeps
 * currentItem and scrollOffset consistent and reports changes through changeItem. When the finger
 * lifts with no fling running, or when a fling ends, finishScrolling snaps to the nearest item and
 * tells the scroll listeners. An adapter must be set before setCurrentItem.
 */
package com.example.jereh.wheelview;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.example.jereh.wheelview.adapter.WheelViewAdapter;
import com.example.jereh.wheelview.listener.OnWheelChangedListener;
import com.example.jereh.wheelview.listener.OnWheelScrollListener;

/**
 * A vertical wheel of the adapter's items; the item in the middle is the current one. Drag or fling
 * to turn it; it settles on a whole item.
 */
public class WheelView extends View {
	private WheelViewAdapter adapter;
	/**
	 * The item drawn in the centre band. setCurrentItem and doScroll keep it within 0..count-1.
	 */
	private int currentItem;
	private int visibleItems = 5;
	private boolean cyclic;
	/**
	 * Zero until measured or when the adapter has no items; doScroll and onDraw do nothing while
	 * it is zero.
	 */
	private int itemHeight;
	/** How far the items are drawn below their resting place, less than one item. */
	private int scrollOffset;
	private boolean isScrolling;
	/**
	 * The last Scroller y handed to doScroll. A fling restarts from 0, so y minus this value is
	 * the pixel step.
	 */
	private int lastScrollY;
	private View[] itemViews = new View[0];
	/**
	 * Never added to the view tree here; it is only handed to the adapter as the parent argument.
	 */
	private LinearLayout itemsParent;
	private Scroller scroller;
	private GestureDetector gestureDetector;
	private Paint centerPaint = new Paint();
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemsParent = new LinearLayout(context);
		scroller = new Scroller(context);
		centerPaint.setColor(0x2233B5E5);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A new touch stops a running fling, so the finger takes over at once.
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				startScrolling();
				// distanceY is the old position minus the new one, so negating it gives the
				// downward movement.
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				startScrolling();
				lastScrollY = 0;
				// The fling starts at y 0 with very wide bounds; doScroll, not the Scroller, stops
				// the wheel at its ends.
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
				invalidate();
				return true;
			}
		});
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = adapter.getItemsCount();
		if (count == 0) {
			return;
		}
		// Example with 12 items: cyclic -1 becomes (-1 % 12 + 12) % 12 = 11; non-cyclic 15 is
		// clamped to 11.
		index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
		scrollOffset = 0;
		changeItem(index);
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private void changeItem(int item) {
		int old = currentItem;
		currentItem = item;
		// Listeners hear only real changes, not a repeat of the same index.
		if (old != item) {
			for (OnWheelChangedListener l : changingListeners) {
				l.onChanged(this, old, item);
			}
		}
	}

	private void startScrolling() {
		// Only the first step of a gesture notifies; finishScrolling clears the flag.
		if (!isScrolling) {
			isScrolling = true;
			for (OnWheelScrollListener l : scrollingListeners) {
				l.onScrollingStarted(this);
			}
		}
	}

	/** Moves the items dy pixels down (up when negative), turning the current item as whole items pass. */
	private void doScroll(int dy) {
		int count = adapter.getItemsCount();
		if (count == 0 || itemHeight == 0) {
			return;
		}
		scrollOffset += dy;
		// Example with itemHeight 40 and currentItem 5: an offset of 80 gives item 3 and offset 0,
		// while -50 gives item 6 and offset -10. Java's division and remainder truncate toward
		// zero, so the offset keeps its sign.
		int item = currentItem - scrollOffset / itemHeight;
		scrollOffset %= itemHeight;
		if (cyclic) {
			item = (item % count + count) % count;
		} else if (item < 0 || item == 0 && scrollOffset > 0) {
			item = 0;
			scrollOffset = 0;
		} else if (item >= count || item == count - 1 && scrollOffset < 0) {
			item = count - 1;
			scrollOffset = 0;
		}
		changeItem(item);
		invalidate();
	}

	/** Settles on the nearest whole item when the turning stops. */
	private void finishScrolling() {
		// Example with itemHeight 40: an offset of 25 passes half, so doScroll(15) brings the next
		// item in at offset 0. An offset of 20 or less is simply dropped.
		if (Math.abs(scrollOffset) > itemHeight / 2) {
			doScroll(scrollOffset > 0 ? itemHeight - scrollOffset : -itemHeight - scrollOffset);
		}
		scrollOffset = 0;
		invalidate();
		if (isScrolling) {
			isScrolling = false;
			for (OnWheelScrollListener l : scrollingListeners) {
				l.onScrollingFinished(this);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return false;
		}
		gestureDetector.onTouchEvent(event);
		int action = event.getActionMasked();
		// While a fling is still running, computeScroll calls finishScrolling when it ends.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
			finishScrolling();
		}
		return true;
	}

	@Override
	public void computeScroll() {
		// Returns false when no fling is running, so drawing then does nothing here.
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			doScroll(y - lastScrollY);
			lastScrollY = y;
			if (scroller.isFinished()) {
				finishScrolling();
			} else {
				postInvalidate();
			}
		}
	}

	/** The view of the item at index, or an empty one past the ends of a wheel that is not cyclic. */
	private View itemView(int slot, int index) {
		int count = adapter.getItemsCount();
		if (cyclic) {
			// Wrapping lets the slots past either end show items from the other end.
			index = (index % count + count) % count;
		}
		View convertView = itemViews[slot];
		itemViews[slot] = index >= 0 && index < count ? adapter.getItem(index, convertView, itemsParent)
				: adapter.getEmptyItem(convertView, itemsParent);
		return itemViews[slot];
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		itemHeight = 0;
		if (adapter != null && adapter.getItemsCount() > 0) {
			View item = adapter.getItem(0, null, itemsParent);
			// Unspecified specs let the first item's natural size decide the wheel's width and
			// item height.
			item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			width = item.getMeasuredWidth();
			itemHeight = item.getMeasuredHeight();
		}
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null || adapter.getItemsCount() == 0 || itemHeight == 0) {
			return;
		}
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int center = (getHeight() - itemHeight) / 2;
		canvas.drawRect(0, center, getWidth(), center + itemHeight, centerPaint);
		// one more item above and below, for the ones sliding in
		int half = getHeight() / itemHeight / 2 + 1;
		if (itemViews.length != 2 * half + 1) {
			itemViews = new View[2 * half + 1];
		}
		canvas.save();
		canvas.clipRect(0, getPaddingTop(), getWidth(), getHeight() - getPaddingBottom());
		// Puts the first slot half items above the centre band, moved by the partial scroll.
		canvas.translate(getPaddingLeft(), center + scrollOffset - half * itemHeight);
		for (int i = -half; i <= half; i++) {
			View item = itemView(i + half, currentItem + i);
			// Exact specs make each view fill its band, whatever its own measure was.
			item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
			item.layout(0, 0, width, itemHeight);
			item.draw(canvas);
			canvas.translate(0, itemHeight);
		}
		canvas.restore();
	}
}
