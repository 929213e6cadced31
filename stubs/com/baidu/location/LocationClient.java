// Stand-in for Baidu location LocationClient: start() reports one fix, on the main thread, at the place set
// by the stub.location.* system properties (see StubLocation); a second start() while started does nothing.
// No real positioning, no periodic fixes.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.yunhu.stub.location.StubLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * start() posts one task to the main Looper that builds a BDLocation from StubLocation and hands
 * it to each listener registered at that moment; stop() drops any pending task and lets a later
 * start() report again.
 */
public class LocationClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public LocationClientOption getLocOption() {
        return mOption;
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                BDLocation location = new BDLocation(StubLocation.lat(), StubLocation.lng(), StubLocation.adcode(),
                        StubLocation.address(), StubLocation.province(), StubLocation.city(), StubLocation.district());
                for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacksAndMessages(null);
    }
}
