/*
 * Builds a PrizesFragment for toothpick: createInstance delegates to createFragment, which
 * constructs the fragment and then fills its fields through PrizesFragmentMembersInjector. The
 * injection uses the scope it was given, because getTargetScope returns that scope unchanged.
 */
package com.milevex.cases.mvp.prizes;

/**
 * Factory for PrizesFragment
 */
public final class PrizesFragmentFactory implements toothpick.Factory {

    private toothpick.MemberInjector<PrizesFragment> fragmentInjector = new PrizesFragmentMembersInjector();

    @Override
    public Object createInstance(toothpick.Scope scope) {
        return createFragment(scope);
    }

    public PrizesFragment createFragment(toothpick.Scope scope) {
        toothpick.Scope injectionScope = getTargetScope(scope);
        PrizesFragment fragment = new PrizesFragment();
        fragmentInjector.inject(fragment, injectionScope);
        return fragment;
    }

    @Override
    public toothpick.Scope getTargetScope(toothpick.Scope scope) {
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
