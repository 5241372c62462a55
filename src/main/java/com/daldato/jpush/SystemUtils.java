/*
 * Helpers that check whether the app's process or task is running and post a local notification
 * for a pushed message. isAppAlive scans running processes for a name equal to
 * Constant.PACKAGE_NAME. getAppStatus classifies the app by scanning the running task list.
 * receivingNotification builds a notification whose tap opens MainActivity with the push extras
 * attached.
 */
package com.daldato.jpush;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.daldato.MainActivity;
import com.daldato.R;
import com.daldato.constant.Constant;

import java.util.List;

public class SystemUtils {

    public static boolean isAppAlive(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        // Returns true at the first process whose name matches exactly; a process with a suffixed
        // name does not match.
        for (int i = 0; i < processInfos.size(); i++) {
            if (processInfos.get(i).processName.equals(Constant.PACKAGE_NAME)) {
                Log.i("NotificationLaunch",
                        String.format("the %s is running, isAppAlive return true", Constant.PACKAGE_NAME));
                return true;
            }
        }
        Log.i("NotificationLaunch",
                String.format("the %s is not running, isAppAlive return false", Constant.PACKAGE_NAME));
        return false;
    }

    /*
       获取app的运行状态: 1 前台运行, 2 后台挂起, 3 未运行
     */
    public static int getAppStatus(Context context, String packageName){
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 30 tasks are read, with the first entry treated as the foreground task.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(30);

        // Returns 1 if the top task belongs to the package. Otherwise it returns 2 if any other
        // listed task belongs to it, and 3 if none does.
        if(!taskList.get(0).topActivity.getPackageName().equals(packageName)) {
            for (ActivityManager.RunningTaskInfo info : taskList) {
                if (info.topActivity.getPackageName().equals(packageName)) {
                    return 2;
                }
            }
            return 3;
        } else {
            return 1;
        }
    }

    public static void receivingNotification(Context context, Bundle bundle) {
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String title = bundle.getString(JPushInterface.EXTRA_TITLE);
        String extraContentType = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
        Intent mainIntent = new Intent(context, MainActivity.class);
        // The extra is stored under "extras", the same key name that AndroidModule's handler reads
        // from PUSH_WHAT messages.
        mainIntent.putExtra("extras", extra);
        // FLAG_CANCEL_CURRENT cancels any earlier pending intent with request code 0 for
        // MainActivity, so the notification carries the latest extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder nbuilder = new NotificationCompat.Builder(context);
        // The title is always the app name rather than the pushed title; the pushed message is
        // used as both the body and the ticker.
        nbuilder.setContentText(message).setContentTitle(Constant.APP_NAME).setSmallIcon(R.mipmap.logo).setDefaults(Notification.DEFAULT_SOUND).setAutoCancel(true).setTicker(message).setContentIntent(pendingIntent);
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed ID 1 means each new notification replaces the previous one instead of
        // stacking.
        mNotifyMgr.notify(1, nbuilder.build());
    }




}
