package com.milevex.cases.mvp.play.roulette;

import com.b.a.g;
import com.b.a.j;

import java.util.ArrayList;
import java.util.List;

public class RoulettePlayPresenterBinders extends j<RoulettePlayFragment> {

  @Override
  public List<com.b.a.a.a_2<RoulettePlayFragment>> a() {
    List<com.b.a.a.a_2<RoulettePlayFragment>> lst = new ArrayList<>();
    lst.add(new RoulettePlayPresenterField());
    return lst;
  }

  public class RoulettePlayPresenterField extends com.b.a.a.a_2 {

    public RoulettePlayPresenterField() {
      // Describes the fragment field named "presenter"; this string and
      // RoulettePlayPresenter.class must stay in step with that field.
      super("presenter", com.b.a.a.b_2.LOCAL, null, RoulettePlayPresenter.class);
    }

    // Untyped entry points forward to the typed methods below.
    @Override
    public void a(Object target, g presenter) {
      // Throws ClassCastException if target is not a RoulettePlayFragment.
      a((RoulettePlayFragment) target, presenter);
    }

    @Override
    public g b(Object target) {
      return a((RoulettePlayFragment) target);
    }

    public void a(RoulettePlayFragment target, g presenter) {
      // Throws ClassCastException if presenter is not a RoulettePlayPresenter.
      target.presenter = (RoulettePlayPresenter) presenter;
    }

    public g<?> a(RoulettePlayFragment target) {
        // Reads through requirePresenter rather than the field directly.
        return target.requirePresenter();
    }
  }
}
