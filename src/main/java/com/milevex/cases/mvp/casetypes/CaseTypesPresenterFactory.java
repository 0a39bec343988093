/*
 * Toothpick factory that builds a CaseTypesPresenter from a CaseTypesRepo and a NavigationRouter,
 * both resolved from the nearest parent scope annotated with CaseTypesPresenterScope rather than
 * from the requesting scope; hasScopeAnnotation returns true to match that lookup.
 */
package com.milevex.cases.mvp.casetypes;

import com.milevex.cases.di.scopes.CaseTypesPresenterScope;
import com.milevex.cases.mvp.base.result.NavigationRouter;
import com.milevex.cases.mvp.reps.cases.CaseTypesRepo;

public final class CaseTypesPresenterFactory implements toothpick.Factory {
  @Override
  public Object createInstance(toothpick.Scope scope) {
    return createPresenter(scope);
  }

  public CaseTypesPresenter createPresenter(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    CaseTypesRepo casesRepo = targetScope.getInstance(CaseTypesRepo.class);
    NavigationRouter router = targetScope.getInstance(NavigationRouter.class);
    // Argument order follows the constructor: repository first, router second.
    return new CaseTypesPresenter(casesRepo, router);
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope.getParentScope(CaseTypesPresenterScope.class);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
