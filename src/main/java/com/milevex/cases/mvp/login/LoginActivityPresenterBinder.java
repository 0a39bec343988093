/*
 * Moxy binder for LoginActivity's single local presenter field. The framework asks the activity's
 * getLoginPresenter for the presenter and writes the presenter it keeps back into the field.
 */
package com.milevex.cases.mvp.login;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class LoginActivityPresenterBinder extends PresenterBinder<LoginActivity> {
  @Override
  public List<PresenterField<LoginActivity>> getPresenterFields() {
    // A fresh list is built on each call and holds one binding.
    List<PresenterField<LoginActivity>> presenters = new ArrayList<>();
    presenters.add(new PresenterBinding());
    return presenters;
  }

  public class PresenterBinding extends PresenterField<LoginActivity> {
    public PresenterBinding() {
      // Declares a LOCAL field named presenter whose presenter class is LoginPresenter.
      super("presenter", PresenterType.LOCAL, null, LoginPresenter.class);
    }

    @Override
    public void bind(LoginActivity target, MvpPresenter presenter) {
      // The cast throws ClassCastException for any presenter that is not a LoginPresenter.
      target.presenter = (LoginPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(LoginActivity target) {
      return target.getLoginPresenter();
    }
  }
}
