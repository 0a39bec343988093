package com.milevex.cases.mvp.ads;

import com.arellomobile.mvp.ViewStateProvider;

/**
 * Creates the view state of {@link AdsView}.
 */
public class AdsViewStateFactory extends ViewStateProvider {

    /**
     * Returns an instance of new ViewState for giver view class.
     * @return new view state instance
     */
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        // Each call returns a fresh command set with its own queue.
        return new AdsViewCommands();
    }
}
