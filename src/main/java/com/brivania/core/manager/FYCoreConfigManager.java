/*
 * Reads the app id, channel id, app key, debug flag and game_extra from the init config into
 * public fields and a lookup object.
 */
package com.brivania.core.manager;

import org.json.JSONObject;

public class FYCoreConfigManager {
    private static FYCoreConfigManager instance;
    public String FY_GAME_APPID = "";
    public String FY_GAME_CHANNELID = "";
    public String FY_GAME_APPKEY = "";
    public String FY_GAME_DEBUG = "0";
    private JSONObject gameExtra = new JSONObject();

    public static FYCoreConfigManager getInstance() {
        if (instance == null) {
            instance = new FYCoreConfigManager();
        }
        return instance;
    }

    public void init(JSONObject config) {
        FY_GAME_APPID = config.optString("app_id");
        FY_GAME_CHANNELID = config.optString("channel_id");
        FY_GAME_APPKEY = config.optString("app_key");
        // debug falls back to "0" when absent, while the three ids fall back to empty strings.
        FY_GAME_DEBUG = config.optString("debug", "0");
        JSONObject extra = config.optJSONObject("game_extra");
        // A missing or non-object game_extra becomes an empty object, so getGameExtra returns an
        // empty string.
        gameExtra = extra == null ? new JSONObject() : extra;
    }

    public String getGameExtra(String key) {
        return gameExtra.optString(key);
    }
}
