/*
 * Creates a StoreIdsRepoImpl through its no-argument constructor; createStoreIdsRepo never reads
 * from the scope it is given, so the result does not depend on where it is requested.
 */
package com.milevex.cases.mvp.reps.store;

import toothpick.Factory;
import toothpick.Scope;

public final class StoreIdsRepoFactory implements Factory {

	@Override
	public Object createInstance(Scope scope) {
		return createStoreIdsRepo(scope);
	}

	public StoreIdsRepoImpl createStoreIdsRepo(Scope scope) {
		return new StoreIdsRepoImpl();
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
