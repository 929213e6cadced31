// Stand-in for Baidu map Marker: an icon at a position on the map (recorded, not drawn).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private LatLng mPosition;
    private final BitmapDescriptor mIcon;
    private final float mAlpha;

    Marker(LatLng position, BitmapDescriptor icon, float alpha) {
        mPosition = position;
        mIcon = icon;
        mAlpha = alpha;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public float getAlpha() {
        return mAlpha;
    }
}
