/*
 * Shows a dialog over the top activity offering to undo an account deletion that was reported
 * during login. The positive button posts the undo token. A status 0 reply is parsed as a
 * LoginModel and completes the login through FYCallBackActionManager with the given way string,
 * and any other status shows the server message. The negative button only closes the dialog.
 */
package com.brivania.platform.util;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.brivania.core.base.FYAPP;
import com.brivania.platform.listener.HttpServiceListener;
import com.brivania.platform.manager.FYCallBackActionManager;
import com.brivania.platform.model.LoginModel;
import com.brivania.platform.model.ServiceResponse;
import com.brivania.platform.model.UndoModel;
import com.brivania.platform.service.HttpService;
import com.brivania.platform.widget.FYToast;

public class NavigaterUtil {

    public static void doLoginUndoDialog(final UndoModel undoModel, final String way) {
        // Needs a current top activity from FYAPP, because a dialog cannot be shown on the
        // application context.
        new AlertDialog.Builder(FYAPP.getInstance().getTopActivity())
                .setMessage(undoModel.getMessage())
                .setPositiveButton("撤销注销", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The token comes from the UndoModel parsed out of the failed login reply,
                        // as opposed to the user token.
                        HttpService.getInstance().undo(undoModel.getToken(), new HttpServiceListener() {
                            @Override
                            public void result(ServiceResponse response) {
                                if (response.getStatus() == 0) {
                                    // Data is parsed only on success, because other replies may
                                    // carry no login data.
                                    String dataJson = String.valueOf(response.getDataValue("data"));
                                    LoginModel model = GsonUtil.getGson().fromJson(dataJson, LoginModel.class);
                                    // way is passed through unchanged; for example,
                                    // FYWXLoginActivity passes "wxlogin", so the listener sees
                                    // that value rather than "wx".
                                    FYCallBackActionManager.getInstance().setLoginSuccessInfo(model, way);
                                } else {
                                    FYToast.show(response.getMessage());
                                }
                            }
                        });
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
