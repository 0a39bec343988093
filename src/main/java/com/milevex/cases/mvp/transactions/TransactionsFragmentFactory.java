package com.milevex.cases.mvp.transactions;

import toothpick.a_2;
import toothpick.e;
import toothpick.f;

public final class TransactionsFragmentFactory implements a_2 {
    private e<TransactionsFragment> memberInjector;

    public TransactionsFragmentFactory() {
        memberInjector = new TransactionsFragmentMemberInjector();
    }

    @Override public Object c(f scope) {
        return createFragment(scope);
    }

    /**
     * Builds the fragment with its no-arg constructor and injects fields afterwards, so no
     * injected field is set while the constructor runs.
     */
    public TransactionsFragment createFragment(f scope) {
        f targetScope = b(scope);
        TransactionsFragment fragment = new TransactionsFragment();
        memberInjector.a(fragment, targetScope);
        return fragment;
    }

    /**
     * Returns the caller's scope unchanged, so injection uses exactly the scope passed to c.
     */
    @Override public f b(f scope) {
        return scope;
    }

    @Override public boolean a() {
        return false;
    }

    @Override public boolean b() {
        return false;
    }
}
