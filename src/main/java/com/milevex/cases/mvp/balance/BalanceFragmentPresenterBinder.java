/*
 * Moxy binder listing the one presenter field of BalanceFragment. Its PresenterBinding describes a
 * local presenter with tag "presenter", a null id and class BalancePresenter. Moxy gets the
 * instance through providePresenter, which defers to the fragment's own providePresenter, and
 * hands it back through bind, which casts it and stores it in the fragment's presenter field.
 */
package com.milevex.cases.mvp.balance;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class BalanceFragmentPresenterBinder extends PresenterBinder<BalanceFragment> {
  @Override
  public List<com.arellomobile.mvp.presenter.PresenterField<BalanceFragment>> getPresenterFields() {
    List<com.arellomobile.mvp.presenter.PresenterField<BalanceFragment>> list = new ArrayList<>();
    list.add(new BalanceFragmentPresenterBinder.PresenterBinding());
    return list;
  }

  public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
    public PresenterBinding() {
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, BalancePresenter.class);
    }

    public void setPresenter(BalanceFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
      // A presenter of any other type fails here with ClassCastException.
      target.presenter = (BalancePresenter) presenter;
    }

    public com.arellomobile.mvp.MvpPresenter<?> getPresenter(BalanceFragment target) {
      return target.providePresenter();
    }

    @Override
    public void bind(Object target, com.arellomobile.mvp.MvpPresenter presenter) {
      setPresenter((BalanceFragment) target, presenter);
    }

    @Override
    public com.arellomobile.mvp.MvpPresenter providePresenter(Object target) {
      return getPresenter((BalanceFragment) target);
    }
  }
}
