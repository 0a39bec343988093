// Stand-in for the Appodeal SDK 2.x (com.appodeal.ads, not served): the rewarded-video callbacks an app
// registers with Appodeal.setRewardedVideoCallbacks.
package com.appodeal.ads;

public interface RewardedVideoCallbacks {
    void onRewardedVideoLoaded();

    void onRewardedVideoFailedToLoad();

    void onRewardedVideoShown();

    void onRewardedVideoFinished(int amount, String name);

    void onRewardedVideoClosed(boolean finished);
}
