/*
 * Robolectric tests of the native side as JS sees it: each test builds MainActivity, takes
 * AndroidModule from its React context and checks callback arguments collected in calls, emitted
 * events, started intents, toasts, logs and posted notifications. Helpers set the device state the
 * code reads: the running-task list for the foreground check, installed packages for sharing, and
 * a clip length so playback can finish. Pushes arrive as the broadcasts the JPush SDK would send.
 */
package com.daldato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.daldato.androidModule.AndroidModule;
import com.daldato.constant.Constant;
import com.daldato.jpush.SystemUtils;
import com.daldato.wxapi.WXPayEntryActivity;
import com.facebook.react.bridge.Callback;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String URL = "http://example.com/a";
    private static final String AUDIO = URL + ".mp3";
    /**
     * A package other than the app's; as the top task it puts the app in the background.
     */
    private static final String LAUNCHER = "com.android.launcher";

    private final List<String> calls = new ArrayList<String>();
    /**
     * Records each invocation as Arrays.toString of its arguments: invoke(true) adds "[true]", so
     * calls.toString() reads "[[true]]".
     */
    private final Callback callback = new Callback() {
        @Override
        public void invoke(Object... args) {
            calls.add(Arrays.toString(args));
        }
    };
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private Application app;
    private AndroidModule module;

    @Before
    public void startApp() {
        // setup() takes the activity through create, start and resume, so the React context and
        // module exist before each test.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        module = main.getReactContext().getNativeModule(AndroidModule.class);
        app = main.getApplication();
        // Declares AUDIO a 1000 ms clip with no preparation delay, so a 2 s idle lets playback
        // finish.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Idles the main looper first so messages queued on MainActivity.handler are handled, then
     * reads that activity's emitter.
     */
    private static List<String> events(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).events;
    }

    // The top task first, as ActivityManager lists them.
    private void tasks(String... packages) {
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<ActivityManager.RunningTaskInfo>();
        for (String name : packages) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = new ComponentName(name, name + ".Main");
            tasks.add(task);
        }
        // setTasks replaces the whole list, so each call fixes the task order anew.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    /**
     * Sends the broadcast JPush would send, with the app's package as category, "作业" as text and
     * {"id":7} as extras, idles so receivers run, and returns every notification posted so far.
     */
    private List<Notification> push(String action) {
        app.sendBroadcast(new Intent(action).addCategory(Constant.PACKAGE_NAME)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "作业").putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":7}")
                .putExtra(JPushInterface.EXTRA_CONTENT_TYPE, "text"));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private void install(String... packages) {
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    private void idleFor2s() {
        // Moves the main looper's clock 2 s ahead, past the 1000 ms clip, running whatever falls
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void startBuildsModuleThroughPackage() {
        assertTrue(app instanceof MainApplication);
        assertTrue(MainActivity.handler != null);
    }

    @Test
    public void jsbundleFromFollowsCodePushFlag() {
        module.jsbundleFrom(callback);
        Constant.IS_CODE_PUSH = false;
        module.jsbundleFrom(callback);
        // IS_CODE_PUSH is static, so it is set back to keep later tests on the default true.
        Constant.IS_CODE_PUSH = true;
        assertEquals("[[codePush], [dev]]", calls.toString());
    }

    @Test
    public void registrationIdComesFromInit() {
        module.getRegistrationId(callback);
        // \w+ needs at least one character, so this checks that init gave an ID before JS asked
        // for it.
        assertTrue(calls.get(0).matches("\\[\\w+]"));
    }

    @Test
    public void testMethodLogs() {
        module.test();
        assertEquals(1, ShadowLog.getLogsForTag("React-Native-Test").size());
    }

    @Test
    public void pushInBackgroundShowsNotification() {
        module.switchNotification(true);
        // The switch is on and the launcher is on top, so the app is in the background and the
        // message is posted.
        tasks(LAUNCHER, Constant.PACKAGE_NAME);
        Notification notification = push(JPushInterface.ACTION_MESSAGE_RECEIVED).get(0);
        assertEquals("作业", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.logo, notification.getSmallIcon().getResId());
    }

    @Test
    public void pushIgnoredWhenSwitchedOffOrInForeground() {
        // Three blocked cases in turn: switch never set, switched on then off, and on with the app
        // as the top task.
        tasks(LAUNCHER);
        assertTrue(push(JPushInterface.ACTION_MESSAGE_RECEIVED).isEmpty());
        module.switchNotification(true);
        module.switchNotification(false);
        assertTrue(push(JPushInterface.ACTION_MESSAGE_RECEIVED).isEmpty());
        module.switchNotification(true);
        tasks(Constant.PACKAGE_NAME);
        assertTrue(push(JPushInterface.ACTION_MESSAGE_RECEIVED).isEmpty());
    }

    @Test
    public void tappedPushNotificationReachesJs() {
        module.switchNotification(true);
        tasks(LAUNCHER);
        // The PendingIntent is read back as the intent a tap would start.
        Intent tap = shadowOf(push(JPushInterface.ACTION_MESSAGE_RECEIVED).get(0).contentIntent).getSavedIntent();
        // Building MainActivity from the tap forwards its extras through the handler, emitted as
        // JPushMessageFromTeacher with the raw JSON.
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        assertEquals("[JPushMessageFromTeacher: {\"id\":7}]", events(opened).toString());
        // a tap while MainActivity runs
        controller.newIntent(tap);
        // MainActivity.handler is one static field, last set for opened's module, so the first
        // activity's onNewIntent also lands in opened's event list.
        assertEquals(2, events(opened).size());
    }

    @Test
    public void notificationBroadcastsAreLogged() {
        module.switchNotification(true);
        tasks(Constant.PACKAGE_NAME);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED);
        assertEquals("收到了通知", ShadowLog.getLogsForTag("通知 ").get(0).msg);
        assertEquals(1, ShadowLog.getLogsForTag("用户点击打开了通知 ").size());
    }

    @Test
    public void appStatusFollowsRunningTasksAndProcesses() {
        // Codes as asserted: 1 with the app as top task, 2 with the app behind another task, 3
        // when the app has no task.
        tasks(Constant.PACKAGE_NAME);
        assertEquals(1, SystemUtils.getAppStatus(app, Constant.PACKAGE_NAME));
        tasks(LAUNCHER, Constant.PACKAGE_NAME);
        assertEquals(2, SystemUtils.getAppStatus(app, Constant.PACKAGE_NAME));
        tasks(LAUNCHER);
        assertEquals(3, SystemUtils.getAppStatus(app, Constant.PACKAGE_NAME));
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = Constant.PACKAGE_NAME;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));
        assertTrue(SystemUtils.isAppAlive(app));
        // The same object is already in the list, so renaming its process flips the result without
        // another setProcesses.
        process.processName = LAUNCHER;
        assertTrue(!SystemUtils.isAppAlive(app));
    }

    @Test
    public void shareHandsLinkToEachApp() {
        // All three share apps are installed, so every share starts an intent and reports true.
        install("com.tencent.mobileqq", "com.tencent.mm", "com.sina.weibo");
        module.shareToQQ("标题", "内容", URL, URL + ".png", callback);
        module.shareToWechat(false, "标题", "内容", URL, URL + ".png", callback);
        module.shareToWechat(true, "标题", "内容", URL, URL + ".png", callback);
        module.shareToSina("标题", "内容", URL, URL + ".png", callback);
        // the latest first
        for (String target : Arrays.asList("com.sina.weibo", "com.tencent.mm", "com.tencent.mm", "com.tencent.mobileqq")) {
            Intent sent = shadowOf(app).getNextStartedActivity();
            assertEquals(target, sent.getPackage());
            assertEquals("内容 " + URL, sent.getStringExtra(Intent.EXTRA_TEXT));
        }
        assertEquals("[[true], [true], [true], [true]]", calls.toString());
        assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareToMissingAppCallsBackFalse() {
        // Nothing is installed here, so the install check fails before any intent starts.
        module.shareToQQ("标题", "内容", URL, URL + ".png", callback);
        assertEquals("[[false]]", calls.toString());
        assertEquals("分享失败!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appsIsInstalledAsksForEachApp() {
        install("com.tencent.mm");
        module.appsIsInstalled(callback);
        // One array of three answers; with only WeChat installed, the second one is true.
        assertEquals("[[false, true, false]]", calls.toString());
    }

    @Test
    public void wxPayResultReachesJs() {
        // The WeChat API answers at once, starting WXPayEntryActivity with errCode -2.
        module.wxPay("wx201", "1900000109", "nonce", "1514520000", "sign");
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(),
                app.getPackageManager().resolveActivity(answer, 0).activityInfo.targetActivity);
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get().isFinishing());
        // errCode -2 reaches JS as the string "-2" under result.
        assertEquals("[weChatPay: {result=-2}]", events(main).toString());
    }

    @Test
    public void stopRecordSendsFileInBase64() throws Exception {
        module.startRecord();
        // startRecord aims at audioFile in external storage; "abc" is written there, so stopRecord
        // answers no error, the canonical path and "YWJj", its Base64.
        File recording = new File(Environment.getExternalStorageDirectory(), "audioFile");
        FileOutputStream out = new FileOutputStream(recording);
        out.write("abc".getBytes());
        out.close();
        module.stopRecord(callback);
        assertEquals("[[null, " + recording.getCanonicalPath() + ", YWJj]]", calls.toString());
    }

    @Test
    public void missingRecordingCallsBackError() {
        module.startRecord();
        // With nothing written, stopRecord passes the FileNotFoundException as the first callback
        // argument.
        module.stopRecord(callback);
        assertTrue(calls.toString().startsWith("[[java.io.FileNotFoundException"));
    }

    @Test
    public void playAudioCallsBackOnCompletion() {
        module.playAudio(AUDIO, callback);
        // The 1000 ms clip ends within the 2 s idle, so the completion callback fires once.
        idleFor2s();
        assertEquals("[[sucess]]", calls.toString());
    }

    @Test
    public void sameUrlOrStopPlayingStopsPlayback() {
        module.playAudio(AUDIO, callback);
        // A second play of the URL that is playing stops it, and stopPlaying stops the third, so
        // neither idle sees a completion.
        module.playAudio(AUDIO, callback);
        idleFor2s();
        module.playAudio(AUDIO, callback);
        module.stopPlaying();
        idleFor2s();
        assertTrue(calls.isEmpty());
    }

    @Test
    public void weiboOpensShareCallbackActivity() {
        Intent intent = new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY").setPackage(Constant.PACKAGE_NAME);
        // The Weibo SDK request action, limited to the app's package, resolves to WBShareActivity,
        // which stays open after setup.
        assertEquals(WBShareActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        assertTrue(!Robolectric.buildActivity(WBShareActivity.class, intent).setup().get().isFinishing());
    }
}
