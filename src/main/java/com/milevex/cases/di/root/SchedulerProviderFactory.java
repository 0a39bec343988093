package com.milevex.cases.di.root;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds RootHelpersModule.SchedulerProvider from the ForApp Context only; every call returns a
 * new instance.
 */
public final class SchedulerProviderFactory implements Factory {

  @Override public Object c(Scope scope) {
    return provideScheduler(scope);
  }

  public RootHelpersModule.SchedulerProvider provideScheduler(Scope scope) {
    scope = b(scope);
    Context context = scope.a(Context.class, "com.milevex.cases.di.scopes.ForApp");
    return new RootHelpersModule.SchedulerProvider(context);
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
