// Stand-in for Baidu map MarkerOptions: the position of a marker to add (icon and alpha are not kept).
// Only the members this app uses; the rest of the library API is not here.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private LatLng mPosition;

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Marker(mPosition);
    }
}
