/*
 * Builds a UserStorageImpl from two named bindings of the requesting scope: the app-level Context
 * and a shared Gson instance.
 */
package com.milevex.cases.mvp.reps.user;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class UserStorageFactory implements Factory {

	@Override
	public Object createInstance(Scope scope) {
		return createUserStorage(scope);
	}

	public UserStorageImpl createUserStorage(Scope scope) {
		Scope lookupScope = getTargetScope(scope);
		
		Context context = lookupScope.getInstance(Context.class, "com.milevex.cases.di.scopes.ForApp");
		
		// Both lookups are keyed by name as well as type, so these strings must match the names
		// used when the bindings were made; an unnamed Gson binding would not be found here.
		com.google.gson.Gson gson = lookupScope.getInstance(com.google.gson.Gson.class, "com.milevex.cases.di.scopes.GlobalGson");
		
		return new UserStorageImpl(context, gson);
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
