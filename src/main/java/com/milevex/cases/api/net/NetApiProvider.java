package com.milevex.cases.api.net;

import retrofit2.Retrofit;

import com.dravalin.share.api.client.ApiContract;
import com.milevex.cases.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class NetApiProvider implements Factory {
    @Override
    public Object createInstance(Scope scope) {
        return createNetApi(scope);
    }

    public NetApiImpl createNetApi(Scope scope) {
        // getTargetScope returns the scope it is given, so the three dependencies come from the caller's scope,
        // and every call builds a new NetApiImpl.
        scope = getTargetScope(scope);
        final Retrofit retrofit = scope.getInstance(Retrofit.class);
        final ApiContract apiContract = scope.getInstance(ApiContract.class);
        final UserStorage userStorage = scope.getInstance(UserStorage.class);
        return new NetApiImpl(retrofit, apiContract, userStorage);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(final Scope scope) {
        return scope;
    }
}
