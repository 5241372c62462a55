// Stand-in for React Native's ReactActivity (host: JS runtime and bridge): builds the bridge context
// from the Application's ReactNativeHost packages, with this activity as current activity.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.bridge.ReactApplicationContext;

public abstract class ReactActivity extends Activity {
    private ReactApplicationContext mReactContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReactContext = new ReactApplicationContext(this,
                ((ReactApplication) getApplication()).getReactNativeHost().getPackages());
    }

    public ReactApplicationContext getReactContext() {
        return mReactContext;
    }
}
