/*
 * Builds CrashlyticsTracker from the ForApp-named Context and the unnamed AppConfiguration.
 * createInstance delegates to provideCrashlyticsTracker, which resolves both from the given scope
 * and returns a new tracker on each call.
 */
package com.milevex.cases.events;

import android.content.Context;

import com.milevex.cases.config.AppConfiguration;

import toothpick.Factory;
import toothpick.Scope;

public final class CrashlyticsTrackerFactory implements Factory {

  @Override public Object createInstance(Scope scope) {
    return provideCrashlyticsTracker(scope);
  }

  public CrashlyticsTracker provideCrashlyticsTracker(Scope scope) {
    // getTargetScope leaves the scope as passed.
    scope = getTargetScope(scope);
    Context context = scope.getInstance(Context.class, "com.milevex.cases.di.scopes.ForApp");
    // This is the same unnamed AppConfiguration lookup the logger and Retrofit factories make, so
    // all three receive what that binding yields.
    AppConfiguration configuration = scope.getInstance(AppConfiguration.class);
    return new CrashlyticsTracker(context, configuration);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    // false: the factory declares no scope for the tracker.
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
