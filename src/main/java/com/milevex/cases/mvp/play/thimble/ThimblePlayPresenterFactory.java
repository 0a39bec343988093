/*
 * Toothpick factory that builds a ThimblePlayPresenter through its constructor. All nine
 * dependencies are looked up in the ThimblePlayPresenterScope scope found from the caller's scope,
 * not in the caller's scope itself. hasScopeAnnotation returning true goes with that lookup. With
 * no singleton flag, each call produces a separate presenter.
 */
package com.milevex.cases.mvp.play.thimble;

import com.dravalin.share.api.ads.Ad;
import com.dravalin.share.api.analytics.Tracker;
import com.milevex.cases.config.AppConfiguration;
import com.milevex.cases.config.Delays;
import com.milevex.cases.di.scopes.ThimblePlayPresenterScope;
import com.milevex.cases.mvp.base.PresenterContextInfo;
import com.milevex.cases.mvp.base.result.NavigationRouter;
import com.milevex.cases.mvp.reps.cases.CaseRepo;
import com.milevex.cases.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class ThimblePlayPresenterFactory implements Factory {
  @Override public Object createInstance(Scope scope) {
    return createPresenter(scope);
  }

  public ThimblePlayPresenter createPresenter(Scope scope) {
    scope = getTargetScope(scope);
    NavigationRouter router = scope.getInstance(NavigationRouter.class);
    // The two Ad instances share a type, and only these binding names tell the overwall-style one
    // and the video one apart.
    Ad ow = scope.getInstance(Ad.class, "com.milevex.cases.di.scopes.OwAd");
    Ad video = scope.getInstance(Ad.class, "com.milevex.cases.di.scopes.VideoAd");
    Tracker tracker = scope.getInstance(Tracker.class);
    CaseRepo repo = scope.getInstance(CaseRepo.class);
    PresenterContextInfo presCtx = scope.getInstance(PresenterContextInfo.class);
    AppConfiguration config = scope.getInstance(AppConfiguration.class);
    Delays constants = scope.getInstance(Delays.class);
    UserStorage userStorage = scope.getInstance(UserStorage.class);
    // Arguments follow the constructor's parameter order, so reordering those parameters means
    // changing this call too.
    return new ThimblePlayPresenter(router, ow, video, tracker, repo, presCtx, config, constants, userStorage);
  }

  @Override public Scope getTargetScope(Scope scope) {
    // Resolution needs a ThimblePlayPresenterScope scope in the caller's scope chain.
    return scope.getParentScope(ThimblePlayPresenterScope.class);
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
