/*
 * Builds ReferralFragment objects for toothpick. createInstance hands off to createFragment, which
 * makes a new fragment and has ReferralFragmentMemberInjector fill its fields. Because
 * getTargetScope returns the scope unchanged, dependencies come from the scope the request arrived
 * in.
 */
package com.milevex.cases.mvp.referral;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ReferralFragmentFactory implements Factory {
  private MemberInjector<ReferralFragment> memberInjector;

  public ReferralFragmentFactory() {
    memberInjector = new ReferralFragmentMemberInjector();

  }

  @Override
  public Object createInstance(Scope scope) {
    return createFragment(scope);
  }

  public ReferralFragment createFragment(Scope scope) {
    Scope fragmentScope = getTargetScope(scope);
    ReferralFragment fragment = new ReferralFragment();
    memberInjector.inject(fragment, fragmentScope);
    return fragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
      return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // No scope annotation is declared, which matches getTargetScope keeping the caller's scope.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

}
