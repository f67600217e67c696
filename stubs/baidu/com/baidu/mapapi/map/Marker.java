// Baidu SDK stand-in.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {
	private final MarkerOptions options;

	Marker(MarkerOptions options) { this.options = options; }
	public LatLng getPosition() { return options.position; }
	public BitmapDescriptor getIcon() { return options.icon; }
	public int getZIndex() { return options.zIndex; }
}
