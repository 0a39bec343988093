/*
 * Fills a TransactionsFragment from a Toothpick scope. PaginateFragmentMembersInjector first sets
 * the fields it handles, then the presenter field is set to the scope's TransactionsPresenter.
 */
package com.milevex.cases.mvp.transactions;

import com.milevex.cases.mvp.base.paginate.PaginateFragmentMembersInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class TransactionsFragmentMemberInjector implements MemberInjector<TransactionsFragment> {
    private MemberInjector baseInjector;

    public TransactionsFragmentMemberInjector() {
        baseInjector = new PaginateFragmentMembersInjector();
    }

    @Override
    public void inject(TransactionsFragment target, Scope scope) {
        baseInjector.inject(target, scope);
        target.presenter = scope.getInstance(TransactionsPresenter.class);
    }
}
