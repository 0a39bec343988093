/*
 * Creates a CaseTypesRepoImpl whose only dependency, the NetApi, is read from the scope passed in;
 * getTargetScope hands that scope back unchanged, so no other scope is consulted first.
 */
package com.milevex.cases.mvp.reps.cases;

import com.milevex.cases.api.net.NetApi;

import toothpick.Factory;
import toothpick.Scope;

public final class CaseTypesRepoFactory implements Factory {

	@Override
	public Object createInstance(Scope scope) {
		return createCaseTypesRepo(scope);
	}

	public CaseTypesRepoImpl createCaseTypesRepo(Scope scope) {
		Scope lookupScope = getTargetScope(scope);
		NetApi netApi = lookupScope.getInstance(NetApi.class);
		return new CaseTypesRepoImpl(netApi);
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
