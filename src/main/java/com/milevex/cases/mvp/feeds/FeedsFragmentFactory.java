/*
 * Toothpick factory that pairs construction of FeedsFragment with member injection by
 * FeedsFragmentMembersInjector.
 */
package com.milevex.cases.mvp.feeds;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Toothpick factory for FeedsFragment. Each call builds a new fragment and injects it in the scope
 * passed in. Nothing is cached.
 */
public final class FeedsFragmentFactory implements Factory {

	/**
	 * A single injector serves every fragment this factory creates.
	 */
	private MemberInjector<FeedsFragment> membersInjector
		 = new FeedsFragmentMembersInjector();

	@Override public Object createInstance(Scope scope) {
		return createFragment(scope);
	}

	public FeedsFragment createFragment(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		FeedsFragment fragment = new FeedsFragment();
		membersInjector.inject(fragment, targetScope);
		return fragment;
	}

	/**
	 * Returning the scope unchanged makes the fragment's dependencies resolve from the caller's
	 * scope and its parents.
	 */
	@Override public Scope getTargetScope(Scope scope) {
		return scope;
	}

	/**
	 * Both flags are false: the fragment is tied to no scope annotation and is not a per-scope
	 * singleton.
	 */
	@Override public boolean hasScopeAnnotation() {
		return false;
	}

	@Override public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}

}
