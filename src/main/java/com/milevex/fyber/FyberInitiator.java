package com.milevex.fyber;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.milevex.ad_share.provider.AdInitiator;

import java.util.ArrayList;
import java.util.List;

/**
 * Класс (синглтон) для конвигурации SDK партнера (через инициализацию, например)
 * - `isInitialized` признак того, что SDK уже проинициализирован (доступен, начальная конфигурация запущена)
 */
public class FyberInitiator implements AdInitiator {


    /**
     * Static and shared by all adapters. Each constructor call overwrites the key and app id.
     */
    private static String apiKey;

    private static String appId;

    // сессия Fyber
    private static com.fyber.Fyber.Settings session;

    /**
     * Kept even before a session exists, so initializeSdk can apply it.
     */
    private static String userId;

    private List<AdInitListener> listeners = new ArrayList<>();

    public FyberInitiator(String appId, String apiKey) {
        if (apiKey == null)
            throw new NullPointerException("apiKey cant be null");

        FyberInitiator.apiKey = apiKey;
        FyberInitiator.appId = appId;
    }

    /**
     * В данном случае инициализируем наш SDK
     */
    @Override
    public void init(Context context, AdInitListener listener) {
        // Non-Activity contexts leave the SDK uninitialized and notify nobody. Adapters then start
        // it on first load.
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
        return false;
    }

    @Override
    public void addListener(AdInitListener listener) {
        if (listener != null)
            this.listeners.add(listener);
    }

    @Override
    public void removeListener(AdInitListener listener) {
        if (listener != null)
            this.listeners.remove(listener);
    }

    static String getApiKey() {
        return apiKey;
    }

    static String getAppId() {
        return appId;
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

        // A user id stored before this call is applied here. Later changes go through
        // setUserId.
        com.fyber.Fyber fsession = com.fyber.Fyber.with(getAppId(), activity)
                .withSecurityToken(getApiKey());
        if (userId != null)
            fsession.withUserId(userId);

        // Calling initializeSdk again builds a new session and replaces this one.
        session =
                fsession
                        .start()
                        .notifyUserOnCompletion(false)
                        .notifyUserOnReward(false);
    }

    static boolean isSdkInitialized() {
        // Initialized just means a session object exists. There is no pending state.
        return session != null;
    }

    static void setUserId(String userId) {
        FyberInitiator.userId = userId;
        // The session is updated only when the value differs. TextUtils.equals treats two nulls as
        // equal.
        if (session != null && !TextUtils.equals(session.getUserId(), userId))
            session.updateUserId(userId);
    }


}
