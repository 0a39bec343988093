/*
 * Toothpick factory that builds a ThimblePlayFragment and fills its fields through
 * ThimblePlayFragmentMembersInjector, using the caller's scope unchanged. No scope or singleton
 * annotation applies, so every request yields a new fragment.
 */
package com.milevex.cases.mvp.play.thimble;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ThimblePlayFragmentFactory implements Factory {
  private MemberInjector<ThimblePlayFragment> memberInjector = new ThimblePlayFragmentMembersInjector();

  @Override public Object createInstance(Scope scope) {
    return createFragment(scope);
  }

  public ThimblePlayFragment createFragment(Scope scope) {
    scope = getTargetScope(scope);
    ThimblePlayFragment instance = new ThimblePlayFragment();
    memberInjector.inject(instance, scope);
    return instance;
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
