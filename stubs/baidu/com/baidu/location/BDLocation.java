// Baidu SDK stand-in.
package com.baidu.location;

import android.location.Location;

public class BDLocation extends Location {
	public BDLocation(Location location) { super(location); }
	public float getRadius() { return getAccuracy(); }
}
