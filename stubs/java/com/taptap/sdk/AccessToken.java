// Stand-in for the TapTap sign-in SDK: the token of an authorization.
package com.taptap.sdk;

public class AccessToken {
    public final String access_token;
    public final String mac_key;

    public AccessToken(String accessToken, String macKey) {
        access_token = accessToken;
        mac_key = macKey;
    }
}
