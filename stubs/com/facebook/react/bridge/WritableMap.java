// Stand-in for React Native's WritableMap (host: JS runtime and bridge): a map sent to JS.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;

public class WritableMap extends LinkedHashMap<String, Object> {
    public void putString(String key, String value) {
        put(key, value);
    }
}
