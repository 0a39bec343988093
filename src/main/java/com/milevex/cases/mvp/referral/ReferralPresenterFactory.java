/*
 * Creates a ReferralPresenter for toothpick. It finds the parent scope tied to
 * ReferralPresenterScope, pulls ReferralRepository, NavigationRouter and ClipboardHelper from that
 * scope, and passes them to the presenter constructor in that order.
 */
package com.milevex.cases.mvp.referral;

import com.milevex.cases.di.scopes.ReferralPresenterScope;
import com.milevex.cases.helpers.ClipboardHelper;
import com.milevex.cases.mvp.reps.referral.ReferralRepository;
import com.milevex.cases.mvp.base.result.NavigationRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class ReferralPresenterFactory implements Factory {
  @Override
  public Object createInstance(Scope scope) {
    return createPresenter(scope);
  }

  public ReferralPresenter createPresenter(Scope scope) {
    Scope presenterScope = getTargetScope(scope);
    ReferralRepository referralRepository = presenterScope.getInstance(ReferralRepository.class);
    NavigationRouter navigationRouter = presenterScope.getInstance(NavigationRouter.class);
    ClipboardHelper clipboardHelper = presenterScope.getInstance(ClipboardHelper.class);

    return new ReferralPresenter(referralRepository, navigationRouter, clipboardHelper);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
      // All three dependencies therefore come from the ReferralPresenterScope scope, not from the
      // scope the request arrived in.
      return scope.getParentScope(ReferralPresenterScope.class);
  }

  @Override
  public boolean hasScopeAnnotation() {
    // true marks the factory as scoped, consistent with the annotation-based lookup in
    // getTargetScope.
    return true;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

}
