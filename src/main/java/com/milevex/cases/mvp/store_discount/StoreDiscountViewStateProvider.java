package com.milevex.cases.mvp.store_discount;

import com.b.a.i;
import com.b.a.m;

@SuppressWarnings("WeakerAccess")
public class StoreDiscountViewStateProvider extends m {

    @Override
    public com.b.a.b.a_2<? extends i> a() {
        // Returns a new view state on every call, so no instance is shared.
        return new StoreDiscountViewState();
    }
}
