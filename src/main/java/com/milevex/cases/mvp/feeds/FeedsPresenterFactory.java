/*
 * Constructor-injection factory that ties FeedsPresenter to FeedsPresenterScope.
 */
package com.milevex.cases.mvp.feeds;

import com.milevex.cases.di.scopes.FeedsPresenterScope;
import com.milevex.cases.mvp.base.result.NavigationRouter;
import com.milevex.cases.mvp.reps.feeds.FeedsRepository;
import toothpick.Factory;
import toothpick.Scope;

public final class FeedsPresenterFactory implements Factory {

	@Override public Object createInstance(Scope scope) {
		return createPresenter(scope);
	}

	/**
	 * Builds a new FeedsPresenter on every call. All three dependencies are resolved in the
	 * FeedsPresenterScope ancestor, not in the calling scope.
	 */
	public FeedsPresenter createPresenter(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		FeedsRepository repository = targetScope.getInstance(FeedsRepository.class);
		FeedsRouter router = targetScope.getInstance(FeedsRouter.class);
		NavigationRouter navigationRouter = targetScope.getInstance(NavigationRouter.class);
		// The arguments follow the constructor's order: repository, feeds router, navigation
		// router.
		return new FeedsPresenter(repository, router, navigationRouter);
	}

	@Override public Scope getTargetScope(Scope scope) {
		// The calling scope must be, or descend from, a scope bound to FeedsPresenterScope.
		return scope.getParentScope(FeedsPresenterScope.class);
	}

	/**
	 * true matches the ancestor lookup in getTargetScope, while the false singleton flag below
	 * lets each createInstance call return a new presenter.
	 */
	@Override public boolean hasScopeAnnotation() {
		return true;
	}

	@Override public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}

}
