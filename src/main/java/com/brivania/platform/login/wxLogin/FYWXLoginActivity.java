/*
 * Receives the wx SDK's auth result through the launching intent, exchanges the code for a
 * platform login and closes itself. onCreate hands the intent to the SDK, which calls onResp.
 * errCode 0 posts the code, and any other errCode shows a toast. On success the login is stored
 * through FYCallBackActionManager; status 3101611 opens the undo dialog tagged "wxlogin", and
 * other statuses show the server message.
 */
package com.brivania.platform.login.wxLogin;

import android.app.Activity;
import android.os.Bundle;

import com.brivania.platform.config.InitConfig;
import com.brivania.platform.listener.HttpServiceListener;
import com.brivania.platform.manager.FYCallBackActionManager;
import com.brivania.platform.model.LoginModel;
import com.brivania.platform.model.ServiceResponse;
import com.brivania.platform.model.UndoModel;
import com.brivania.platform.service.HttpService;
import com.brivania.platform.util.GsonUtil;
import com.brivania.platform.util.NavigaterUtil;
import com.brivania.platform.widget.FYToast;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class FYWXLoginActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes from InitConfig, so InitConfig.init must have run before this activity
        // starts.
        WXAPIFactory.createWXAPI(this, InitConfig.getInstance().getmWXAppId(), false).handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == 0) {
            // The cast assumes that a response with errCode 0 is a SendAuth.Resp carrying the auth
            // code.
            HttpService.getInstance().wxLogin(((SendAuth.Resp) resp).code, new HttpServiceListener() {
                @Override
                public void result(ServiceResponse response) {
                    String dataJson = String.valueOf(response.getDataValue("data"));
                    if (response.getStatus() == 0) {
                        LoginModel model = GsonUtil.getGson().fromJson(dataJson, LoginModel.class);
                        // setLoginSuccessInfo stores the model in FYModelManager before notifying,
                        // so later bind calls can find the user token.
                        FYCallBackActionManager.getInstance().setLoginSuccessInfo(model, "wx");
                    } else if (response.getStatus() == 3101611) {
                        NavigaterUtil.doLoginUndoDialog(GsonUtil.getGson().fromJson(dataJson, UndoModel.class), "wxlogin");
                    } else {
                        FYToast.show(response.getMessage());
                    }
                }
            });
        } else {
            FYToast.show("取消授权");
        }
        // finish runs right after the request is posted, without waiting for the reply; the
        // callback then works only through process-wide managers and toasts, not through this
        // activity.
        finish();
    }
}
