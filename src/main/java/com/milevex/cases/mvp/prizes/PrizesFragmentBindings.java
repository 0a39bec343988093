package com.milevex.cases.mvp.prizes;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter field of PrizesFragment
 */
public class PrizesFragmentBindings extends PresenterBinder<PrizesFragment> {

    @Override
    public List<PresenterField<PrizesFragment>> getPresenterFields() {
        List<PresenterField<PrizesFragment>> bindings = new ArrayList<>();
        bindings.add(new PrizesFragmentBindings.PresenterBinding());
        return bindings;
    }

    /**
     * The fragment's only binding. The field name presenter and the PrizesPresenter class are
     * passed to the superclass together with PresenterType.LOCAL.
     */
    public class PresenterBinding extends PresenterField {

        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, PrizesPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            injectPresenter((PrizesFragment) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((PrizesFragment) target);
        }

        public void injectPresenter(PrizesFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException when presenter is not a PrizesPresenter.
            target.presenter = (PrizesPresenter) presenter;
        }

        public MvpPresenter<?> getPresenter(PrizesFragment target) {
            // The presenter comes from the fragment's own providePresenter().
            return target.providePresenter();
        }
    }
}
