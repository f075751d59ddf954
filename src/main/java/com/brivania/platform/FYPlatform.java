/*
 * Routes login and bind by the way string: taptap goes through TapTapController with listeners,
 * and qq opens FYQQActivity on the newest live activity with a type extra. Other way strings do
 * nothing. Successful TapTap logins and binds, and every logout, are reported to
 * FYCallBackActionManager, whose listener FYCombine registers. init must run after InitConfig
 * holds the TapTap settings, because it reads them from there.
 */
package com.brivania.platform;

import android.app.Activity;
import android.content.Intent;

import com.brivania.core.base.FYAPP;
import com.brivania.platform.businiss.login.taptaplogin.ITapTapBindActionListener;
import com.brivania.platform.businiss.login.taptaplogin.ITapTapLoginActionListener;
import com.brivania.platform.businiss.login.taptaplogin.TapTapController;
import com.brivania.platform.businiss.qq.FYQQActivity;
import com.brivania.platform.config.InitConfig;
import com.brivania.platform.manager.FYCallBackActionManager;
import com.brivania.platform.manager.FYModelManager;
import com.brivania.platform.model.LoginModel;
import com.brivania.platform.model.LogoutModel;
import com.brivania.platform.model.UndoModel;
import com.brivania.platform.model.UserExitModel;
import com.brivania.platform.util.NavigaterUtil;
import com.brivania.platform.widget.FYToast;

import java.util.Map;

public class FYPlatform {
    private static FYPlatform instance;
    private final TapTapController tapTapController = new TapTapController();

    public static FYPlatform getInstance() {
        if (instance == null) {
            instance = new FYPlatform();
        }
        return instance;
    }

    public void init() {
        InitConfig config = InitConfig.getInstance();
        tapTapController.initAction(config.getmTapTapClientId(), config.getmTapTapClientToken(), config.getmTapTapServerUrl());
    }

    public void login(String way) {
        if ("taptap".equals(way)) {
            // Only success and undo are acted on; the cancel, error and server-error callbacks are
            // empty, so nothing is reported for them.
            tapTapController.loginAction(new ITapTapLoginActionListener() {
                @Override
                public void onLoginSuccess(LoginModel loginModel, String way) {
                    FYCallBackActionManager.getInstance().setLoginSuccessInfo(loginModel, way);
                }

                @Override
                public void onLoginCancel(String msg) {
                }

                @Override
                public void onLoginError(Map map) {
                }

                @Override
                public void onServerError(String msg) {
                }

                @Override
                public void onUndo(UndoModel undoModel) {
                    // An undo result opens an undo dialog tagged taptaplogin instead of completing
                    // the login.
                    NavigaterUtil.doLoginUndoDialog(undoModel, "taptaplogin");
                }
            });
        } else if ("qq".equals(way)) {
            startQQ("QQLOGIN");
        }
    }

    public void bind(String way) {
        if ("taptap".equals(way)) {
            // Bind success is reported, while cancel, error and exit are left empty. A logout
            // result shows its message and then runs logout, which sends onLogout through the
            // callback manager.
            tapTapController.bindAction(new ITapTapBindActionListener() {
                @Override
                public void onBindSuccess(Map map) {
                    FYCallBackActionManager.getInstance().setBindSuccess();
                }

                @Override
                public void onBindCancel(String msg) {
                }

                @Override
                public void onBindError(String msg) {
                }

                @Override
                public void onLogoutSuccess(LogoutModel model) {
                    FYToast.show(model.getMessage());
                    logout();
                }

                @Override
                public void onExit(UserExitModel model) {
                }
            });
        } else if ("qq".equals(way)) {
            startQQ("QQBIND");
        }
    }

    public void logout() {
        // The stored login model is cleared before listeners hear of the logout.
        FYModelManager.getInstance().setLoginModel(null);
        FYCallBackActionManager.getInstance().setLogout();
    }

    /**
     * Needs at least one created activity that is not finishing, because getTopActivity returns
     * null otherwise; the type extra carries QQLOGIN or QQBIND.
     */
    private void startQQ(String type) {
        Activity activity = FYAPP.getInstance().getTopActivity();
        activity.startActivity(new Intent(activity, FYQQActivity.class).putExtra("type", type));
    }
}
