/*
 * Creates PotPlayPresenter objects for Toothpick. hasScopeAnnotation is true and getTargetScope
 * climbs to the parent scope bound to PotPlayPresenterScope, so construction uses that scope's
 * bindings rather than the requesting scope's. Each createInstance call builds a new presenter.
 */
package com.milevex.cases.mvp.play.pot;

import com.dravalin.share.api.ads.Ad;
import com.dravalin.share.api.analytics.Tracker;
import com.milevex.cases.di.scopes.PotPlayPresenterScope;
import com.milevex.cases.mvp.base.result.NavigationRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class PotPlayPresenterProvider implements Factory {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getParentScope(PotPlayPresenterScope.class);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
}

  @Override
  public Object createInstance(Scope scope) {
    return createPresenter(scope);
  }

  public PotPlayPresenter createPresenter(Scope scope) {
    // All four dependencies resolve from the scope returned by getTargetScope(scope), not from the
    // argument directly.
    Scope presenterScope = getTargetScope(scope);
    NavigationRouter arg0 = presenterScope.getInstance(NavigationRouter.class);
    // The two Ad instances share a type and are told apart only by qualifier name; the argument
    // order must match the PotPlayPresenter constructor, OwAd before VideoAd.
    Ad arg1 = presenterScope.getInstance(Ad.class, "com.milevex.cases.di.scopes.OwAd");
    Ad arg2 = presenterScope.getInstance(Ad.class, "com.milevex.cases.di.scopes.VideoAd");
    Tracker arg3 = presenterScope.getInstance(Tracker.class);
	return new PotPlayPresenter(arg0, arg1, arg2, arg3);
  }
}
