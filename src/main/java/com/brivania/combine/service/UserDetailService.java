/*
 * Handles the user-detail step that follows login: buildUserDetailParams signs a request carrying
 * the login's user_id and token plus app, channel and device fields, getUserDetailUrl gives its
 * endpoint, and parseUserDetailResponse reads the reply. handleUserDetailResult combines the
 * parsed reply with the login response, preferring non-empty server values, then writes the
 * resulting identity into the FYCombineUser singleton and back into the login response, which it
 * returns.
 */
package com.brivania.combine.service;

import com.brivania.combine.manager.FYCombineConfigManager;
import com.brivania.combine.manager.FYCombineURLManager;
import com.brivania.combine.manager.FYCombineUser;
import com.brivania.combine.model.FYCombineResponse;
import com.brivania.core.base.FYAPP;
import com.brivania.core.manager.FYCoreConfigManager;
import com.brivania.core.manager.FYServerConfigManager;
import com.brivania.core.utils.FYAESUtil;
import com.brivania.core.utils.FYDeviceInfo;
import com.brivania.core.utils.FYJSONUtils;
import com.brivania.core.utils.FYLog;
import com.brivania.core.utils.FYNetworkUtils;
import com.brivania.core.utils.FYSignUtils;
import com.brivania.core.utils.FYStringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserDetailService {

    public Map buildUserDetailParams(FYCombineResponse loginResponse, String extra) {
        String serverTime = FYServerConfigManager.getInstance().getServerTime();
        // First eight characters of a fresh random UUID, so each request signs with a new nonce.
        String nonce = FYStringUtils.getRandomUUID().substring(0,8);
        String passportCode = FYCombineConfigManager.getInstance().getCombineExtra("passport_code");
        String isDebug = FYCoreConfigManager.getInstance().FY_GAME_DEBUG;
        Map params = new HashMap();
        params.put("sign_type", "md5");
        params.put("sign_nonce", nonce);
        params.put("sign_version", "1.0");
        params.put("timestamp", serverTime);
        params.put("app_id", FYCoreConfigManager.getInstance().FY_GAME_APPID);
        params.put("channel_id", FYCoreConfigManager.getInstance().FY_GAME_CHANNELID);
        // Both values are cast to String, so a non-string value here throws ClassCastException;
        // the token is sent under the name code.
        params.put("user_id", (String) loginResponse.getDataValue("user_id"));
        params.put("code", (String) loginResponse.getDataValue("token"));
        params.put("extend", FYStringUtils.clearNull(extra));

        params.put("device_id", FYStringUtils.clearNull(FYDeviceInfo.getDeviceUUID()));
        params.put("passport_code", passportCode);
        params.put("os", "1");
        params.put("mac", FYStringUtils.clearNull(FYDeviceInfo.getMacAddress()));
        params.put("aaid", "");
        params.put("imei", FYStringUtils.clearNull(FYDeviceInfo.getIMEI()));
        params.put("device_type", FYStringUtils.clearNull(FYDeviceInfo.getDeviceModel()));
        params.put("os_version", FYStringUtils.clearNull(FYDeviceInfo.getOSVersion()));
        params.put("sdk_version", FYStringUtils.clearNull("3.3.50"));
        params.put("game_version", FYCombineUser.getInstance().getGameVersion());
        params.put("is_debug", isDebug);
        params.put("network_mode", FYNetworkUtils.networkType(FYAPP.getInstance().getApplication()));
        params.put("api_version", "1.1");

        // Signed over every entry above with the app key; sign itself is added afterwards and is
        // not part of its input.
        String sign = FYSignUtils.sign(params,FYCoreConfigManager.getInstance().FY_GAME_APPKEY);
        params.put("sign", sign);
        return params;
    }

    public String getUserDetailUrl() {
        String baseUrl = FYCombineURLManager.getInstance().getBaseURL();
        return baseUrl + "/account/user/detail";
    }

    /**
     * Status 8001 for a failed request, an empty body, or a body that is not a non-empty JSON
     * object (only that last case keeps the raw body as message); 10001 for a non-zero or missing
     * status, which reads as -1, or missing data; otherwise 0.
     */
    public FYCombineResponse parseUserDetailResponse(boolean isSuccess, String responseStr) {
        FYCombineResponse response = new FYCombineResponse();
        if (!isSuccess) {
            response.setStatus(8001);
            return response;
        }
        if (FYStringUtils.isEmpty(responseStr)) {
            response.setStatus(8001);
            return response;
        }
        JSONObject json = FYJSONUtils.jsonToJSONObject(responseStr);
        if (json == null || json.length() == 0) {
            response.setStatus(8001);
            response.setMessage(responseStr);
            return response;
        }
        int status = json.optInt("status", -1);
        if (status != 0) {
            response.setStatus(10001);
            // Unlike the pay-order parser, the prefix here has no colon after "[combine]".
            response.setExtraMessage("[combine]" + json.optString("message", ""));
            response.setMessage("[combine]" + json.optString("message", ""));
            return response;
        }
        JSONObject data = json.optJSONObject("data");
        if (data == null || data.length() == 0) {
            response.setStatus(10001);
            response.setMessage(responseStr);
            return response;
        }
        response.setStatus(0);
        String uuid = data.optString("uuid", "");
        String openId = data.optString("open_id", "");
        String token = data.optString("token", "");
        String unionId = data.optString("union_id", "");
        // user stays null when absent; handleUserDetailResult checks for that before reading from
        // it.
        JSONObject user = data.optJSONObject("user");
        response.setDataValue("uuid", uuid);
        response.setDataValue("open_id", openId);
        response.setDataValue("token", token);
        response.setDataValue("union_id", unionId);
        response.setDataValue("user", user);
        response.setDataValue("data", data);
        return response;
    }

    public FYCombineResponse handleUserDetailResult(boolean isSuccess, String responseStr, FYCombineResponse loginResponse) {
        // Any non-zero status from parsing is returned as is, leaving the login response and the
        // user singleton untouched.
        FYCombineResponse response = parseUserDetailResponse(isSuccess, responseStr);
        if (response.getStatus() != 0) {
            return response;
        }

        // Parsing always stores uuid as a String, so valueOf only passes it through.
        String uuid = String.valueOf(response.getDataValue("uuid"));
        String token = (String) response.getDataValue("token");
        String unionId = (String) response.getDataValue("union_id");
        String openId = (String) response.getDataValue("open_id");
        // These codes come from combine config rather than the reply and are only written into the
        // login response.
        String passportCode = FYCombineConfigManager.getInstance().getCombineExtra("passport_code");
        String paymentCode = FYCombineConfigManager.getInstance().getCombineExtra("payment_code");
        String channelId = FYCoreConfigManager.getInstance().FY_GAME_CHANNELID;
        String userId = "";
        String identityBirthday = "";
        String identityAge = "";
        // Login-response values are the fallbacks; the server's user object below replaces each
        // one only when its own value is non-empty.
        if (loginResponse != null) {
            userId = FYStringUtils.clearNull((String) loginResponse.getDataValue("user_id"));
            identityBirthday = FYStringUtils.clearNull(String.valueOf(loginResponse.getDataValue("identity_birthday")));
            identityAge = FYStringUtils.clearNull(String.valueOf(loginResponse.getDataValue("identity_age")));
        }
        JSONObject userJSON = (JSONObject) response.getDataValue("user");
        if (userJSON != null) {
            // For example, login user_id "u1" with server user_id "" stays "u1", while server
            // user_id "u2" replaces it.
            String temUserId = userJSON.optString("user_id", "");
            if (!FYStringUtils.isEmpty(temUserId)) {
                userId = temUserId;
            }

            String identity_birthday_encrypted = userJSON.optString("birthday_encrypted", "");
            String temIdentityBirthday = "";
            if (!FYStringUtils.isEmpty(identity_birthday_encrypted)) {
                FYLog.d("birthday_encrypted:" + identity_birthday_encrypted);
                String appKey = FYCoreConfigManager.getInstance().FY_GAME_APPKEY;
                // Decrypted through FYAESUtil.aesCBCEDecrypt with the app key; an empty result
                // leaves the login response's birthday in place.
                temIdentityBirthday = FYAESUtil.aesCBCEDecrypt(identity_birthday_encrypted, appKey);
                FYLog.d("temIdentityBirthday:" + temIdentityBirthday);
                if (!FYStringUtils.isEmpty(temIdentityBirthday)) {
                    identityBirthday = temIdentityBirthday;
                }
            }

            // identity_age
            String temIdentityAge = userJSON.optString("age", "");
            // Age follows the same rule: only a non-empty server value overrides the login
            // response's.
            if (!FYStringUtils.isEmpty(temIdentityAge)) {
                identityAge = temIdentityAge;
            }
        }
        // The merged identity replaces the user singleton's fields, clears its extra, and stores
        // the user object, which may be null.
        FYCombineUser.getInstance().setUuid(uuid);
        FYCombineUser.getInstance().setToken(token);
        FYCombineUser.getInstance().setUserId(userId);
        FYCombineUser.getInstance().setExtra("");
        FYCombineUser.getInstance().setOpenId(openId);
        FYCombineUser.getInstance().setUnionId(unionId);
        FYCombineUser.getInstance().setIdentityAge(identityAge);
        FYCombineUser.getInstance().setIdentityBirthday(identityBirthday);
        FYCombineUser.getInstance().setUserJSON(userJSON);

        // the results are written back into the login response
        loginResponse.setDataValue("token", token);
        // Both platform and passport_code receive the configured passport code, alongside the
        // configured payment code; the same object passed in is returned.
        loginResponse.setDataValue("uuid", uuid);
        loginResponse.setDataValue("platform", passportCode);
        loginResponse.setDataValue("channel_id", channelId);
        loginResponse.setDataValue("identity_age", identityAge);
        loginResponse.setDataValue("identity_birthday",identityBirthday);
        loginResponse.setDataValue("user_id",userId);
        loginResponse.setDataValue("union_id",unionId);
        loginResponse.setDataValue("open_id",openId);
        loginResponse.setDataValue("payment_code",paymentCode);
        loginResponse.setDataValue("passport_code",passportCode);
        return loginResponse;
    }
}
