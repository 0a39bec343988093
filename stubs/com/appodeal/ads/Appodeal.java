// Stand-in for the Appodeal SDK 2.x (com.appodeal.ads, not served; no real ads): initialising caches the
// asked ad types, which then report ready; showing a rewarded video calls back shown, finished and closed, and
// caches the next one (its reward reaches the game's server, not the app). Shown placements are recorded in memory.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Appodeal {
    public static final int REWARDED_VIDEO = 128;
    public static final List<String> shown = new ArrayList<>();
    private static final Set<Integer> loaded = new HashSet<>();
    private static final UserSettings userSettings = new UserSettings();
    private static RewardedVideoCallbacks rewardedCallbacks;

    /**
     * The app key is ignored and only rewarded video is cached; Appodeal's SDK uses the key to
     * start its ad networks.
     */
    public static void initialize(Activity activity, String appKey, int adTypes) {
        if ((adTypes & REWARDED_VIDEO) != 0) cache(activity, REWARDED_VIDEO, 1);
    }

    public static void cache(Activity activity, int adTypes, int count) {
        for (int type = 1; type != 0 && type <= adTypes; type <<= 1) {
            if ((adTypes & type) != 0 && loaded.add(type) && type == REWARDED_VIDEO) {
                post(() -> { if (rewardedCallbacks != null) rewardedCallbacks.onRewardedVideoLoaded(); });
            }
        }
    }

    public static boolean isLoaded(int adType) {
        return loaded.contains(adType);
    }

    public static boolean show(Activity activity, int adType) {
        return show(activity, adType, "default");
    }

    public static boolean show(Activity activity, int adType, String placement) {
        if (!loaded.remove(adType)) return false;
        shown.add(placement);
        if (adType == REWARDED_VIDEO) {
            post(() -> {
                RewardedVideoCallbacks callbacks = rewardedCallbacks;
                if (callbacks == null) return;
                callbacks.onRewardedVideoShown();
                callbacks.onRewardedVideoFinished(1, "coins");
                callbacks.onRewardedVideoClosed(true);
                cache(activity, REWARDED_VIDEO, 1);
            });
        }
        return true;
    }

    private static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedCallbacks = callbacks;
    }

    public static UserSettings getUserSettings(Context context) {
        return userSettings;
    }

    /**
     * Empty here; in Appodeal's SDK this call turns off its location permission check.
     */
    public static void disableLocationPermissionCheck() {
    }

    /**
     * Empty here; in Appodeal's SDK this call turns off the named network.
     */
    public static void disableNetwork(Context context, String network) {
    }
}
