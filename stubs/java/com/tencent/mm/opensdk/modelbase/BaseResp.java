// Stand-in for the WeChat SDK: a response of the WeChat app.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
}
