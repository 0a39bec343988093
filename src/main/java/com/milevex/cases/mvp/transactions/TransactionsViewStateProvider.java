package com.milevex.cases.mvp.transactions;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

/**
 * Hands Moxy a new TransactionsViewState on every getViewState call, so each call yields a view
 * state with its own command queue.
 */
public class TransactionsViewStateProvider extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new TransactionsViewState();
    }
}
