// Stand-in for Baidu search ReverseGeoCodeResult: the address found for a point.
// Only the members this app uses; the rest of the library API is not here.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
    }

    private final LatLng location;
    private final int adcode;
    private final String address;
    private final AddressComponent addressDetail;

    ReverseGeoCodeResult(LatLng location, int adcode, String address, AddressComponent addressDetail) {
        this.location = location;
        this.adcode = adcode;
        this.address = address;
        this.addressDetail = addressDetail;
    }

    public LatLng getLocation() {
        return location;
    }

    public int getAdcode() {
        return adcode;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
