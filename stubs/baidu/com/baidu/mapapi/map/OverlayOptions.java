// Baidu SDK stand-in.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
