// Stand-in for Baidu search GeoCoder: a reverse lookup answers, on the main thread, with the asked point and
// the address set by the stub.location.* system properties (see StubLocation). No forward geocoding,
// no network.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.android.yunhu.stub.location.StubLocation;

public class GeoCoder {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.province = StubLocation.province();
        detail.city = StubLocation.city();
        detail.district = StubLocation.district();
        int adcode;
        try {
            adcode = Integer.parseInt(StubLocation.adcode());
        } catch (NumberFormatException e) {
            adcode = 0;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location, adcode, StubLocation.address(), detail);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }
}
