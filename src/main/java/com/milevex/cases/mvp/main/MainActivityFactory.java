/*
 * Toothpick factory that creates a new MainActivity on every call and injects it through
 * MainActivityMembersInjector in the caller's own scope.
 */
package com.milevex.cases.mvp.main;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class MainActivityFactory implements Factory {
  /**
   * One member injector is reused for every activity this factory builds.
   */
  private MemberInjector<MainActivity> memberInjector = new MainActivityMembersInjector();

  @Override public Object createInstance(Scope scope) {
    return createActivity(scope);
  }

  public MainActivity createActivity(Scope scope) {
    scope = getTargetScope(scope);
    MainActivity instance = new MainActivity();
    memberInjector.inject(instance, scope);
    return instance;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Both flags are false, so the activity is tied to no scope annotation and is never cached per
   * scope.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
