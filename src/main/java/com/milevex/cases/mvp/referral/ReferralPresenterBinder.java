package com.milevex.cases.mvp.referral;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.b.a.g;
import com.b.a.j;

import java.util.ArrayList;
import java.util.List;

public class ReferralPresenterBinder extends j<ReferralFragment> {
    @Override
    public List<a_2<ReferralFragment>> a() {
        List<a_2<ReferralFragment>> bindings = new ArrayList<>();
        bindings.add(new ReferralPresenterBinding());
        return bindings;
    }

    public class ReferralPresenterBinding extends a_2<ReferralFragment> {
        public ReferralPresenterBinding() {
            // Binds the field named "presenter" to ReferralPresenter.class; setPresenter relies on
            // that type for its cast.
            super("presenter", b_2.LOCAL, null, ReferralPresenter.class);
        }

        @Override
        public void a(ReferralFragment target, g presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public g b(ReferralFragment target) {
            return getPresenter(target);
        }

        public void setPresenter(ReferralFragment target, g presenter) {
            // Throws ClassCastException if the supplied presenter is not a ReferralPresenter.
            target.presenter = (ReferralPresenter) presenter;
        }

        public g<?> getPresenter(ReferralFragment target) {
            return target.getPresenter();
        }
    }
}
