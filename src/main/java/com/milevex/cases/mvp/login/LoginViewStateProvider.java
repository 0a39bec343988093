/*
 * Gives Moxy a new LoginViewState on every call, which is how the framework obtains the view state
 * for LoginView.
 */
package com.milevex.cases.mvp.login;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class LoginViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new LoginViewState();
  }
}
