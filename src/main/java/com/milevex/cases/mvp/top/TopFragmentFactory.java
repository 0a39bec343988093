/*
 * Both annotation checks return false, so Toothpick may build a TopFragment in whatever scope asks
 * for it. Each request returns a new fragment whose fields are filled by
 * TopFragmentMembersInjector.
 */
package com.milevex.cases.mvp.top;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Toothpick factory that creates a {@link TopFragment} and injects its members.
 */
public final class TopFragmentFactory implements Factory {
    /**
     * Built once per factory and reused for every fragment it creates.
     */
    private MemberInjector<TopFragment> fragmentInjector;

    public TopFragmentFactory() {
        this.fragmentInjector = new TopFragmentMembersInjector();
    }

    @Override
    public Object createInstance(Scope scope) {
        return createFragment(scope);
    }

    /**
     * Always builds a new fragment and injects it from the scope passed in, because getTargetScope
     * returns that scope unchanged.
     */
    public TopFragment createFragment(Scope scope) {
        Scope finalScope = getTargetScope(scope);
        TopFragment fragment = new TopFragment();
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
