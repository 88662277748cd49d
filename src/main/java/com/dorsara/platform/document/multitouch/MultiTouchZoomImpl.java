/*
 * Implements MultiTouchZoom around a ZoomModel, holding the reset-after-zoom flag and the last
 * zoom distance. onTouchEvent reports a touch as handled only for a move while lastZoomDistance is
 * non-zero.
 */
package com.dorsara.platform.document.multitouch;

import android.view.MotionEvent;

import com.dorsara.platform.document.models.ZoomModel;

public class MultiTouchZoomImpl implements
		MultiTouchZoom {

	private final ZoomModel zoomModel;
	private float lastZoomDistance;
	private boolean resetLastPointAfterZoom;

	public MultiTouchZoomImpl(ZoomModel zoomModel) {
		this.zoomModel = zoomModel;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return ev.getAction() == MotionEvent.ACTION_MOVE && lastZoomDistance != 0;
	}

	@Override
	public boolean isResetLastPointAfterZoom() {
		return resetLastPointAfterZoom;
	}

	@Override
	public void setResetLastPointAfterZoom(boolean resetLastPointAfterZoom) {
		this.resetLastPointAfterZoom = resetLastPointAfterZoom;
	}

}
