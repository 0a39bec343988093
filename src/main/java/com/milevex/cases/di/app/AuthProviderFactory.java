/*
 * Toothpick factory that builds AuthModule.AuthProvider from the asking scope, handing it a
 * Provider for the Google adapter rather than the adapter itself.
 */
package com.milevex.cases.di.app;

import com.dravalin.share.api.analytics.Tracker;
import com.dravalin.share.api.auth.AuthAdapter;
import com.dravalin.share.api.auth.AuthType;
import com.dravalin.share.api.client.ApiContract;
import com.dravalin.share.api.device.DeviceInfoProvider;
import com.milevex.cases.mvp.reps.user.UserStorage;
import javax.inject.Provider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * ApiContract is fetched as a raw type and passed where AuthProvider expects
 * ApiContract<UserInfo>; that unchecked conversion is what this suppresses.
 */
@SuppressWarnings("unchecked")
public final class AuthProviderFactory implements Factory {
  @Override public Object createInstance(Scope scope) {
    return provideAuth(scope);
  }

  public AuthModule.AuthProvider provideAuth(Scope scope) {
    scope = getTargetScope(scope);
    // Taking a provider defers building GoogleAuthProvider, and the lookup name must equal
    // AuthType.GOOGLE.name as bound in AuthModule.
    Provider<AuthAdapter> google = scope.getProvider(AuthAdapter.class, AuthType.GOOGLE.name());
    ApiContract api = scope.getInstance(ApiContract.class);
    UserStorage userStorage = scope.getInstance(UserStorage.class);
    DeviceInfoProvider ext = scope.getInstance(DeviceInfoProvider.class);
    Tracker tracker = scope.getInstance(Tracker.class);
    return new AuthModule.AuthProvider(google, api, userStorage, ext, tracker);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
