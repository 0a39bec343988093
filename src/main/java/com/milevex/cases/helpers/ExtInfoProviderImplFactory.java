/*
 * Creates ExtInfoProviderImpl from the ForApp-named Context, looked up directly on the scope that
 * getTargetScope returns unchanged. createInstance forwards to provideExtInfoProviderImpl.
 */
package com.milevex.cases.helpers;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class ExtInfoProviderImplFactory implements Factory {

  @Override public Object createInstance(Scope scope) {
    return provideExtInfoProviderImpl(scope);
  }

  public ExtInfoProviderImpl provideExtInfoProviderImpl(Scope scope) {
    Context context = getTargetScope(scope).getInstance(Context.class, "com.milevex.cases.di.scopes.ForApp");
    // Each call builds a new instance.
    return new ExtInfoProviderImpl(context);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    // false: no scope annotation applies to the result.
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
