package com.milevex.cases.mvp.prizes;

import com.milevex.cases.di.scopes.PrizesPresenterScope;
import com.milevex.cases.mvp.base.result.NavigationRouter;
import com.milevex.cases.mvp.reps.prizes.PrizesRepository;

/**
 * Factory for PrizesPresenter
 */
public final class PrizesPresenterFactory implements toothpick.a_2 {

    @Override
    public Object c(toothpick.f scope) {
        return createPresenter(scope);
    }

    public PrizesPresenter createPresenter(toothpick.f scope) {
        toothpick.f injectionScope = b(scope);
        // Both dependencies are fetched before construction, so if either lookup throws, no
        // presenter is built.
        PrizesRepository prizesRepository = injectionScope.b(PrizesRepository.class);
        NavigationRouter navigationRouter = injectionScope.b(NavigationRouter.class);
        return new PrizesPresenter(prizesRepository, navigationRouter);
    }

    /**
     * Dependencies come from the PrizesPresenterScope reached from the given scope, not from the
     * given scope itself.
     */
    @Override
    public toothpick.f b(toothpick.f scope) {
        return scope.a(PrizesPresenterScope.class);
    }

    /**
     * Returns true, while PrizesFragmentFactory returns false for the same method.
     */
    @Override
    public boolean a() {
        return true;
    }

    @Override
    public boolean b() {
        return false;
    }
}
