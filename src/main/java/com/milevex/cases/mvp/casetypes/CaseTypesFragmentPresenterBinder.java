package com.milevex.cases.mvp.casetypes;

import com.b.a.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists exactly one presenter binding for CaseTypesFragment.
 */
public class CaseTypesFragmentPresenterBinder extends j<CaseTypesFragment> {
  @Override
  public List<com.b.a.a.a_2<CaseTypesFragment>> a() {
    List<com.b.a.a.a_2<CaseTypesFragment>> list = new ArrayList<>();
    list.add(new CaseTypesFragmentPresenterBinder.PresenterBinding());
    return list;
  }

  public class PresenterBinding extends com.b.a.a.a_2 {
    public PresenterBinding() {
      // CaseTypesPresenter.class must match the fragment's presenter field, because setPresenter
      // casts to it.
      super("presenter", com.b.a.a.b_2.LOCAL, null, CaseTypesPresenter.class);
    }

    public void setPresenter(CaseTypesFragment target, com.b.a.g presenter) {
      target.presenter = (CaseTypesPresenter) presenter;
    }

    public com.b.a.g<?> getPresenter(CaseTypesFragment target) {
      // Unlike the balance binder, this one gets the instance from the fragment's
      // providePresenter.
      return target.providePresenter();
    }

    /**
     * The cast throws ClassCastException for any target that is not a CaseTypesFragment.
     */
    @Override
    public void a(Object target, com.b.a.g presenter) {
      setPresenter((CaseTypesFragment) target, presenter);
    }

    @Override
    public com.b.a.g b(Object target) {
      return getPresenter((CaseTypesFragment) target);
    }
  }
}
