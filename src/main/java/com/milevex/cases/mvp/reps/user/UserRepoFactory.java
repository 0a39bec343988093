/*
 * Builds a UserRepoImpl from the NetApi, the UserStorage and the Delays config, all read from the
 * requesting scope.
 */
package com.milevex.cases.mvp.reps.user;

import com.milevex.cases.api.net.NetApi;
import com.milevex.cases.config.Delays;

import toothpick.Factory;
import toothpick.Scope;

public final class UserRepoFactory implements Factory {

	@Override
	public Object createInstance(Scope scope) {
		return createUserRepo(scope);
	}

	public UserRepoImpl createUserRepo(Scope scope) {
		Scope lookupScope = getTargetScope(scope);

		NetApi netApi =  lookupScope.getInstance(NetApi.class);
		UserStorage userStorage = lookupScope.getInstance(UserStorage.class);
		Delays delays = lookupScope.getInstance(Delays.class);

		// Arguments follow the constructor's order of API, storage, delays; a new repository is
		// made on each call.
		return new UserRepoImpl(netApi, userStorage, delays);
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
