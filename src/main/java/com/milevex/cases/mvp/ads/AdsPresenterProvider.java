/*
 * Toothpick factory that builds an AdsPresenter around a raw List looked up by name. It resolves
 * the list from the ancestor scope tied to AdsPresenterScope rather than from the requesting
 * scope.
 */
package com.milevex.cases.mvp.ads;

import com.milevex.cases.di.scopes.AdsPresenterScope;

import java.util.List;

import toothpick.Factory;
import toothpick.Scope;

public final class AdsPresenterProvider implements Factory {
	@Override
	public Object createInstance(Scope scope)
	{
		return this.createPresenter(scope);
	}

	public AdsPresenter createPresenter(Scope scope)
	{
		Scope injectableScope = this.getTargetScope(scope);
		List ads = injectableScope.getInstance(List.class, "com.milevex.cases.di.scopes.OwAd");
		return new AdsPresenter(ads);
	}

	@Override
	public Scope getTargetScope(Scope scope)
	{
		// hasScopeAnnotation returns true to match this redirect to the AdsPresenterScope scope.
		return scope.getParentScope(AdsPresenterScope.class);
	}

	@Override
	public boolean hasScopeAnnotation()
	{
		return true;
	}

	@Override
	public boolean hasProvidesSingletonInScopeAnnotation()
	{
		return false;
	}
}
