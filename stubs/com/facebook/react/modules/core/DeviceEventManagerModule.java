// Stand-in for React Native's DeviceEventManagerModule (host: JS runtime and bridge): events emitted
// to JS are printed and kept, as "eventName: data", for whoever plays the JS side.
package com.facebook.react.modules.core;

import java.util.ArrayList;
import java.util.List;

public class DeviceEventManagerModule {
    public static class RCTDeviceEventEmitter {
        public final List<String> events = new ArrayList<String>();

        public void emit(String eventName, Object data) {
            String event = eventName + ": " + data;
            System.out.println(event);
            events.add(event);
        }
    }
}
