// Stand-in for Baidu map Overlay: something drawn on the map.
// Only the members this app uses; the rest of the library API is not here.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
