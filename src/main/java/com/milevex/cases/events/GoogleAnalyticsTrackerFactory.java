package com.milevex.cases.events;

import android.content.Context;

import com.milevex.cases.config.AppConfiguration;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds GoogleAnalyticsTracker from the ForApp Context and the AppConfiguration;
 * MainTrackerFactory passes it as its second tracker.
 */
public final class GoogleAnalyticsTrackerFactory implements Factory {

  @Override public Object c(Scope scope) {
    return provideGoogleAnalyticsTracker(scope);
  }

  public GoogleAnalyticsTracker provideGoogleAnalyticsTracker(Scope scope) {
    scope = b(scope);
    Context context = scope.a(Context.class, "com.milevex.cases.di.scopes.ForApp");
    AppConfiguration configuration = scope.b(AppConfiguration.class);
    return new GoogleAnalyticsTracker(context, configuration);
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
