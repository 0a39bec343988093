/*
 * Describes to the com.arellomobile.mvp presenter machinery the single presenter field of
 * RoulettePlayFragment. getPresenterFields builds a new list holding one
 * RoulettePlayPresenterField per call; that field's bind writes a presenter into the fragment's
 * presenter field after a cast, and providePresenter obtains one through the fragment's own
 * providePresenter method.
 */
package com.milevex.cases.mvp.play.roulette;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class RoulettePlayPresenterBinders extends PresenterBinder<RoulettePlayFragment> {

  @Override
  public List<com.arellomobile.mvp.presenter.PresenterField<RoulettePlayFragment>> getPresenterFields() {
    // A fresh list on every call, so a caller may change it without affecting later calls.
    List<com.arellomobile.mvp.presenter.PresenterField<RoulettePlayFragment>> lst = new ArrayList<>();
    lst.add(new RoulettePlayPresenterField());
    return lst;
  }

  public class RoulettePlayPresenterField extends com.arellomobile.mvp.presenter.PresenterField {

    public RoulettePlayPresenterField() {
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, RoulettePlayPresenter.class);
    }

    // Untyped entry points forward to the typed methods below.
    @Override
    public void bind(Object target, MvpPresenter presenter) {
      setPresenter((RoulettePlayFragment) target, presenter);
    }

    @Override
    public MvpPresenter providePresenter(Object target) {
      return getPresenter((RoulettePlayFragment) target);
    }

    public void setPresenter(RoulettePlayFragment target, MvpPresenter presenter) {
      // A presenter of any other class makes this cast throw ClassCastException.
      target.presenter = (RoulettePlayPresenter) presenter;
    }

    public MvpPresenter<?> getPresenter(RoulettePlayFragment target) {
        // Reads through providePresenter rather than the field directly.
        return target.providePresenter();
    }
  }
}
