package com.milevex.cases.mvp.casetypes;

import com.b.a.i;
import com.b.a.m;

public class CaseTypesViewStateProvider extends m {
  @Override
  public com.b.a.b.a_2<? extends i> a() {
    return new CaseTypesViewState();
  }
}
