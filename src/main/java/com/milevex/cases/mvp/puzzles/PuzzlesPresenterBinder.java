package com.milevex.cases.mvp.puzzles;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.b.a.g;
import com.b.a.j;

import java.util.ArrayList;
import java.util.List;

public class PuzzlesPresenterBinder extends j<PuzzlesFragment> {

  public PuzzlesPresenterBinder() {
  }

  @Override
  public List<a_2<PuzzlesFragment>> a() {

    List<a_2<PuzzlesFragment>> presenterBindings = new ArrayList<>();

    presenterBindings.add(new PresenterBinding());

    return presenterBindings;

  }

  /**
   * Binds the fragment's presenter field to its tag and presenter type.
   */
  public class PresenterBinding extends a_2 {

    public PresenterBinding() {
      // The tag "presenter" names the fragment field that setPresenter writes, and the expected
      // type is PuzzlesPresenter.
      super("presenter", b_2.LOCAL, null, PuzzlesPresenter.class);
    }

    @Override
    public void a(Object target, g presenter) {
      setPresenter((PuzzlesFragment) target, presenter);
    }

    @Override
    public g b(Object target) {
      return getPresenter((PuzzlesFragment) target);
    }

    public void setPresenter(PuzzlesFragment view, g presenter) {
      // Passing a presenter of any other type fails here with a ClassCastException.
      view.presenter = (PuzzlesPresenter) presenter;
    }

    public g<?> getPresenter(PuzzlesFragment view) {
      return view.getPresenter7();
    }
  }
}
