// Stand-in for Baidu location LocationClientOption: the options are kept; the stand-in client reports the
// same set location whatever they say (one fix per start; scan span, GPS and cache settings do nothing).
package com.baidu.location;

/**
 * Holds request options as plain fields with no checks: each setter only stores its argument, and
 * only the location mode, the new-version reverse-geocoding flag and the GPS flag can be read
 * back.
 */
public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private boolean needNewVersionRgc;
    private boolean openGps;
    private String coorType = "gcj02";
    private int scanSpan;
    private boolean locationNotify;
    private boolean ignoreKillProcess = true;
    private boolean ignoreCacheException;
    private int wifiCacheTimeOut;
    private boolean enableSimulateGps;
    private boolean isNeedAddress;
    private boolean isNeedLocationDescribe;

    public LocationMode getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public boolean isNeedNewVersionRgc() {
        return needNewVersionRgc;
    }

    public void setNeedNewVersionRgc(boolean need) {
        needNewVersionRgc = need;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    public void setOpenGps(boolean open) {
        openGps = open;
    }

    public void setCoorType(String type) {
        coorType = type;
    }

    public void setScanSpan(int span) {
        scanSpan = span;
    }

    public void setLocationNotify(boolean notify) {
        locationNotify = notify;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        ignoreKillProcess = ignore;
    }

    public void SetIgnoreCacheException(boolean ignore) {
        ignoreCacheException = ignore;
    }

    public void setWifiCacheTimeOut(int timeOut) {
        wifiCacheTimeOut = timeOut;
    }

    public void setEnableSimulateGps(boolean enable) {
        enableSimulateGps = enable;
    }

    public void setIsNeedAddress(boolean need) {
        isNeedAddress = need;
    }

    public void setIsNeedLocationDescribe(boolean need) {
        isNeedLocationDescribe = need;
    }
}
