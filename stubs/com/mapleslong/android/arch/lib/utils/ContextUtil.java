// Stand-in for mapleslong ContextUtil: keeps the Application given at start-up and hands it out.
// Only the members this app uses; the rest of the library API is not here.
package com.mapleslong.android.arch.lib.utils;

import android.app.Application;
import android.content.Context;

public class ContextUtil {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Context get() {
        if (sApplication == null) {
            throw new IllegalStateException("ContextUtil.init(Application) was not called");
        }
        return sApplication;
    }
}
