/*
 * Counts consecutive volume-down presses passed to onKeyDown, and any other key resets the count.
 * The fifth press flips the FYLog debug flag and shows a toast for the new state.
 */
package com.brivania.debuger;

import android.view.KeyEvent;

import com.brivania.core.utils.FYLog;
import com.brivania.platform.widget.FYToast;

/**
 * Five volume-down presses in a row switch FYLog output on or off.
 */
public class FYDebugger {
    private static FYDebugger instance;
    private int presses;

    public static FYDebugger getInstance() {
        if (instance == null) {
            instance = new FYDebugger();
        }
        return instance;
    }

    public void onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            presses = 0;
            return;
        }
        // Presses one to four just return; the fifth resets the count to 0, so the next toggle
        // needs five more presses. The event argument is not checked, so every call counts.
        if (++presses < 5) {
            return;
        }
        presses = 0;
        FYLog.setDebug(!FYLog.isDebug());
        FYToast.show(FYLog.isDebug() ? "调试日志已开启" : "调试日志已关闭");
    }
}
