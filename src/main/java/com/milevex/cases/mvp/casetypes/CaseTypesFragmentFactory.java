/*
 * Toothpick factory that creates a CaseTypesFragment with its no-argument constructor and runs
 * CaseTypesFragmentMembersInjector on it against the unchanged requesting scope, leaving
 * errorParser, loggerFactory and presenter set; no scope or singleton flag is declared, so each
 * call makes a new fragment.
 */
package com.milevex.cases.mvp.casetypes;

public final class CaseTypesFragmentFactory implements toothpick.Factory {
  private toothpick.MemberInjector<CaseTypesFragment> membersInjector =
      new CaseTypesFragmentMembersInjector();

  @Override
  public Object createInstance(toothpick.Scope scope) {
    return createFragment(scope);
  }

  public CaseTypesFragment createFragment(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    CaseTypesFragment fragment = new CaseTypesFragment();
    membersInjector.inject(fragment, targetScope);
    return fragment;
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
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
}
