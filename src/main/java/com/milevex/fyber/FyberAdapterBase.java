/*
 * Loads Fyber ads as launch Intents and shows them with startActivityForResult under a fixed
 * request code. load initializes the SDK through FyberInitiator if needed, and requestAd then
 * sends a request tagged with the user id, either directly or posted to the main looper. The
 * callback stores the Intent, stamps the load time and schedules an expiry check. An Intent counts
 * as usable for 300 seconds; when the timer fires and listeners remain, the ad is requested again.
 * A matching onActivityResult discards the Intent, so each ad is shown once.
 */
package com.milevex.fyber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.milevex.ad_share.adapter.ActivityAdAdapter;
import com.milevex.ad_share.adapter.AdListener;
import com.milevex.ad_share.ex.AdException;
import com.milevex.ad_share.ex.ContentUnavailableAdException;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.Requester;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Базовый адаптер рекламы Fyber
 */
abstract class FyberAdapterBase implements ActivityAdAdapter {

    /**
     * The Intent from Fyber; null means nothing to show. It is cleared after a result for the
     * request code, after a user id change and on any load failure.
     */
    private Intent adIntent;

    private int requestCode;

    private List<AdListener> listeners = new ArrayList<>();

    private String userId;

    /**
     * Created on the constructing thread's looper and used only for the expiry timer, so expiry
     * runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * 300 * 1000 = 300000 ms, so an ad loaded at time t stops counting as loaded at t + 300000.
     */
    private static long cacheDurationMs = 300 * 1000;

    // время получения инвентори
    private Long loadedAt;

    /**
     * Set true by requestAd and false by every response path; while it is true, isLoaded is false
     * even if an older Intent is held.
     */
    private boolean loading;

    private boolean mainThreadDelivery;

    /**
     * Created only when mainThreadDelivery or needsMainHandler is true, and those are the only
     * cases that post to it.
     */
    private Handler mainHandler;

    /**
     * Set by load; isLoaded, sendFyberRequest and onExpired dereference it, so load has to come
     * first.
     */
    private WeakReference<Context> contextRef;

