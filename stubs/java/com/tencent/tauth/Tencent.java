// Stand-in for the QQ sign-in SDK: login starts the QQ authorization page for a result; the result
// intent (RESULT_OK with a key_response JSON, or RESULT_CANCELED) is turned into listener calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    private static boolean permissionGranted;
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /**
     * The context is ignored in this stub, unlike the QQ SDK, whose instance uses it.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (!permissionGranted) {
            listener.onError(new UiError(-1, "permission not granted"));
            return -1;
        }
        Intent intent = new Intent("com.tencent.open.agent.AGENT").putExtra("client_id", appId).putExtra("scope", scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
        return 0;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return true;
        }
        try {
            if (resultCode != Activity.RESULT_OK) {
                throw new IllegalStateException("result code " + resultCode);
            }
            listener.onComplete(new JSONObject(data.getStringExtra("key_response")));
        } catch (Exception e) {
            listener.onError(new UiError(resultCode, String.valueOf(e.getMessage())));
        }
        return true;
    }
}
