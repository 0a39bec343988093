/*
 * Gives Moxy a new TopViewState on every getViewState call, so no view state shares recorded
 * commands with another.
 */
package com.milevex.cases.mvp.top;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

/**
 * Supplies the view state for {@link TopView}.
 */
public class TopViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TopViewState();
    }
}
