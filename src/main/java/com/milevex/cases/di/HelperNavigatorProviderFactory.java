/*
 * Toothpick factory that builds a new HelperNavigatorProvider on every createInstance call, taking
 * the HelperActivity, AppConfiguration and Tracker from the scope it is asked in.
 */
package com.milevex.cases.di;

import com.dravalin.share.api.analytics.Tracker;
import com.milevex.cases.config.AppConfiguration;
import com.milevex.cases.mvp.helper.HelperActivity;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new HelperNavigatorProvider from the activity scope it is asked in.
 */
public final class HelperNavigatorProviderFactory implements Factory {

	@Override public Object createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		return new HelperNavigatorProvider(targetScope.getInstance(HelperActivity.class), targetScope.getInstance(AppConfiguration.class), targetScope.getInstance(Tracker.class));
	}

	/**
	 * Returning the asking scope means all three dependencies come from wherever the lookup
	 * started, so that scope must bind HelperActivity.
	 */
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
