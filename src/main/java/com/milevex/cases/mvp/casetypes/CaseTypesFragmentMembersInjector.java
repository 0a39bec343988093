package com.milevex.cases.mvp.casetypes;

public final class CaseTypesFragmentMembersInjector
    implements toothpick.MemberInjector<CaseTypesFragment> {
  private toothpick.MemberInjector baseMembersInjector =
      new com.milevex.cases.mvp.base.paginate.PaginateFragmentMembersInjector();

  @Override
  public void inject(CaseTypesFragment target, toothpick.Scope scope) {
    // The paginate chain fills errorParser and loggerFactory before the presenter is set here.
    baseMembersInjector.inject(target, scope);
    target.presenter = scope.getInstance(CaseTypesPresenter.class);
  }
}
