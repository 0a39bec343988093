/*
 * Fills a BalanceFragment's fields: the base fragment injector runs first, then presenter is set
 * to the BalancePresenter resolved from the same scope.
 */
package com.milevex.cases.mvp.balance;

public final class BalanceFragmentMembersInjector implements toothpick.MemberInjector<BalanceFragment> {
  private toothpick.MemberInjector baseMembersInjector =
      new com.milevex.cases.mvp.base.BaseFragmentMembersInjector();

  @Override
  public void inject(BalanceFragment target, toothpick.Scope scope) {
    baseMembersInjector.inject(target, scope);
    target.presenter = scope.getInstance(BalancePresenter.class);
  }
}
