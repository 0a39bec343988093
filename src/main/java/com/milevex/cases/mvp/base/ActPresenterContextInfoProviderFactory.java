/*
 * Toothpick factory that builds a new ActPresenterContextInfoProvider around the BaseActivity
 * resolved from the requesting scope, which is used as is; with no scope annotation or singleton
 * flag, each call constructs a fresh provider.
 */
package com.milevex.cases.mvp.base;

public final class ActPresenterContextInfoProviderFactory implements toothpick.Factory {
  @Override
  public Object createInstance(toothpick.Scope scope) {
    return createContextInfoProvider(scope);
  }

  public ActPresenterContextInfoProvider createContextInfoProvider(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    BaseActivity activity = targetScope.getInstance(BaseActivity.class);
    return new ActPresenterContextInfoProvider(activity);
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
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
