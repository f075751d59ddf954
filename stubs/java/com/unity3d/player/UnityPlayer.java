// Stand-in for the Unity engine's UnityPlayer: messages to C# game objects are logged with tag Unity.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String obj, String method, String msg) {
        Log.i("Unity", obj + "." + method + "(" + msg + ")");
    }
}
