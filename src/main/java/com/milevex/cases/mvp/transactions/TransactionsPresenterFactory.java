package com.milevex.cases.mvp.transactions;

import com.milevex.cases.di.scopes.TransactionsPresenterScope;
import com.milevex.cases.mvp.reps.transactions.TransactionsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class TransactionsPresenterFactory implements Factory {

    public TransactionsPresenterFactory() {
    }

    @Override
    public Object createInstance(Scope scope) {
        return createPresenter(scope);
    }

    /**
     * The repository is looked up in the scope returned by getTargetScope, not in the caller's scope.
     */
    public TransactionsPresenter createPresenter(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        TransactionsRepository repository = targetScope.getInstance(TransactionsRepository.class);
        return new TransactionsPresenter(repository);
    }

    /**
     * Unlike the other factories here, this does not return the caller's scope. It passes
     * TransactionsPresenterScope to scope.getParentScope.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope.getParentScope(TransactionsPresenterScope.class);
    }

    /**
     * This is the only factory shown that returns true here.
     */
    @Override
    public boolean hasScopeAnnotation() {
        return true;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
