/*
 * Toothpick factory that builds a HelperActivity with its no-argument constructor, then fills its
 * fields through HelperActivityMembersInjector. It uses the scope it is given unchanged and
 * reports no scope annotations.
 */
package com.milevex.cases.mvp.helper;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class HelperActivityProvider implements Factory {

	private MemberInjector<HelperActivity> membersInjector
		 = new HelperActivityMembersInjector();

	@Override public Object createInstance(Scope scope) {
		return createActivity(scope);
	}

	public HelperActivity createActivity(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		HelperActivity activity = new HelperActivity();
		// Injection happens after construction, so fields set by the injector are not yet
		// available inside the constructor.
		membersInjector.inject(activity, targetScope);
		return activity;
	}

	@Override public Scope getTargetScope(Scope scope) {
		return scope;
	}

	@Override public boolean hasScopeAnnotation() {
		return false;
	}

	@Override public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}

}
