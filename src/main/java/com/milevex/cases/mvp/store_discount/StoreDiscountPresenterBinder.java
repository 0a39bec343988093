package com.milevex.cases.mvp.store_discount;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.b.a.g;
import com.b.a.j;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class StoreDiscountPresenterBinder extends j<StoreDiscountDialogFragment> {

    public class PresenterFieldBinding extends a_2<StoreDiscountDialogFragment> {

        public PresenterFieldBinding() {
            // Binds the field named presenter with b_2.LOCAL and a null third argument, typed to
            // StoreDiscountPresenter.
            super("presenter", b_2.LOCAL, null, StoreDiscountPresenter.class);
        }

        @Override public void a(StoreDiscountDialogFragment target, g presenter) { setPresenter(target, presenter); }
        @Override public g b(StoreDiscountDialogFragment target) { return getPresenter(target); }

        /**
         * The cast throws ClassCastException if the given g is not a StoreDiscountPresenter.
         */
        public void setPresenter(StoreDiscountDialogFragment target, g presenter) { target.presenter = (StoreDiscountPresenter) presenter; }
        /**
         * Reads through target.getPresenter() instead of the field.
         */
        public g<?> getPresenter(StoreDiscountDialogFragment target) { return target.getPresenter(); }
    }

    @Override
    public List<a_2<StoreDiscountDialogFragment>> a() {
        // A new single-entry list is built on every call.
        List<a_2<StoreDiscountDialogFragment>> bindings = new ArrayList<>();
        bindings.add(new StoreDiscountPresenterBinder.PresenterFieldBinding());
        return bindings;
    }
}
