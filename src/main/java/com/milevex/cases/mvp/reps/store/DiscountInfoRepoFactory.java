/*
 * Builds a DiscountInfoRepoImpl from the user storage, the app-level Context and the app-info
 * repository, all read from the requesting scope and passed to the constructor in that order.
 */
package com.milevex.cases.mvp.reps.store;

import android.content.Context;

import com.milevex.cases.mvp.reps.appinfo.AppInfoRepo;
import com.milevex.cases.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class DiscountInfoRepoFactory implements Factory {

	@Override
	public Object createInstance(Scope scope) {
		return createDiscountInfoRepo(scope);
	}

	public DiscountInfoRepoImpl createDiscountInfoRepo(Scope scope) {
		Scope lookupScope = getTargetScope(scope);
		
		UserStorage _userStorage = lookupScope.getInstance(UserStorage.class);
		// Named lookup: the string must stay identical to the name the app Context was bound with.
		Context _ctx = lookupScope.getInstance(Context.class, "com.milevex.cases.di.scopes.ForApp");
		// Requested by its interface type, so the scope chain needs a binding from AppInfoRepo to
		// an implementation.
		AppInfoRepo _appInfoRepo = lookupScope.getInstance(AppInfoRepo.class);
		
		return new DiscountInfoRepoImpl(_userStorage, _ctx, _appInfoRepo);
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
