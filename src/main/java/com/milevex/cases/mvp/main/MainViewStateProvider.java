/*
 * Hands the MVP framework the view state for the main screen: every getViewState call builds a new
 * MainViewState, and nothing is cached between calls.
 */
package com.milevex.cases.mvp.main;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class MainViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new MainViewState();
  }
}
