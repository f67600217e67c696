// Baidu SDK stand-in.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
	public final View view;

	/**
	 * Position and offset are ignored here, unlike Baidu.
	 */
	public InfoWindow(View view, LatLng position, int yOffset) { this.view = view; }
}
