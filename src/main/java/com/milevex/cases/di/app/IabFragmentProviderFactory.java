/*
 * Toothpick factory that gathers the Fragment, IabHelperFactory, UserStorage, PurchaseManager and
 * Tracker of the asking scope into an IabPlatformSubModule.IabFragmentProvider.
 */
package com.milevex.cases.di.app;

import android.support.v4.app.Fragment;
import com.dravalin.iab.factory.IabHelperFactory;
import com.dravalin.share.api.analytics.Tracker;
import com.dravalin.share.iab.purchase.PurchaseManager;
import com.milevex.cases.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class IabFragmentProviderFactory implements Factory {
  @Override public Object createInstance(Scope scope) {
    return provideIabFragment(scope);
  }

  public IabPlatformSubModule.IabFragmentProvider provideIabFragment(Scope scope) {
    scope = getTargetScope(scope);
    // The Fragment is looked up without a name, so this only resolves in a scope that binds one;
    // the provider keeps that fragment for the BillingManager it builds.
    Fragment fragment = scope.getInstance(Fragment.class);
    IabHelperFactory helperFactory = scope.getInstance(IabHelperFactory.class);
    UserStorage userStorage = scope.getInstance(UserStorage.class);
    // This is passed as the provider's validator; at root level PurchaseManager is bound to
    // PurchaseValidatorImpl.
    PurchaseManager validator = scope.getInstance(PurchaseManager.class);
    Tracker tracker = scope.getInstance(Tracker.class);
    return new IabPlatformSubModule.IabFragmentProvider(fragment, helperFactory, userStorage, validator, tracker);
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
