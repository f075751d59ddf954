/*
 * Callbacks for a TapTap login attempt, covering success, cancel, error, server error and undo.
 */
package com.brivania.platform.businiss.login.taptaplogin;

import com.brivania.platform.model.LoginModel;
import com.brivania.platform.model.UndoModel;

import java.util.Map;

public interface ITapTapLoginActionListener {
    /**
     * way is the login method that is passed on with the model to FYCallBackActionManager.
     */
    void onLoginSuccess(LoginModel loginModel, String way);

    void onLoginCancel(String msg);

    void onLoginError(Map map);

    void onServerError(String msg);

    void onUndo(UndoModel undoModel);
}
