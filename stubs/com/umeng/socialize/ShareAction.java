// Stand-in for the Umeng share SDK's ShareAction: hands the content to the platform's app as
// ACTION_SEND (title, text with the URL, image URL) and reports onResult, or onError when the app is missing.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private String mText;
    private String mTitle;
    private String mTargetUrl;
    private UMImage mImage;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        mTitle = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Shares as a plain ACTION_SEND intent and calls onResult as soon as it starts, never
     * onCancel; Umeng shares through each platform's own SDK and reports once the app answers.
     */
    public void share() {
        if (!UMShareAPI.get(mActivity).isInstall(mActivity, mPlatform)) {
            mListener.onError(mPlatform, new IllegalStateException(mPlatform.appPackage + " is not installed"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(mPlatform.appPackage).setType("text/plain")
                .putExtra(Intent.EXTRA_TITLE, mTitle)
                .putExtra(Intent.EXTRA_TEXT, mText + " " + mTargetUrl)
                .putExtra(Intent.EXTRA_STREAM, Uri.parse(mImage.url));
        mActivity.startActivity(intent);
        mListener.onResult(mPlatform);
    }
}
