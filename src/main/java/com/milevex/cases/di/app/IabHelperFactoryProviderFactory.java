/*
 * Toothpick factory that builds IabPlatformSubModule.IabHelperFactoryProvider with the Context
 * bound under the ForApp qualifier in the asking scope.
 */
package com.milevex.cases.di.app;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class IabHelperFactoryProviderFactory implements Factory {
  @Override public Object createInstance(Scope scope) {
    return provideIabHelperFactory(scope);
  }

  public IabPlatformSubModule.IabHelperFactoryProvider provideIabHelperFactory(Scope scope) {
    scope = getTargetScope(scope);
    // The name is the ForApp qualifier's full class name, which is the form Toothpick gives
    // qualifier bindings.
    Context context = scope.getInstance(Context.class, "com.milevex.cases.di.scopes.ForApp");
    return new IabPlatformSubModule.IabHelperFactoryProvider(context);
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
