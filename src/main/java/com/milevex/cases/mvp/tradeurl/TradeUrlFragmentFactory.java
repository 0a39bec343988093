/*
 * Both annotation checks return false, so Toothpick may build a TradeUrlFragment in whatever scope
 * asks for it. Each request returns a new fragment whose fields are filled by
 * TradeUrlFragmentMembersInjector.
 */
package com.milevex.cases.mvp.tradeurl;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Toothpick factory that creates a {@link TradeUrlFragment} and injects its members.
 */
public final class TradeUrlFragmentFactory implements Factory {
    /**
     * Built once per factory and reused for every fragment it creates.
     */
    private MemberInjector<TradeUrlFragment> fragmentInjector;

    public TradeUrlFragmentFactory() {
        this.fragmentInjector = new TradeUrlFragmentMembersInjector();
    }

    @Override
    public Object createInstance(Scope scope) {
        return createFragment(scope);
    }

    /**
     * Always builds a new fragment and injects it from the scope passed in, because getTargetScope
     * returns that scope unchanged.
     */
    public TradeUrlFragment createFragment(Scope scope) {
        Scope finalScope = getTargetScope(scope);
        TradeUrlFragment fragment = new TradeUrlFragment();
        // Injection finishes before the fragment is returned, so callers receive it with its
        // fields already set.
        fragmentInjector.inject(fragment, finalScope);
        return fragment;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        // No scope annotation, which matches getTargetScope handing back the caller's scope
        // unchanged.
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
