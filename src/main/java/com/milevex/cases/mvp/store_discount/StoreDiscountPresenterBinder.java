/*
 * Describes the single presenter field of StoreDiscountDialogFragment to Moxy. getPresenterFields
 * returns a fresh list holding one PresenterFieldBinding, which names the field presenter with
 * PresenterType.LOCAL. bind writes a presenter into that field through a cast, and
 * providePresenter asks the fragment's own getPresenter.
 */
package com.milevex.cases.mvp.store_discount;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class StoreDiscountPresenterBinder extends PresenterBinder<StoreDiscountDialogFragment> {

    public class PresenterFieldBinding extends PresenterField<StoreDiscountDialogFragment> {

        public PresenterFieldBinding() {
            // Binds the field named presenter with PresenterType.LOCAL and a null third argument,
            // typed to StoreDiscountPresenter.
            super("presenter", PresenterType.LOCAL, null, StoreDiscountPresenter.class);
        }

        @Override public void bind(StoreDiscountDialogFragment target, MvpPresenter presenter) { setPresenter(target, presenter); }
        /**
         * No presenter is built here. Whatever target.getPresenter() returns, including null, is
         * passed back unchanged.
         */
        @Override public MvpPresenter providePresenter(StoreDiscountDialogFragment target) { return getPresenter(target); }

        /**
         * The cast throws ClassCastException if the given MvpPresenter is not a StoreDiscountPresenter.
         */
        public void setPresenter(StoreDiscountDialogFragment target, MvpPresenter presenter) { target.presenter = (StoreDiscountPresenter) presenter; }
        public MvpPresenter<?> getPresenter(StoreDiscountDialogFragment target) { return target.getPresenter(); }
    }

    @Override
    public List<PresenterField<StoreDiscountDialogFragment>> getPresenterFields() {
        List<PresenterField<StoreDiscountDialogFragment>> bindings = new ArrayList<>();
        bindings.add(new StoreDiscountPresenterBinder.PresenterFieldBinding());
        return bindings;
    }
}
