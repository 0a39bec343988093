package com.milevex.cases.mvp.tradeurl;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.b.a.g;
import com.b.a.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes the presenter field of {@link TradeUrlFragment} and how it is bound.
 */
public class TradeUrlFragmentBindings extends j<TradeUrlFragment> {
    /**
     * Returns a new one-element list on each call.
     */
    @Override
    public List<a_2<TradeUrlFragment>> a() {
        List<a_2<TradeUrlFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    /**
     * This is an inner class, so each instance keeps a reference to the enclosing bindings object.
     */
    public class PresenterBinding extends a_2 {
        @Override
        public void a(Object target, g presenter) {
            setPresenter((TradeUrlFragment) target, presenter);
        }

        @Override
        public g b(Object target) {
            return getPresenter((TradeUrlFragment) target);
        }

        /**
         * "presenter" matches the field that setPresenter writes.
         */
        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, TradeUrlPresenter.class);
        }

        /**
         * Throws ClassCastException if presenter is not a TradeUrlPresenter. The overrides above
         * cast target to TradeUrlFragment the same way.
         */
        public void setPresenter(TradeUrlFragment target, g presenter) {
            target.presenter = (TradeUrlPresenter) presenter;
        }

        public g<?> getPresenter(TradeUrlFragment target) {
            return target.getPresenter();
        }
    }
}
