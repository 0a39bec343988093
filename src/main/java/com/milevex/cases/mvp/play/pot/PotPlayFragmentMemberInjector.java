/*
 * Injects a PotPlayFragment: the BasePlayFragment injector chain runs first, so inherited fields
 * such as appConfig are set before presenter is read from the same scope.
 */
package com.milevex.cases.mvp.play.pot;

import com.milevex.cases.mvp.play.base.BasePlayFragmentMemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PotPlayFragmentMemberInjector implements MemberInjector<PotPlayFragment> {
  @Override
  public void inject(PotPlayFragment target, Scope scope) {
        injectParent(target, scope);

      target.presenter = scope.getInstance(PotPlayPresenter.class);
  }

  private MemberInjector parentMemberInjector;
  {
    parentMemberInjector = new BasePlayFragmentMemberInjector();
  }

  private void injectParent(PotPlayFragment target, Scope scope) {
    parentMemberInjector.inject(target, scope);
  }
}
