package com.milevex.cases.di.root;

import com.dravalin.share.api.analytics.Tracker;
import com.milevex.cases.events.CrashlyticsTracker;
import com.milevex.cases.events.GoogleAnalyticsTracker;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for EventModule.MainTracker; each call of createInstance or provideMainTracker builds a new instance.
 */
public final class MainTrackerFactory implements Factory {

  @Override public Object createInstance(Scope scope) {
    return provideMainTracker(scope);
  }

  public EventModule.MainTracker provideMainTracker(Scope scope) {
    // getTargetScope returns its argument unchanged, so all three dependencies come from the caller's scope.
    scope = getTargetScope(scope);
    CrashlyticsTracker crashlyticsTracker = scope.getInstance(CrashlyticsTracker.class);
    GoogleAnalyticsTracker googleAnalyticsTracker = scope.getInstance(GoogleAnalyticsTracker.class);
    Tracker variantTracker = scope.getInstance(Tracker.class, "variant");
    return new EventModule.MainTracker(crashlyticsTracker, googleAnalyticsTracker, variantTracker);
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
