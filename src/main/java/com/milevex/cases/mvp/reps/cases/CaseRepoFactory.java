/*
 * Builds a CaseRepoImpl from four dependencies read out of the requesting scope: the network API,
 * the user storage, an app-level Context and the Delays config. Each call to createCaseRepo
 * constructs a new repository.
 */
package com.milevex.cases.mvp.reps.cases;

import android.content.Context;

import com.milevex.cases.api.net.NetApi;
import com.milevex.cases.config.Delays;
import com.milevex.cases.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class CaseRepoFactory implements Factory {

	@Override
	public Object createInstance(Scope scope) {
		return createCaseRepo(scope);
	}

	public CaseRepoImpl createCaseRepo(Scope scope) {
		Scope lookupScope = getTargetScope(scope);
		NetApi netApi = lookupScope.getInstance(NetApi.class);
		UserStorage userStorage = lookupScope.getInstance(UserStorage.class);
		// Context is looked up as a named binding, so this string has to match the name it was
		// bound under, otherwise the lookup reaches a different binding or none at all.
		Context context = lookupScope.getInstance(Context.class, "com.milevex.cases.di.scopes.ForApp");
		Delays delays = lookupScope.getInstance(Delays.class);
		return new CaseRepoImpl(netApi, userStorage, context, delays);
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
