// Stand-in for Baidu map MapStatusUpdate: a new map status to apply.
// Only the members this app uses; the rest of the library API is not here.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
