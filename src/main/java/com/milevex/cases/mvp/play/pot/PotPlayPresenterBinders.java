/*
 * Tells the com.arellomobile.mvp presenter machinery which PotPlayFragment field holds its
 * presenter and how to reach it. getPresenterFields returns a fresh one-element list holding a
 * PotPlayPresenterField; its bind stores a presenter into the fragment's presenter field, and
 * providePresenter obtains one from the fragment through getPotPresenter.
 */
package com.milevex.cases.mvp.play.pot;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class PotPlayPresenterBinders extends PresenterBinder<PotPlayFragment> {

  @Override
  public List<com.arellomobile.mvp.presenter.PresenterField<PotPlayFragment>> getPresenterFields() {
    List<com.arellomobile.mvp.presenter.PresenterField<PotPlayFragment>> lst = new ArrayList<>();
    lst.add(new PotPlayPresenterField());
    return lst;
  }

  public class PotPlayPresenterField extends com.arellomobile.mvp.presenter.PresenterField {

    public PotPlayPresenterField() {
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, PotPlayPresenter.class);
    }

    // Untyped entry points forward to the typed methods below.
    @Override
    public void bind(Object target, MvpPresenter presenter) {
      setPresenter((PotPlayFragment) target, presenter);
    }

    @Override
    public MvpPresenter providePresenter(Object target) {
      return getPresenter((PotPlayFragment) target);
    }

    public void setPresenter(PotPlayFragment target, MvpPresenter presenter) {
      // The cast throws ClassCastException if the presenter passed in is not a PotPlayPresenter.
      target.presenter = (PotPlayPresenter) presenter;
    }

    public MvpPresenter<?> getPresenter(PotPlayFragment target) {
        return target.getPotPresenter();
    }
  }
}
