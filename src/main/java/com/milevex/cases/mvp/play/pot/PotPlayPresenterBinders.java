package com.milevex.cases.mvp.play.pot;

import com.b.a.g;
import com.b.a.j;

import java.util.ArrayList;
import java.util.List;

public class PotPlayPresenterBinders extends j<PotPlayFragment> {

  @Override
  public List<com.b.a.a.a_2<PotPlayFragment>> a() {
    List<com.b.a.a.a_2<PotPlayFragment>> lst = new ArrayList<>();
    lst.add(new PotPlayPresenterField());
    return lst;
  }

  public class PotPlayPresenterField extends com.b.a.a.a_2 {

    public PotPlayPresenterField() {
      // Describes the fragment field named "presenter"; this string and PotPlayPresenter.class
      // must stay in step with that field.
      super("presenter", com.b.a.a.b_2.LOCAL, null, PotPlayPresenter.class);
    }

    // Untyped entry points forward to the typed methods below.
    @Override
    public void a(Object target, g presenter) {
      // Throws ClassCastException if target is not a PotPlayFragment.
      a((PotPlayFragment) target, presenter);
    }

    @Override
    public g b(Object target) {
      return a((PotPlayFragment) target);
    }

    public void a(PotPlayFragment target, g presenter) {
      // Throws ClassCastException if presenter is not a PotPlayPresenter.
      target.presenter = (PotPlayPresenter) presenter;
    }

    public g<?> a(PotPlayFragment target) {
        return target.getPotPresenter();
    }
  }
}
