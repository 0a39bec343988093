/*
 * Builds a TradeUrlRepoImpl from the UserStorage and the NetApi of the requesting scope.
 */
package com.milevex.cases.mvp.reps.tradeurl;

import com.milevex.cases.api.net.NetApi;
import com.milevex.cases.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class TradeUrlRepoFactory implements Factory {

  @Override
  public Object createInstance(Scope scope) {
    return createTradeUrlRepo(scope);
  }

  public TradeUrlRepoImpl createTradeUrlRepo(Scope scope) {
    Scope lookupScope = getTargetScope(scope);
    UserStorage userStorage = lookupScope.getInstance(UserStorage.class);
    NetApi netApi = lookupScope.getInstance(NetApi.class);
    // The constructor takes the storage first and the API second, matching the lookup order above;
    // keep the argument list in step with the constructor signature.
    return new TradeUrlRepoImpl(userStorage, netApi);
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
