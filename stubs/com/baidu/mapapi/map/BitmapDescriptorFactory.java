// Stand-in for Baidu map BitmapDescriptorFactory: icons from drawable resources (not loaded).
// Only the members this app uses; the rest of the library API is not here.
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
