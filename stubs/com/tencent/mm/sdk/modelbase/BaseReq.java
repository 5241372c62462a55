// Stand-in for the WeChat SDK's BaseReq (WeChat app: payment).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
