package com.milevex.cases.mvp.prizes;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.b.a.g;
import com.b.a.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter field of PrizesFragment
 */
public class PrizesFragmentBindings extends j<PrizesFragment> {

    @Override
    public List<a_2<PrizesFragment>> a() {
        List<a_2<PrizesFragment>> bindings = new ArrayList<>();
        bindings.add(new PrizesFragmentBindings.PresenterBinding());
        return bindings;
    }

    /**
     * The fragment's only binding. The field name presenter and the PrizesPresenter class are
     * passed to the superclass together with b_2.LOCAL.
     */
    public class PresenterBinding extends a_2 {

        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, PrizesPresenter.class);
        }

        @Override
        public void a(Object target, g member) {
            injectPresenter((PrizesFragment) target, member);
        }

        @Override
        public g b(Object target) {
            return getPresenter((PrizesFragment) target);
        }

        public void injectPresenter(PrizesFragment target, g member) {
            // The cast throws ClassCastException when member is not a PrizesPresenter.
            target.presenter = (PrizesPresenter) member;
        }

        public g<?> getPresenter(PrizesFragment target) {
            // The presenter comes from the fragment's own providePresenter().
            return target.providePresenter();
        }
    }
}
