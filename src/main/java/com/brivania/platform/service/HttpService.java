/*
 * Posts signed form requests to the platform server for taptap, qq and wx login and binding, and
 * for undoing an account deletion. Each public method names a path and its fields and hands them
 * to post. post adds the app id, channel id, server timestamp and a sign over all of them, then
 * turns any reply into a ServiceResponse for the listener. Request URLs are InitConfig's platform
 * URL plus the path, so InitConfig.init must run first.
 */
package com.brivania.platform.service;

import com.brivania.core.manager.FYCoreConfigManager;
import com.brivania.core.manager.FYServerConfigManager;
import com.brivania.core.utils.FYHttpUtils;
import com.brivania.core.utils.FYJSONUtils;
import com.brivania.core.utils.FYSignUtils;
import com.brivania.platform.config.InitConfig;
import com.brivania.platform.listener.HttpServiceListener;
import com.brivania.platform.model.ServiceResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpService {
    private static HttpService instance;

    public static HttpService getInstance() {
        if (instance == null) {
            instance = new HttpService();
        }
        return instance;
    }

    public void taptapLogin(String token, String macKey, HttpServiceListener listener) {
        post("/taptap/login", listener, "access_token", token, "mac_key", macKey);
    }

    public void taptapCheckBind(String token, String macKey, String userToken, HttpServiceListener listener) {
        post("/taptap/check_bind", listener, "access_token", token, "mac_key", macKey, "user_token", userToken);
    }

    public void taptapBind(String token, String macKey, String userToken, HttpServiceListener listener) {
        post("/taptap/bind", listener, "access_token", token, "mac_key", macKey, "user_token", userToken);
    }

    public void qqLogin(String openId, String accessToken, HttpServiceListener listener) {
        post("/qq/login", listener, "open_id", openId, "access_token", accessToken);
    }

    public void qqCheckBind(String openId, String accessToken, String userToken, HttpServiceListener listener) {
        post("/qq/check_bind", listener, "open_id", openId, "access_token", accessToken, "user_token", userToken);
    }

    public void qqBind(String openId, String accessToken, String userToken, HttpServiceListener listener) {
        post("/qq/bind", listener, "open_id", openId, "access_token", accessToken, "user_token", userToken);
    }

    public void wxLogin(String code, HttpServiceListener listener) {
        post("/wx/login", listener, "code", code);
    }

    public void undo(String undoToken, HttpServiceListener listener) {
        post("/user/undo", listener, "token", undoToken);
    }

    /**
     * fields are key, value pairs. An unreadable reply gives status 8001.
     */
    private void post(String path, final HttpServiceListener listener, String... fields) {
        Map params = new HashMap();
        // Fields are read in pairs, so callers must pass an even count; for example, ("code",
        // "wx1") gives {code=wx1}.
        for (int i = 0; i < fields.length; i += 2) {
            params.put(fields[i], fields[i + 1]);
        }
        FYCoreConfigManager config = FYCoreConfigManager.getInstance();
        // The common fields go in after the caller's fields, so a caller field with one of these
        // keys would be overwritten.
        params.put("app_id", config.FY_GAME_APPID);
        params.put("channel_id", config.FY_GAME_CHANNELID);
        params.put("timestamp", FYServerConfigManager.getInstance().getServerTime());
        // The sign is computed last, over every other param together with the app key, and it is
        // not part of what it signs.
        params.put("sign", FYSignUtils.sign(params, config.FY_GAME_APPKEY));
        FYHttpUtils.post(InitConfig.getInstance().getmPlatformUrl() + path, params, new FYHttpUtils.Callback() {
            @Override
            public void onResult(boolean isSuccess, String response) {
                ServiceResponse serviceResponse = new ServiceResponse();
                // A failed transport and a body that does not parse both leave json null, so both
                // end in status 8001.
                JSONObject json = isSuccess ? FYJSONUtils.jsonToJSONObject(response) : null;
                if (json == null) {
                    serviceResponse.setStatus(8001);
                    serviceResponse.setMessage("网络请求失败");
                } else {
                    // A reply without a status also becomes 8001, and a missing message becomes ""
                    // through optString.
                    serviceResponse.setStatus(json.optInt("status", 8001));
                    serviceResponse.setMessage(json.optString("message"));
                    // opt keeps the raw data value, or null; consumers call String.valueOf on it
                    // to get text for Gson.
                    serviceResponse.setDataValue("data", json.opt("data"));
                }
                // The listener is called once per request, on failure as well as on success.
                listener.result(serviceResponse);
            }
        });
    }
}
