/*
 * Tells Moxy how to set and read the presenter of a TradeUrlFragment. getPresenterFields builds a
 * new one-element list on each call. Its PresenterBinding's bind casts the presenter it is given
 * to TradeUrlPresenter and stores it in the fragment's presenter field. providePresenter hands
 * back whatever the fragment's getPresenter returns.
 */
package com.milevex.cases.mvp.tradeurl;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes the presenter field of {@link TradeUrlFragment} and how it is bound.
 */
public class TradeUrlFragmentBindings extends PresenterBinder<TradeUrlFragment> {
    @Override
    public List<PresenterField<TradeUrlFragment>> getPresenterFields() {
        List<PresenterField<TradeUrlFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField {
        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((TradeUrlFragment) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((TradeUrlFragment) target);
        }

        public PresenterBinding() {
            // Tag "presenter", PresenterType.LOCAL and a null presenter id, with TradeUrlPresenter
            // as the presenter class.
            super("presenter", PresenterType.LOCAL, null, TradeUrlPresenter.class);
        }

        public void setPresenter(TradeUrlFragment target, MvpPresenter presenter) {
            // Passing a presenter of any other class throws ClassCastException.
            target.presenter = (TradeUrlPresenter) presenter;
        }

        public MvpPresenter<?> getPresenter(TradeUrlFragment target) {
            return target.getPresenter();
        }
    }
}
