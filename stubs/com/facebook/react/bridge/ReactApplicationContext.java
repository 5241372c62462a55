// Stand-in for React Native's ReactApplicationContext (host: JS runtime and bridge): holds the
// packages' native modules, the current activity and the JS event emitter.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.ContextWrapper;

import com.facebook.react.ReactPackage;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.List;

public class ReactApplicationContext extends ContextWrapper {
    private final Activity mCurrentActivity;
    private final List<NativeModule> mModules = new ArrayList<NativeModule>();
    private final DeviceEventManagerModule.RCTDeviceEventEmitter mEmitter =
            new DeviceEventManagerModule.RCTDeviceEventEmitter();

    public ReactApplicationContext(Activity currentActivity, List<ReactPackage> packages) {
        super(currentActivity.getApplicationContext());
        mCurrentActivity = currentActivity;
        for (ReactPackage reactPackage : packages) {
            mModules.addAll(reactPackage.createNativeModules(this));
        }
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * Any class but RCTDeviceEventEmitter throws ClassCastException here; React Native returns a
     * proxy that forwards calls to that JS module.
     */
    public <T> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(mEmitter);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        for (NativeModule module : mModules) {
            if (moduleInterface.isInstance(module)) {
                return moduleInterface.cast(module);
            }
        }
        return null;
    }
}
