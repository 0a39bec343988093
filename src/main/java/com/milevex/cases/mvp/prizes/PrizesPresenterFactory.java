/*
 * Creates a PrizesPresenter for toothpick from a PrizesRepository and a NavigationRouter. Both are
 * looked up in the scope returned by getTargetScope rather than the scope passed in, and that
 * target is the ancestor scope bound to PrizesPresenterScope, which fits hasScopeAnnotation
 * returning true.
 */
package com.milevex.cases.mvp.prizes;

import com.milevex.cases.di.scopes.PrizesPresenterScope;
import com.milevex.cases.mvp.base.result.NavigationRouter;
import com.milevex.cases.mvp.reps.prizes.PrizesRepository;

/**
 * Factory for PrizesPresenter
 */
public final class PrizesPresenterFactory implements toothpick.Factory {

    @Override
    public Object createInstance(toothpick.Scope scope) {
        return createPresenter(scope);
    }

    public PrizesPresenter createPresenter(toothpick.Scope scope) {
        toothpick.Scope injectionScope = getTargetScope(scope);
        // Lookups go through injectionScope, so bindings made only in a narrower child of the
        // PrizesPresenterScope scope are not seen here.
        PrizesRepository prizesRepository = injectionScope.getInstance(PrizesRepository.class);
        NavigationRouter navigationRouter = injectionScope.getInstance(NavigationRouter.class);
        return new PrizesPresenter(prizesRepository, navigationRouter);
    }

    @Override
    public toothpick.Scope getTargetScope(toothpick.Scope scope) {
        return scope.getParentScope(PrizesPresenterScope.class);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return true;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
