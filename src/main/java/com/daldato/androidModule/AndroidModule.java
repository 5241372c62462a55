/*
 * React Native native module that gives JavaScript the push registration ID, a flag for where the
 * bundle came from, a stored switch for push notifications, social sharing, WeChat Pay requests,
 * and microphone recording and audio playback. The constructor places a main-looper Handler into
 * MainActivity.handler, which turns push and pay messages into device events through the static
 * sendEvent overloads. Those overloads use the static reactContext, so they need at least one
 * module to have been constructed. One MediaRecorder and one MediaPlayer are kept for the module's
 * lifetime and reused across calls. startRecord must run before stopRecord, which reads the path
 * that startRecord stored.
 */
package com.daldato.androidModule;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.daldato.MainActivity;
import com.daldato.constant.Constant;
import com.daldato.utils.FileUtil;
import com.daldato.utils.SharedPrefsUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;

public class AndroidModule extends ReactContextBaseJavaModule {

    /**
     * Static so the static sendEvent overloads can reach the JS bridge; each construction
     * overwrites it, and it stays null until the first one.
     */
    private static ReactApplicationContext reactContext;
    private Context mContext;
    /**
     * Output path of the current recording; startRecord writes it and stopRecord reads it back to
     * encode the file.
     */
    private String FileName = "";
    /**
     * URL given to the last playAudio call that started playback, used to tell a repeat call from
     * a new track.
     */
    private String audioUrl = "";
    /**
     * Created once and reused; playAudio resets it before loading each new source.
     */
    private MediaPlayer mPlayer = new MediaPlayer();
    private MediaRecorder mRecorder = new MediaRecorder();

