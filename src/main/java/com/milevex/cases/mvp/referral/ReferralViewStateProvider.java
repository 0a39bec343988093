/*
 * Hands Moxy a new ReferralViewState on each getViewState call, giving the presenter a recorder
 * for ReferralView commands.
 */
package com.milevex.cases.mvp.referral;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class ReferralViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ReferralViewState();
    }
}
