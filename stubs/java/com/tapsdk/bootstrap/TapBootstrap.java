// Stand-in for the TapTap sign-in SDK: keeps the configuration that sign-in needs.
package com.tapsdk.bootstrap;

import android.app.Activity;

import com.tds.common.entities.TapConfig;

public class TapBootstrap {
    private static TapConfig config;

    public static void init(Activity activity, TapConfig tapConfig) {
        config = tapConfig;
    }

    public static boolean isInitialized() {
        return config != null;
    }
}
