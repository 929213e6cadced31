// Stand-in for Baidu location BDLocation: one fix with its address parts.
// Only the members this app uses; the rest of the library API is not here.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String adCode;
    private final String addrStr;
    private final String province;
    private final String city;
    private final String district;

    public BDLocation(double latitude, double longitude, String adCode, String addrStr, String province, String city, String district) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.adCode = adCode;
        this.addrStr = addrStr;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
