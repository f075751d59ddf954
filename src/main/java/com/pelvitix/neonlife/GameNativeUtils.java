package com.pelvitix.neonlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * 此类用于导出到C#调用
 */
public class GameNativeUtils {
    private static String TAG = "NeonLifeNative";

    private static Activity mActivity;

    /*
    重启应用
     */
    public static void RestartApplication(int delayMillis) {
        Log.d(TAG, "Restart Application: " + delayMillis);

        // After delayMillis, relaunches through the package's launch intent. CLEAR_TASK with NEW_TASK
        // starts a fresh task, and killing this process afterwards ends the old one.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(mActivity.getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
                mActivity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, delayMillis);
    }

    /**
     * Must run before RestartApplication, which reads the stored activity.
     */
    public static void Init(Activity activity) {
        mActivity = activity;
    }
}
