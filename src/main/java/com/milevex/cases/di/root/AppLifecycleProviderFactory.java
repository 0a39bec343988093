/*
 * Supplies RootSideInteractorsModule.AppLifecycleProvider objects to Toothpick. createInstance
 * delegates to provideAppLifecycle, which resolves two AppLifeCycleInteractor bindings, named
 * "main" and "variant", from the given scope and passes them to the provider's constructor in that
 * order.
 */
package com.milevex.cases.di.root;

import com.milevex.cases.side_interactors.applifecycle.AppLifeCycleInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class AppLifecycleProviderFactory implements Factory {

  @Override public Object createInstance(Scope scope) {
    return provideAppLifecycle(scope);
  }

  public RootSideInteractorsModule.AppLifecycleProvider provideAppLifecycle(Scope scope) {
    // getTargetScope returns its argument, so both named lookups run against the caller's scope.
    scope = getTargetScope(scope);
    AppLifeCycleInteractor mainInteractor = scope.getInstance(AppLifeCycleInteractor.class, "main");
    AppLifeCycleInteractor variantInteractor = scope.getInstance(AppLifeCycleInteractor.class, "variant");
    // A new provider is built on every call, and the factory keeps no instance of its own.
    return new RootSideInteractorsModule.AppLifecycleProvider(mainInteractor, variantInteractor);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    // Together with the next method, this means the factory declares neither a scope nor singleton
    // caching itself.
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
