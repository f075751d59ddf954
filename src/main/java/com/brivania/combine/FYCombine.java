/*
 * Exposes the SDK to the game through string events. bridgeDoInit must run first: it stores the
 * callback that carries every later answer, loads the init JSON into the config singletons and the
 * platform, and registers a listener that turns platform login, logout and bind events into named
 * callbacks. bridgeCallFunc then sends login, bind and logout to FYPlatform, and sends pay to a
 * create-order request. A platform login does not reach the game directly; userDetail first posts
 * the login fields to a user detail service, and only that result produces onLoginSuccess or
 * onLoginFail. The lifecycle hooks only emit trace events.
 */
package com.brivania.combine;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.brivania.combine.manager.FYCombineConfigManager;
import com.brivania.combine.manager.FYCombineURLManager;
import com.brivania.combine.manager.FYCombineUser;
import com.brivania.combine.model.FYCombinePayInfo;
import com.brivania.combine.model.FYCombineResponse;
import com.brivania.combine.service.LogService;
import com.brivania.combine.service.PayOrderService;
import com.brivania.combine.service.UserDetailService;
import com.brivania.core.base.FYAPP;
import com.brivania.core.manager.FYCoreConfigManager;
import com.brivania.core.utils.FYHttpUtils;
import com.brivania.core.utils.FYJSONUtils;
import com.brivania.core.utils.FYStringUtils;
import com.brivania.platform.FYPlatform;
import com.brivania.platform.config.InitConfig;
import com.brivania.platform.manager.FYCallBackActionManager;
import com.brivania.platform.model.LoginModel;
import com.brivania.platform.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The SDK that C# reaches through FYSDKBridge. Answers go to the callback given at init.
 */
public class FYCombine {
    /**
     * Created on the first getInstance call and shared by every caller after that.
     */
    private static FYCombine instance;
    /**
     * Set by bridgeDoInit and read by the listener and by every HTTP result handler, so pay or
     * platform events that happen before init find it null.
     */
    private FYCombineBridgeCallback bridgeCallback;

    /**
     * result is the event name, such as onInitSuccess or onCreateOrderFail; params is JSON text,
     * an error message or an empty string.
     */
    public interface FYCombineBridgeCallback {
        void callback(String result, String params);
    }

    public static FYCombine getInstance() {
        if (instance == null) {
            instance = new FYCombine();
        }
        return instance;
    }

