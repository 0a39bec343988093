/*
 * Gives Moxy a new TradeUrlViewState on each getViewState call, so every view state starts with
 * its own empty command queue.
 */
package com.milevex.cases.mvp.tradeurl;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

/**
 * Supplies the view state for {@link TradeUrlView}.
 */
public class TradeUrlViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TradeUrlViewState();
    }
}
