/*
 * Receives WeChat's payment answer: onCreate passes the launching intent to the WeChat API, which
 * calls onResp, and onResp forwards errCode as a string under "result" to MainActivity.handler,
 * then closes this activity.
 */
package com.daldato.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.daldato.MainActivity;
import com.daldato.constant.Constant;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

// WeChat opens this (as <applicationId>.wxapi.WXPayEntryActivity) with the pay result.
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, Constant.WX_APPID).handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // MainActivity.handler must already be set, or this line throws NullPointerException.
        Message msg = MainActivity.handler.obtainMessage(Constant.WECHAT_PAY);
        msg.getData().putString("result", String.valueOf(resp.errCode));
        MainActivity.handler.sendMessage(msg);
        finish();
    }
}
