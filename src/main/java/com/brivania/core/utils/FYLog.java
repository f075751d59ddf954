/*
 * Gates debug logging behind a static flag that starts false and that FYDebugger can toggle.
 */
package com.brivania.core.utils;

import android.util.Log;

public class FYLog {
    private static boolean debug;

    public static void d(String msg) {
        if (debug) {
            Log.d("FYLog", msg);
        }
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }
}
