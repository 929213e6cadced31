// Stand-in for Baidu map LatLng: a latitude/longitude pair.
// Only the members this app uses; the rest of the library API is not here.
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
