// Stand-in for Baidu map BitmapDescriptor: a marker icon, kept as its drawable resource id.
// Only the members this app uses; the rest of the library API is not here.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    private final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }

    public int getResourceId() {
        return mResourceId;
    }
}
