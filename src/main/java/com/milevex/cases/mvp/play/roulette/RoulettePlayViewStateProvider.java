package com.milevex.cases.mvp.play.roulette;

import com.b.a.i;
import com.b.a.m;

public class RoulettePlayViewStateProvider extends m {
  @Override
  public com.b.a.b.a_2<? extends i> a() {
    // A new RoulettePlayViewState on every call; none is cached here.
    return new RoulettePlayViewState();
  }
}
