/*
 * Builds GoogleAnalyticsTracker from the ForApp Context and AppConfiguration, the same way
 * CrashlyticsTrackerFactory builds its tracker. createInstance calls
 * provideGoogleAnalyticsTracker, which reads both from the given scope.
 */
package com.milevex.cases.events;

import android.content.Context;

import com.milevex.cases.config.AppConfiguration;

import toothpick.Factory;
import toothpick.Scope;

public final class GoogleAnalyticsTrackerFactory implements Factory {

  @Override public Object createInstance(Scope scope) {
    return provideGoogleAnalyticsTracker(scope);
  }

  public GoogleAnalyticsTracker provideGoogleAnalyticsTracker(Scope scope) {
    // getTargetScope returns its argument, so the lookups use the caller's scope and then
    // Toothpick's parent chain.
    scope = getTargetScope(scope);
    Context context = scope.getInstance(Context.class, "com.milevex.cases.di.scopes.ForApp");
    AppConfiguration configuration = scope.getInstance(AppConfiguration.class);
    return new GoogleAnalyticsTracker(context, configuration);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    // Neither a scope nor a singleton is declared, so this factory itself caches no tracker
    // between calls.
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
