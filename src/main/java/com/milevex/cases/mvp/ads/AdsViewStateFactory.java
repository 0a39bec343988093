package com.milevex.cases.mvp.ads;

import com.b.a.m;

/**
 * Creates the view state of {@link AdsView}.
 */
public class AdsViewStateFactory extends m {

    /**
     * Returns an instance of new ViewState for giver view class.
     * @return new view state instance
     */
    @Override
    public com.b.a.b.a_2<? extends com.b.a.i> a() {
        // Each call returns a fresh command set with its own queue.
        return new AdsViewCommands();
    }
}
