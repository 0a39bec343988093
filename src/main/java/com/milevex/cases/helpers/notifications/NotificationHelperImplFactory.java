package com.milevex.cases.helpers.notifications;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds NotificationHelperImpl from the ForApp Context alone; each call yields a fresh instance.
 */
public final class NotificationHelperImplFactory implements Factory {

  @Override public Object c(Scope scope) {
    return provideNotificationHelperImpl(scope);
  }

  public NotificationHelperImpl provideNotificationHelperImpl(Scope scope) {
    // b hands back the same scope.
    Context context = b(scope).a(Context.class, "com.milevex.cases.di.scopes.ForApp");
    return new NotificationHelperImpl(context);
  }

  @Override public Scope b(Scope scope) {
    return scope;
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean b() {
    return false;
  }
}
