// Stand-in for React Native's Arguments (host: JS runtime and bridge).
package com.facebook.react.bridge;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableMap();
    }
}
