/*
 * Supplies the presenter machinery with a RoulettePlayViewState; each getViewState call returns a
 * new instance.
 */
package com.milevex.cases.mvp.play.roulette;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class RoulettePlayViewStateProvider extends ViewStateProvider {
  @Override
  public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
    return new RoulettePlayViewState();
  }
}
