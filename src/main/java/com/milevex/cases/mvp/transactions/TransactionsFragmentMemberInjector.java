package com.milevex.cases.mvp.transactions;

import com.milevex.cases.mvp.base.paginate.PaginateFragmentMembersInjector;

import toothpick.e;
import toothpick.f;

public final class TransactionsFragmentMemberInjector implements e<TransactionsFragment> {
    private e baseInjector;

    public TransactionsFragmentMemberInjector() {
        baseInjector = new PaginateFragmentMembersInjector();
    }

    /**
     * The base injector runs first, so its fields are already set when the presenter is assigned.
     */
    @Override
    public void a(TransactionsFragment target, f scope) {
        baseInjector.a(target, scope);
        // TransactionsFragmentBindings.bind also writes this field.
        target.presenter = scope.b(TransactionsPresenter.class);
    }
}
