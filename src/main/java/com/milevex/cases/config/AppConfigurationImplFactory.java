/*
 * Toothpick factory for AppConfigurationImpl. createInstance builds a new instance through its
 * no-argument constructor on every call, and both scope flags are false, so Toothpick neither ties
 * it to a scope nor keeps it as a singleton.
 */
package com.milevex.cases.config;

import toothpick.Factory;
import toothpick.Scope;

public final class AppConfigurationImplFactory implements Factory {
  @Override public Object createInstance(Scope scope) {
    return createAppConfigurationImpl(scope);
  }

  public AppConfigurationImpl createAppConfigurationImpl(Scope scope) {
    scope = getTargetScope(scope);
    return new AppConfigurationImpl();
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
