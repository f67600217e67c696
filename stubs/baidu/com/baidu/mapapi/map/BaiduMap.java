/* Baidu SDK stand-in (README): a MapView's centre, zoom, my position, markers and
 * info window. Safe from any thread; each change redraws the view. */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng latLng);
	}

	private final View view;
	private final List<Marker> markers = new ArrayList<Marker>();
	private LatLng center = new LatLng(0, 0);
	private float zoom = 12;
	private MyLocationData myLocationData;
	private InfoWindow infoWindow;
	OnMarkerClickListener markerClickListener;
	OnMapLongClickListener mapLongClickListener;

	BaiduMap(View view) { this.view = view; }

	public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

	public void setOnMapLongClickListener(OnMapLongClickListener listener) { mapLongClickListener = listener; }

	public void setMyLocationEnabled(boolean enabled) {}

	public synchronized void setMyLocationData(MyLocationData data) {
		myLocationData = data;
		view.postInvalidate();
	}

	public synchronized MyLocationData getLocationData() { return myLocationData; }

	public synchronized void setMapStatus(MapStatusUpdate update) {
		center = update.center != null ? update.center : center;
		zoom = update.zoom != null ? update.zoom : zoom;
		view.postInvalidate();
	}

	public void animateMapStatus(MapStatusUpdate update) { setMapStatus(update); }

	public synchronized LatLng getCenter() { return center; }

	public synchronized float getZoom() { return zoom; }

	public synchronized Marker addOverlay(OverlayOptions options) {
		Marker marker = new Marker((MarkerOptions) options);
		markers.add(marker);
		view.postInvalidate();
		return marker;
	}

	/** In drawing order, the lowest zIndex first. */
	public synchronized List<Marker> getMarkers() {
		List<Marker> sorted = new ArrayList<Marker>(markers);
		sorted.sort(Comparator.comparingInt(Marker::getZIndex));
		return sorted;
	}

	public synchronized void showInfoWindow(InfoWindow window) { infoWindow = window; }

	public synchronized InfoWindow getInfoWindow() { return infoWindow; }

	public synchronized void clear() {
		markers.clear();
		infoWindow = null;
		view.postInvalidate();
	}
}
