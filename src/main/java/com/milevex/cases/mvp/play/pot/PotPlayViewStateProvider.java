/*
 * Supplies the presenter machinery with a PotPlayViewState; each getViewState call returns a new
 * instance.
 */
package com.milevex.cases.mvp.play.pot;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class PotPlayViewStateProvider extends ViewStateProvider {
  @Override
  public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
    return new PotPlayViewState();
  }
}
