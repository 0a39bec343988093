/*
 * Builds TransactionsFragment instances for Toothpick. createInstance delegates to createFragment,
 * which constructs the fragment with its no-argument constructor. It then runs
 * TransactionsFragmentMemberInjector against the scope from getTargetScope, so the injected fields
 * are set before the fragment is returned.
 */
package com.milevex.cases.mvp.transactions;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class TransactionsFragmentFactory implements Factory {
    private MemberInjector<TransactionsFragment> memberInjector;

    public TransactionsFragmentFactory() {
        memberInjector = new TransactionsFragmentMemberInjector();
    }

    @Override public Object createInstance(Scope scope) {
        return createFragment(scope);
    }

    public TransactionsFragment createFragment(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        TransactionsFragment fragment = new TransactionsFragment();
        memberInjector.inject(fragment, targetScope);
        return fragment;
    }

    /**
     * Returns the caller's scope unchanged, so injection uses exactly the scope passed to createInstance.
     */
    @Override public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * Both flags are false, so Toothpick treats this class as unscoped and builds a new fragment
     * for each request.
     */
    @Override public boolean hasScopeAnnotation() {
        return false;
    }

    @Override public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
