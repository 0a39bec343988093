/*
 * Toothpick factory that creates a LoginActivity and injects its fields through
 * LoginActivityMembersInjector, using the scope passed in as it is.
 */
package com.milevex.cases.mvp.login;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class LoginActivityFactory implements Factory {
  /**
   * One injector instance is reused for every activity this factory builds.
   */
  private MemberInjector<LoginActivity> memberInjector = new LoginActivityMembersInjector();

  @Override public Object createInstance(Scope scope) {
    return createActivity(scope);
  }

  public LoginActivity createActivity(Scope scope) {
    scope = getTargetScope(scope);
    LoginActivity instance = new LoginActivity();
    memberInjector.inject(instance, scope);
    return instance;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * The activity has no scope annotation and is not a per-scope singleton, so each call builds a
   * new one.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
