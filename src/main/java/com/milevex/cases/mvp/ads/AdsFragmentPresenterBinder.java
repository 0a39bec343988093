/*
 * Tells the Moxy MVP framework how to fill AdsFragment's presenter field. The framework gets the
 * presenter through the fragment's providePresenter and then writes the presenter it keeps back
 * into the field through bind.
 */
package com.milevex.cases.mvp.ads;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter field of AdsFragment.
 */
public class AdsFragmentPresenterBinder extends PresenterBinder<AdsFragment> {

    /**
     * Returns the presenter fields of AdsFragment.
     * @return presenter fields
     */
    @Override
    public List<PresenterField<AdsFragment>> getPresenterFields() {
        // A new list on every call, holding a single binding for the presenter field.
        List<PresenterField<AdsFragment>> bundles = new ArrayList<>();
        bundles.add(new PresenterBinding());
        return bundles;
    }

    /**
     * Binding for the local "presenter" field.
     */
    public class PresenterBinding extends PresenterField<AdsFragment> {
        public PresenterBinding() {
            // The field name, LOCAL type and AdsPresenter class given here are what this binding
            // declares to the framework.
            super("presenter", PresenterType.LOCAL, null, AdsPresenter.class);
        }

        @Override
        public void bind(AdsFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the object given is not an AdsPresenter.
            target.presenter = (AdsPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AdsFragment target) {
            // Returns the Toothpick-injected presenter, so the fragment must already be injected
            // when the framework asks for it.
            return target.providePresenter();
        }
    }
}
