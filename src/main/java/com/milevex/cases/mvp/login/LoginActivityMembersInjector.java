/*
 * Injects LoginActivity's fields from a single scope: first the fields of its base activity
 * through BaseActivityMembersInjector, then its own navigator and presenter.
 */
package com.milevex.cases.mvp.login;

import com.milevex.cases.mvp.base.BaseActivityMembersInjector;

import ru.terrakok.cicerone.Navigator;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class LoginActivityMembersInjector implements MemberInjector<LoginActivity> {

  private MemberInjector baseInjector = new BaseActivityMembersInjector();

  @Override public void inject(LoginActivity target, Scope scope) {
    baseInjector.inject(target, scope);
    target.navigator = scope.getInstance(Navigator.class);
    target.presenter = scope.getInstance(LoginPresenter.class);
  }
}