    public AndroidModule(final ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
        AndroidModule.reactContext = reactContext;
        // Dispatches on msg.what: PUSH_WHAT (22) emits "JPushMessageFromTeacher" with the "extras"
        // string, and WECHAT_PAY (15) emits "weChatPay" with a map holding "result"; any other
        // code is only logged.
        MainActivity.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Log.e("handleMessage ", msg.toString());
                if (msg.what == Constant.PUSH_WHAT) {
                    // The message bundle must carry an "extras" value, because toString is called
                    // on whatever get returns.
                    String extra = msg.getData().get("extras").toString();
                    sendEvent("JPushMessageFromTeacher", extra);
                } else if(msg.what == Constant.WECHAT_PAY){
                    WritableMap wm = Arguments.createMap();
                    String extra = msg.getData().get("result").toString();
                    wm.putString("result",extra);
                    sendEvent("weChatPay", wm);
                }
            }
        };
    }

    @Override
    public String getName() {
        // JavaScript looks this module up by this name.
        return "AndroidModule";
    }

    /**
     * 获取当前是否是热更新状态
     * @param callback callback(String status)
     */
    @ReactMethod
    public void jsbundleFrom(Callback callback) {
        // The answer depends only on the Constant.IS_CODE_PUSH flag: true gives "codePush" and
        // false gives "dev".
        if (Constant.IS_CODE_PUSH) {
            callback.invoke("codePush");
        } else {
            callback.invoke("dev");
        }
    }

    /**
     * 获取极光推送registerID
     * @param callback callback(String registerID)
     */
    @ReactMethod
    public void getRegistrationId(Callback callback) {
        String regId = JPushInterface.getRegistrationID(mContext);
        callback.invoke(regId);
    }

    /**
     * 发送原生事件到RN
     */
    public static void sendEvent(String eventName, String params) {
        System.out.println("eventName:" + eventName + ", params:" + params);
        // Emits through RCTDeviceEventEmitter, so JavaScript listeners subscribed to eventName
        // receive params; the handler in the constructor relies on this.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    public static void sendEvent(String eventName, WritableMap params) {
        System.out.println("eventName:" + eventName + ", params:" + params.toString());
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    /**
     * 启用或禁用通知
     */
    @ReactMethod
    public void switchNotification(Boolean isOpen) {

        // MyReceiver reads this flag before acting on any push broadcast, so false silences every
        // action it handles.
        SharedPrefsUtil.saveBoolean(mContext, Constant.RECEIVE_NOTIFICATION, isOpen);
    }

    /**
     * 测试
     */
    @ReactMethod
    public void test() {
        Log.i("React-Native-Test", "*****************");
    }

    /**
     * 分享到QQ
     */
    @ReactMethod
    public void shareToQQ(String title, String desc, String url, String imagurl, final Callback shareCallback) {
        //qq
        Log.d("SHARE_TO_QQ", "shareToQQ");
        share(SHARE_MEDIA.QQ, title, desc, url, imagurl, shareCallback);
    }


    /**
     * 检查app是否安装
     */
    @ReactMethod
    public void appsIsInstalled(Callback callback) {
        // The callback receives three booleans in a fixed order: QQ, WeChat, Weibo.
        final MainActivity mainActivity = (MainActivity) getCurrentActivity();
        UMShareAPI umeng = UMShareAPI.get(mainActivity);
        Boolean isQQInstall = umeng.isInstall(mainActivity, SHARE_MEDIA.QQ);
        Boolean isWeChatInstall = umeng.isInstall(mainActivity, SHARE_MEDIA.WEIXIN);
        Boolean isWeiBoInstall = umeng.isInstall(mainActivity, SHARE_MEDIA.SINA);
        callback.invoke(isQQInstall, isWeChatInstall, isWeiBoInstall);
    }


    /**
     * 分享到微信、朋友圈
     * @param isShareToTimeline 分享到朋友圈为true， 微信好友为false
     */
    @ReactMethod
    public void shareToWechat(Boolean isShareToTimeline, String title, String desc, String url, String imagurl, final Callback shareCallback) {
        // true shares to the Moments timeline (WEIXIN_CIRCLE) and false to a WeChat friend
        // (WEIXIN).
        if (isShareToTimeline) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE, title, desc, url, imagurl, shareCallback);
        } else {
            share(SHARE_MEDIA.WEIXIN, title, desc, url, imagurl, shareCallback);
        }
    }


    /**
     * 调起微信支付接口
     */
    @ReactMethod
    public void wxPay(String prepayId, String mchId, String nonceStr, String timeStamp, String sign) {
        // Builds the payment request from values the caller supplies; packageValue is the fixed
        // "Sign=WXPay". Nothing is returned here, and the handler's WECHAT_PAY branch is where a
        // pay result becomes the weChatPay event.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, Constant.WX_APPID);
        PayReq request = new PayReq();
        request.appId = Constant.WX_APPID;
        request.partnerId = mchId;
        request.prepayId = prepayId;
        request.packageValue = "Sign=WXPay";
        request.timeStamp = timeStamp;
        request.sign = sign;
        request.nonceStr = nonceStr;
        api.sendReq(request);
    }

    /**
     * 分享到微博
     */
    @ReactMethod
    public void shareToSina(String title, String desc, String url, String imagurl, final Callback shareCallback) {
        share(SHARE_MEDIA.SINA, title, desc, url, imagurl, shareCallback);
    }


    /**
     * 分享
     */
    private void share(final SHARE_MEDIA platform, final String title, final String desc, final String url, final String imageThumb, final Callback shareCallback) {
        // Each outcome calls shareCallback once, with true on success and false on error or
        // cancel, and also shows a toast.
        final MainActivity mainActivity = (MainActivity) getCurrentActivity();
        final UMImage image = new UMImage(mainActivity, imageThumb);//网络图片
        final UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                shareCallback.invoke(true);
                Toast.makeText(mainActivity, "分享成功!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                shareCallback.invoke(false);
                Toast.makeText(mainActivity, "分享失败!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                shareCallback.invoke(false);
                Toast.makeText(mainActivity, "分享取消!", Toast.LENGTH_SHORT).show();
            }
        };

        // The ShareAction is built and started on the UI thread.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The two branches set the same fields; they differ only in where setCallback sits
                // in the builder chain.
                if (platform == SHARE_MEDIA.SINA) {
                    new ShareAction(getCurrentActivity())
                            .setPlatform(platform)
                            .withText(desc)
                            .withMedia(image)
                            .withTitle(title)
                            .withTargetUrl(url)
                            .setCallback(umShareListener)
                            .share();
                } else {
                    new ShareAction(getCurrentActivity())
                            .setPlatform(platform)
                            .withText(desc)
                            .withMedia(image)
                            .setCallback(umShareListener)
                            .withTitle(title)
                            .withTargetUrl(url)
                            .share();
                }
            }
        });
    }

    /**
     * 开始录制
     */
    @ReactMethod
    public void startRecord() {
        try {
            // The path is fixed at the external storage root plus "/audioFile", so each recording
            // overwrites the last one.
            FileName = Environment.getExternalStorageDirectory().getCanonicalPath();
            FileName += "/audioFile";
            // reset returns the recorder to its initial state so it can be set up again after an
            // earlier recording. MediaRecorder needs the source set before the format, and the
            // format set before the encoder and prepare.
            mRecorder.reset();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);//从麦克风源进行录音
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);  //设置输出格式
            mRecorder.setOutputFile(FileName);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);   //设置编码格式
            mRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        mRecorder.start();
    }

    /**
     * 播放声音
     */
    @ReactMethod
    public void playAudio(String url, final Callback callback) {
        try {
            // Acts as a toggle. Calling playAudio("a") twice stops playback on the second call,
            // while calling it with "b" during "a" loads and plays "b".
            if (mPlayer.isPlaying() && audioUrl.equals(url)) {
                mPlayer.stop();
            } else {
                audioUrl = url;
                mPlayer.reset();
                mPlayer.setDataSource(url);
                // prepare is synchronous, so for a network URL it blocks the calling thread until
                // the source is ready.
                mPlayer.prepare();
                mPlayer.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.invoke(e.toString());
        }
        // The listener is replaced on every call, so only the most recent callback receives
        // "sucess" when playback reaches its end.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                callback.invoke("sucess");
            }
        });
    }

    /**
     * 停止录制
     */
    @ReactMethod
    public void stopRecord(Callback callback) {
        try {
            // stop throws if recording never started; the catch below passes that error to the
            // callback.
            mRecorder.stop();
            // On success the callback gets (null, path, Base64 content of the file); on any
            // failure it gets the error alone.
            callback.invoke(null, FileName, FileUtil.encodeBase64File(FileName));
        } catch (Exception e) {
            e.printStackTrace();
            callback.invoke(e.toString());
        }
    }

    /**
     * 停止播放
     */
    @ReactMethod
    public void stopPlaying() {
        // The isPlaying guard means calling stopPlaying while idle does nothing.
        if (mPlayer.isPlaying()) {
            mPlayer.stop();
        }
    }




}
