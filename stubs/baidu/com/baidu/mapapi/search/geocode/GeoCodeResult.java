/* Baidu SDK stand-in (README): a forward geocode's answer, never asked for. */
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
