// Stand-in for the Fyber SDK 8.x (com.fyber.requesters): asks for a rewarded video.
package com.fyber.requesters;

import com.fyber.ads.AdFormat;

public class RewardedVideoRequester extends Requester<RewardedVideoRequester> {
    private RewardedVideoRequester(RequestCallback callback) {
        super(callback);
    }

    public static RewardedVideoRequester create(RequestCallback callback) {
        return new RewardedVideoRequester(callback);
    }

    @Override
    public AdFormat getAdFormat() {
        return AdFormat.REWARDED_VIDEO;
    }
}
