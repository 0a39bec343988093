package com.milevex.cases.side_interactors.applifecycle;

import android.app.Application;
import com.dravalin.share.api.analytics.Tracker;
import com.dravalin.share.iab.purchase.PurchaseManager;
import com.milevex.cases.mvp.reps.appinfo.AppInfoRepo;
import com.milevex.cases.mvp.reps.user.UserStorage;
import com.milevex.cases.side_interactors.DelayTasksInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class AppLifeCycleInteractorImplFactory implements Factory {
  @Override public Object createInstance(Scope scope) {
    return createAppLifeCycleInteractorImpl(scope);
  }

  public AppLifeCycleInteractorImpl createAppLifeCycleInteractorImpl(Scope scope) {
    scope = getTargetScope(scope);
    Application app = scope.getInstance(Application.class);
    AppInfoRepo appInfo = scope.getInstance(AppInfoRepo.class);
    DelayTasksInteractor delayTasksInteractor = scope.getInstance(DelayTasksInteractor.class);
    PurchaseManager purchaseValidator = scope.getInstance(PurchaseManager.class);
    UserStorage userStorage = scope.getInstance(UserStorage.class);
    Tracker eventTracker = scope.getInstance(Tracker.class);
    return new AppLifeCycleInteractorImpl(app, appInfo, delayTasksInteractor, purchaseValidator, userStorage, eventTracker);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
