/*
 * Toothpick factory for MainPresenter. It climbs to the nearest MainPresenterScope ancestor of the
 * caller's scope and builds a new presenter from twelve dependencies looked up there. Every
 * dependency must be bound in that ancestor or one of its parents.
 */
package com.milevex.cases.mvp.main;

import com.dravalin.share.api.ads.Ad;
import com.dravalin.share.api.analytics.Tracker;
import com.dravalin.share.api.auth.LoginApi;
import com.dravalin.share.api.version.VersionRepository;
import com.milevex.cases.api.net.NetApi;
import com.milevex.cases.config.AppConfiguration;
import com.milevex.cases.di.scopes.MainPresenterScope;
import com.milevex.cases.helpers.ErrorParser;
import com.milevex.cases.mvp.base.result.NavigationRouter;
import com.milevex.cases.mvp.reps.store.DiscountInfoRepo;
import com.milevex.cases.mvp.reps.user.UserRepository;
import com.milevex.cases.mvp.reps.user.UserStorage;
import ru.terrakok.cicerone.NavigatorHolder;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class MainPresenterFactory implements Factory {
  @Override public Object createInstance(Scope scope) {
    return createPresenter(scope);
  }

  public MainPresenter createPresenter(Scope scope) {
    // Reassigning the parameter makes every lookup below use the ancestor, not the caller's scope.
    scope = getTargetScope(scope);
    NavigationRouter router = scope.getInstance(NavigationRouter.class);
    NavigatorHolder navigatorHolder = scope.getInstance(NavigatorHolder.class);
    NetApi net = scope.getInstance(NetApi.class);
    ErrorParser errorParser = scope.getInstance(ErrorParser.class);
    UserStorage userStorage = scope.getInstance(UserStorage.class);
    LoginApi auth = scope.getInstance(LoginApi.class);
    UserRepository userRepo = scope.getInstance(UserRepository.class);
    AppConfiguration config = scope.getInstance(AppConfiguration.class);
    VersionRepository appVerRepo = scope.getInstance(VersionRepository.class);
    // The Ad is fetched by the qualifier's full class name, which is how a named binding for the
    // OwAd annotation is looked up. It is a single Ad, while AdsPresenter takes a list of units
    // under the same qualifier.
    Ad ow = scope.getInstance(Ad.class, "com.milevex.cases.di.scopes.OwAd");
    DiscountInfoRepo discountInfoRepo = scope.getInstance(DiscountInfoRepo.class);
    Tracker tracker = scope.getInstance(Tracker.class);
    // The twelve arguments follow the constructor's parameter order, so adding a dependency means
    // changing both the lookups and this call.
    return new MainPresenter(router, navigatorHolder, net, errorParser, userStorage, auth, userRepo, config, appVerRepo, ow, discountInfoRepo, tracker);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope.getParentScope(MainPresenterScope.class);
  }

  /**
   * Marked scope-annotated to match the ancestor lookup, and not a per-scope singleton, so each
   * createInstance call returns a new presenter.
   */
  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
