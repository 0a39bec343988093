package com.milevex.cases.mvp.reps.cases;

import android.content.Context;

import com.milevex.cases.api.net.NetApi;
import com.milevex.cases.config.Delays;
import com.milevex.cases.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new CaseRepoImpl on every call; all four dependencies resolve from the scope passed in,
 * since getTargetScope returns it unchanged.
 */
public final class CaseRepoFactory implements Factory {

	@Override
	public Object createInstance(Scope scope) {
		return createCaseRepo(scope);
	}

	public CaseRepoImpl createCaseRepo(Scope scope) {
		Scope lookupScope = getTargetScope(scope);
		NetApi _netApi = lookupScope.getInstance(NetApi.class);
		UserStorage _userStorage = lookupScope.getInstance(UserStorage.class);
		// The name must match the ForApp qualifier binding exactly; a plain unnamed Context
		// binding is not used here.
		Context _ctx = lookupScope.getInstance(Context.class, "com.milevex.cases.di.scopes.ForApp");
		Delays _delay = lookupScope.getInstance(Delays.class);
		return new CaseRepoImpl(_netApi, _userStorage, _ctx, _delay);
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
