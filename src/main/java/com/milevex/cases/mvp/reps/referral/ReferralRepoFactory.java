/*
 * Builds a ReferralRepoImpl from the NetApi and the Delays config, both looked up in the scope
 * that asked for the repository, since getTargetScope returns that scope as it is.
 */
package com.milevex.cases.mvp.reps.referral;

import com.milevex.cases.api.net.NetApi;
import com.milevex.cases.config.Delays;

import toothpick.Factory;
import toothpick.Scope;

public final class ReferralRepoFactory implements Factory {

	@Override
	public Object createInstance(Scope scope) {
		return createReferralRepo(scope);
	}

	public ReferralRepoImpl createReferralRepo(Scope scope) {
		Scope lookupScope = getTargetScope(scope);
		// Lookups run in the caller's scope chain; a missing binding there makes creation fail.
		NetApi netApi = lookupScope.getInstance(NetApi.class);
		Delays delays = lookupScope.getInstance(Delays.class);
		return new ReferralRepoImpl(netApi, delays);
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
