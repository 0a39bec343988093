package com.milevex.cases.mvp.top;

import com.mvp.presenter.a_2;
import com.b.a.i;
import com.b.a.m;

/**
 * Supplies the view state for {@link TopView}.
 */
public class TopViewStateProvider extends m {
    /**
     * Returns a new view state on every call, so none is shared.
     */
    @Override
    public a_2<? extends i> a() {
        return new TopViewState();
    }
}