    /**
     * Config must reach InitConfig before FYPlatform.init runs, because that call reads the TapTap
     * client settings from InitConfig; all four managers get the same JSON object.
     */
    public void bridgeDoInit(String params, FYCombineBridgeCallback callback) {
        bridgeCallback = callback;
        JSONObject config = FYJSONUtils.jsonToJSONObject(params);
        // Null when params is not a JSON object, for example null or a JSON array; the managers
        // then keep their earlier values and only onInitFail is sent.
        if (config == null) {
            callback.callback("onInitFail", "params is not a JSON object");
            return;
        }
        FYCoreConfigManager.getInstance().init(config);
        FYCombineConfigManager.getInstance().init(config);
        FYCombineURLManager.getInstance().init(config);
        InitConfig.getInstance().init(config);
        FYAPP app = FYAPP.getInstance();
        try {
            // If the package lookup fails, the exception is ignored and the game version keeps its
            // previous value, which is an empty string on first init.
            FYCombineUser.getInstance().setGameVersion(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        FYPlatform.getInstance().init();
        FYCallBackActionManager.getInstance().setListener(new FYCallBackActionManager.FYCallBackActionListener() {
            @Override
            public void onLoginSuccess(LoginModel model, String way) {
                // The way argument is dropped here; only the login model reaches userDetail.
                userDetail(model);
            }

            @Override
            public void onLogout() {
                bridgeCallback.callback("onLogout", "");
            }

            @Override
            public void onBindSuccess() {
                bridgeCallback.callback("onBindSuccess", "");
            }

            @Override
            public void onBindFail(String msg) {
                // clearNull turns a null failure message into an empty string so the bridge never
                // receives null.
                bridgeCallback.callback("onBindFail", FYStringUtils.clearNull(msg));
            }
        });
        // Sent only after the listener is registered, so platform events that follow have a
        // receiver.
        callback.callback("onInitSuccess", "");
    }

    /**
     * Unknown names fall through the switch and do nothing. The return value is always an empty
     * string, and outcomes arrive later through the callback. For login and bind, params is the
     * way name that FYPlatform matches, taptap or qq.
     */
    public String bridgeCallFunc(String funcName, String params) {
        switch (funcName) {
            case "login":
                FYPlatform.getInstance().login(params);
                break;
            case "bind":
                FYPlatform.getInstance().bind(params);
                break;
            case "logout":
                FYPlatform.getInstance().logout();
                break;
            case "pay":
                pay(params);
                break;
        }
        return "";
    }

    private void userDetail(LoginModel model) {
        final FYCombineResponse loginResponse = new FYCombineResponse();
        // These four login fields go to buildUserDetailParams, along with an empty extra string.
        loginResponse.setDataValue("user_id", model.getUserId());
        loginResponse.setDataValue("token", model.getToken());
        loginResponse.setDataValue("identity_age", model.getIdentityAge());
        loginResponse.setDataValue("identity_birthday", model.getIdentityBirthday());
        final UserDetailService service = new UserDetailService();
        FYHttpUtils.post(service.getUserDetailUrl(), service.buildUserDetailParams(loginResponse, ""), new FYHttpUtils.Callback() {
            @Override
            public void onResult(boolean isSuccess, String response) {
                FYCombineResponse result = service.handleUserDetailResult(isSuccess, response, loginResponse);
                // Status 0 means success and the data is sent as JSON object text; any other
                // status sends the message instead, with null turned into an empty string.
                if (result.getStatus() == 0) {
                    bridgeCallback.callback("onLoginSuccess", new JSONObject(result.getData()).toString());
                } else {
                    bridgeCallback.callback("onLoginFail", FYStringUtils.clearNull(result.getMessage()));
                }
            }
        });
    }

    private void pay(String params) {
        // The params text is parsed twice: here, to check that it is an object and to read
        // channel_ext, which FYCombinePayInfo has no field for, and again by Gson into the pay
        // info. For {"pay_amount":"6"}, channel_ext comes out as the empty string that optString
        // returns for a missing key.
        JSONObject json = FYJSONUtils.jsonToJSONObject(params);
        if (json == null) {
            bridgeCallback.callback("onCreateOrderFail", "pay params is not a JSON object");
            return;
        }
        FYCombinePayInfo payInfo = GsonUtil.getGson().fromJson(params, FYCombinePayInfo.class);
        final PayOrderService service = new PayOrderService();
        FYHttpUtils.post(service.getCreateOrderUrl(), service.buildPayParams(payInfo, json.optString("channel_ext")), new FYHttpUtils.Callback() {
            @Override
            public void onResult(boolean isSuccess, String response) {
                FYCombineResponse result = service.parseCreateOrderResponse(isSuccess, response);
                if (result.getStatus() == 0) {
                    // Only order_id and notify_url from the response data are passed back to the
                    // game.
                    Map order = new HashMap();
                    order.put("order_id", result.getDataValue("order_id"));
                    order.put("notify_url", result.getDataValue("notify_url"));
                    bridgeCallback.callback("onCreateOrderSuccess", new JSONObject(order).toString());
                } else {
                    bridgeCallback.callback("onCreateOrderFail", FYStringUtils.clearNull(result.getMessage()));
                }
            }
        });
    }

    /**
     * Sends one log event whose desc is the hook name, with no other data attached.
     */
    private void trace(String hook) {
        LogService.init().desc(hook).report();
    }

    /**
     * Each lifecycle hook only traces its own name; the intents, codes and permission arrays
     * passed in are not read.
     */
    public void onCreate() {
        trace("onCreate");
    }

    public void onStart() {
        trace("onStart");
    }

    public void onRestart() {
        trace("onRestart");
    }

    public void onResumed() {
        trace("onResumed");
    }

    public void onPaused() {
        trace("onPaused");
    }

    public void onStop() {
        trace("onStop");
    }

    public void onDestroy() {
        trace("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        trace("onNewIntent");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        trace("onActivityResult");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        trace("onRequestPermissionsResult");
    }
}
