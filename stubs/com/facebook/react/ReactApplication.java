// Stand-in for React Native's ReactApplication (host: JS runtime and bridge).
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
