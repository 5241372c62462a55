/*
 * Runs app start-up once under Robolectric and calls the bridge module the way the JS side would,
 * printing callbacks, events and logs to standard output instead of asserting anything.
 */
package com.daldato;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.daldato.androidModule.AndroidModule;
import com.daldato.wxapi.WXPayEntryActivity;
import com.facebook.react.bridge.Callback;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: MainApplication, then MainActivity, under Robolectric; then what the app's JS does.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Each callback prints "name -> [args]", so every answer in the output carries the name of its
     * method.
     */
    private static Callback print(final String method) {
        return new Callback() {
            @Override
            public void invoke(Object... args) {
                System.out.println(method + " -> " + Arrays.toString(args));
            }
        };
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        // setup() takes the activity through create and resume, so the React context holding
        // AndroidModule exists.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AndroidModule module = main.getReactContext().getNativeModule(AndroidModule.class);
        module.test();
        module.jsbundleFrom(print("jsbundleFrom"));
        module.getRegistrationId(print("getRegistrationId"));
        module.switchNotification(true);
        module.appsIsInstalled(print("appsIsInstalled"));
        module.shareToWechat(false, "好习惯", "今天的作业", "http://example.com/a", "http://example.com/a.png",
                print("shareToWechat"));
        module.wxPay("wx201", "1900000109", "nonce", "1514520000", "sign");
        // WeChat answers by opening WXPayEntryActivity
        Intent answer = shadowOf(main.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        // Runs the messages onResp posted to MainActivity.handler, so the weChatPay event is
        // printed.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
