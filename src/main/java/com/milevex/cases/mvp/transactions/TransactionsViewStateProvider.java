package com.milevex.cases.mvp.transactions;

import com.b.a.i;
import com.b.a.m;

public class TransactionsViewStateProvider extends m {
    /**
     * Each call creates a new TransactionsViewState with its own empty command queue.
     */
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new TransactionsViewState();
    }
}
