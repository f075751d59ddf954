// Stand-in for the WeChat SDK: handleIntent reads the extras errCode and code of WeChat's intent
// into an auth response.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = intent.getIntExtra("errCode", -1);
                resp.code = intent.getStringExtra("code");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
