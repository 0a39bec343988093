/*
 * Tells Moxy (com.arellomobile.mvp) how ReferralFragment's presenter field is bound.
 * getPresenterFields returns a one-element list holding a ReferralPresenterBinding, which
 * describes the field "presenter" as a LOCAL presenter of type ReferralPresenter. bind writes a
 * presenter into the fragment, and providePresenter reads one back.
 */
package com.milevex.cases.mvp.referral;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class ReferralPresenterBinder extends PresenterBinder<ReferralFragment> {
    @Override
    public List<PresenterField<ReferralFragment>> getPresenterFields() {
        List<PresenterField<ReferralFragment>> bindings = new ArrayList<>();
        bindings.add(new ReferralPresenterBinding());
        return bindings;
    }

    public class ReferralPresenterBinding extends PresenterField<ReferralFragment> {
        public ReferralPresenterBinding() {
            // The name string "presenter" matches the fragment field that setPresenter assigns.
            super("presenter", PresenterType.LOCAL, null, ReferralPresenter.class);
        }

        @Override
        public void bind(ReferralFragment target, MvpPresenter presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(ReferralFragment target) {
            return getPresenter(target);
        }

        public void setPresenter(ReferralFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if a presenter of another type is passed in.
            target.presenter = (ReferralPresenter) presenter;
        }

        public MvpPresenter<?> getPresenter(ReferralFragment target) {
            return target.getPresenter();
        }
    }
}
