// Stand-in for the TapTap sign-in SDK: authorization without the TapTap app. It answers on the main
// looper: an error when the SDK is not initialised or a test set nextError, else a fresh token.
package com.tapsdk.bootstrap.account;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tapsdk.bootstrap.Callback;
import com.tapsdk.bootstrap.TapBootstrap;
import com.tapsdk.bootstrap.exceptions.TapError;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.TapLoginHelper;

import java.util.UUID;

public class TDSUser {
    public static TapError nextError;

    public static void loginWithTapTap(Activity activity, final Callback<TDSUser> callback, String... permissions) {
        final TapError error = TapBootstrap.isInitialized() ? nextError : new TapError(-1, "TapBootstrap is not initialised");
        nextError = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onFail(error);
                    return;
                }
                TapLoginHelper.setCurrentAccessToken(new AccessToken(UUID.randomUUID().toString(), UUID.randomUUID().toString()));
                callback.onSuccess(new TDSUser());
            }
        });
    }
}
