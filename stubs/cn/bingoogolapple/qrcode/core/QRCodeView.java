// Stand-in for BGAQRCode QRCodeView: the scanner view and its Delegate. There is no camera here: the camera,
// spotting and flashlight calls do nothing. decodeQRCode(path) really decodes an image file (off the
// main thread) and deliverScanResult(text) hands a decoded text over as a camera scan would; both answer
// through Delegate.onScanQRCodeSuccess on the main thread.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected Delegate mDelegate;

    public QRCodeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public QRCodeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
    }

    public void stopCamera() {
    }

    public void startSpotAndShowRect() {
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        mHandler.removeCallbacksAndMessages(null);
        mDelegate = null;
    }

    /** Decodes the code in an image file; null result when none is found. */
    public void decodeQRCode(final String picturePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = processBitmapData(picturePath);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mDelegate != null) {
                            mDelegate.onScanQRCodeSuccess(result);
                        }
                    }
                });
            }
        }, "qrcode-decode").start();
    }

    /** Hands a decoded text to the delegate, as a camera scan does (the stand-in for the camera). */
    public void deliverScanResult(final String result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDelegate != null) {
                    mDelegate.onScanQRCodeSuccess(result);
                }
            }
        });
    }

    protected abstract String processBitmapData(String picturePath);
}
