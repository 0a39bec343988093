/*
 * Fills a PuzzlesFragment's fields from a Toothpick scope, first the members handled by
 * PaginateFragmentMembersInjector and then its presenter field, looked up as a PuzzlesPresenter in
 * that same scope.
 */
package com.milevex.cases.mvp.puzzles;

import com.milevex.cases.mvp.base.paginate.PaginateFragmentMembersInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PuzzlesFragmentMembersInjector implements MemberInjector<PuzzlesFragment> {
  private MemberInjector paginateInjector;

  public PuzzlesFragmentMembersInjector() {
    paginateInjector = new PaginateFragmentMembersInjector();
  }

  @Override
  public void inject(PuzzlesFragment target, Scope scope) {
    paginateInjector.inject(target, scope);
    target.presenter = scope.getInstance(PuzzlesPresenter.class);
  }
}
