/*
 * Robolectric tests of the bridge activity, using the host, activity, trace and await helpers of
 * BridgeTestBase. They check four behaviours in turn: the order of lifecycle traces, a volume-down
 * key sequence that turns on debug logging, a delayed restart that relaunches the activity, and
 * the privacy consent dialog across refuse, agree and a repeated init.
 */
package com.brivania.bridge;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.brivania.core.utils.FYLog;
import com.pelvitix.neonlife.GameNativeUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class FYSDKActivityTest extends BridgeTestBase {

    @Test
    public void lifecycleHooksAreTracedInOrder() {
        host.pause();
        String traces = traces();
        // indexOf returns the first match of each JSON "desc" fragment, or -1 when it is absent.
        int onCreate = traces.indexOf("\"desc\":\"onCreate\"");
        int onStart = traces.indexOf("\"desc\":\"onStart\"");
        int onResumed = traces.indexOf("\"desc\":\"onResumed\"");
        // Only onCreate needs an explicit >= 0 check, because onStart and onResumed must then be
        // greater than a non-negative index and so are present too.
        assertTrue(onCreate >= 0 && onCreate < onStart && onStart < onResumed);
        assertTrue(traces.indexOf("\"desc\":\"onPaused\"") > onResumed);
    }

    @Test
    public void fiveVolumeDownPressesInARowSwitchDebugLog() {
        KeyEvent volumeDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN);
        for (int i = 0; i < 4; i++) {
            activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, volumeDown);
        }
        // A back press between volume-down presses must break the run: four presses, back, then
        // one press leave debug off.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, volumeDown);
        assertFalse(FYLog.isDebug());
        // These four presses, with the one above, make five in a row, which is what switches debug
        // on.
        for (int i = 0; i < 4; i++) {
            activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, volumeDown);
        }
        assertTrue(FYLog.isDebug());
        assertEquals("调试日志已开启", ShadowToast.getTextOfLatestToast());
        // FYLog's debug flag is static state, so it is reset here to keep later tests starting
        // with debug off.
        FYLog.setDebug(false);
    }

    @Test
    public void restartStartsLaunchIntentInANewTask() {
        assertFalse(FYSDKBridge.shouldShowRequestPermissionRationale("android.permission.CAMERA"));
        GameNativeUtils.RestartApplication(500);
        // The restart was scheduled for 500 ms. After 499 ms nothing has started yet; the single
        // extra millisecond below reaches the delay, and the relaunch fires.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(499));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FYSDKActivity.class.getName(), intent.getComponent().getClassName());
        // assertEquals on the whole flag set means no flags other than CLEAR_TASK and NEW_TASK are
        // allowed.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyRefusedThenAgreed() {
        FYSDKBridge.FYSDKBridgeDoInit("FYPrivacy", "policy");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        await("onPrivacyRefuse");
        assertEquals("0", FYSDKBridge.FYSDKBridgeCallFunc("FYPrivacy", "isAgreed", ""));

        FYSDKBridge.FYSDKBridgeDoInit("FYPrivacy", "policy");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("onPrivacyAgree");
        assertEquals("1", FYSDKBridge.FYSDKBridgeCallFunc("FYPrivacy", "isAgreed", ""));

        // Clearing the recorded dialog is what lets the final assertNull prove that this third
        // init, after agreement, answers onPrivacyAgree without showing a dialog.
        ShadowAlertDialog.reset();
        FYSDKBridge.FYSDKBridgeDoInit("FYPrivacy", "policy");
        await("onPrivacyAgree");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
