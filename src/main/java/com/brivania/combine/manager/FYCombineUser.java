/*
 * Shared holder for the current user's fields and the game version. bridgeDoInit fills the game
 * version from the package's version name, and every other field has a plain setter. The uuid,
 * token, extra, identity and userJSON fields have setters but no getters in this class, so only
 * the user id, open id, union id and game version can be read back.
 */
package com.brivania.combine.manager;

import org.json.JSONObject;

public class FYCombineUser {
    private static FYCombineUser instance;
    private String uuid;
    private String token;
    private String userId;
    private String extra;
    private String openId;
    private String unionId;
    private String identityAge;
    private String identityBirthday;
    private JSONObject userJSON;
    /**
     * Starts as an empty string, while every other field starts as null.
     */
    private String gameVersion = "";

    public static FYCombineUser getInstance() {
        if (instance == null) {
            instance = new FYCombineUser();
        }
        return instance;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setIdentityAge(String identityAge) {
        this.identityAge = identityAge;
    }

    public void setIdentityBirthday(String identityBirthday) {
        this.identityBirthday = identityBirthday;
    }

    public void setUserJSON(JSONObject userJSON) {
        this.userJSON = userJSON;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }
}
