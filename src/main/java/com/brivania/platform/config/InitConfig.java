/*
 * Holds the third-party app ids and the platform server URL read from the init JSON, in a lazily
 * created process-wide singleton. init must run before the getters are useful, and until then they
 * return null. HttpService prefixes every request path with the platform URL, and
 * FYWXLoginActivity reads the wx app id.
 */
package com.brivania.platform.config;

import org.json.JSONObject;

public class InitConfig {
    private static InitConfig instance;
    private String mQQAppId;
    private String mWXAppId;
    private String mTapTapClientId;
    private String mTapTapClientToken;
    private String mTapTapServerUrl;
    private String mPlatformUrl;

    public static InitConfig getInstance() {
        // The object is created on the first call, and later calls return the same object.
        if (instance == null) {
            instance = new InitConfig();
        }
        return instance;
    }

    /**
     * Each call overwrites every field; because optString is used, a key missing from config
     * leaves that field as "" rather than keeping its old value.
     */
    public void init(JSONObject config) {
        mQQAppId = config.optString("qq_app_id");
        mWXAppId = config.optString("wx_app_id");
        mTapTapClientId = config.optString("taptap_client_id");
        mTapTapClientToken = config.optString("taptap_client_token");
        mTapTapServerUrl = config.optString("taptap_server_url");
        mPlatformUrl = config.optString("platform_url");
    }

    public String getmQQAppId() {
        return mQQAppId;
    }

    public String getmWXAppId() {
        return mWXAppId;
    }

    public String getmTapTapClientId() {
        return mTapTapClientId;
    }

    public String getmTapTapClientToken() {
        return mTapTapClientToken;
    }

    public String getmTapTapServerUrl() {
        return mTapTapServerUrl;
    }

    public String getmPlatformUrl() {
        return mPlatformUrl;
    }
}
