// Stand-in for the Fyber SDK 8.x (com.fyber.requesters; no real ads): a request answers on the main thread
// with an intent for the ad screen, which carries the ad format, the started SDK's app and user ids and the
// request's parameters as extras; the app starts it for a result.
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;

import java.util.HashMap;

public abstract class Requester<R extends Requester<R>> {
    public static final String ACTION_SHOW_AD = "com.fyber.action.SHOW_AD";

    private final RequestCallback callback;
    public final HashMap<String, String> parameters = new HashMap<>();

    Requester(RequestCallback callback) {
        this.callback = callback;
    }

    public abstract AdFormat getAdFormat();

    @SuppressWarnings("unchecked")
    public R addParameter(String key, String value) {
        parameters.put(key, value);
        return (R) this;
    }

    public void request(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Fyber.Settings settings = Fyber.getSettings();
            if (context == null) {
                callback.onRequestError(RequestError.NULL_CONTEXT_REFERENCE);
            } else if (settings == null) {
                callback.onRequestError(RequestError.SDK_NOT_STARTED);
            } else {
                callback.onAdAvailable(new Intent(ACTION_SHOW_AD)
                        .putExtra("ad_format", getAdFormat().name())
                        .putExtra("app_id", settings.appId)
                        .putExtra("user_id", settings.getUserId())
                        .putExtra("parameters", parameters));
            }
        });
    }
}
