/*
 * Builds a TopPresenter purely through its constructor. The single TopRepo is looked up through
 * the scope chain, and no member injection follows construction.
 */
package com.milevex.cases.mvp.top;

import com.milevex.cases.di.scopes.TopPresenterScope;
import com.milevex.cases.mvp.reps.top.TopRepo;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory that creates a {@link TopPresenter} in the presenter scope.
 */
public final class TopPresenterFactory implements Factory {
    @Override
    public Object createInstance(Scope scope) {
        return createPresenter(scope);
    }

    /**
     * The repository comes from the TopPresenterScope scope, not from the caller's own scope. Each
     * call builds a new presenter.
     */
    public TopPresenter createPresenter(Scope scope) {
        Scope finalScope = getTargetScope(scope);
        TopRepo repoInstance = finalScope.getInstance(TopRepo.class);
        return new TopPresenter(repoInstance);
    }

    /**
     * Must stay in step with hasScopeAnnotation returning true. The caller's scope needs a
     * TopPresenterScope scope to resolve.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope.getParentScope(TopPresenterScope.class);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return true;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        // False, so this factory does not make Toothpick keep one presenter per scope; every
        // lookup that reaches it creates another.
        return false;
    }
}
