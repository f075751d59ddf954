/*
 * Keeps the current login in a process-wide singleton; FYCallBackActionManager sets it on login
 * success, and QQController reads the user token from it.
 */
package com.brivania.platform.manager;

import com.brivania.platform.model.LoginModel;

public class FYModelManager {
    private static FYModelManager instance;
    /**
     * Null until the first successful login; setLoginModel replaces it.
     */
    private LoginModel loginModel;

    public static FYModelManager getInstance() {
        if (instance == null) {
            instance = new FYModelManager();
        }
        return instance;
    }

    public LoginModel getLoginModel() {
        return loginModel;
    }

    public void setLoginModel(LoginModel loginModel) {
        this.loginModel = loginModel;
    }
}
