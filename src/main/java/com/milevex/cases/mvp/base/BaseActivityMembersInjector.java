/*
 * Sets a BaseActivity's errorParser and navigatorHolder from the given scope, in that order; no
 * base injector runs first.
 */
package com.milevex.cases.mvp.base;

import com.milevex.cases.helpers.ErrorParser;

public final class BaseActivityMembersInjector implements toothpick.MemberInjector<BaseActivity> {
  @Override
  public void inject(BaseActivity target, toothpick.Scope scope) {
    target.errorParser = scope.getInstance(ErrorParser.class);
    target.navigatorHolder = scope.getInstance(ru.terrakok.cicerone.NavigatorHolder.class);
  }
}
