// Baidu SDK stand-in.
package com.baidu.location;

public class LocationClientOption {
	int scanSpan;

	public void setOpenGps(boolean openGps) {}
	/**
	 * Ignored here; Baidu returns fixes in this coordinate type.
	 */
	public void setCoorType(String coorType) {}
	public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
}
