package com.milevex.cases.mvp.prizes;

import com.b.a.m;

public class PrizesModule extends m {

    /**
     * Builds a new PrizesViewState on every call; nothing is cached.
     */
    @Override
    public com.b.a.b.a_2<? extends com.b.a.i> a() {
        return new PrizesViewState();
    }
}
