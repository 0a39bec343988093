package com.milevex.cases.di.root;

import com.milevex.cases.side_interactors.applifecycle.AppLifeCycleInteractor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds RootSideInteractorsModule.AppLifecycleProvider from two AppLifeCycleInteractor instances,
 * requested with "main" and "variant".
 */
public final class AppLifecycleProviderFactory implements Factory {

  @Override public Object c(Scope scope) {
    return provideAppLifecycle(scope);
  }

  public RootSideInteractorsModule.AppLifecycleProvider provideAppLifecycle(Scope scope) {
    scope = b(scope);
    AppLifeCycleInteractor mainInteractor = scope.a(AppLifeCycleInteractor.class, "main");
    AppLifeCycleInteractor variantInteractor = scope.a(AppLifeCycleInteractor.class, "variant");
    // Both arguments share one type, so swapping "main" and "variant" would still compile.
    return new RootSideInteractorsModule.AppLifecycleProvider(mainInteractor, variantInteractor);
  }

  @Override public Scope b(Scope scope) {
    return scope;
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean b() {
    return false;
  }
}
