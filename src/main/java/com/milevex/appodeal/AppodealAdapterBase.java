/*
 * Bridges the AdAdapter interface to the static Appodeal SDK for one ad type and an optional
 * placement. load needs AppodealInitiator to have been constructed with an api key and initializes
 * the SDK on first use. It then remembers the activity and, 100 ms later, tells listeners the ad
 * is loaded if Appodeal reports it ready. show uses the remembered activity, falling back to the
 * argument, and then forgets it. Subclasses report SDK callbacks through the notify methods, which
 * iterate a copy of the listener list.
 */
package com.milevex.appodeal;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.appodeal.ads.Appodeal;
import com.milevex.ad_share.adapter.AdAdapter;
import com.milevex.ad_share.adapter.AdListener;
import com.milevex.ad_share.ex.AdException;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * This is "simple" Appodeal ad adapter
 */

abstract class AppodealAdapterBase implements AdAdapter {

    /**
     * Set by load and cleared by show and notifyFailedToLoad; isLoaded and isLoading treat a
     * non-null value as proof that a load was started.
     */
    private Activity currentActivity;

    private String placement;

    private List<AdListener> listeners = new ArrayList<>();

    private int adType;

    private String userId;

    AppodealAdapterBase(String placement, int adType) {
        this.placement = placement;
        this.adType = adType;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void load(Activity activity) {

        // Checked before anything else, so a missing key throws IllegalStateException without
        // touching the remembered activity.
        if (AppodealInitiator.getApiKey() == null) {
            throw new IllegalStateException("Firstly call AppodealInitiator.initialize with apiKey");
        }

        currentActivity = activity;

        if (!AppodealInitiator.isSdkInitialized()) {
            AppodealInitiator.initializeSdk(activity);
        }

        if (userId != null)
            Appodeal.getUserSettings(activity).setUserId(userId);

        // уведомление о загрузке отправляется с небольшой задержкой
        new Handler(Looper.getMainLooper()).postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // This runs on the main thread 100 ms after load and notifies only
                        // when Appodeal.isLoaded says an ad is ready, so it is fit for
                        // showing.
                        if (!isLoaded()) return;
                        notifyLoaded();
                    }
                },
                100
        );
    }

    @Override
    public void load(Fragment fragment) {
        this.load(fragment.getActivity());
    }

    @Override
    public boolean isLoaded() {
        return this.currentActivity != null && Appodeal.isLoaded(this.adType);
    }

    @Override
    public void show(Activity activity) {

        Activity currentActivity = this.currentActivity != null ? this.currentActivity : activity;

        if (currentActivity == null) {
            this.notifyFailedToShow(new AdException("Activity is null"));
            return;
        }

        if (userId != null)
            Appodeal.getUserSettings(currentActivity).setUserId(userId);

        if (this.placement != null)
            Appodeal.show(currentActivity, this.adType, this.placement);
        else
            Appodeal.show(currentActivity, this.adType);
        // Cleared after showing, so isLoaded and isLoading report false until load is called
        // again.
        this.currentActivity = null;

    }

    @Override
    public void show(Fragment fragment) {
        this.show(fragment.getActivity());
    }

    @Override
    public void addListener(AdListener listener) {
        // Null and duplicate listeners are ignored, so each listener gets each event at most once.
        if (!this.listeners.contains(listener) && listener != null)
            this.listeners.add(listener);
    }

    @Override
    public void removeListener(AdListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public boolean isLoading() {
        return this.currentActivity != null && !Appodeal.isLoaded(this.adType);
    }

    protected void notifyLoaded() {
        // Iterating a copy lets a listener add or remove listeners from inside its callback
        // without a ConcurrentModificationException.
        for (AdListener listener : new ArrayList<>(this.listeners)) {
            listener.onLoaded();
        }
    }

    protected void notifyFailedToLoad(AdException e) {
        // A failed load forgets the activity, so isLoading drops back to false.
        this.currentActivity = null;
        for (AdListener listener : new ArrayList<>(this.listeners)) {
            listener.onFailedToLoad(e);
        }
    }

    protected void notifyShown() {
        for (AdListener listener : new ArrayList<>(this.listeners)) {
            listener.onShown();
        }
    }

    protected void notifyFailedToShow(AdException e) {
        for (AdListener listener : new ArrayList<>(this.listeners)) {
            listener.onFailedToShow(e);
        }
    }

    protected void notifyClosed() {
        for (AdListener listener : new ArrayList<>(this.listeners)) {
            listener.onClosed();
        }
    }
}
