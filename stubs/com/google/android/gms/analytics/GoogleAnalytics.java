// Stand-in for Google Analytics v4 (com.google.android.gms.analytics; its implementation is not served;
// nothing is sent): hands out trackers that keep their hits in memory.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public final List<Tracker> trackers = new ArrayList<>();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    /**
     * The config resource is ignored here; the library reads the tracker's settings from it.
     */
    public Tracker newTracker(int configResId) {
        Tracker tracker = new Tracker();
        trackers.add(tracker);
        return tracker;
    }
}
