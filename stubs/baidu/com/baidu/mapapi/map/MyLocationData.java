// Baidu SDK stand-in.
package com.baidu.mapapi.map;

public class MyLocationData {
	public double latitude, longitude;

	public static class Builder {
		private final MyLocationData data = new MyLocationData();

		/**
		 * Both ignored here; Baidu's builder keeps accuracy and direction.
		 */
		public Builder accuracy(float accuracy) { return this; }
		public Builder direction(float direction) { return this; }
		public Builder latitude(double latitude) { data.latitude = latitude; return this; }
		public Builder longitude(double longitude) { data.longitude = longitude; return this; }
		public MyLocationData build() { return data; }
	}
}
