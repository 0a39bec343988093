/*
 * Toothpick factory that builds a new MainNavigatorProvider on every createInstance call from the
 * MainActivity, AppConfiguration and Tracker of the scope it is asked in.
 */
package com.milevex.cases.di;

import com.dravalin.share.api.analytics.Tracker;
import com.milevex.cases.config.AppConfiguration;
import com.milevex.cases.mvp.main.MainActivity;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new MainNavigatorProvider from the activity scope it is asked in.
 */
public final class MainNavigatorProviderFactory implements Factory {

	@Override public Object createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		// MainActivity is looked up by class alone, so the asking scope must bind that activity;
		// the provider keeps it for every navigator it builds.
		return new MainNavigatorProvider(targetScope.getInstance(MainActivity.class), targetScope.getInstance(AppConfiguration.class), targetScope.getInstance(Tracker.class));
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
