/*
 * Fills a PrizesFragment's injected fields: the paginate injector runs first on the same target
 * and scope, then presenter is taken from the scope as a PrizesPresenter.
 */
package com.milevex.cases.mvp.prizes;

public final class PrizesFragmentMembersInjector implements toothpick.MemberInjector<PrizesFragment> {

    private toothpick.MemberInjector paginateInjector = new com.milevex.cases.mvp.base.paginate.PaginateFragmentMembersInjector();

    @Override
    public void inject(com.milevex.cases.mvp.prizes.PrizesFragment target, toothpick.Scope scope) {
        paginateInjector.inject(target, scope);
        target.presenter = scope.getInstance(com.milevex.cases.mvp.prizes.PrizesPresenter.class);
    }
}
