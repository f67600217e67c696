// Baidu SDK stand-in.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

public class GeoCoder {
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() { return new GeoCoder(); }
	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) { this.listener = listener; }

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		// Unlike Baidu, no lookup: the address merely echoes the coordinates.
		ReverseGeoCodeResult result = new ReverseGeoCodeResult(String.format("纬度%.5f 经度%.5f", option.location.latitude, option.location.longitude));
		return new Handler(Looper.getMainLooper()).post(() -> listener.onGetReverseGeoCodeResult(result));
	}
}
