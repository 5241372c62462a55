// Stand-in for React Native's NativeModule (host: JS runtime and bridge).
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
