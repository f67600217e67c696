// Baidu SDK stand-in.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.*;

public class BaiduMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng latLng);
	}

	private final View view;
	/** In drawing order, the lowest zIndex first. */
	public final List<Marker> markers = new ArrayList<>();
	public LatLng center = new LatLng(0, 0);
	public float zoom;
	public MyLocationData myLocationData;
	public InfoWindow infoWindow;
	OnMarkerClickListener markerClickListener;
	OnMapLongClickListener mapLongClickListener;

	BaiduMap(View view) { this.view = view; }
	public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }
	public void setOnMapLongClickListener(OnMapLongClickListener listener) { mapLongClickListener = listener; }
	/**
	 * A no-op here; the Baidu map turns its location layer on or off.
	 */
	public void setMyLocationEnabled(boolean enabled) {}
	/**
	 * Jumps at once here; the Baidu map animates the move.
	 */
	public void animateMapStatus(MapStatusUpdate update) { setMapStatus(update); }
	public void showInfoWindow(InfoWindow window) { infoWindow = window; }
	public void setMyLocationData(MyLocationData data) { myLocationData = data; }

	public void setMapStatus(MapStatusUpdate update) {
		center = update.center != null ? update.center : center;
		zoom = update.zoom != null ? update.zoom : zoom;
		view.invalidate();
	}

	public Marker addOverlay(OverlayOptions options) {
		Marker marker = new Marker((MarkerOptions) options);
		markers.add(marker);
		markers.sort(Comparator.comparingInt(Marker::getZIndex));
		view.invalidate();
		return marker;
	}

	public void clear() {
		markers.clear();
		infoWindow = null;
		view.invalidate();
	}
}
