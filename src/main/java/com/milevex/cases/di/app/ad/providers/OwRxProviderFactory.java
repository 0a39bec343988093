/*
 * Toothpick factory that builds a new OwRxProvider on each createInstance call from the
 * FyberInitiator, UserStorage, NetApi and Tracker of the asking scope.
 */
package com.milevex.cases.di.app.ad.providers;

import com.dravalin.share.api.analytics.Tracker;
import com.milevex.cases.api.net.NetApi;
import com.milevex.cases.mvp.reps.user.UserStorage;
import com.milevex.fyber.FyberInitiator;

import toothpick.Factory;
import toothpick.Scope;

public final class OwRxProviderFactory implements Factory<OwRxProvider> {

  @Override public OwRxProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // These are unnamed lookups: the initiator is the instance AdProviderModule binds and
    // UserStorage the root-wide one, as long as the asking scope reaches those bindings.
    FyberInitiator initiator = scope.getInstance(FyberInitiator.class);
    UserStorage userStorage = scope.getInstance(UserStorage.class);
    NetApi netApi = scope.getInstance(NetApi.class);
    Tracker tracker = scope.getInstance(Tracker.class);
    return new OwRxProvider(initiator, userStorage, netApi, tracker);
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
