// Stand-in for Baidu map OverlayOptions: what BaiduMap.addOverlay makes an overlay from.
// Only the members this app uses; the rest of the library API is not here.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
