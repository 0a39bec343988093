/*
 * Creates a TransactionsRepositoryImpl for Toothpick: createTransactionsRepo resolves the scope
 * through getTargetScope, which returns it unchanged, then reads the NetApi there and passes it to
 * the constructor.
 */
package com.milevex.cases.mvp.reps.transactions;

import com.milevex.cases.api.net.NetApi;

import toothpick.Factory;
import toothpick.Scope;

public final class TransactionsRepoFactory implements Factory {

  @Override
  public Object createInstance(Scope scope) {
    return createTransactionsRepo(scope);
  }

  public TransactionsRepositoryImpl createTransactionsRepo(Scope scope) {
    Scope lookupScope = getTargetScope(scope);
    NetApi netApi = lookupScope.getInstance(NetApi.class);
    return new TransactionsRepositoryImpl(netApi);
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
