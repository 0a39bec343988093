package com.milevex.cases.mvp.referral;

import com.mvp.presenter.a_2;
import com.b.a.i;
import com.b.a.m;

public class ReferralViewStateProvider extends m {
    @Override
    public a_2<? extends i> a() {
        // Returns a new ReferralViewState on every call; no instance is shared.
        return new ReferralViewState();
    }
}
