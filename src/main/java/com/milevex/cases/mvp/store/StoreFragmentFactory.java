/*
 * Creates StoreFragment instances through Toothpick: the fragment is built with its no-argument
 * constructor and then passed to StoreFragmentMemberInjector, which fills its injected fields from
 * the same scope.
 */
package com.milevex.cases.mvp.store;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class StoreFragmentFactory implements Factory {

	private MemberInjector<StoreFragment> memberInjector = new StoreFragmentMemberInjector();

	@Override
	public Object createInstance(Scope scope) {
		return createStoreFragment(scope);
	}

	public StoreFragment createStoreFragment(Scope scope) {
		Scope lookupScope = getTargetScope(scope);
		StoreFragment targetInstance = new StoreFragment();
		// Injection runs before the fragment is returned, so callers get it with its presenter
		// field already set.
		memberInjector.inject(targetInstance, lookupScope);
		return targetInstance;
	}

	@Override
	public Scope getTargetScope(Scope scope) {
		return scope;
	}

	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}

	@Override
	public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}

}
