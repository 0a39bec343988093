/*
 * Assembles a PrizesRepoImpl from the NetApi, UserStorage and Delays bindings of the requesting
 * scope, passing them to the constructor in that order.
 */
package com.milevex.cases.mvp.reps.prizes;

import com.milevex.cases.api.net.NetApi;
import com.milevex.cases.config.Delays;
import com.milevex.cases.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class PrizesRepoFactory implements Factory {

	@Override
	public Object createInstance(Scope scope) {
		return createPrizesRepo(scope);
	}

	public PrizesRepoImpl createPrizesRepo(Scope scope) {
		// getTargetScope returns the scope unchanged, so all three lookups run against the
		// caller's scope, falling back to its parents for bindings it does not hold.
		Scope lookupScope = getTargetScope(scope);
		NetApi netApi = lookupScope.getInstance(NetApi.class);
		UserStorage userStorage = lookupScope.getInstance(UserStorage.class);
		Delays delays = lookupScope.getInstance(Delays.class);
		return new PrizesRepoImpl(netApi, userStorage, delays);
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
