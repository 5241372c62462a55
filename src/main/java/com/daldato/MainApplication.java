/*
 * Starts the app: the ReactNativeHost lists the packages whose native modules the bridge exposes
 * to JS, and onCreate starts JPush.
 */
package com.daldato;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.daldato.androidModule.AndroidModulePackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(new AndroidModulePackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity of the app is created, so JPush is started
        // before MainActivity.
        JPushInterface.init(this);
    }
}
