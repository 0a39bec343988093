// Stand-in for Google Play services (com.google.android.gms.common.api, no real Play services): a client that
// connects at once and tells its connection callbacks so.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleApiClient {
    private final Map<Api<?>, Object> apis;
    private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
    private boolean connected;

    GoogleApiClient(Map<Api<?>, Object> apis) {
        this.apis = apis;
    }

    @SuppressWarnings("unchecked")
    public <O> O getOptions(Api<O> api) {
        return (O) apis.get(api);
    }

    /**
     * Connects at once and calls each callback with a null hint before returning; Play services
     * connects asynchronously and reports later.
     */
    public void connect() {
        connected = true;
        for (ConnectionCallbacks callback : new ArrayList<>(callbacks)) callback.onConnected(null);
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return false;
    }

    public void registerConnectionCallbacks(ConnectionCallbacks callback) {
        callbacks.add(callback);
    }

    public void unregisterConnectionCallbacks(ConnectionCallbacks callback) {
        callbacks.remove(callback);
    }

    /**
     * The listener is dropped and never called, unlike Play services, which reports failed
     * connections to it.
     */
    public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
    }

    public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Map<Api<?>, Object> apis = new HashMap<>();

        public Builder(Context context) {
        }

        public <O> Builder addApi(Api<O> api, O options) {
            apis.put(api, options);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(apis);
        }
    }
}
