package com.milevex.cases.mvp.ads;

import com.b.a.g;
import com.b.a.j;
import com.b.a.a.a_2;
import com.b.a.a.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter field of AdsFragment.
 */
public class AdsViewState extends j<AdsFragment> {

    /**
     * Returns the presenter fields of AdsFragment.
     * @return presenter fields
     */
    @Override
    public List<a_2<AdsFragment>> a() {
        // A new list on every call, holding a single binding for the presenter field.
        List<a_2<AdsFragment>> bundles = new ArrayList<>();
        bundles.add(new PresenterBinding());
        return bundles;
    }

    /**
     * Binding for the local "presenter" field.
     */
    public class PresenterBinding extends a_2<AdsFragment> {
        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, AdsPresenter.class);
        }

        @Override
        public void a(AdsFragment target, g presenter) {
            // The cast throws ClassCastException if the object given is not an AdsPresenter.
            target.presenter = (AdsPresenter)presenter;
        }

        @Override
        public g<?> b(AdsFragment target) {
            return target.getPresenterView();
        }
    }
}
