package com.brivania.bridge;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the Unity C# side: privacy consent, init, TapTap login and a payment against GameServer.
 * Run with: mvn -B test -Dtest=UnityHostExample
 */
public class UnityHostExample extends BridgeTestBase {

    @Test
    public void run() {
        FYSDKBridge.FYSDKBridgeDoInit("FYPrivacy", "NeonLife privacy policy");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("onPrivacyAgree");
        initCombine();
        FYSDKBridge.FYSDKBridgeCallFunc("FYCombine", "login", "taptap");
        await("onLoginSuccess");
        FYSDKBridge.FYSDKBridgeCallFunc("FYCombine", "pay", FYCombineTest.PAY);
        await("onCreateOrderSuccess");
        for (ShadowLog.LogItem line : unityLines()) {
            System.out.println("Unity received " + line.msg);
        }
    }
}
