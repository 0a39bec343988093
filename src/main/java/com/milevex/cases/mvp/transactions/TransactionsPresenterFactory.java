package com.milevex.cases.mvp.transactions;

import com.milevex.cases.di.scopes.TransactionsPresenterScope;
import com.milevex.cases.mvp.reps.transactions.TransactionsRepository;

import toothpick.a_2;
import toothpick.f;

public final class TransactionsPresenterFactory implements a_2 {

    public TransactionsPresenterFactory() {
    }

    @Override
    public Object c(f scope) {
        return createPresenter(scope);
    }

    /**
     * The repository is looked up in the scope returned by b, not in the caller's scope.
     */
    public TransactionsPresenter createPresenter(f scope) {
        f targetScope = b(scope);
        TransactionsRepository repository = targetScope.b(TransactionsRepository.class);
        TransactionsPresenter presenter = new TransactionsPresenter(repository);
        return presenter;
    }

    /**
     * Unlike the other factories here, this does not return the caller's scope. It passes
     * TransactionsPresenterScope to scope.a.
     */
    @Override
    public f b(f scope) {
        return scope.a(TransactionsPresenterScope.class);
    }

    /**
     * This is the only factory shown that returns true here.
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
