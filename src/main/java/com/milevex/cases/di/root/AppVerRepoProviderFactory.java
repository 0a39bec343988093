/*
 * Builds RootPlatformModule.AppVerRepoProvider from two scope lookups, made in this order by
 * provideAppVerRepo, which createInstance calls: the Context bound under the ForApp name and the
 * unnamed Tracker binding.
 */
package com.milevex.cases.di.root;

import android.content.Context;

import com.dravalin.share.api.analytics.Tracker;

import toothpick.Factory;
import toothpick.Scope;

public final class AppVerRepoProviderFactory implements Factory {

  @Override public Object createInstance(Scope scope) {
    return provideAppVerRepo(scope);
  }

  public RootPlatformModule.AppVerRepoProvider provideAppVerRepo(Scope scope) {
    scope = getTargetScope(scope);
    Context context = scope.getInstance(Context.class, "com.milevex.cases.di.scopes.ForApp");
    // This is an unnamed lookup, separate from the Tracker bound under "variant" that
    // MainTrackerFactory requests.
    Tracker tracker = scope.getInstance(Tracker.class);
    return new RootPlatformModule.AppVerRepoProvider(context, tracker);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    // Returns false, so this factory attaches the created object to no scope.
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
