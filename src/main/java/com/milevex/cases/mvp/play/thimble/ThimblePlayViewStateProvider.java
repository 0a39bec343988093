/*
 * Gives the MVP framework the thimble screen's view state: a new ThimbleViewStateProxy on each
 * getViewState call.
 */
package com.milevex.cases.mvp.play.thimble;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ThimblePlayViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new ThimbleViewStateProxy();
  }
}
