/*
 * Fills a ReferralFragment's injected fields in two steps: first the BaseFragmentMembersInjector
 * delegate runs, then presenter is set to the scope's ReferralPresenter instance.
 */
package com.milevex.cases.mvp.referral;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ReferralFragmentMemberInjector implements MemberInjector<ReferralFragment> {
  private MemberInjector delegateInjector;

  public ReferralFragmentMemberInjector() {
    delegateInjector = new com.milevex.cases.mvp.base.BaseFragmentMembersInjector();
  }

  @Override
  public void inject(ReferralFragment target, Scope scope) {
    delegateInjector.inject(target, scope);
    target.presenter = scope.getInstance(ReferralPresenter.class);
  }
}
