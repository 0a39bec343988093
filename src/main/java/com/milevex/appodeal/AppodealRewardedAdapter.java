/*
 * Specializes the Appodeal adapter for rewarded video by registering SDK callbacks that forward to
 * the base notify methods. The rewardShowing flag is set on shown and cleared on closed. While a
 * video is on screen, it suppresses load and load-failure events. The reward amount and name are
 * ignored.
 */
package com.milevex.appodeal;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.milevex.ad_share.ex.AdException;

public class AppodealRewardedAdapter extends AppodealAdapterBase {

    // признак того, что видео сейчас показывается
    private boolean rewardShowing;

    public AppodealRewardedAdapter(String placement) {
        // тип рекламы Appodeal: rewarded video
        super(placement, Appodeal.REWARDED_VIDEO);

        Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
            @Override
            public void onRewardedVideoLoaded() {
                if (!rewardShowing)
                    notifyLoaded();
            }

            @Override
            public void onRewardedVideoFailedToLoad() {
                if (!rewardShowing)
                    notifyFailedToLoad(new AdException());
            }

            @Override
            public void onRewardedVideoShown() {
                // Set before notifying, so a load callback arriving during playback is ignored
                // until onRewardedVideoClosed clears the flag.
                rewardShowing = true;
                notifyShown();
            }

            @Override
            public void onRewardedVideoFinished(int amount, String name) {
                // награда здесь не обрабатывается
            }

            @Override
            public void onRewardedVideoClosed(boolean finished) {
                rewardShowing = false;
                notifyClosed();
            }
        });
    }

    public AppodealRewardedAdapter() {
        this(null);
    }
}
