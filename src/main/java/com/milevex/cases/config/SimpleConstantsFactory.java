/*
 * Lets Toothpick create SimpleConstants: each request yields a new object from the no-argument
 * constructor, and getTargetScope returns the scope it is given, since the class carries no scope
 * annotation.
 */
package com.milevex.cases.config;

import toothpick.Factory;
import toothpick.Scope;

public final class SimpleConstantsFactory implements Factory {
  @Override public Object createInstance(Scope scope) {
    return createSimpleConstants(scope);
  }

  public SimpleConstants createSimpleConstants(Scope scope) {
    scope = getTargetScope(scope);
    return new SimpleConstants();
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
