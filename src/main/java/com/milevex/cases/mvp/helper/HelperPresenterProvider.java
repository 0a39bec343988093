/*
 * Toothpick factory that builds a HelperPresenter from a NavigationRouter and a
 * PresenterContextInfo. Both are looked up in the parent scope tied to HelperPresenterScope rather
 * than in the scope the factory is called with.
 */
package com.milevex.cases.mvp.helper;

import com.milevex.cases.di.scopes.HelperPresenterScope;
import com.milevex.cases.mvp.base.PresenterContextInfo;
import com.milevex.cases.mvp.base.result.NavigationRouter;
import toothpick.Factory;
import toothpick.Scope;

public final class HelperPresenterProvider implements Factory {

	@Override public Object createInstance(Scope scope) {
		return createPresenter(scope);
	}

	public HelperPresenter createPresenter(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		NavigationRouter router = targetScope.getInstance(NavigationRouter.class);
		PresenterContextInfo contextInfo =
			targetScope.getInstance(PresenterContextInfo.class);
		return new HelperPresenter(router, contextInfo);
	}

	@Override public Scope getTargetScope(Scope scope) {
		// getParentScope walks up from the given scope to the one bound to HelperPresenterScope,
		// so both lookups above resolve there.
		return scope.getParentScope(HelperPresenterScope.class);
	}

	@Override public boolean hasScopeAnnotation() {
		// true tells Toothpick the presenter is scoped, which matches resolving its dependencies
		// in the HelperPresenterScope scope.
		return true;
	}

	@Override public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}

}
