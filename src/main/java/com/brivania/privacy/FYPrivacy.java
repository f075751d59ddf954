/*
 * Asks for privacy consent once and answers bridge calls about it. bridgeDoInit reports
 * "onPrivacyAgree" at once when consent is already stored. Otherwise it shows a non-cancelable
 * dialog whose two buttons report agree or refuse, and agreeing stores the flag so that later runs
 * skip the dialog. bridgeCallFunc answers only "isAgreed".
 */
package com.brivania.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.brivania.core.base.FYAPP;

/**
 * Privacy consent, kept in SharedPreferences once given.
 */
public class FYPrivacy {
    private static FYPrivacy instance;

    public interface FYPrivacyBridgeCallback {
        void callback(String result, String params);
    }

    public static FYPrivacy getInstance() {
        if (instance == null) {
            instance = new FYPrivacy();
        }
        return instance;
    }

    public void bridgeDoInit(String policyText, final FYPrivacyBridgeCallback callback) {
        // When consent is already stored, no dialog is shown and the callback runs synchronously,
        // before this method returns.
        if (isAgreed()) {
            callback.callback("onPrivacyAgree", "");
            return;
        }
        new AlertDialog.Builder(FYAPP.getInstance().getTopActivity())
                .setMessage(policyText)
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is written before the callback runs, so an isAgreed call made
                        // inside the callback already answers "1".
                        preferences().edit().putBoolean("agreed", true).apply();
                        callback.callback("onPrivacyAgree", "");
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Refusal stores nothing, so the next bridgeDoInit shows the dialog again.
                        callback.callback("onPrivacyRefuse", "");
                    }
                })
                .show();
    }

    public String bridgeCallFunc(String funcName, String params) {
        if ("isAgreed".equals(funcName)) {
            // The answer is "1" or "0" as text; any other function name gets "".
            return isAgreed() ? "1" : "0";
        }
        return "";
    }

    private boolean isAgreed() {
        return preferences().getBoolean("agreed", false);
    }

    private SharedPreferences preferences() {
        // Consent is kept in the preferences file "fy_privacy" under the key "agreed", which
        // defaults to false.
        return FYAPP.getInstance().getSharedPreferences("fy_privacy", Context.MODE_PRIVATE);
    }
}
