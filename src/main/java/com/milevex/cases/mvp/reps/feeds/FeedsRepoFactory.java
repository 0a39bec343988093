/*
 * Creates a FeedsRepositoryImpl for Toothpick, reading the NetApi from the requesting scope;
 * createInstance is the untyped entry point and createFeedsRepo the typed method that does the
 * work.
 */
package com.milevex.cases.mvp.reps.feeds;

import com.milevex.cases.api.net.NetApi;

import toothpick.Factory;
import toothpick.Scope;

public final class FeedsRepoFactory implements Factory {

  @Override
  public Object createInstance(Scope scope) {
    return createFeedsRepo(scope);
  }

  public FeedsRepositoryImpl createFeedsRepo(Scope scope) {
    Scope lookupScope = getTargetScope(scope);
    NetApi netApi = lookupScope.getInstance(NetApi.class);
    return new FeedsRepositoryImpl(netApi);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

}
