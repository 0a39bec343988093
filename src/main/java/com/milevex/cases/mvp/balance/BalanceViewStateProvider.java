package com.milevex.cases.mvp.balance;

import com.b.a.i;
import com.b.a.m;

public class BalanceViewStateProvider extends m {
  @Override
  public com.b.a.b.a_2<? extends i> a() {
    return new BalanceViewState();
  }
}
