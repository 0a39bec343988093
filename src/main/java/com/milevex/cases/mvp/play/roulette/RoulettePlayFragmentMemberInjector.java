/*
 * Injects a RoulettePlayFragment by running the BasePlayFragment injector chain first and only
 * then reading presenter from the same scope, so an exception while filling inherited fields stops
 * before presenter is set.
 */
package com.milevex.cases.mvp.play.roulette;

import com.milevex.cases.mvp.play.base.BasePlayFragmentMemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RoulettePlayFragmentMemberInjector implements MemberInjector<RoulettePlayFragment> {
  @Override
  public void inject(RoulettePlayFragment target, Scope scope) {
        injectParent(target, scope);

      target.presenter = scope.getInstance(RoulettePlayPresenter.class);
  }

  private MemberInjector parentMemberInjector;
  {
    parentMemberInjector = new BasePlayFragmentMemberInjector();
  }

  private void injectParent(RoulettePlayFragment target, Scope scope) {
    parentMemberInjector.inject(target, scope);
  }
}
