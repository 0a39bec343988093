package com.milevex.cases.di.root;

import android.content.Context;

import com.dravalin.share.api.analytics.Tracker;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds RootPlatformModule.AppVerRepoProvider from the ForApp Context and the Tracker requested
 * without a name, unlike MainTrackerFactory, which requests its Tracker with "variant".
 */
public final class AppVerRepoProviderFactory implements Factory {

  @Override public Object c(Scope scope) {
    return provideAppVerRepo(scope);
  }

  public RootPlatformModule.AppVerRepoProvider provideAppVerRepo(Scope scope) {
    scope = b(scope);
    Context context = scope.a(Context.class, "com.milevex.cases.di.scopes.ForApp");
    Tracker tracker = scope.b(Tracker.class);
    return new RootPlatformModule.AppVerRepoProvider(context, tracker);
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
