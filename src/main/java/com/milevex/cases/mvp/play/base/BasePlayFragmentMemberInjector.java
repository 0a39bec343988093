/*
 * Fills a BasePlayFragment's injectable fields from a Toothpick scope: the parent injector handles
 * the inherited fields first, then appConfig is read from the same scope.
 */
package com.milevex.cases.mvp.play.base;

import com.milevex.cases.config.AppConfiguration;
import com.milevex.cases.mvp.base.BaseFragmentMembersInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BasePlayFragmentMemberInjector implements MemberInjector<BasePlayFragment> {
  @Override
  public void inject(BasePlayFragment target, Scope scope) {
        injectParent(target, scope);

      target.appConfig = scope.getInstance(AppConfiguration.class);
  }

  private MemberInjector parentMemberInjector;
  {
    // Built once per injector in the instance initializer, so every inject call reuses the same
    // parent injector.
    parentMemberInjector = new BaseFragmentMembersInjector();
  }

  private void injectParent(BasePlayFragment target, Scope scope) {
    parentMemberInjector.inject(target, scope);
  }
}
