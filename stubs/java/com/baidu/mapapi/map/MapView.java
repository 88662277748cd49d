// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the maker's code: the map's view. A plain placeholder: a
// solid ground (light for the normal map, dark green for satellite) with the markers as red dots and the device as a
// blue dot, the info window over its position, and zoom controls (child 1). A finger drags the map; a tap clicks the
// marker under it or the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

import com.baidu.mapapi.model.LatLng;

/**
 * Touches become BaiduMap calls: a move past the touch slop starts a drag (changeStart, then
 * change with the centre shifted by the finger's offset divided by Projection.SCALE, then
 * changeFinish on up or cancel), and an up without a drag taps within twice the dot radius. Unlike
 * the SDK, onPause and onResume do nothing and the zoom controls zoom nothing.
 */
public class MapView extends FrameLayout {
	final Handler handler = new Handler(Looper.getMainLooper());
	private final BaiduMap map = new BaiduMap(this);
	private final View ground;
	private final ZoomControls zoom;
	private final float slop, dot;
	private float downX, downY;
	private LatLng downTarget;
	private boolean dragging;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
		dot = 8 * getResources().getDisplayMetrics().density;
		ground = new View(context) {
			private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

			@Override
			protected void onDraw(Canvas canvas) {
				canvas.drawColor(map.mapType == BaiduMap.MAP_TYPE_SATELLITE ? 0xFF3B4A3A : 0xFFEDE8DC);
				Projection p = map.getProjection();
				paint.setColor(0xFFD32F2F);
				for (Marker m : map.markers) {
					Point pt = p.toScreenLocation(m.getPosition());
					canvas.drawCircle(pt.x, pt.y, dot, paint);
				}
				if (map.myLocationEnabled && map.myLocation != null) {
					paint.setColor(0xFF1E88E5);
					Point pt = p.toScreenLocation(new LatLng(map.myLocation.latitude, map.myLocation.longitude));
					canvas.drawCircle(pt.x, pt.y, dot, paint);
				}
			}
		};
		addView(ground);
		zoom = new ZoomControls(context);
		addView(zoom, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.RIGHT));
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showZoomControls(boolean show) {
		zoom.setVisibility(show ? VISIBLE : GONE);
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
		handler.removeCallbacksAndMessages(null);
	}

	void refresh() {
		ground.invalidate();
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		InfoWindow w = map.infoWindow;
		if (w != null) {
			Point pt = map.getProjection().toScreenLocation(w.position);
			int x = pt.x - w.view.getMeasuredWidth() / 2;
			int y = pt.y + w.yOffset - w.view.getMeasuredHeight();
			w.view.layout(x, y, x + w.view.getMeasuredWidth(), y + w.view.getMeasuredHeight());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = e.getX();
			downY = e.getY();
			downTarget = map.status.target;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = e.getX() - downX, dy = e.getY() - downY;
			if (!dragging && Math.hypot(dx, dy) > slop) {
				dragging = true;
				map.changeStart();
			}
			if (dragging) {
				map.change(new LatLng(downTarget.latitude + dy / Projection.SCALE,
						downTarget.longitude - dx / Projection.SCALE));
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				map.changeFinish();
			} else {
				map.tap(e.getX(), e.getY(), 2 * dot);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				map.changeFinish();
			}
			break;
		}
		return true;
	}
}
