/*
 * Toothpick factory that creates AdsFragment with its no-argument constructor and then fills its
 * fields through AdsFragmentMembersInjector, using the requesting scope unchanged. Both annotation
 * flags are false, so each call gives a new fragment.
 */
package com.milevex.cases.mvp.ads;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdsFragmentProvider implements Factory {
	private MemberInjector<AdsFragment> membersInjector = new AdsFragmentMembersInjector();

	@Override
	public Object createInstance(Scope scope)
	{
		return this.createFragment(scope);
	}

	public AdsFragment createFragment(Scope scope)
	{
		Scope injectableScope = this.getTargetScope(scope);
		AdsFragment object = new AdsFragment();
		// Injection runs after construction, so the injected fields are not yet set while the
		// constructor runs.
		this.membersInjector.inject(object, injectableScope);
		return object;
	}

	@Override
	public Scope getTargetScope(Scope scope)
	{
		return scope;
	}

	@Override
	public boolean hasScopeAnnotation()
	{
		return false;
	}

	@Override
	public boolean hasProvidesSingletonInScopeAnnotation()
	{
		return false;
	}
}
