/*
 * Gives Moxy a new StoreDiscountViewState on each getViewState call, so callers never share one
 * command queue.
 */
package com.milevex.cases.mvp.store_discount;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

@SuppressWarnings("WeakerAccess")
public class StoreDiscountViewStateProvider extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new StoreDiscountViewState();
    }
}
