/*
 * Toothpick factory that builds a new LoginPresenter from a LoginApi, a NavigationRouter and a
 * VersionRepository, all looked up in the nearest LoginPresenterScope ancestor of the caller's
 * scope.
 */
package com.milevex.cases.mvp.login;

import com.dravalin.share.api.auth.LoginApi;
import com.dravalin.share.api.version.VersionRepository;
import com.milevex.cases.di.scopes.LoginPresenterScope;
import com.milevex.cases.mvp.base.result.NavigationRouter;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class LoginPresenterFactory implements Factory {
  @Override public Object createInstance(Scope scope) {
    return createPresenter(scope);
  }

  public LoginPresenter createPresenter(Scope scope) {
    // The caller's scope must be, or descend from, a scope bound to LoginPresenterScope.
    scope = getTargetScope(scope);
    LoginApi auth = scope.getInstance(LoginApi.class);
    NavigationRouter router = scope.getInstance(NavigationRouter.class);
    VersionRepository appVerRepo = scope.getInstance(VersionRepository.class);
    // The arguments follow the constructor's order: auth, router, version repository.
    return new LoginPresenter(auth, router, appVerRepo);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope.getParentScope(LoginPresenterScope.class);
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
