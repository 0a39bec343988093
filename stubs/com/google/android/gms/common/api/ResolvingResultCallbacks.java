// Stand-in for Google Play services (com.google.android.gms.common.api): splits a result into success and
// failure; the stand-in has no resolutions to start.
package com.google.android.gms.common.api;

import android.app.Activity;

public abstract class ResolvingResultCallbacks<R extends Result> implements ResultCallback<R> {
    protected ResolvingResultCallbacks(Activity activity, int requestCode) {
    }

    @Override
    public final void onResult(R result) {
        // All failures reach onUnresolvableFailure; Play services first starts any resolution the
        // status carries.
        if (result.getStatus().isSuccess()) onSuccess(result);
        else onUnresolvableFailure(result.getStatus());
    }

    public abstract void onSuccess(R result);

    public abstract void onUnresolvableFailure(Status status);
}
