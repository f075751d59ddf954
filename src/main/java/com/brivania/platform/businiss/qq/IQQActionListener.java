/*
 * Callbacks for QQ actions, combining the login, bind, logout, exit and undo outcomes in one
 * interface, plus an extra onLoginExtend map callback.
 */
package com.brivania.platform.businiss.qq;

import com.brivania.platform.model.LoginModel;
import com.brivania.platform.model.LogoutModel;
import com.brivania.platform.model.UndoModel;
import com.brivania.platform.model.UserExitModel;

import java.util.Map;

public interface IQQActionListener {
    void onLoginError(Map map);

    void onLoginSuccess(LoginModel loginModel, String way);

    void onLogoutSuccess(LogoutModel model);

    void onLoginCancel(String msg);

    /**
     * onLoginExtend carries an extra map alongside the login results and has no counterpart in the
     * TapTap login listener.
     */
    void onLoginExtend(Map map);

    void onBindSuccess(Map map);

    void onBindCancel(String msg);

    void onBindError(String msg);

    void onExit(UserExitModel model);

    void onUndo(UndoModel undoModel);
}
