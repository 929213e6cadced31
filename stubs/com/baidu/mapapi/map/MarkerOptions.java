// Stand-in for Baidu map MarkerOptions: icon, position and alpha of a marker to add.
// Only the members this app uses; the rest of the library API is not here.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private BitmapDescriptor mIcon;
    private LatLng mPosition;
    private float mAlpha = 1f;

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        mAlpha = alpha;
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Marker(mPosition, mIcon, mAlpha);
    }
}
