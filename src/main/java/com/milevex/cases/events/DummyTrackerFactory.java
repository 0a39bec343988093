package com.milevex.cases.events;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds DummyTracker, which needs no dependencies, so the scope is never read and getTargetScope is not
 * called.
 */
public final class DummyTrackerFactory implements Factory {

  @Override public Object createInstance(Scope scope) {
    return provideDummyTracker(scope);
  }

  public DummyTracker provideDummyTracker(Scope scope) {
    return new DummyTracker();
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
