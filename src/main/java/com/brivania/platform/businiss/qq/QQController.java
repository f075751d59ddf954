/*
 * Turns QQ authorization results into platform-server calls and reports each outcome to the one
 * IQQActionListener given at construction. qqLogin posts openid and access_token and routes the
 * reply by status to login success, the undo dialog data, or a login error with a toast.
 * qqCheckBind needs an earlier login, because it reads the user token from FYModelManager; on
 * status 0 it chains into qqBind, and other statuses end in logout, exit or a toast. Every server
 * reply arrives later through an HttpServiceListener callback, so results reach the listener
 * asynchronously.
 */
package com.brivania.platform.businiss.qq;

import com.brivania.core.gson.Gson;
import com.brivania.platform.listener.HttpServiceListener;
import com.brivania.platform.manager.FYCallBackActionManager;
import com.brivania.platform.manager.FYModelManager;
import com.brivania.platform.model.LoginModel;
import com.brivania.platform.model.LogoutModel;
import com.brivania.platform.model.ServiceResponse;
import com.brivania.platform.model.UndoModel;
import com.brivania.platform.model.UserExitModel;
import com.brivania.platform.service.HttpService;
import com.brivania.platform.util.GsonUtil;
import com.brivania.platform.widget.FYToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QQController {
    private final IQQActionListener actionListener;
    /**
     * GsonUtil.getGson builds a new Gson on each call, so one instance is kept here and reused for
     * every reply.
     */
    private final Gson gson = GsonUtil.getGson();

    public QQController(IQQActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void qqLogin(JSONObject object) {
        // optString gives "" for a missing key, so input without openid or access_token still
        // posts, with empty values, instead of failing here.
        HttpService.getInstance().qqLogin(object.optString("openid"), object.optString("access_token"), new HttpServiceListener() {
            @Override
            public void result(ServiceResponse response) {
                String dataJson = String.valueOf(response.getDataValue("data"));
                if (response.getStatus() == 0) {
                    actionListener.onLoginSuccess(gson.fromJson(dataJson, LoginModel.class), "qq");
                } else if (response.getStatus() == 3101611) {
                    actionListener.onUndo(gson.fromJson(dataJson, UndoModel.class));
                } else {
                    FYToast.show(response.getMessage());
                    // The error map carries only the server message, under the key "message".
                    Map map = new HashMap<>();
                    map.put("message", response.getMessage());
                    actionListener.onLoginError(map);
                }
            }
        });
    }

    public void qqCheckBind(JSONObject object) {
        final String openId = object.optString("openid");
        final String accessToken = object.optString("access_token");
        // Precondition: a login must already have succeeded, since the token comes from the model
        // that FYCallBackActionManager.setLoginSuccessInfo stores.
        final String userToken = FYModelManager.getInstance().getLoginModel().getToken();
        HttpService.getInstance().qqCheckBind(openId, accessToken, userToken, new HttpServiceListener() {
            @Override
            public void result(ServiceResponse response) {
                int status = response.getStatus();
                if (status == 0) {
                    // Binding starts only after the check returns 0, and it reuses the same three
                    // values captured as finals above.
                    qqBind(openId, accessToken, userToken);
                } else if (status == 3110617) {
                    LogoutModel model = new LogoutModel();
                    model.setCode(status);
                    model.setMessage(response.getMessage());
                    actionListener.onLogoutSuccess(model);
                } else if (status == 3101611 || status == 3101612 || status == 3101408 || status == 3101410) {
                    UserExitModel model = new UserExitModel();
                    model.setCode(status);
                    model.setMessage(response.getMessage());
                    actionListener.onExit(model);
                } else {
                    FYToast.show(response.getMessage());
                }
            }
        });
    }

    private void qqBind(String openId, String accessToken, String userToken) {
        HttpService.getInstance().qqBind(openId, accessToken, userToken, new HttpServiceListener() {
            @Override
            public void result(ServiceResponse response) {
                if (response.getStatus() == 0) {
                    actionListener.onBindSuccess(new HashMap<>());
                } else {
                    FYToast.show(response.getMessage());
                    actionListener.onBindError(response.getMessage());
                    // A failure is reported twice: to this controller's listener and to the
                    // process-wide FYCallBackActionManager listener, if one is registered.
                    FYCallBackActionManager.getInstance().setBindFail(response.getMessage());
                }
            }
        });
    }
}
