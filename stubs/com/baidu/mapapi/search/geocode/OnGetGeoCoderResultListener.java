// Stand-in for Baidu search OnGetGeoCoderResultListener.
// Only the members this app uses; the rest of the library API is not here.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
