/*
 * Links the prizes screen to the MVP framework by naming PrizesViewState as the view state it
 * should use for that screen.
 */
package com.milevex.cases.mvp.prizes;

import com.arellomobile.mvp.ViewStateProvider;

public class PrizesViewStateProvider extends ViewStateProvider {

    /**
     * Builds a new PrizesViewState on every call; nothing is cached.
     */
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new PrizesViewState();
    }
}
