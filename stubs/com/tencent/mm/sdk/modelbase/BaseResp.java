// Stand-in for the WeChat SDK's BaseResp (WeChat app: payment).
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
}
