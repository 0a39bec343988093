/*
 * Moxy binder exposing CaseTypesFragment's single presenter field. The PresenterBinding marks it
 * local, tagged "presenter" with a null id and class CaseTypesPresenter. Moxy asks
 * providePresenter, which defers to the fragment's providePresenter, for an instance and then
 * calls bind, which casts the presenter and assigns it to the fragment's presenter field.
 */
package com.milevex.cases.mvp.casetypes;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class CaseTypesFragmentPresenterBinder extends PresenterBinder<CaseTypesFragment> {
  @Override
  public List<com.arellomobile.mvp.presenter.PresenterField<CaseTypesFragment>> getPresenterFields() {
    List<com.arellomobile.mvp.presenter.PresenterField<CaseTypesFragment>> list = new ArrayList<>();
    list.add(new CaseTypesFragmentPresenterBinder.PresenterBinding());
    return list;
  }

  public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
    public PresenterBinding() {
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, CaseTypesPresenter.class);
    }

    public void setPresenter(CaseTypesFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
      // The cast assumes Moxy passes back the CaseTypesPresenter this binding declared; another
      // type throws ClassCastException.
      target.presenter = (CaseTypesPresenter) presenter;
    }

    public com.arellomobile.mvp.MvpPresenter<?> getPresenter(CaseTypesFragment target) {
      return target.providePresenter();
    }

    @Override
    public void bind(Object target, com.arellomobile.mvp.MvpPresenter presenter) {
      setPresenter((CaseTypesFragment) target, presenter);
    }

    @Override
    public com.arellomobile.mvp.MvpPresenter providePresenter(Object target) {
      return getPresenter((CaseTypesFragment) target);
    }
  }
}