    FyberAdapterBase(int requestCode, boolean mainThreadDelivery) {
        this.requestCode = requestCode;
        this.mainThreadDelivery = mainThreadDelivery;
        if (this.mainThreadDelivery || this.needsMainHandler())
            this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void load(Activity activity) {
        this.contextRef = new WeakReference<Context>(activity.getApplicationContext());
        this.initSdkAndLoad(activity);
    }

    @Override
    public void load(Fragment fragment) {
        this.load(fragment.getActivity());
    }

    private void initSdkAndLoad(Activity activity) {

        // A missing api key throws before the SDK or a request is touched, but only after load has
        // already stored the context.
        if (FyberInitiator.getApiKey() == null) {
            throw new IllegalStateException("Firstly call FyberInitiator.initialize with apiKey");
        }

        if (!FyberInitiator.isSdkInitialized()) {
            FyberInitiator.initializeSdk(activity);
        }

        this.requestAd();
    }

    private void requestAd() {

        // ставим признак старта загрузки
        setLoading(true);

        // Without a user id no request is made: loading is reset and listeners receive
        // onFailedToLoad with a message.
        if (getUserId() == null) {
            setLoading(false);
            notifyFailedToLoad(new AdException("userId isn't set"));
        } else {
            // Subclasses that need it get the request posted to the main looper, so it runs later
            // and loading stays true in the meantime.
            if (this.needsMainHandler()) {
                this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendFyberRequest();
                    }
                });
            } else {
                this.sendFyberRequest();
            }
        }
    }

    private void sendFyberRequest() {
        // The user id is sent as the pub0 parameter of the request.
        this.createRequest(fyberCallback)
                .addParameter("pub0", getUserId())
                .request(this.contextRef.get());
    }

    protected abstract Requester<? extends Requester> createRequest(RequestCallback callback);

    @Override
    public boolean isLoaded() {
        // Example: loadedAt 1000 gives expiresAt 301000, so isLoaded is true at 300999 and false
        // from 301000 on. With no load yet, expiresAt is null and the age test passes, but
        // adIntent is then still null.
        Long expiresAt = this.loadedAt == null ? null : (this.loadedAt + cacheDurationMs);
        return this.adIntent != null
                && this.contextRef.get() != null
                && !this.loading
                && (expiresAt == null || expiresAt > System.currentTimeMillis());
    }

    @Override
    public void show(Activity activity) {
        if (!this.isLoaded()) {
            notifyFailedToShow(new AdException("AD isn't initialized"));
        } else {
            // Listeners hear onShown before the activity is started, so onShown comes before the
            // launch rather than confirming it.
            notifyShown();
            activity.startActivityForResult(this.adIntent, this.requestCode);
        }
    }

    @Override
    public void show(Fragment fragment) {
        if (!this.isLoaded()) {
            notifyFailedToShow(new AdException("AD isn't initialized"));
        } else {
            notifyShown();
            fragment.startActivityForResult(this.adIntent, this.requestCode);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Results for other request codes leave the Intent and listeners untouched, so an activity
        // can forward every result to several adapters.
        if (requestCode == this.requestCode) {
            // Один раз показали - грузим обязательно новый
            adIntent = null;
            this.notifyClosed();
        }
    }

    @Override
    public boolean isLoading() {
        return this.isRequesting();
    }

    @Override
    public void setUserId(String userId) {
        FyberInitiator.setUserId(userId);
        // TextUtils.equals treats two nulls as equal, so re-setting the same id keeps the cached
        // ad. The user id is pushed to the initiator on every call.
        if (!TextUtils.equals(this.userId, userId)) {
            // если была загрузка, то теперь она не актуальна
            this.adIntent = null;
        }
        this.userId = userId;
    }

    @Override
    public void addListener(AdListener listener) {
        if (!this.listeners.contains(listener) && listener != null)
            this.listeners.add(listener);
    }

    @Override
    public void removeListener(AdListener listener) {
        this.listeners.remove(listener);
        // When the last listener leaves, the expiry timer is cancelled so no reload is triggered
        // without listeners.
        if (this.listeners.size() == 0)
            this.cancelExpiry();
    }

    @Override
    public int getRequestCode() {
        return this.requestCode;
    }

    /**
     * обработчик ответа Fyber на запрос рекламы
     */
    private RequestCallback fyberCallback = new RequestCallback() {
        @Override
        public void onAdAvailable(Intent intent) {
            onAdReceived(intent);
        }

        @Override
        public void onAdNotAvailable(com.fyber.ads.AdFormat adFormat) {
            // Both failure paths clear the Intent and the loading flag before notifying, so
            // isLoaded is false inside listeners' onFailedToLoad.
            adIntent = null;
            loading = false;
            notifyFailedToLoad(new ContentUnavailableAdException());
        }

        @Override
        public void onRequestError(RequestError e) {
            adIntent = null;
            loading = false;
            notifyFailedToLoad(new AdException(e.getDescription()));
        }
    };

    /**
     * Вызывается при получении рекламы
     */
    protected void onAdReceived(Intent intent) {
        // Fields are updated before notifyLoaded, so listeners calling isLoaded from onLoaded see
        // true.
        this.adIntent = intent;
        this.loading = false;
        this.loadedAt = System.currentTimeMillis(); // вот время - отсчет старта
        this.scheduleExpiry();
        this.notifyLoaded();
    }

    protected boolean needsMainHandler() {
        return false;
    }

    private Runnable expireRunnable = new Runnable() {
        @Override
        public void run() {
            FyberAdapterBase.this.onExpired();
        }
    };

    private void scheduleExpiry() {
        // Any pending timer is removed first, so only the newest load's expiry runs.
        this.cancelExpiry();
        // Fires 10 ms after the cache window, so at 300010 ms after loading isLoaded has already
        // turned false and onExpired can reload.
        this.handler.postDelayed(expireRunnable, cacheDurationMs + 10);
    }

    private void cancelExpiry() {
        this.handler.removeCallbacks(expireRunnable);
    }

    /**
     * Повторная загрузка по истечении срока кеша
     */
    private void onExpired() {
        // Reloads only when a context and user id remain, the ad is stale or gone, no request is
        // running, and at least one listener is registered.
        if (this.contextRef.get() != null && getUserId() != null && !this.isLoaded() && !this.isLoading() && this.listeners.size() > 0)
            this.requestAd();
    }

    protected void setLoading(boolean loading) {
        this.loading = loading;
    }

    protected boolean isRequesting() {
        return this.loading;
    }

    protected String getUserId() {
        return this.userId;
    }

    /**
     * notify.. зависят от назначеного режима по доставке
     */

    protected void notifyLoaded() {
        // With main-thread delivery, the listener snapshot is taken when the posted task runs, not
        // when notify is called, so listeners removed in between are skipped.
        if (this.mainThreadDelivery) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AdListener listener : new ArrayList<>(listeners)) {
                        if (listener != null)
                            listener.onLoaded();
                    }
                }
            });
        } else {
            for (AdListener listener : new ArrayList<>(this.listeners)) {
                if (listener != null)
                    listener.onLoaded();
            }
        }
    }

    protected void notifyFailedToLoad(final AdException exception) {
        if (this.mainThreadDelivery) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AdListener listener : new ArrayList<>(listeners)) {
                        if (listener != null)
                            listener.onFailedToLoad(exception);
                    }
                }
            });
        } else {
            for (AdListener listener : new ArrayList<>(this.listeners)) {
                if (listener != null)
                    listener.onFailedToLoad(exception);
            }
        }
    }

    protected void notifyShown() {
        if (this.mainThreadDelivery) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AdListener listener : new ArrayList<>(listeners)) {
                        if (listener != null)
                            listener.onShown();
                    }
                }
            });
        } else {
            for (AdListener listener : new ArrayList<>(this.listeners)) {
                if (listener != null)
                    listener.onShown();
            }
        }
    }

    protected void notifyFailedToShow(final AdException exception) {
        if (this.mainThreadDelivery) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AdListener listener : new ArrayList<>(listeners)) {
                        if (listener != null)
                            listener.onFailedToShow(exception);
                    }
                }
            });
        } else {
            for (AdListener listener : new ArrayList<>(this.listeners)) {
                if (listener != null)
                    listener.onFailedToShow(exception);
            }
        }
    }

    protected void notifyClosed() {
        if (this.mainThreadDelivery) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AdListener listener : new ArrayList<>(listeners)) {
                        if (listener != null)
                            listener.onClosed();
                    }
                }
            });
        } else {
            for (AdListener listener : new ArrayList<>(this.listeners)) {
                if (listener != null)
                    listener.onClosed();
            }
        }
    }
}
