/*
 * Toothpick factory that wraps the support-library Fragment resolved from the requesting scope in
 * a new FragPresenterContextInfoProvider. The scope is used unchanged and no scope or singleton
 * flag is set, so every call builds a separate provider.
 */
package com.milevex.cases.mvp.base;

import android.support.v4.app.Fragment;

public final class FragPresenterContextInfoProviderFactory implements toothpick.Factory {
  @Override
  public Object createInstance(toothpick.Scope scope) {
    return createContextInfoProvider(scope);
  }

  public FragPresenterContextInfoProvider createContextInfoProvider(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    Fragment fragment = targetScope.getInstance(Fragment.class);
    return new FragPresenterContextInfoProvider(fragment);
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
