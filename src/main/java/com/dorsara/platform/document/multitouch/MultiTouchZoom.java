/*
 * Contract for touch-driven zoom: takes MotionEvents and exposes a flag that says whether the last
 * point is reset after zooming.
 */
package com.dorsara.platform.document.multitouch;

import android.view.MotionEvent;

public interface MultiTouchZoom {

	public abstract boolean onTouchEvent(MotionEvent ev);

	public abstract boolean isResetLastPointAfterZoom();

	public abstract void setResetLastPointAfterZoom(
			boolean resetLastPointAfterZoom);

}
