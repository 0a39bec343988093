/*
 * Supplies Toothpick with AppInfoRepoImpl instances: createInstance hands off to
 * createAppInfoRepo, which resolves the lookup scope through getTargetScope, reads the Application
 * and the VersionRepository from it and passes both to the constructor.
 */
package com.milevex.cases.mvp.reps.appinfo;

import android.app.Application;

import com.dravalin.share.api.version.VersionRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class AppInfoRepoFactory implements Factory {

	@Override
	public Object createInstance(Scope scope) {
		return createAppInfoRepo(scope);
	}

	public AppInfoRepoImpl createAppInfoRepo(Scope scope) {
		Scope lookupScope = getTargetScope(scope);
		
		Application app = lookupScope.getInstance(Application.class);
		VersionRepository versionRepo = lookupScope.getInstance(VersionRepository.class);
		
		return new AppInfoRepoImpl(app, versionRepo);
	}

	@Override
	public Scope getTargetScope(Scope scope) {
		// The scope is returned unchanged, so both lookups run in whichever scope asked for the
		// repository.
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
