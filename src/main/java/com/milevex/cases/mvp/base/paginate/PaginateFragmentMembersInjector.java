/*
 * Member injector for PaginateFragment: it reuses BaseFragmentMembersInjector for the inherited
 * errorParser field and then resolves LoggerFactory from the same scope, so a subclass injector
 * only adds its own fields.
 */
package com.milevex.cases.mvp.base.paginate;

import com.dravalin.share.api.LoggerFactory;
import com.milevex.cases.mvp.base.BaseFragmentMembersInjector;
import toothpick.Scope;

public final class PaginateFragmentMembersInjector implements toothpick.MemberInjector<PaginateFragment> {
  private toothpick.MemberInjector baseMembersInjector = new BaseFragmentMembersInjector();

  @Override
  public void inject(PaginateFragment target, Scope scope) {
    // Base fields are filled first, then loggerFactory; CaseTypesFragmentMembersInjector builds on this
    // chain.
    baseMembersInjector.inject(target, scope);
    target.loggerFactory = scope.getInstance(LoggerFactory.class);
  }
}
