/*
 * Creates RoulettePlayPresenter objects for Toothpick. getTargetScope moves to the parent scope
 * bound to RoulettePlayPresenterScope and hasScopeAnnotation reports true, so all eight
 * constructor arguments come from that scope's bindings. No singleton flag is set and
 * createPresenter calls new each time, so every call yields a separate presenter that shares
 * whatever instances that scope holds.
 */
package com.milevex.cases.mvp.play.roulette;

import com.dravalin.share.api.ads.Ad;
import com.dravalin.share.api.analytics.Tracker;
import com.milevex.cases.config.AppConfiguration;
import com.milevex.cases.config.Delays;
import com.milevex.cases.di.scopes.RoulettePlayPresenterScope;
import com.milevex.cases.mvp.base.PresenterContextInfo;
import com.milevex.cases.mvp.base.result.NavigationRouter;
import com.milevex.cases.mvp.reps.cases.CaseRepo;

import toothpick.Factory;
import toothpick.Scope;

public final class RoulettePlayPresenterProvider implements Factory {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getParentScope(RoulettePlayPresenterScope.class);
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

  public RoulettePlayPresenter createPresenter(Scope scope) {
    // All eight dependencies resolve from the scope returned by getTargetScope(scope), not from the
    // argument directly.
    Scope presenterScope = getTargetScope(scope);
    NavigationRouter arg0 = presenterScope.getInstance(NavigationRouter.class);
    CaseRepo arg1 = presenterScope.getInstance(CaseRepo.class);
    PresenterContextInfo arg2 = presenterScope.getInstance(PresenterContextInfo.class);
    // Both Ads share a type and are told apart only by qualifier name; swapping these two lines
    // would put the VideoAd-qualified instance in the OwAd constructor position.
    Ad arg3 = presenterScope.getInstance(Ad.class, "com.milevex.cases.di.scopes.OwAd");
    Ad arg4 = presenterScope.getInstance(Ad.class, "com.milevex.cases.di.scopes.VideoAd");
    Tracker arg5 = presenterScope.getInstance(Tracker.class);
    AppConfiguration arg6 = presenterScope.getInstance(AppConfiguration.class);
    Delays arg7 = presenterScope.getInstance(Delays.class);
	return new RoulettePlayPresenter(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
  }
}
