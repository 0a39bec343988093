package com.milevex.cases.di.root;

import com.milevex.cases.config.AppConfiguration;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds RootHelpersModule.LoggerProvider; its only input is the AppConfiguration from the given
 * scope, and every call builds a new instance.
 */
public final class LoggerProviderFactory implements Factory {

  @Override public Object c(Scope scope) {
    return provideLogger(scope);
  }

  public RootHelpersModule.LoggerProvider provideLogger(Scope scope) {
    scope = b(scope);
    AppConfiguration configuration = scope.b(AppConfiguration.class);
    return new RootHelpersModule.LoggerProvider(configuration);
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
