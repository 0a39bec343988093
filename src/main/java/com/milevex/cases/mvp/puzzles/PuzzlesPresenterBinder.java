/*
 * Tells Moxy which presenter field PuzzlesFragment has and how to write and read it.
 * getPresenterFields returns a new list holding one PresenterBinding, which stores a presenter
 * into the fragment's presenter field and asks the fragment for the presenter it provides.
 */
package com.milevex.cases.mvp.puzzles;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class PuzzlesPresenterBinder extends PresenterBinder<PuzzlesFragment> {

  public PuzzlesPresenterBinder() {
  }

  @Override
  public List<PresenterField<PuzzlesFragment>> getPresenterFields() {

    List<PresenterField<PuzzlesFragment>> presenterBindings = new ArrayList<>();

    presenterBindings.add(new PresenterBinding());

    return presenterBindings;

  }

  /**
   * Binds the fragment's presenter field to its tag and presenter type.
   */
  public class PresenterBinding extends PresenterField {

    public PresenterBinding() {
      // The arguments are the tag "presenter", the LOCAL presenter type, a null presenter id and
      // PuzzlesPresenter as the presenter class.
      super("presenter", PresenterType.LOCAL, null, PuzzlesPresenter.class);
    }

    @Override
    public void bind(Object target, MvpPresenter presenter) {
      setPresenter((PuzzlesFragment) target, presenter);
    }

    @Override
    public MvpPresenter providePresenter(Object target) {
      return getPresenter((PuzzlesFragment) target);
    }

    public void setPresenter(PuzzlesFragment view, MvpPresenter presenter) {
      // The cast throws ClassCastException if the presenter passed in is not a PuzzlesPresenter.
      view.presenter = (PuzzlesPresenter) presenter;
    }

    public MvpPresenter<?> getPresenter(PuzzlesFragment view) {
      // Reads through the fragment's getPresenter method, while setPresenter writes the presenter
      // field directly.
      return view.getPresenter();
    }
  }
}
