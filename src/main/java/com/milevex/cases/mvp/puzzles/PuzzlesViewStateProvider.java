/*
 * Names PuzzlesViewState as the view state through which the MVP framework keeps and replays
 * commands for the puzzles screen.
 */
package com.milevex.cases.mvp.puzzles;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class PuzzlesViewStateProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    // Each call returns a new view state, so no commands are shared between instances.
    return new PuzzlesViewState();
  }
}
