/*
 * Fills MainActivity's fields from one scope: the base activity's fields first, then the
 * navigator, the app configuration and the presenter.
 */
package com.milevex.cases.mvp.main;

import com.milevex.cases.config.AppConfiguration;
import com.milevex.cases.mvp.base.BaseActivityMembersInjector;

import ru.terrakok.cicerone.Navigator;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class MainActivityMembersInjector implements MemberInjector<MainActivity> {

  /**
   * The base injector is created once per instance of this class and reused on every inject call.
   */
  private MemberInjector baseInjector = new BaseActivityMembersInjector();

  @Override public void inject(MainActivity target, Scope scope) {
    // Inherited fields first; the navigator comes from the activity's own scope.
    baseInjector.inject(target, scope);
    target.navigator = scope.getInstance(Navigator.class);
    // config and presenter are looked up in the same scope as the navigator.
    target.config = scope.getInstance(AppConfiguration.class);
    target.presenter = scope.getInstance(MainPresenter.class);
  }
}
