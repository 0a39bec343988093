package com.milevex.cases.events;

import android.content.Context;

import com.milevex.cases.config.AppConfiguration;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds CrashlyticsTracker from the ForApp Context and the AppConfiguration; MainTrackerFactory
 * takes this type as its first tracker.
 */
public final class CrashlyticsTrackerFactory implements Factory {

  @Override public Object c(Scope scope) {
    return provideCrashlyticsTracker(scope);
  }

  public CrashlyticsTracker provideCrashlyticsTracker(Scope scope) {
    // b leaves the scope as passed.
    scope = b(scope);
    Context context = scope.a(Context.class, "com.milevex.cases.di.scopes.ForApp");
    AppConfiguration configuration = scope.b(AppConfiguration.class);
    return new CrashlyticsTracker(context, configuration);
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
