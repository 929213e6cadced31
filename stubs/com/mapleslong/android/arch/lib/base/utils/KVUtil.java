// Stand-in for mapleslong KVUtil: a key-value store kept in SharedPreferences (file "kv_util"), so values
// persist across runs. Only the getters/putters the app uses; no MMKV, no encryption.
package com.mapleslong.android.arch.lib.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mapleslong.android.arch.lib.utils.ContextUtil;

public class KVUtil {
    private static volatile KVUtil sInstance;
    private final SharedPreferences mPrefs;

    private KVUtil(Context context) {
        mPrefs = context.getSharedPreferences("kv_util", Context.MODE_PRIVATE);
    }

    public static KVUtil getInstance() {
        if (sInstance == null) {
            synchronized (KVUtil.class) {
                if (sInstance == null) {
                    sInstance = new KVUtil(ContextUtil.get());
                }
            }
        }
        return sInstance;
    }

    public static String getString(String key) {
        return getInstance().getString(key, "");
    }

    public static void put(String key, String value) {
        getInstance().putString(key, value);
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        mPrefs.edit().remove(key).apply();
    }
}
