// Stand-in for mapleslong MPLog: writes to android.util.Log with the tag "MPLog" (JSON pretty-printed).
// No file logging, no caller-location headers.
package com.mapleslong.utils.log;

import android.app.Application;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class MPLog {
    private static final String TAG = "MPLog";

    public static void init(Application application) {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void json(String json) {
        String text = String.valueOf(json).trim();
        try {
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(2);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(2);
            }
        } catch (Exception ignored) {
            // not JSON: logged as it is
        }
        Log.d(TAG, text);
    }
}
