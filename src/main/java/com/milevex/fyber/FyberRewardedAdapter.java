/*
 * Requests Fyber rewarded video and always sends requests through the main looper. It adds a
 * returnedFromAd flag, which a matching activity result sets and the next received ad clears.
 * While the flag is set, isLoaded reports false.
 */
package com.milevex.fyber;

import android.content.Intent;

import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.Requester;
import com.fyber.requesters.RewardedVideoRequester;

/**
 * Адаптер rewarded-видео Fyber
 */
public class FyberRewardedAdapter extends FyberAdapterBase {

    private boolean returnedFromAd = false;

    public FyberRewardedAdapter(int requestCode, boolean mainThreadDelivery) {
        super(requestCode, mainThreadDelivery);
    }

    @Override
    protected Requester<? extends Requester> createRequest(RequestCallback callback) {
        return this.createRewardedRequest(callback);
    }

    protected RewardedVideoRequester createRewardedRequest(RequestCallback callback) {
        return RewardedVideoRequester.create(callback);
    }

    @Override
    protected boolean needsMainHandler() {
        return true;
    }

    @Override
    public void onAdReceived(Intent intent) {
        // Cleared before the base notifies listeners, so isLoaded is already true inside onLoaded.
        returnedFromAd = false;
        super.onAdReceived(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result for this adapter's request code marks the cached ad as used.
        if (requestCode == getRequestCode()) returnedFromAd = true;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isLoaded() {
        return super.isLoaded() && !returnedFromAd;
    }
}
