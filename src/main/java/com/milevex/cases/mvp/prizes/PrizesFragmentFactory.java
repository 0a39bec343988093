package com.milevex.cases.mvp.prizes;

/**
 * Factory for PrizesFragment
 */
public final class PrizesFragmentFactory implements toothpick.a_2 {

    private toothpick.e<PrizesFragment> fragmentInjector = new PrizesFragmentMembersInjector();

    @Override
    public Object c(toothpick.f scope) {
        return createFragment(scope);
    }

    /**
     * Members are injected only after the constructor returns, so the PrizesFragment constructor
     * cannot use presenter.
     */
    public PrizesFragment createFragment(toothpick.f scope) {
        toothpick.f injectionScope = b(scope);
        PrizesFragment fragment = new PrizesFragment();
        fragmentInjector.a(fragment, injectionScope);
        return fragment;
    }

    /**
     * Returns the given scope unchanged, so the fragment is injected from the caller's scope.
     */
    @Override
    public toothpick.f b(toothpick.f scope) {
        return scope;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }
}
