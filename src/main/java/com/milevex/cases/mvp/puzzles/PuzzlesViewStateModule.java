package com.milevex.cases.mvp.puzzles;

import com.mvp.presenter.a_2;
import com.b.a.i;
import com.b.a.m;

public class PuzzlesViewStateModule extends m {

  @Override
  public a_2<? extends i> a() {
    // Each call returns a new view state, so no commands are shared between instances.
    return new PuzzlesViewState();
  }
}
