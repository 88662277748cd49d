// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the maker's code: the map shown by a MapView. It keeps its state (centre,
// type), markers, info window and the device's position, and tells its listeners of each change of state (start,
// change, finish: after animateMapStatus on the main thread, or while a finger drags the map) and of taps on a marker
// or on the map.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;

	public interface OnMapClickListener {
		void onMapClick(LatLng latLng);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final MapView view;
	int mapType = MAP_TYPE_NORMAL;
	MapStatus status = new MapStatus(new LatLng(0, 0));
	final List<Marker> markers = new ArrayList<Marker>();
	InfoWindow infoWindow;
	boolean myLocationEnabled;
	MyLocationData myLocation;
	private OnMapClickListener mapClickListener;
	private OnMapStatusChangeListener statusListener;
	private OnMarkerClickListener markerClickListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMapType(int mapType) {
		this.mapType = mapType;
		view.refresh();
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		view.refresh();
	}

	public void setMyLocationData(MyLocationData data) {
		myLocation = data;
		view.refresh();
	}

	public void animateMapStatus(final MapStatusUpdate update) {
		view.handler.post(new Runnable() {
			@Override
			public void run() {
				changeStart();
				change(update.status.target);
				changeFinish();
			}
		});
	}

	public void showInfoWindow(InfoWindow window) {
		hideInfoWindow();
		infoWindow = window;
		view.addView(window.view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
	}

	public void hideInfoWindow() {
		if (infoWindow != null) {
			view.removeView(infoWindow.view);
			infoWindow = null;
		}
	}

	public void clear() {
		markers.clear();
		hideInfoWindow();
		view.refresh();
	}

	public void addOverlay(OverlayOptions options) {
		markers.add(new Marker((MarkerOptions) options));
		view.refresh();
	}

	public Projection getProjection() {
		return new Projection(status.target, view.getWidth(), view.getHeight());
	}

	void changeStart() {
		if (statusListener != null) {
			statusListener.onMapStatusChangeStart(status);
		}
	}

	void change(LatLng target) {
		status = new MapStatus(target);
		view.refresh();
		if (statusListener != null) {
			statusListener.onMapStatusChange(status);
		}
	}

	void changeFinish() {
		if (statusListener != null) {
			statusListener.onMapStatusChangeFinish(status);
		}
	}

	/** A tap at (x, y): the topmost marker within radius pixels, else the map at that point. */
	void tap(float x, float y, float radius) {
		Projection p = getProjection();
		for (int i = markers.size() - 1; i >= 0; i--) {
			Point pt = p.toScreenLocation(markers.get(i).getPosition());
			if (Math.hypot(pt.x - x, pt.y - y) <= radius) {
				if (markerClickListener != null) {
					markerClickListener.onMarkerClick(markers.get(i));
				}
				return;
			}
		}
		if (mapClickListener != null) {
			mapClickListener.onMapClick(p.fromScreenLocation(x, y));
		}
	}
}
