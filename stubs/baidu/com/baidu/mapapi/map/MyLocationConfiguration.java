// Baidu SDK stand-in.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	/**
	 * Only NORMAL here; Baidu also has FOLLOWING and COMPASS.
	 */
	public enum LocationMode { NORMAL }
}
