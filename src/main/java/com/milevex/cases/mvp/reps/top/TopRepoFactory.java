/*
 * Creates a TopRepoImpl for Toothpick, reading the NetApi from the requesting scope and passing it
 * as the only constructor argument; the scope is used exactly as given.
 */
package com.milevex.cases.mvp.reps.top;

import com.milevex.cases.api.net.NetApi;

import toothpick.Factory;
import toothpick.Scope;

public final class TopRepoFactory implements Factory {

  @Override
  public Object createInstance(Scope scope) {
    return createTopRepo(scope);
  }

  public TopRepoImpl createTopRepo(Scope scope) {
    Scope lookupScope = getTargetScope(scope);
    NetApi netApi = lookupScope.getInstance(NetApi.class);
    return new TopRepoImpl(netApi);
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
