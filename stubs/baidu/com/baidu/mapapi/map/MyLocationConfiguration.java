/* Baidu SDK stand-in (README): how my position is shown. */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	public enum LocationMode { NORMAL }
}
