// Baidu SDK stand-in.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.view.*;

import com.baidu.mapapi.model.LatLng;

import java.util.*;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap(this);
	private final GestureDetector gestures;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) { return true; }

			@Override
			public void onLongPress(MotionEvent e) {
				map.mapLongClickListener.onMapLongClick(new LatLng(map.center.latitude - (e.getY() - getHeight() / 2) / scale(),
						map.center.longitude + (e.getX() - getWidth() / 2) / scale()));
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				List<Marker> markers = map.markers;
				for (int i = markers.size() - 1; i >= 0; i--) {
					Bitmap icon = markers.get(i).getIcon().bitmap;
					PointF p = toPoint(markers.get(i).getPosition());
					if (Math.abs(e.getX() - p.x) <= icon.getWidth() / 2 && e.getY() <= p.y && e.getY() >= p.y - icon.getHeight()) {
						return map.markerClickListener.onMarkerClick(markers.get(i));
					}
				}
				return false;
			}
		});
	}

	public BaiduMap getMap() { return map; }
	/**
	 * Ignored here; Baidu shows or hides zoom buttons.
	 */
	public void showZoomControls(boolean show) {}
	/**
	 * These three do nothing here; the Baidu MapView needs them to follow the activity's
	 * lifecycle.
	 */
	public void onResume() {}
	public void onPause() {}
	public void onDestroy() {}

	/** Pixels a degree: the world is 256 * 2^zoom wide. */
	private double scale() { return 256 * Math.pow(2, map.zoom) / 360; }

	public PointF toPoint(LatLng point) {
		return new PointF((float) (getWidth() / 2 + (point.longitude - map.center.longitude) * scale()),
				(float) (getHeight() / 2 - (point.latitude - map.center.latitude) * scale()));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) { return gestures.onTouchEvent(event); }

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(236, 232, 220));
		for (Marker marker : map.markers) {
			Bitmap icon = marker.getIcon().bitmap;
			PointF p = toPoint(marker.getPosition());
			canvas.drawBitmap(icon, p.x - icon.getWidth() / 2, p.y - icon.getHeight(), null);
		}
	}
}
