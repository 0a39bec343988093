/*
 * Toothpick factory that creates a new PuzzlesFragment and then fills its injected members from
 * the given scope through PuzzlesFragmentMembersInjector. It reports no scope annotations and uses
 * the scope it receives unchanged, so each createInstance call yields a fresh fragment.
 */
package com.milevex.cases.mvp.puzzles;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PuzzlesFragmentFactory implements Factory {
  private MemberInjector<PuzzlesFragment> injector;

  public PuzzlesFragmentFactory() {
    injector = new PuzzlesFragmentMembersInjector();
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Object createInstance(Scope scope) {
    return createFragment(scope);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  public PuzzlesFragment createFragment(Scope scope) {
    Scope fragmentScope = getTargetScope(scope);
    PuzzlesFragment fragment = new PuzzlesFragment();
    // The injector runs on the finished instance, so injected fields are still unset while the
    // fragment's constructor runs.
    injector.inject(fragment, fragmentScope);
    return fragment;
  }
}
