/*
 * Creates NetModule.BaseApiProvider from the ForApp-named Context and the unnamed Retrofit
 * binding. createInstance and provideBaseApi return a fresh provider on each call.
 */
package com.milevex.cases.di.root;

import android.content.Context;

import retrofit2.Retrofit;
import toothpick.Factory;
import toothpick.Scope;

public final class BaseApiProviderFactory implements Factory {

  @Override public Object createInstance(Scope scope) {
    return provideBaseApi(scope);
  }

  public NetModule.BaseApiProvider provideBaseApi(Scope scope) {
    scope = getTargetScope(scope);
    Context context = scope.getInstance(Context.class, "com.milevex.cases.di.scopes.ForApp");
    // If Retrofit has no binding in this scope or its parents, getInstance fails here, before any
    // provider is built.
    Retrofit retrofit = scope.getInstance(Retrofit.class);
    return new NetModule.BaseApiProvider(context, retrofit);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    // false: the factory declares no scope for its result.
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
