/*
 * Builds RootHelpersModule.LoggerProvider from the scope's AppConfiguration binding;
 * createInstance calls provideLogger to do it.
 */
package com.milevex.cases.di.root;

import com.milevex.cases.config.AppConfiguration;

import toothpick.Factory;
import toothpick.Scope;

public final class LoggerProviderFactory implements Factory {

  @Override public Object createInstance(Scope scope) {
    return provideLogger(scope);
  }

  public RootHelpersModule.LoggerProvider provideLogger(Scope scope) {
    scope = getTargetScope(scope);
    // The lookup is unnamed. If no AppConfiguration binding exists, getInstance fails before any
    // provider exists.
    AppConfiguration configuration = scope.getInstance(AppConfiguration.class);
    return new RootHelpersModule.LoggerProvider(configuration);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    // false: this factory ties the result to no scope.
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
