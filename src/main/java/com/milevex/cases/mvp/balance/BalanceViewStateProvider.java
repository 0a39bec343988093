/*
 * Gives Moxy a new BalanceViewState on each getViewState call; the provider keeps no instance
 * itself.
 */
package com.milevex.cases.mvp.balance;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class BalanceViewStateProvider extends ViewStateProvider {
  @Override
  public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
    return new BalanceViewState();
  }
}
