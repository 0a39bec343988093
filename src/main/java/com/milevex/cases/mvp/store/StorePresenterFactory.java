/*
 * Builds a StorePresenter from a StoreInteractor and a named Ad. Unlike the repository factories,
 * it moves its lookups to the nearest scope tied to StorePresenterScope and reports a scope
 * annotation.
 */
package com.milevex.cases.mvp.store;

import com.dravalin.share.api.ads.Ad;
import com.milevex.cases.di.scopes.StorePresenterScope;

import toothpick.Factory;
import toothpick.Scope;

public final class StorePresenterFactory
	implements Factory
{

	@Override
	public Object createInstance(Scope scope) {
		return createStorePresenter(scope);
	}

	public StorePresenter createStorePresenter(Scope scope) {
		Scope lookupScope = getTargetScope(scope);

		StoreInteractor _interactor = lookupScope.getInstance(StoreInteractor.class);
		// Named lookup: the string must match the name the Ad was bound under.
		Ad _ad = lookupScope.getInstance(Ad.class, "com.milevex.cases.di.scopes.OwAd");

		return new StorePresenter(_interactor, _ad);
	}

	@Override
	public Scope getTargetScope(Scope scope) {
		// Climbs to the nearest scope tied to StorePresenterScope, so the interactor and ad come
		// from that scope rather than from the one that asked, and the request must come from
		// within such a scope.
		return scope.getParentScope(StorePresenterScope.class);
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
