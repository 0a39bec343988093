/*
 * Toothpick factory for BalancePresenter: it resolves UserRepository, UserStorage, the qualified
 * Ad and the Tracker from the nearest parent scope bound to BalancePresenterScope, not from the
 * requesting scope, and passes them to the constructor in that order. hasScopeAnnotation returns
 * true to match that lookup.
 */
package com.milevex.cases.mvp.balance;

import com.dravalin.share.api.ads.Ad;
import com.dravalin.share.api.analytics.Tracker;
import com.milevex.cases.di.scopes.BalancePresenterScope;
import com.milevex.cases.mvp.reps.user.UserRepository;
import com.milevex.cases.mvp.reps.user.UserStorage;

public final class BalancePresenterFactory implements toothpick.Factory {
  @Override
  public Object createInstance(toothpick.Scope scope) {
    return createPresenter(scope);
  }

  public BalancePresenter createPresenter(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    UserRepository userRepo = targetScope.getInstance(UserRepository.class);
    UserStorage userStorage = targetScope.getInstance(UserStorage.class);
    // Ad bound under the OwAd qualifier
    Ad ad = targetScope.getInstance(Ad.class, "com.milevex.cases.di.scopes.OwAd");
    Tracker tracker = targetScope.getInstance(Tracker.class);
    return new BalancePresenter(userRepo, userStorage, ad, tracker);
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    // Resolution starts from the annotated ancestor, so bindings made only in a child scope are
    // not seen.
    return scope.getParentScope(BalancePresenterScope.class);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
