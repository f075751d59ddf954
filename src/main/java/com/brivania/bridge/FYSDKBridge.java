/*
 * Static entry points the Unity side calls by class name, routing init and function calls to the
 * FYCombine or FYPrivacy singletons and sending their asynchronous results back to Unity as
 * messages.
 */
package com.brivania.bridge;

import com.brivania.combine.FYCombine;
import com.brivania.privacy.FYPrivacy;
import com.unity3d.player.UnityPlayer;

public class FYSDKBridge {
    /**
     * Each callback forwards to a Unity GameObject named after the callback type, using result as
     * the method to invoke and params as its argument; an unrecognised className registers
     * nothing.
     */
    public static void FYSDKBridgeDoInit(String className, String params) {
        switch (className) {
            case "FYCombine":
                FYCombine.getInstance().bridgeDoInit(params, new FYCombine.FYCombineBridgeCallback() {
                    @Override
                    public void callback(String result, String params) {
                        UnityPlayer.UnitySendMessage("FYCombineBridgeCallback", result, params);
                    }
                });
                break;
            case "FYPrivacy":
                FYPrivacy.getInstance().bridgeDoInit(params, new FYPrivacy.FYPrivacyBridgeCallback() {
                    @Override
                    public void callback(String result, String params) {
                        UnityPlayer.UnitySendMessage("FYPrivacyBridgeCallback", result, params);
                    }
                });
                break;
        }
    }

    public static String FYSDKBridgeCallFunc(String className, String funcName, String params) {
        // Starts empty so an unrecognised className yields an empty string rather than null.
        String result = "";
        switch (className) {
            case "FYCombine":
                result = FYCombine.getInstance().bridgeCallFunc(funcName, params);
                break;
            case "FYPrivacy":
                result = FYPrivacy.getInstance().bridgeCallFunc(funcName, params);
                break;
        }
        return result;
    }

    public static boolean shouldShowRequestPermissionRationale(String permission) {
        // Goes through UnityPlayer.currentActivity, so it needs the Unity activity to exist.
        return UnityPlayer.currentActivity.shouldShowRequestPermissionRationale(permission);
    }
}
