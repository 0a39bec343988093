package com.milevex.cases.side_interactors;

import com.dravalin.share.api.analytics.Tracker;
import com.milevex.cases.helpers.notifications.NotificationHelper;

import toothpick.Factory;
import toothpick.Scope;

public final class RemoteMessagesInteractorImplFactory implements Factory {
  @Override public Object createInstance(Scope scope) {
    return createRemoteMessagesInteractorImpl(scope);
  }

  public RemoteMessagesInteractorImpl createRemoteMessagesInteractorImpl(Scope scope) {
    scope = getTargetScope(scope);
    NotificationHelper notificator = scope.getInstance(NotificationHelper.class);
    Tracker tracker = scope.getInstance(Tracker.class);
    return new RemoteMessagesInteractorImpl(notificator, tracker);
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
