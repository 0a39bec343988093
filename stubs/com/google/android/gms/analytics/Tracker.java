// Stand-in for Google Analytics v4 (com.google.android.gms.analytics; nothing is sent): keeps each hit sent,
// with the screen name set at the time, in memory.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    public final List<Map<String, String>> sentHits = new ArrayList<>();
    private String screenName;

    Tracker() {
    }

    /**
     * Does nothing here; the library installs an uncaught-exception handler that sends crash hits.
     */
    public void enableExceptionReporting(boolean enable) {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(hit);
        if (screenName != null) sent.put("&cd", screenName);
        sentHits.add(sent);
    }
}
