package com.milevex.cases.mvp.play.pot;

import com.dravalin.share.api.ads.Ad;
import com.dravalin.share.api.analytics.Tracker;
import com.milevex.cases.di.scopes.PotPlayPresenterScope;
import com.milevex.cases.mvp.base.result.NavigationRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class PotPlayPresenterProvider implements Factory {
  @Override
  public Scope b(Scope scope) {
    return scope.a(PotPlayPresenterScope.class);
  }

  @Override
  public boolean a() {
    return true;
  }

  @Override
  public boolean b() {
    return false;
}

  @Override
  public Object c(Scope scope) {
    return createPresenter(scope);
  }

  public PotPlayPresenter createPresenter(Scope scope) {
    // All four dependencies resolve from the scope returned by b(scope), not from the argument
    // directly.
    Scope presenterScope = b(scope);
    NavigationRouter arg0 = presenterScope.b(NavigationRouter.class);
    // Both ads share type Ad and differ only by these name strings, which the compiler never
    // checks; swapping them still compiles.
    Ad arg1 = presenterScope.a(Ad.class, "com.milevex.cases.di.scopes.OwAd");
    Ad arg2 = presenterScope.a(Ad.class, "com.milevex.cases.di.scopes.VideoAd");
    Tracker arg3 = presenterScope.b(Tracker.class);
	// Arguments are positional and must follow PotPlayPresenter's constructor order.
	return new PotPlayPresenter(arg0, arg1, arg2, arg3);
  }
}
