/*
 * Toothpick factory that builds a new LoginNavProvider on every createInstance call from the
 * FragmentActivity and Tracker of the asking scope.
 */
package com.milevex.cases.di;

import android.support.v4.app.FragmentActivity;

import com.dravalin.share.api.analytics.Tracker;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new LoginNavProvider from the activity scope it is asked in.
 */
public final class LoginNavProviderFactory implements Factory {

	@Override public Object createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		return new LoginNavProvider(targetScope.getInstance(FragmentActivity.class), targetScope.getInstance(Tracker.class));
	}

	@Override public Scope getTargetScope(Scope scope) {
		return scope;
	}

	/**
	 * Both flags are false, so the factory ties itself to no scope and does not ask Toothpick to
	 * keep the instance it returns.
	 */
	@Override public boolean hasScopeAnnotation() {
		return false;
	}

	@Override public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}
}
