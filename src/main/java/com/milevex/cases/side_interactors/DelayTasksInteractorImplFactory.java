package com.milevex.cases.side_interactors;

import android.app.Application;
import com.dravalin.share.alarm.ServiceScheduler;
import com.milevex.cases.config.Delays;
import com.milevex.cases.helpers.notifications.NotificationHelper;

import toothpick.Factory;
import toothpick.Scope;

public final class DelayTasksInteractorImplFactory implements Factory {
  @Override public Object createInstance(Scope scope) {
    return createDelayTasksInteractorImpl(scope);
  }

  public DelayTasksInteractorImpl createDelayTasksInteractorImpl(Scope scope) {
    scope = getTargetScope(scope);
    Application app = scope.getInstance(Application.class);
    ServiceScheduler scheduler = scope.getInstance(ServiceScheduler.class);
    NotificationHelper notificator = scope.getInstance(NotificationHelper.class);
    Delays constants = scope.getInstance(Delays.class);
    return new DelayTasksInteractorImpl(app, scheduler, notificator, constants);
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
