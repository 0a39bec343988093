/*
 * Toothpick factory that builds a BalanceFragment with its no-argument constructor and fills its
 * injected fields through BalanceFragmentMembersInjector against the unchanged requesting scope;
 * no scope or singleton flag is set, so each request yields a new fragment.
 */
package com.milevex.cases.mvp.balance;

public final class BalanceFragmentFactory implements toothpick.Factory {
  private toothpick.MemberInjector<BalanceFragment> membersInjector =
      new BalanceFragmentMembersInjector();

  @Override
  public Object createInstance(toothpick.Scope scope) {
    return createFragment(scope);
  }

  public BalanceFragment createFragment(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    BalanceFragment fragment = new BalanceFragment();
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
