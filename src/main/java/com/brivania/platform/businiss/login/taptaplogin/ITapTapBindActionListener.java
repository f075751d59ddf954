/*
 * Callbacks for a TapTap bind attempt, covering success, cancel, error, a logout result and an
 * exit result.
 */
package com.brivania.platform.businiss.login.taptaplogin;

import com.brivania.platform.model.LogoutModel;
import com.brivania.platform.model.UserExitModel;

import java.util.Map;

public interface ITapTapBindActionListener {
    /**
     * The success map is ignored by FYPlatform, which only signals that the bind succeeded.
     */
    void onBindSuccess(Map map);

    void onBindCancel(String msg);

    void onBindError(String msg);

    void onLogoutSuccess(LogoutModel model);

    void onExit(UserExitModel model);
}
