// Stand-in for the TapTap sign-in SDK: holds the token of the last authorization.
package com.taptap.sdk;

public class TapLoginHelper {
    private static AccessToken currentAccessToken;

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
