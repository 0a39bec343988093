package com.milevex.cases.mvp.top;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.b.a.g;
import com.b.a.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes the presenter field of {@link TopFragment} and how it is bound.
 */
public class TopFragmentBindings extends j<TopFragment> {
    /**
     * Builds a new one-element list on each call.
     */
    @Override
    public List<a_2<TopFragment>> a() {
        List<a_2<TopFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    /**
     * This is an inner class, so each instance keeps a reference to the enclosing bindings object.
     */
    public class PresenterBinding extends a_2 {
        @Override
        public void a(Object target, g presenter) {
            setPresenter((TopFragment) target, presenter);
        }

        @Override
        public g b(Object target) {
            return getPresenter((TopFragment) target);
        }

        /**
         * "presenter" matches the field that setPresenter writes.
         */
        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, TopPresenter.class);
        }

        /**
         * Throws ClassCastException if presenter is not a TopPresenter. The overrides above cast
         * target to TopFragment the same way.
         */
        public void setPresenter(TopFragment target, g presenter) {
            target.presenter = (TopPresenter) presenter;
        }

        public g<?> getPresenter(TopFragment target) {
            return target.getPresenter();
        }
    }
}
