/* Baidu SDK stand-in (README): with no gazetteer, a point's address is made from its
 * coordinates. It answers on the main thread, as the real one does. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public class GeoCoder {
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() { return new GeoCoder(); }

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) { this.listener = listener; }

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult(String.format(Locale.US, "纬度%.5f 经度%.5f",
				option.location.latitude, option.location.longitude));
		new Handler(Looper.getMainLooper()).post(() -> listener.onGetReverseGeoCodeResult(result));
		return true;
	}
}
