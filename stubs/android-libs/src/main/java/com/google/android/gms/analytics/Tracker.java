// Stand-in for Google Analytics for Android (com.google.android.gms.analytics): keeps its fields and
// the last hits sent (each merged with the fields), in memory.
package com.google.android.gms.analytics;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private static final int KEPT_HITS = 100;

    private final Map<String, String> fields = new HashMap<>();
    private final Deque<Map<String, String>> sentHits = new ArrayDeque<>();

    Tracker() {
    }

    public synchronized void set(String key, String value) {
        if (value == null) {
            fields.remove(key);
        } else {
            fields.put(key, value);
        }
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        set("&ate", enabled ? "1" : "0");
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        if (params != null) hit.putAll(params);
        if (sentHits.size() == KEPT_HITS) sentHits.removeFirst();
        sentHits.addLast(hit);
    }
}
