// Stand-in for Baidu map BitmapDescriptor: a marker icon (nothing is drawn, so nothing is kept).
// Only the members this app uses; the rest of the library API is not here.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
