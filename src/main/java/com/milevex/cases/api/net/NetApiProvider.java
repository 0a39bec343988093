package com.milevex.cases.api.net;

import retrofit2.Retrofit;

import com.dravalin.share.api.client.ApiContract;
import com.milevex.cases.mvp.reps.user.UserStorage;

import toothpick.a_2;
import toothpick.f;

public final class NetApiProvider implements a_2 {
    @Override
    public Object c(f scope) {
        return createNetApi(scope);
    }

    public NetApiImpl createNetApi(f scope) {
        // b returns the scope it is given, so the three dependencies come from the caller's scope,
        // and every call builds a new NetApiImpl.
        scope = b(scope);
        final Retrofit retrofit = scope.getInstance(Retrofit.class);
        final ApiContract apiContract = scope.b(ApiContract.class);
        final UserStorage userStorage = scope.b(UserStorage.class);
        return new NetApiImpl(retrofit, apiContract, userStorage);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public f b(final f astraea) {
        return astraea;
    }
}
