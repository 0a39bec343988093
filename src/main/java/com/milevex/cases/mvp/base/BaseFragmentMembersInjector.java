/*
 * Sets a BaseFragment's errorParser from the given scope; the balance and paginate injectors call
 * this first.
 */
package com.milevex.cases.mvp.base;

import com.milevex.cases.helpers.ErrorParser;

public final class BaseFragmentMembersInjector implements toothpick.MemberInjector<BaseFragment> {
  @Override
  public void inject(BaseFragment target, toothpick.Scope scope) {
    target.errorParser = scope.getInstance(ErrorParser.class);
  }
}
