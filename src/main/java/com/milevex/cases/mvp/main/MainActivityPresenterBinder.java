/*
 * Moxy binder for MainActivity's single local presenter field. The framework gets the presenter
 * through the activity's providePresenter and puts the presenter it keeps back into the field
 * through bind.
 */
package com.milevex.cases.mvp.main;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class MainActivityPresenterBinder extends PresenterBinder<MainActivity> {
  @Override
  public List<PresenterField<MainActivity>> getPresenterFields() {
    // Each call returns a new list holding exactly one binding.
    List<PresenterField<MainActivity>> presenters = new ArrayList<>();
    presenters.add(new PresenterBinding());
    return presenters;
  }

  public class PresenterBinding extends PresenterField<MainActivity> {
    public PresenterBinding() {
      super("presenter", PresenterType.LOCAL, null, MainPresenter.class);
    }

    @Override
    public void bind(MainActivity target, MvpPresenter presenter) {
      // The cast throws ClassCastException when the framework hands over anything other than a
      // MainPresenter.
      target.presenter = (MainPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(MainActivity target) {
      // The activity must already be injected, or there is no presenter to return.
      return target.providePresenter();
    }
  }
}
