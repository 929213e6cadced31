// Setting for the Baidu location/geocoder stand-ins: the place this machine "is" at. System properties
// stub.location.lat / stub.location.lng (bd09ll) and stub.location.address / province / city / district /
// adcode; by default a fixed point in Beijing. It does not locate anything.
package com.android.yunhu.stub.location;

public final class StubLocation {
    private StubLocation() {
    }

    public static double lat() {
        return number("stub.location.lat", 39.915119);
    }

    public static double lng() {
        return number("stub.location.lng", 116.403963);
    }

    public static String address() {
        return System.getProperty("stub.location.address", "北京市东城区东长安街");
    }

    public static String province() {
        return System.getProperty("stub.location.province", "北京市");
    }

    public static String city() {
        return System.getProperty("stub.location.city", "北京市");
    }

    public static String district() {
        return System.getProperty("stub.location.district", "东城区");
    }

    public static String adcode() {
        return System.getProperty("stub.location.adcode", "110101");
    }

    private static double number(String key, double def) {
        try {
            return Double.parseDouble(System.getProperty(key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
