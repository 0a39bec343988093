/*
 * Toothpick factory that builds a PuzzlesPresenter from a PuzzlesRepository and a
 * NavigationRouter. Both are looked up in the parent scope bound to PuzzlesPresenterScope rather
 * than in the scope the request came from.
 */
package com.milevex.cases.mvp.puzzles;

import com.milevex.cases.di.scopes.PuzzlesPresenterScope;
import com.milevex.cases.mvp.base.result.NavigationRouter;
import com.milevex.cases.mvp.reps.puzzles.PuzzlesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class PuzzlesPresenterFactory implements Factory {
  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Object createInstance(Scope scope) {
    return createPresenter(scope);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // getParentScope walks up from the given scope to the one bound to PuzzlesPresenterScope, and
    // createPresenter resolves both dependencies there.
    return scope.getParentScope(PuzzlesPresenterScope.class);
  }

  public PuzzlesPresenter createPresenter(Scope scope) {
    final Scope presenterScope = getTargetScope(scope);
    PuzzlesRepository repo = presenterScope.getInstance(PuzzlesRepository.class);
    NavigationRouter router = presenterScope.getInstance(NavigationRouter.class);
    // The repository comes first and the router second, matching the constructor's parameter
    // order.
    return new PuzzlesPresenter(repo, router);
  }
}
