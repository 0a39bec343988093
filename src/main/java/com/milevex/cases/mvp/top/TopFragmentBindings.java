/*
 * Tells Moxy how to set and read the presenter of a TopFragment. getPresenterFields returns a new
 * list holding one PresenterBinding. Its bind casts the presenter it receives to TopPresenter and
 * writes it into the fragment's presenter field. providePresenter reads the presenter back through
 * the fragment's own getPresenter.
 */
package com.milevex.cases.mvp.top;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes the presenter field of {@link TopFragment} and how it is bound.
 */
public class TopFragmentBindings extends PresenterBinder<TopFragment> {
    @Override
    public List<PresenterField<TopFragment>> getPresenterFields() {
        List<PresenterField<TopFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField {
        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((TopFragment) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((TopFragment) target);
        }

        public PresenterBinding() {
            // Tag "presenter", PresenterType.LOCAL and a null presenter id, with TopPresenter as
            // the presenter class.
            super("presenter", PresenterType.LOCAL, null, TopPresenter.class);
        }

        public void setPresenter(TopFragment target, MvpPresenter presenter) {
            // A presenter of any other class throws ClassCastException here.
            target.presenter = (TopPresenter) presenter;
        }

        public MvpPresenter<?> getPresenter(TopFragment target) {
            return target.getPresenter();
        }
    }
}
