/*
 * Builds PotPlayFragment instances for Toothpick: createInstance delegates to createFragment,
 * which constructs a fragment and has PotPlayFragmentMemberInjector fill its fields from the given
 * scope. Both annotation flags are false, and each call constructs a new fragment.
 */
package com.milevex.cases.mvp.play.pot;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PotPlayFragmentFactory implements Factory {
  /**
   * One member injector per factory, reused for every fragment this factory builds.
   */
  private MemberInjector<PotPlayFragment> memberInjector = new PotPlayFragmentMemberInjector();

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
  public PotPlayFragment createFragment(Scope scope) {
    Scope fragmentScope = getTargetScope(scope);
    PotPlayFragment fragment = new PotPlayFragment();
    memberInjector.inject(fragment, fragmentScope);
	return fragment;
  }

  @Override
  public Object createInstance(Scope scope) {
    return createFragment(scope);
  }
}
