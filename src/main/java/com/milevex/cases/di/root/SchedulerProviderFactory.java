/*
 * Creates RootHelpersModule.SchedulerProvider from the one Context bound under the ForApp name;
 * createInstance delegates to provideScheduler.
 */
package com.milevex.cases.di.root;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class SchedulerProviderFactory implements Factory {

  @Override public Object createInstance(Scope scope) {
    return provideScheduler(scope);
  }

  public RootHelpersModule.SchedulerProvider provideScheduler(Scope scope) {
    scope = getTargetScope(scope);
    // The name matters here: a Context bound without the ForApp name does not match this lookup.
    Context context = scope.getInstance(Context.class, "com.milevex.cases.di.scopes.ForApp");
    return new RootHelpersModule.SchedulerProvider(context);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    // Returns false, so this factory attaches the result to no scope.
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
