// Stand-in for Baidu location BDAbstractLocationListener: receives fixes from LocationClient.
// Only the members this app uses; the rest of the library API is not here.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
