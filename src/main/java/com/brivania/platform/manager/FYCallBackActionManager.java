/*
 * Process-wide relay from the login and bind flows to one registered FYCallBackActionListener.
 * Each set method forwards to the listener and does nothing when none is registered. The exception
 * is setLoginSuccessInfo, which first stores the login model in FYModelManager whether or not a
 * listener is set.
 */
package com.brivania.platform.manager;

import com.brivania.platform.model.LoginModel;

public class FYCallBackActionManager {
    private static FYCallBackActionManager instance;
    /**
     * Single slot: setListener replaces any earlier listener, and null disables every
     * notification.
     */
    private FYCallBackActionListener listener;

    public interface FYCallBackActionListener {
        void onLoginSuccess(LoginModel model, String way);

        void onLogout();

        void onBindSuccess();

        void onBindFail(String msg);
    }

    public static FYCallBackActionManager getInstance() {
        if (instance == null) {
            instance = new FYCallBackActionManager();
        }
        return instance;
    }

    public void setListener(FYCallBackActionListener listener) {
        this.listener = listener;
    }

    public void setLoginSuccessInfo(LoginModel model, String way) {
        // The model is stored before the listener runs, so the listener can already read the token
        // through FYModelManager.
        FYModelManager.getInstance().setLoginModel(model);
        if (listener != null) {
            listener.onLoginSuccess(model, way);
        }
    }

    public void setBindSuccess() {
        if (listener != null) {
            listener.onBindSuccess();
        }
    }

    public void setBindFail(String msg) {
        if (listener != null) {
            listener.onBindFail(msg);
        }
    }

    public void setLogout() {
        if (listener != null) {
            listener.onLogout();
        }
    }
}
