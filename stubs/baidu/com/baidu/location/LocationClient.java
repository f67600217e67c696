// Baidu SDK stand-in.
package com.baidu.location;

import android.content.Context;
import android.location.*;
import android.os.Looper;

public class LocationClient implements LocationListener {
	private final LocationManager manager;
	private BDLocationListener listener;
	private LocationClientOption option;

	public LocationClient(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) { this.listener = listener; }
	public void setLocOption(LocationClientOption option) { this.option = option; }
	/**
	 * Only the GPS provider feeds the listener here; the Baidu client also locates by network.
	 */
	public void start() { manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0, this, Looper.getMainLooper()); }
	public void stop() { manager.removeUpdates(this); }

	@Override
	public void onLocationChanged(Location location) {
		listener.onReceiveLocation(new BDLocation(location));
	}
}
