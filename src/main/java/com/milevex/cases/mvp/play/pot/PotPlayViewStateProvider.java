package com.milevex.cases.mvp.play.pot;

import com.b.a.i;
import com.b.a.m;

public class PotPlayViewStateProvider extends m {
  @Override
  public com.b.a.b.a_2<? extends i> a() {
    // A new PotPlayViewState on every call; none is cached here.
    return new PotPlayViewState();
  }
}
