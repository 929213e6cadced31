// Stand-in for mapleslong MPUpdateManager: downloads an APK with OkHttp into the app's cache folder,
// reporting start/progress/completion/failure on the main thread, and builds the install intent.
// It shows no notification (title/description are not displayed) and does not resume downloads.
package com.mapleslong.android.arch.widget.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MPUpdateManager {
    public interface DownloadCallBack {
        void onStart();

        void onLoading(long total, long readbyte);

        void onComplete(String apkPath);

        void onFail(Exception t);

        void cancel();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Call mCall;
    private volatile boolean mCancelled;

    public void downloadCustomer(Context context, String title, String description, String url, final DownloadCallBack callBack) {
        mCancelled = false;
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File apk = new File(dir, "update.apk");
        callBack.onStart();
        mCall = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final long total = body.contentLength();
                    long read = 0;
                    long lastReport = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            if (mCancelled) {
                                return;
                            }
                            out.write(buffer, 0, n);
                            read += n;
                            long now = System.currentTimeMillis();
                            if (total > 0 && (now - lastReport > 200 || read == total)) {
                                lastReport = now;
                                final long done = read;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callBack.onLoading(total, done);
                                    }
                                });
                            }
                        }
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!mCancelled) {
                                callBack.onComplete(apk.getAbsolutePath());
                            }
                        }
                    });
                } catch (Exception e) {
                    fail(callBack, e);
                }
            }
        });
    }

    private void fail(final DownloadCallBack callBack, final Exception e) {
        if (mCancelled) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFail(e);
            }
        });
    }

    public void cancel() {
        mCancelled = true;
        if (mCall != null) {
            mCall.cancel();
        }
    }

    /** Intent that opens the package installer for the downloaded file. */
    public static Intent installIntent(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
