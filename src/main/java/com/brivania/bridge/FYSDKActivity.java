/*
 * Hosts the Unity player and relays Android activity events to the FYCombine singleton: lifecycle
 * steps, new intents, activity results and permission results each reach it only after the
 * superclass has handled them. onCreate also hands this activity to GameNativeUtils, and key
 * presses pass through FYDebugger before normal key handling.
 */
package com.brivania.bridge;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.pelvitix.neonlife.GameNativeUtils;
import com.brivania.combine.FYCombine;
import com.brivania.debuger.FYDebugger;
import com.unity3d.player.UnityPlayerActivity;

public class FYSDKActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the Unity activity's own setup in super.onCreate, so FYCombine starts with
        // the player activity already created.
        FYCombine.getInstance().onCreate();

        // Stores this activity in the static field that RestartApplication relies on; a restart
        // requested before this line runs has no activity to use.
        GameNativeUtils.Init(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FYCombine.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FYCombine.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FYCombine.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        FYCombine.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        FYCombine.getInstance().onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        FYCombine.getInstance().onPaused();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FYCombine.getInstance().onResumed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FYCombine.getInstance().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // FYDebugger sees each key press but cannot consume it; the returned value always comes
        // from super.
        FYDebugger.getInstance().onKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FYCombine.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
