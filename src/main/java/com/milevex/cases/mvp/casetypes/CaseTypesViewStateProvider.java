/*
 * Returns a fresh CaseTypesViewState to Moxy on every getViewState call; nothing is cached here.
 */
package com.milevex.cases.mvp.casetypes;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class CaseTypesViewStateProvider extends ViewStateProvider {
  @Override
  public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
    return new CaseTypesViewState();
  }
}
