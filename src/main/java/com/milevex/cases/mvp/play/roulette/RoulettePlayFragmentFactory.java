/*
 * Builds RoulettePlayFragment instances for Toothpick: createInstance delegates to createFragment,
 * which constructs a fragment and runs RoulettePlayFragmentMemberInjector on it with the given
 * scope. With both annotation flags false the factory is not tied to a scope, and each call
 * returns a new fragment.
 */
package com.milevex.cases.mvp.play.roulette;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RoulettePlayFragmentFactory implements Factory {
  private MemberInjector<RoulettePlayFragment> memberInjector = new RoulettePlayFragmentMemberInjector();

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
}

  /**
   * getTargetScope(Scope) returns its argument, so the fragment's fields resolve from the caller's
   * scope itself.
   */
  public RoulettePlayFragment createFragment(Scope scope) {
    Scope fragmentScope = getTargetScope(scope);
    RoulettePlayFragment fragment = new RoulettePlayFragment();
    memberInjector.inject(fragment, fragmentScope);
	return fragment;
  }

  @Override
  public Object createInstance(Scope scope) {
    return createFragment(scope);
  }
}
