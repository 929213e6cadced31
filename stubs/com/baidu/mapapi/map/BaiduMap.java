// Stand-in for Baidu map BaiduMap: records the map status (centre, zoom), hands back the overlays added, and
// tells the status-change listener about each setMapStatus (which is also how a run or test "pans" the map).
// No tiles, gestures or projection.
package com.baidu.mapapi.map;

public class BaiduMap {
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public static final int REASON_DEVELOPER_ANIMATION = 3;

    private MapStatus mMapStatus = new MapStatus.Builder().build();
    private boolean mMyLocationEnabled;
    private OnMapStatusChangeListener mListener;
    private final Runnable mOnChange;

    BaiduMap(Runnable onChange) {
        mOnChange = onChange;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mListener = listener;
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus status = update.status;
        OnMapStatusChangeListener listener = mListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(mMapStatus);
            listener.onMapStatusChangeStart(mMapStatus, REASON_DEVELOPER_ANIMATION);
        }
        mMapStatus = new MapStatus.Builder(mMapStatus).target(status.target != null ? status.target : mMapStatus.target)
                .zoom(status.zoom).build();
        mOnChange.run();
        if (listener != null) {
            listener.onMapStatusChange(mMapStatus);
            listener.onMapStatusChangeFinish(mMapStatus);
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        mOnChange.run();
        return overlay;
    }
}
