package com.milevex.cases.mvp.balance;

import com.b.a.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists exactly one presenter binding for BalanceFragment.
 */
public class BalanceFragmentPresenterBinder extends j<BalanceFragment> {
  @Override
  public List<com.b.a.a.a_2<BalanceFragment>> a() {
    List<com.b.a.a.a_2<BalanceFragment>> list = new ArrayList<>();
    list.add(new BalanceFragmentPresenterBinder.PresenterBinding());
    return list;
  }

  public class PresenterBinding extends com.b.a.a.a_2 {
    public PresenterBinding() {
      // BalancePresenter.class must match the fragment's presenter field, because setPresenter
      // casts to that type.
      super("presenter", com.b.a.a.b_2.LOCAL, null, BalancePresenter.class);
    }

    public void setPresenter(BalanceFragment target, com.b.a.g presenter) {
      target.presenter = (BalancePresenter) presenter;
    }

    public com.b.a.g<?> getPresenter(BalanceFragment target) {
      return target.getPresenterChecked();
    }

    /**
     * The cast throws ClassCastException for any target that is not a BalanceFragment, and the
     * same holds for the getter below.
     */
    @Override
    public void a(Object target, com.b.a.g presenter) {
      setPresenter((BalanceFragment) target, presenter);
    }

    @Override
    public com.b.a.g b(Object target) {
      return getPresenter((BalanceFragment) target);
    }
  }
}
