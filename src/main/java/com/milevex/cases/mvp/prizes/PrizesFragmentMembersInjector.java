package com.milevex.cases.mvp.prizes;

public final class PrizesFragmentMembersInjector implements toothpick.e<PrizesFragment> {

    private toothpick.e paginateInjector = new com.milevex.cases.mvp.base.paginate.PaginateFragmentMembersInjector();

    @Override
    public void a(com.milevex.cases.mvp.prizes.PrizesFragment target, toothpick.f scope) {
        // Inherited fields are filled first, then presenter. The cast throws ClassCastException if
        // the scope returns another type.
        paginateInjector.a(target, scope);
        target.presenter = (com.milevex.cases.mvp.prizes.PrizesPresenter)scope.b(com.milevex.cases.mvp.prizes.PrizesPresenter.class);
    }
}
