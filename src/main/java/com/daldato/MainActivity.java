package com.daldato;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.daldato.constant.Constant;
import com.facebook.react.ReactActivity;

/**
 * Its static handler is shared by every MainActivity, so messages go to whichever module set it
 * last.
 */
public class MainActivity extends ReactActivity {

    /**
     * Set by AndroidModule; takes push extras and WeChat pay results to JS.
     */
    public static Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs handler already set, since a null handler throws here.
        sendPushExtras(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A push tapped while this activity already exists can arrive here instead of in onCreate.
        sendPushExtras(intent);
    }

    // Opened from a push notification: hands its "extras" on to JS.
    private void sendPushExtras(Intent intent) {
        if (intent.hasExtra("extras")) {
            Message msg = handler.obtainMessage(Constant.PUSH_WHAT);
            // All the intent's extras go along, not only the "extras" key.
            msg.setData(intent.getExtras());
            handler.sendMessage(msg);
        }
    }
}
