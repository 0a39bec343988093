/*
 * Toothpick factory that builds AuthModule.GProvider with the Context bound under the ForApp
 * qualifier in the asking scope.
 */
package com.milevex.cases.di.app;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class GProviderFactory implements Factory {
  @Override public Object createInstance(Scope scope) {
    return provideGoogleAuth(scope);
  }

  public AuthModule.GProvider provideGoogleAuth(Scope scope) {
    scope = getTargetScope(scope);
    // Toothpick names qualifier bindings by the annotation's full class name, so this string must
    // follow the ForApp class if it moves.
    Context context = scope.getInstance(Context.class, "com.milevex.cases.di.scopes.ForApp");
    return new AuthModule.GProvider(context);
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
