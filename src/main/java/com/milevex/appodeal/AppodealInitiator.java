/*
 * Stores the Appodeal api key and ad-type mask in static fields that AppodealAdapterBase reads, so
 * constructing any instance configures every adapter. init disables the location permission check
 * and two named networks. Only when the context is an Activity does it then initialize the SDK and
 * notify registered listeners, followed by the passed one. With any other context, nothing is
 * initialized and no listener is called.
 */
package com.milevex.appodeal;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.Appodeal;
import com.milevex.ad_share.provider.AdInitiator;

import java.util.ArrayList;
import java.util.List;

public class AppodealInitiator implements AdInitiator {

    private static String apiKey;

    private static int adTypes;

    private static boolean sdkInitialized;

    private List<AdInitListener> listeners = new ArrayList<>();

    public AppodealInitiator(String apiKey, int adTypes) {

        if (apiKey == null)
            throw new NullPointerException("apiKey cant be null");

        AppodealInitiator.apiKey  = apiKey;
        AppodealInitiator.adTypes = adTypes;
    }

    @Override
    public void init(Context context, AdInitListener listener) {

        Appodeal.disableLocationPermissionCheck();
        Appodeal.disableNetwork(context, "cheetah");
        Appodeal.disableNetwork(context, "tapjoy");

        // запуск инициализации SDK
        if (Activity.class.isInstance(context)) {
            initializeSdk((Activity) context);

            for (AdInitListener l : new ArrayList<>(this.listeners))
                l.onInitialized(this);

            if (listener != null)
                listener.onInitialized(this);
        }
    }

    @Override
    public boolean isInitialized() {
        return isSdkInitialized();
    }

    @Override
    public boolean isPending() {
        // No pending state is tracked: init reports completion as soon as initializeSdk returns.
        return false;
    }

    @Override
    public void addListener(AdInitListener listener) {
        if (listener != null)
            listeners.add(listener);
    }

    @Override
    public void removeListener(AdInitListener listener) {
        if (listener != null)
            listeners.remove(listener);
    }

    static String getApiKey() {
        return apiKey;
    }

    /**
     * Initializes the SDK
     *
     * @param activity Running activity
     */
    static void initializeSdk(Activity activity) {

        if (getApiKey() == null) {
            throw new IllegalStateException("Firstly call initialize with apiKey");
        }

        Appodeal.initialize(activity, getApiKey(), adTypes);
        // When bit 0x200 of the mask is set, cache is also called with 512 and 10 right after
        // initialize.
        if ((AppodealInitiator.adTypes & 0x200) > 0)
            Appodeal.cache(activity, 512, 10);

        // This flag is what isInitialized reports and what AppodealAdapterBase.load checks before
        // initializing again.
        sdkInitialized = true;
    }

    static boolean isSdkInitialized() {
        return sdkInitialized;
    }
}
