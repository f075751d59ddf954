/*
 * Runs TapTap authorization for two flows, login and account binding, and sends the resulting
 * access token and mac key to the backend through HttpService. initAction must configure
 * TapBootstrap before loginAction or bindAction open the TapTap authorization through
 * TDSUser.loginWithTapTap. When authorization succeeds, login sends the token pair straight to the
 * login endpoint. Binding first runs a check request and issues the bind request only when that
 * check returns status 0. Each backend status is turned into a call on the caller's listener,
 * along with toasts, LogService events and FYPPointReport tracking points.
 */
package com.brivania.platform.businiss.login.taptaplogin;

import com.brivania.core.base.FYAPP;
import com.brivania.core.gson.Gson;
import com.brivania.core.utils.FYLog;
import com.brivania.core.utils.FYStringUtils;
import com.brivania.platform.businiss.report.FYPPointReport;
import com.brivania.platform.listener.HttpServiceListener;
import com.brivania.platform.manager.FYCallBackActionManager;
import com.brivania.platform.manager.FYModelManager;
import com.brivania.platform.model.FYPPointReportModel;
import com.brivania.platform.model.LoginModel;
import com.brivania.platform.model.LogoutModel;
import com.brivania.platform.model.ServiceResponse;
import com.brivania.platform.model.UndoModel;
import com.brivania.platform.model.UserExitModel;
import com.brivania.platform.service.HttpService;
import com.brivania.platform.service.LogService;
import com.brivania.platform.util.GsonUtil;
import com.brivania.platform.widget.FYToast;
import com.tapsdk.bootstrap.Callback;
import com.tapsdk.bootstrap.TapBootstrap;
import com.tapsdk.bootstrap.account.TDSUser;
import com.tapsdk.bootstrap.exceptions.TapError;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.TapLoginHelper;
import com.tds.common.entities.TapConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TapTapController {

    /**
     * Holds the LoginModel parsed from the latest login response with status 0; each such response
     * overwrites it.
     */
    LoginModel loginModel;

    Gson gson ;
    GsonUtil gsonUtil ;

    /**
     * Both parsers come from one GsonUtil, so every response in this class is parsed by the same
     * Gson instance.
     */
    public TapTapController() {
        gsonUtil = new GsonUtil();
        gson = gsonUtil.getGson();
    }

    /**
     * Configures the TapTap SDK with the given credentials. Both loginAction and bindAction
     * authorize through this SDK.
     */
    public void initAction( String clientId ,String clientToken, String serverUrl ){
        LogService.init().eventId("40003")
                .desc("初始化业务-taptap初始化")
                .report();
        // The region type is fixed at 0 for every init; only the client id, token and server URL
        // come from the caller.
        TapConfig tapConfig = new TapConfig.Builder()
                .withAppContext(FYAPP.getInstance().getApplication())
                .withClientId(clientId)
                .withClientToken(clientToken)
                .withServerUrl(serverUrl)
                .withRegionType( 0 )
                .build();
        // The SDK is attached to the current top activity, so initAction has to run after an
        // activity is showing.
        TapBootstrap.init(FYAPP.getInstance().getTopActivity(), tapConfig);
    }

    /* 登录部分*/
    public void loginAction(ITapTapLoginActionListener actionListener){
        // The result arrives later in the callback with the "public_profile" scope; this method
        // returns as soon as the authorization UI is requested.
        LogService.init().eventId("40004").desc("三方登录业务-taptap登录").chain("login").report();
        TDSUser.loginWithTapTap(FYAPP.getInstance().getTopActivity(), new Callback<TDSUser>() {
            @Override
            public void onSuccess(TDSUser tdsUser) {
                LogService.init().eventId("40016").desc("第三方授权情况-taptap授权成功").report();
                // The credentials are read from TapLoginHelper's current token, not from the
                // TDSUser argument, and both access_token and mac_key are needed downstream.
                AccessToken accessToken = TapLoginHelper.getCurrentAccessToken();
                String token = accessToken.access_token;
                String macKey = accessToken.mac_key;
                getLoginServiceResponse(token,macKey,actionListener);
            }

            @Override
            public void onFail(TapError tapError) {
                // Only the cancel code is treated as a cancel; any other code is reported as an
                // error carrying the SDK error JSON.
                FYLog.d("TapError_error_code"+tapError.code);
                // 36869: 用户取消授权
                if (tapError.code == 36869) {
                    LogService.init().eventId("40016").desc("第三方授权情况-taptap取消授权").report();
                    actionListener.onLoginCancel("taptap取消登录");
                    FYToast.show("取消授权");
                } else {
                    LogService.init().eventId("40016").desc("第三方授权情况-taptap授权失败").addExtra("result",tapError.toJSON()).report();
                    // The error JSON is passed to onLoginError as text under the "message" key.
                    Map map = new HashMap<>();
                    map.put("message", String.valueOf(tapError.toJSON())); // taptap校验失败
                    actionListener.onLoginError(map);
                    FYToast.show("授权失败");
                }
            }
        }, "public_profile");
        // This runs right after the SDK call returns, so login_start is tracked with mode "7"
        // before the user has finished authorizing.
        report5004EventId("7");
    }

    /**
     * If either the token or the key is empty, this returns without calling any listener method,
     * so the caller gets no result for that attempt.
     */
    private void getLoginServiceResponse( String token, String key, ITapTapLoginActionListener actionListener){
        if(FYStringUtils.isEmpty(token)){
            return;
        }
        if(FYStringUtils.isEmpty(key)){
            return;
        }

        HttpService.getInstance().taptapLogin( token, key, new HttpServiceListener(){
            @Override
            public void result(ServiceResponse response) {
                LogService.init().eventId("40017").desc("三方登录业务-taptap登录").addExtra("message",response.getMessage()).chain("login").addExtra("code",String.valueOf(response.getStatus())).report();
                // For status 0, the "data" value is turned into a string and parsed as a
                // LoginModel. It is stored in the field and passed to onLoginSuccess with way
                // "taptap", and login_result is tracked with mode "7".
                if(response.getStatus() == 0){
                    String dataJson =  String.valueOf(response.getDataValue("data"));
                    loginModel = gson.fromJson(dataJson,LoginModel.class);
                    actionListener.onLoginSuccess(loginModel,"taptap");
                    report5005EventId("7");
                }else if(response.getStatus()== 3101611){
                    String dataJson =  String.valueOf(response.getDataValue("data"));
                    UndoModel undoModel = gson.fromJson(dataJson,UndoModel.class);
                    actionListener.onUndo(undoModel);
                }else{
                    FYToast.show(response.getMessage());
                    actionListener.onServerError(response.getMessage());
                }
            }
        });
    }

    /**
     * Uses the same empty-input guards as login, and reads the logged-in user's token from
     * FYModelManager, so binding relies on a login model already being present.
     */
    private void getCheckBindServiceResponse( String token, String key, ITapTapBindActionListener bindActionListener){
        if(FYStringUtils.isEmpty(token)){
            return;
        }
        if(FYStringUtils.isEmpty(key)){
            return;
        }
        String userToken = FYModelManager.getInstance().getLoginModel().getToken();
        HttpService.getInstance().taptapCheckBind( token, key,userToken ,new HttpServiceListener(){
            @Override
            public void result(ServiceResponse response) {
                LogService.init().eventId("40011").desc("第三方绑定业务-taptap绑定").addExtra("message",response.getMessage()).addExtra("code",String.valueOf(response.getStatus())).report();
                if(response.getStatus() == 0){
                    // Only a passing check leads to the real bind request, which reuses the same
                    // TapTap token and key.
                    getBindServiceResponse(token,key,bindActionListener);
                } else if(response.getStatus() == 3110617){
                    LogoutModel model = new LogoutModel();
                    model.setCode(3110617);
                    model.setMessage(response.getMessage());
                    bindActionListener.onLogoutSuccess(model);
                }else if((response.getStatus() == 3101611) || (response.getStatus()== 3101612)){
                    UserExitModel model = new UserExitModel();
                    model.setCode(response.getStatus());
                    model.setMessage(response.getMessage());
                    bindActionListener.onExit(model);
                }else if((response.getStatus() == 3101408) || (response.getStatus() == 3101410)){
                    UserExitModel model = new UserExitModel();
                    model.setCode(response.getStatus());
                    model.setMessage(response.getMessage());
                    bindActionListener.onExit(model);
                } else{
                    // Unlisted statuses only show a toast; no listener method is called here.
                    FYToast.show(response.getMessage());
                }
            }
        });
    }

    /**
     * The bind success path passes a map with code 0 to onBindSuccess and tracks
     * binding_change_result with result "1". Both failure paths also report the message to
     * FYCallBackActionManager through setBindFail.
     */
    private void getBindServiceResponse( String token, String key, ITapTapBindActionListener actionListener){
        if(FYStringUtils.isEmpty(token)){
            return;
        }

        if(FYStringUtils.isEmpty(key)){
            return;
        }

        String userToken = FYModelManager.getInstance().getLoginModel().getToken();
        HttpService.getInstance().taptapBind( token, key,userToken, new HttpServiceListener(){
            @Override
            public void result(ServiceResponse response) {
                LogService.init().eventId("40011").desc("第三方绑定业务-taptap绑定").addExtra("message",response.getMessage()).addExtra("code",String.valueOf(response.getStatus())).report();
                if(response.getStatus() == 0){
                    Map map = new HashMap<>();
                    map.put("code",0);
                    map.put("result","成功");
                    actionListener.onBindSuccess(map);
                    FYToast.show("绑定成功");
                    report5017EventId("1","1");
                } else if(response.getStatus() == 3110617){
                    LogoutModel model = new LogoutModel();
                    model.setCode(3110617);
                    model.setMessage(response.getMessage());
                    actionListener.onLogoutSuccess(model);
                    // The callback manager is told that the bind failed even though the listener
                    // sees a logout.
                    FYCallBackActionManager.getInstance().setBindFail(response.getMessage());
                } else{
                    String erroString = response.getMessage();
                    FYToast.show(erroString);
                    actionListener.onBindError(erroString);
                    FYCallBackActionManager.getInstance().setBindFail(response.getMessage());
                }
            }
        });
    }

    /* 绑定部分*/
    public void bindAction(ITapTapBindActionListener actionListener){
        // Unlike loginAction, this sends no LogService start event and no login_start point, and a
        // successful authorization goes to the check step rather than straight to the bind
        // request.
        TDSUser.loginWithTapTap(FYAPP.getInstance().getTopActivity(), new Callback<TDSUser>() {
            @Override
            public void onSuccess(TDSUser tdsUser) {
                LogService.init().eventId("40016").desc("第三方授权情况-taptap授权成功").report();
                AccessToken accessToken = TapLoginHelper.getCurrentAccessToken();
                String token = accessToken.access_token;
                String macKey = accessToken.mac_key;
                getCheckBindServiceResponse(token, macKey,actionListener);
            }

            @Override
            public void onFail(TapError tapError) {
                // 36869: 用户取消授权
                if (tapError.code == 36869) {
                    LogService.init().eventId("40016").desc("第三方授权情况-taptap取消授权").report();
                    actionListener.onBindCancel("taptap取消绑定");
                    FYToast.show("取消授权");
                    // A cancelled bind is tracked as a failed binding change, with result "0" and
                    // type "1".
                    report5017EventId("0","1");
                } else {
                    // The SDK error is attached with addJsonExtra, while the login path attaches
                    // it with addExtra.
                    LogService.init().eventId("40016").desc("第三方授权情况-taptap绑定授权").addExtra("message","授权失败").addJsonExtra("result",tapError.toJSON()).report();
                    actionListener.onBindError(String.valueOf(tapError.toJSON())); // taptap校验失败
                    FYToast.show("授权失败");
                }
            }
        }, "public_profile");
    }

    /* 上报点位*/
    private void report5005EventId( String mode ){
        // The properties JSON holds a single key, mode, so a call with "7" sends {"mode":"7"}
        // under event 5005 (login_result).
        FYPPointReportModel fyReportModel = new FYPPointReportModel();
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("mode", mode);//	登录模式
        JSONObject properties = new JSONObject(map);
        fyReportModel.setEventId("5005");
        fyReportModel.setEventName("login_result");
        fyReportModel.setProperties(properties.toString());
        FYPPointReport.getInstance().track(fyReportModel);
    }

    /* 上报点位*/
    private void report5017EventId( String result, String type ){
        // Mode "4" and trigger_type "1" are fixed, so only result and type vary; the success call
        // sends result "1", type "1".
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("result",result);  // 	1成功0失败
        map.put("type",type);
        map.put("mode", "4");
        map.put("trigger_type","1");
        JSONObject properties = new JSONObject(map);

        FYPPointReportModel fyReportModel = new FYPPointReportModel();
        fyReportModel.setEventId("5017");
        fyReportModel.setEventName("binding_change_result");
        fyReportModel.setProperties(properties.toString());
        FYPPointReport.getInstance().track(fyReportModel);
    }


    /**
     * 上报点位
     */
    private static void report5004EventId(String mode) {

        // Same shape as report5005EventId, but it is sent as event 5004 (login_start); it is
        // static because it reads no instance state.
        FYPPointReportModel fyReportModel = new FYPPointReportModel();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mode", mode);//	登录模式
        JSONObject properties = new JSONObject(map);
        fyReportModel.setEventId("5004");
        fyReportModel.setEventName("login_start");
        fyReportModel.setProperties(properties.toString());
        FYPPointReport.getInstance().track(fyReportModel);
    }

}
