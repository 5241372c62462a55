/*
 * Receives push broadcasts and acts only when the stored notification switch is on. It reads the
 * app's run state first. A custom message that arrives while the app is in the background (2) or
 * not running (3) is turned into a local notification by SystemUtils.receivingNotification. The
 * other actions are only logged.
 */
package com.daldato.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.daldato.constant.Constant;
import com.daldato.utils.SharedPrefsUtil;

public class MyReceiver extends BroadcastReceiver {

    public int appStatus = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("MessageReceiver  ", intent.getExtras().toString());
        // When the stored flag is false, every action is skipped, including the ones that only
        // log.
        Boolean willReceive =  SharedPrefsUtil.getBoolean(context, Constant.RECEIVE_NOTIFICATION);
        if(willReceive) {
            Bundle bundle = intent.getExtras();
            // The status is computed before the action is checked, so it is available to every
            // branch, including the opened-notification log.
            int appStatus = SystemUtils.getAppStatus(context, Constant.PACKAGE_NAME);
            if (intent.getAction().equals(JPushInterface.ACTION_MESSAGE_RECEIVED)) {
                String title = bundle.getString(JPushInterface.EXTRA_TITLE);
                String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                String extraContentType = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
                String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
                Log.e("自定义消息 ", "消息ID" + msgId + ",标题 " + title + ", 内容 " + message + ",附加字段 " + extra + ",消息内容类型 " + extraContentType);
                // In the foreground (1) no notification is posted; the message is only logged.
                if(appStatus == 3 || appStatus == 2){
                    SystemUtils.receivingNotification(context, bundle);
                }
            } else if (intent.getAction().equals(JPushInterface.ACTION_NOTIFICATION_RECEIVED)) {
                Log.e("通知 ", "收到了通知");
            } else if (intent.getAction().equals(JPushInterface.ACTION_NOTIFICATION_OPENED)) {
                String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                String message = bundle.getString(JPushInterface.EXTRA_ALERT);
                int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                String extraContentType = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
                String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
                Log.e("用户点击打开了通知 ", "appStatus " +appStatus+ "通知ID " + msgId + ",标题 " + title + ", 内容 " + message + ",附加字段 " + extra + ",消息内容类型 " + extraContentType + ",通知栏notificationId " + notificationId);
            } else {
                // Any other action that reaches this receiver is logged and otherwise ignored.
                Log.d("Exception", "Unhandled intent - " + intent.getAction());
            }
        }
    }
}
